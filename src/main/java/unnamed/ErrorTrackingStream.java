package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Ends the stream at a read error instead of throwing it, and keeps the error for the reader to ask
 * for. Instances are pooled: obtain one, release it when done.
 */
public class ErrorTrackingStream extends FilterInputStream {
    private static final ArrayDeque<ErrorTrackingStream> POOL = new ArrayDeque<>();
    private IOException error;

    private ErrorTrackingStream() {
        super(null);
    }

    public static ErrorTrackingStream obtain(InputStream in) {
        ErrorTrackingStream stream;
        synchronized (POOL) {
            stream = POOL.poll();
        }
        if (stream == null) {
            stream = new ErrorTrackingStream();
        }
        stream.in = in;
        return stream;
    }

    public IOException getError() {
        return error;
    }

    public void release() {
        in = null;
        error = null;
        synchronized (POOL) {
            POOL.push(this);
        }
    }

    @Override
    public int read() {
        try {
            return in.read();
        } catch (IOException e) {
            error = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) {
        try {
            return in.read(b, off, len);
        } catch (IOException e) {
            error = e;
            return -1;
        }
    }

    @Override
    public long skip(long n) {
        try {
            return in.skip(n);
        } catch (IOException e) {
            error = e;
            return 0;
        }
    }
}
