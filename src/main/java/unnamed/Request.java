package unnamed;

/** A load a {@link ResourceTarget} holds; callers implement it. */
public interface Request {
}
