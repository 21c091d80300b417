/*
 * Checks a Gson type adapter factory that reads an annotation on a class to find the codec for
 * that class. Gson is built with the factory registered. Each test gets its adapter from Gson, or
 * builds a ReflectiveTypeAdapter directly, and drives it through the string-based write and read
 * helpers. PointCodec counts its calls in a static field, so a test compares against a count taken
 * before it starts. Fixed and Loose share FixedAdapter and differ only in nullSafe, which shows
 * when a null reaches the adapter.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import org.junit.Test;

public class JsonAdapterTest {

    /**
     * Point's annotation names a class that is both serializer and deserializer, and the first
     * test asserts that Gson's adapter for it is a ReflectiveTypeAdapter.
     */
    @TypeAdapterAnnotation(PointCodec.class)
    public static class Point {
        int x, y;

        Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public static class PointCodec implements JsonSerializer<Point>, JsonDeserializer<Point> {
        /**
         * The counter is shared by every instance and every test and is never reset, so tests read
         * only how much it grew.
         */
        static int calls;

        @Override
        public JsonElement serialize(Point p, Type type, JsonSerializationContext context) {
            calls++;
            // Encodes the point as one string; for example, (1, 2) becomes "1,2".
            return new JsonPrimitive(p.x + "," + p.y);
        }

        @Override
        public Point deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            calls++;
            // Expects exactly the "x,y" form: text without a comma fails at xy[1] with an index
            // exception, and non-digits fail in parseInt.
            String[] xy = json.getAsString().split(",");
            return new Point(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
        }
    }

    @TypeAdapterAnnotation(FixedAdapter.class)
    public static class Fixed {
    }

    /**
     * Loose inherits Fixed's annotation but declares its own with nullSafe false, and the test
     * expects Loose's own annotation to apply.
     */
    @TypeAdapterAnnotation(value = FixedAdapter.class, nullSafe = false)
    public static class Loose extends Fixed {
    }

    public static class FixedAdapter extends TypeAdapter<Fixed> {
        @Override
        public Fixed read(JsonReader reader) throws IOException {
            // Consumes the next value, even a literal null, and returns a new Loose, so a read
            // that reaches this adapter is never null.
            reader.skipValue();
            return new Loose();
        }

        @Override
        public void write(JsonWriter out, Fixed value) throws IOException {
            // "none" shows up in output only when nulls are passed through to this adapter, as
            // they are for Loose.
            out.value(value == null ? "none" : "fixed");
        }
    }

    final TypeAdapterAnnotationFactory annotations = new TypeAdapterAnnotationFactory();
    /**
     * The factory is also kept in a field because the last test hands it to ReflectiveTypeAdapter
     * for its delegate lookup.
     */
    final Gson gson = new GsonBuilder().registerTypeAdapterFactory(annotations).create();
    final TypeToken<Point> key = TypeToken.get(Point.class);

    static <T> String write(TypeAdapter<T> adapter, T value) throws IOException {
        StringWriter out = new StringWriter();
        adapter.write(new JsonWriter(out), value);
        return out.toString();
    }

    static <T> T read(TypeAdapter<T> adapter, String json) throws IOException {
        return adapter.read(new JsonReader(new StringReader(json)));
    }

    @Test
    public void annotatedTypeWritesAndReadsThroughItsCodecNullsWithoutIt() throws IOException {
        TypeAdapter<Point> adapter = gson.getAdapter(key);
        assertTrue(adapter instanceof ReflectiveTypeAdapter);
        int before = PointCodec.calls;
        assertEquals("\"1,2\"", write(adapter, new Point(1, 2)));
        Point p = read(adapter, "\"3,4\"");
        assertEquals(3, p.x);
        assertEquals(4, p.y);
        // Nulls are handled before the codec, so only one serialize and one deserialize are
        // counted, which gives the rise of 2 below.
        assertEquals("null", write(adapter, null));
        assertNull(read(adapter, "null"));
        assertEquals(before + 2, PointCodec.calls);
    }

    @Test
    public void namedTypeAdapterSeesNullsOnlyWhenNotNullSafe() throws IOException {
        TypeAdapter<Fixed> safe = gson.getAdapter(TypeToken.get(Fixed.class));
        assertEquals("\"fixed\"", write(safe, new Fixed()));
        // FixedAdapter skips the number 1 and still returns a Loose.
        assertNotNull(read(safe, "1"));
        assertEquals("null", write(safe, null));
        assertNull(read(safe, "null"));
        TypeAdapter<Loose> loose = gson.getAdapter(TypeToken.get(Loose.class));
        assertEquals("\"none\"", write(loose, null));
        // With nullSafe false, the null token reaches FixedAdapter, which skips it and returns a
        // Loose.
        assertNotNull(read(loose, "null"));
    }

    @Test
    public void missingDirectionGoesToDelegateLookedUpOnce() throws IOException {
        PointCodec codec = new PointCodec();
        // With no serializer, writing falls to a delegate, which yields Gson's field-by-field form
        // {"x":1,"y":2}.
        ReflectiveTypeAdapter<Point> noSerializer =
                new ReflectiveTypeAdapter<>(null, codec, gson, key, annotations);
        assertEquals("{\"x\":1,\"y\":2}", write(noSerializer, new Point(1, 2)));
        // The delegate is set by the first write. The later null write must leave the same
        // instance in place, so the lookup happens once.
        TypeAdapter<Point> delegate = noSerializer.delegate;
        assertNotNull(delegate);
        assertEquals("null", write(noSerializer, null));
        assertSame(delegate, noSerializer.delegate);
        ReflectiveTypeAdapter<Point> noDeserializer =
                new ReflectiveTypeAdapter<>(codec, null, gson, key, annotations);
        // With no deserializer, the delegate reads the object form, giving y = 6.
        assertEquals(6, read(noDeserializer, "{\"x\":5,\"y\":6}").y);
    }
}
