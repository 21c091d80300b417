package unnamed;

/** A type for callers that follow a lifecycle to implement. */
public interface LifecycleListener {
}
