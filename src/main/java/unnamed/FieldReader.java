package unnamed;

/**
 * The context a ValueDeserializer is handed while it reads a value.
 */
public interface FieldReader {
}
