package unnamed;

import java.nio.ByteBuffer;

/** A GIF's data in a buffer. */
public class GifPayload {
    public final ByteBuffer buffer;

    public GifPayload(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }
}
