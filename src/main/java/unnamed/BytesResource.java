/*
 * Wraps a byte array as a resource whose get returns that same array, uncopied.
 */
package unnamed;

/** A {@link Resource} holding bytes. */
public class BytesResource implements Resource<byte[]> {
    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
