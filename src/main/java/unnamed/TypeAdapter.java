package unnamed;

import java.io.IOException;

/**
 * Converts values of T to and from JSON on the streaming reader and writer.
 */
public abstract class TypeAdapter<T> {

    public abstract T read(InputReader reader) throws IOException;

    public abstract void write(OutputWriter out, T value) throws IOException;
}
