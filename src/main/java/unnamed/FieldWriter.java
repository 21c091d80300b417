package unnamed;

/**
 * The context a ValueSerializer is handed while it writes a value.
 */
public interface FieldWriter {
}
