package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.Iterator;

/** Keeps the bitmaps handed back, for BitmapFactory to decode into again. */
public class BitmapPool {
    private final ArrayDeque<Bitmap> bitmaps = new ArrayDeque<>();

    /** A pooled mutable bitmap holding at least byteCount bytes, or null. */
    public synchronized Bitmap get(int byteCount) {
        for (Iterator<Bitmap> it = bitmaps.iterator(); it.hasNext(); ) {
            Bitmap bitmap = it.next();
            if (bitmap.isMutable() && bitmap.getAllocationByteCount() >= byteCount) {
                it.remove();
                return bitmap;
            }
        }
        return null;
    }

    public synchronized void put(Bitmap bitmap) {
        bitmaps.push(bitmap);
    }
}
