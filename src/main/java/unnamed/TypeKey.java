package unnamed;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;

/**
 * A type that adapters are looked up for, kept as gson's TypeToken.
 */
public final class TypeKey<T> {

    public final TypeToken<T> token;

    public TypeKey(TypeToken<T> token) {
        this.token = token;
    }

    public static <T> TypeKey<T> get(Class<T> type) {
        return new TypeKey<>(TypeToken.get(type));
    }

    public Type getType() {
        return token.getType();
    }
}
