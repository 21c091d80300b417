package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Reads an image stream with BitmapFactory; a bounds-only read rewinds it for the next read. */
public class StreamReader {
    private static final int MARK_LIMIT = 5 * 1024 * 1024;
    public final InputStream stream;

    public StreamReader(InputStream stream) {
        this.stream = stream;
    }

    public Bitmap decode(BitmapFactory.Options options) throws IOException {
        boolean boundsOnly = options.inJustDecodeBounds;
        if (boundsOnly) {
            stream.mark(MARK_LIMIT);
        }
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        if (boundsOnly) {
            stream.reset();
        }
        return bitmap;
    }
}
