package unnamed;

/**
 * A result a {@link ResultCallback} receives.
 */
public class CallbackResult {
}
