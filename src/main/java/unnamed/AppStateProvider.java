package unnamed;

/**
 * Publishes app state events ({@link AppStateEvent}) to its subscribers.
 */
public final class AppStateProvider extends AttributeProvider<AppStateEvent> {
    public AppStateProvider() {
        super("AppStateProvider");
    }
}
