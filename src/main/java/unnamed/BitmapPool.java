/*
 * Stacks bitmaps handed back under the pool's lock, so several threads may return them.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/** Keeps the bitmaps handed back. */
public class BitmapPool {
    private final ArrayDeque<Bitmap> bitmaps = new ArrayDeque<>();

    public synchronized void put(Bitmap bitmap) {
        bitmaps.push(bitmap);
    }
}
