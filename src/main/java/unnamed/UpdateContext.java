package unnamed;

/**
 * The context a {@link ResultCallback} gets with an item update.
 */
public class UpdateContext {
}
