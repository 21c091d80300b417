package unnamed;

import com.badlogic.gdx.utils.Json;

/**
 * A Json under its short name.
 */
public class ct extends Json {
    public <T> T e(Class<T> type, Class<?> elementType, String json) {
        return fromJson(type, elementType, json);
    }
}
