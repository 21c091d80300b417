package unnamed;

/**
 * A subscriber of an {@link AttributeProvider}: receives each value the provider reports.
 */
public interface Subscriber<T> {
    void onValue(T value);
}
