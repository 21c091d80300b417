package unnamed;

import java.io.IOException;

/** Decodes data of type T into a {@link Resource} of type Z. */
public interface Decoder<T, Z> {
    boolean handles(T source, Options options);

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
