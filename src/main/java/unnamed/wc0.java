package unnamed;

/**
 * An app state event: the state the app has moved to.
 */
public final class wc0 {
    public final uc0 b;

    public wc0(uc0 state) {
        b = state;
    }
}
