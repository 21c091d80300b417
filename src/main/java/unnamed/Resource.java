package unnamed;

/** A loaded value. */
public interface Resource<Z> {
    Z get();
}
