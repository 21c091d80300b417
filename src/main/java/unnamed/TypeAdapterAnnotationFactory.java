package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Reads TypeAdapterAnnotation from the type: a TypeAdapter class is used as it is, or, where
 * nullSafe is true, in its nullSafe() form, which writes and reads nulls itself; a JsonSerializer
 * or JsonDeserializer class goes into a ReflectiveTypeAdapter. In a Gson that has it registered,
 * any other type is handed on to gson's own adapter for it.
 */
public final class TypeAdapterAnnotationFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        TypeAdapterAnnotation annotation = type.getRawType().getAnnotation(TypeAdapterAnnotation.class);
        if (annotation == null) {
            return null;
        }
        Object adapter;
        try {
            adapter = annotation.value().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + annotation.value(), e);
        }
        if (adapter instanceof TypeAdapter) {
            TypeAdapter<T> named = (TypeAdapter<T>) adapter;
            return annotation.nullSafe() ? named.nullSafe() : named;
        }
        return new ReflectiveTypeAdapter<>(
                adapter instanceof JsonSerializer ? (JsonSerializer<T>) adapter : null,
                adapter instanceof JsonDeserializer ? (JsonDeserializer<T>) adapter : null,
                gson, type, this);
    }
}
