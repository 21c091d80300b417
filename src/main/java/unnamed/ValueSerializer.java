package unnamed;

import java.lang.reflect.Type;

/**
 * Turns a non-null value into a JSON tree.
 */
public interface ValueSerializer<T> {

    Node serialize(T value, Type type, FieldWriter context);
}
