package unnamed;

/** Presents a resource of type R to a {@link ResourceTarget}; the no-op one does nothing. */
public interface PresenterFactory<R> {
}
