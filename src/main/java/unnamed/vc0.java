package unnamed;

/**
 * Publishes app state events ({@link wc0}) to its subscribers.
 */
public final class vc0 extends AttributeProvider<wc0> {
    public vc0() {
        super("AppStateProvider");
    }
}
