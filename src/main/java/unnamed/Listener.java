package unnamed;

/**
 * Something kept in the shared ListenerRegistry.
 */
public interface Listener {
}
