package unnamed;

/**
 * A subscriber of an {@link AttributeProvider}: receives each value the provider reports.
 */
public interface tc0<T> {
    void a(T value);
}
