package unnamed;

import com.google.gson.Gson;
import com.google.gson.stream.JsonToken;
import java.io.IOException;

/**
 * Builds type adapters: a type annotated with TypeAdapterAnnotation gets the adapter it names, and
 * any other type is handed on to gson's own adapter for it.
 */
public class ObjectConverter {

    public final Gson gson = new Gson();
    public final AdapterFactory annotations = new AnnotationAdapterFactory();

    public <T> TypeAdapter<T> getAdapter(TypeKey<T> type) {
        return getDelegateAdapter(null, type);
    }

    /**
     * The adapter the factories after skipPast give, so that an adapter a factory made can hand work
     * on without finding itself again.
     */
    public <T> TypeAdapter<T> getDelegateAdapter(AdapterFactory skipPast, TypeKey<T> type) {
        TypeAdapter<T> adapter = skipPast == annotations ? null : annotations.create(this, type);
        if (adapter != null) {
            return adapter;
        }
        com.google.gson.TypeAdapter<T> g = gson.getAdapter(type.token);
        return new TypeAdapter<T>() {
            @Override
            public T read(InputReader reader) throws IOException {
                return g.read(reader);
            }

            @Override
            public void write(OutputWriter out, T value) throws IOException {
                g.write(out, value);
            }
        };
    }

    /**
     * Reads TypeAdapterAnnotation from the type: a TypeAdapter class is used as it is, or, where
     * nullSafe is true, behind a wrapper that writes and reads nulls itself; a ValueSerializer or
     * ValueDeserializer class goes into a ReflectiveTypeAdapter.
     */
    public static final class AnnotationAdapterFactory implements AdapterFactory {

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(ObjectConverter converter, TypeKey<T> type) {
            TypeAdapterAnnotation annotation = type.token.getRawType().getAnnotation(TypeAdapterAnnotation.class);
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
                return !annotation.nullSafe() ? named : new TypeAdapter<T>() {
                    @Override
                    public T read(InputReader reader) throws IOException {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            return null;
                        }
                        return named.read(reader);
                    }

                    @Override
                    public void write(OutputWriter out, T value) throws IOException {
                        if (value == null) {
                            out.nullValue();
                        } else {
                            named.write(out, value);
                        }
                    }
                };
            }
            return new ReflectiveTypeAdapter<>(
                    adapter instanceof ValueSerializer ? (ValueSerializer<T>) adapter : null,
                    adapter instanceof ValueDeserializer ? (ValueDeserializer<T>) adapter : null,
                    converter, type, this);
        }
    }
}
