/*
 * Runs a JsonSerializer and a JsonDeserializer on the tree form of a value inside Gson's streaming
 * TypeAdapter, and each side falls back to the delegate on its own. One Bindings object is the
 * context passed to both, and it routes nested work back into the full Gson instance. The delegate
 * comes from getDelegateAdapter, which skips the given factory, so the lookup does not return an
 * adapter made by that same factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Adapts values through a serializer and a deserializer. Where either of them is missing, the
 * work is handed to a delegate adapter, which is looked up lazily and then cached.
 */
public final class ReflectiveTypeAdapter<T> extends TypeAdapter<T> {

    public final JsonSerializer<T> serializer;
    public final JsonDeserializer<T> deserializer;
    public final Gson gson;
    public final TypeToken<T> typeToken;
    public final TypeAdapterFactory factory;
    /**
     * A single context shared by every call; it keeps no state beyond its reach into gson.
     */
    public final Bindings bindings = new Bindings();
    /**
     * Stays null until the first read or write that lacks its own deserializer or serializer needs
     * it.
     */
    public TypeAdapter<T> delegate;

    public ReflectiveTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
                          Gson gson, TypeToken<T> typeToken, TypeAdapterFactory factory) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = factory;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        if (deserializer == null) {
            return delegate().read(reader);
        }

        // The whole next JSON value is parsed into a tree first, and a JSON null short-circuits to
        // null without calling the deserializer.
        JsonElement deserialized = Streams.parse(reader);
        return deserialized.isJsonNull() ? null : deserializer.deserialize(deserialized, typeToken.getType(), bindings);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (serializer == null) {
            delegate().write(out, value);
            return;
        }

        // Null values are written as JSON null here, so the serializer only ever sees non-null
        // values.
        if (value == null) {
            out.nullValue();
        } else {
            JsonElement node = serializer.serialize(value, typeToken.getType(), bindings);
            Streams.write(node, out);
        }
    }

    public final class Bindings implements JsonSerializationContext, JsonDeserializationContext {
        @Override
        public JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) {
            return gson.fromJson(json, typeOfT);
        }
    }

    private TypeAdapter<T> delegate() {
        TypeAdapter<T> d = delegate;
        return d != null ? d : (delegate = gson.getDelegateAdapter(factory, typeToken));
    }
}
