package unnamed;

import java.lang.reflect.Type;

/**
 * Turns a JSON tree that is not JSON null into a value.
 */
public interface ValueDeserializer<T> {

    T deserialize(Node json, Type type, FieldReader context);
}
