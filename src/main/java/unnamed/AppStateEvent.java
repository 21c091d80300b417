package unnamed;

/**
 * An app state event: the state the app has moved to.
 */
public final class AppStateEvent {
    public final AppState state;

    public AppStateEvent(AppState state) {
        this.state = state;
    }
}
