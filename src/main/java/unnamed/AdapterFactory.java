package unnamed;

/**
 * Makes the adapter for a type, or gives null when it doesn't handle that type.
 */
public interface AdapterFactory {

    <T> TypeAdapter<T> create(ObjectConverter converter, TypeKey<T> type);
}
