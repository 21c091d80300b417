package unnamed;

/**
 * A piece of work handed to {@link AttributeProvider#l(v70)}.
 */
public interface v70 {
    void a();
}
