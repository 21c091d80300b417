package unnamed;

import java.io.IOException;

/**
 * Adapts values through a serializer and a deserializer. Where either of them is missing, the
 * work is handed to a delegate adapter, which is looked up lazily and then cached.
 */
public final class ReflectiveTypeAdapter<T> extends TypeAdapter<T> {

    public final ValueSerializer<T> serializer;
    public final ValueDeserializer<T> deserializer;
    public final ObjectConverter converter;
    public final TypeKey<T> typeKey;
    public final AdapterFactory factory;
    public final Bindings bindings = new Bindings();
    /**
     * Null until delegate() first runs, then cached for later calls.
     */
    public TypeAdapter<T> delegate;

    public ReflectiveTypeAdapter(ValueSerializer<T> serializer, ValueDeserializer<T> deserializer,
                          ObjectConverter converter, TypeKey<T> typeKey, AdapterFactory factory) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.converter = converter;
        this.typeKey = typeKey;
        this.factory = factory;
    }

    @Override
    public T read(InputReader reader) throws IOException {
        // Without a deserializer, the delegate does all of the reading.
        if (deserializer == null) {
            return delegate().read(reader);
        }

        Node deserialized = NodeIo.parse(reader);
        // A null node becomes null, and the deserializer is not called for it.
        return deserialized.isNull() ? null : deserializer.deserialize(deserialized, typeKey.getType(), bindings);
    }

    @Override
    public void write(OutputWriter out, T value) throws IOException {
        if (serializer == null) {
            delegate().write(out, value);
            return;
        }

        // Null values are written directly, so the serializer never sees null.
        if (value == null) {
            out.nullValue();
        } else {
            Node node = serializer.serialize(value, typeKey.getType(), bindings);
            NodeIo.write(node, out);
        }
    }

    public final class Bindings implements FieldWriter, FieldReader {
    }

    private TypeAdapter<T> delegate() {
        // This is not synchronized, so concurrent first calls may each look up a delegate, and the
        // last one stored wins.
        TypeAdapter<T> d = delegate;
        return d != null ? d : (delegate = converter.getDelegateAdapter(factory, typeKey));
    }
}
