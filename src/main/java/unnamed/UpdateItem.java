package unnamed;

/**
 * An item {@link ResultCallback#onUpdate} is told about.
 */
public class UpdateItem<T> {
}
