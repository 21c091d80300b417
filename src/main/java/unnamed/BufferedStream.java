package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/** A buffered stream whose buffer comes from an {@link ArrayPool} and goes back on release. */
public class BufferedStream extends BufferedInputStream {
    private static final int BUFFER_SIZE = 64 * 1024;
    private final ArrayPool pool;
    private final byte[] obtained;

    public BufferedStream(InputStream in, ArrayPool pool) {
        super(in, 1);
        this.pool = pool;
        obtained = pool.get(BUFFER_SIZE);
        buf = obtained;
    }

    /** Stops the buffer growing for a mark: from now on a mark holds only as far as the buffer reaches. */
    public synchronized void fixMarkLimit() {
        marklimit = buf.length;
    }

    /** Hands the pooled buffer back; reading afterwards fails as on a closed stream. */
    public synchronized void release() {
        buf = null;
        pool.put(obtained);
    }
}
