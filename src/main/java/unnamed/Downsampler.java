package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images with BitmapFactory, reduced by the largest power of two that keeps them at least
 * the requested size.
 */
public class Downsampler {
    public final BitmapPool bitmapPool;

    public Downsampler(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    /** BitmapFactory takes any stream; whether it holds an image shows only when decoding. */
    public boolean handles(InputStream source) {
        return true;
    }

    public Resource<Bitmap> decode(StreamReader reader, int width, int height, Options options,
            DownsampleCallbacks callbacks) throws IOException {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        reader.decode(decodeOptions);
        callbacks.onObtainBounds();

        int sampleSize = 1;
        while (decodeOptions.outWidth / (sampleSize * 2) >= width
                && decodeOptions.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inSampleSize = sampleSize;

        Bitmap downsampled = reader.decode(decodeOptions);
        callbacks.onDecoded(bitmapPool, downsampled);
        if (downsampled == null) {
            throw new IOException("Not a decodable image");
        }
        return () -> downsampled;
    }

    /** Steps of a decode that the caller of {@link #decode} acts on. */
    public interface DownsampleCallbacks {
        /** The bounds were read and the stream rewound. */
        void onObtainBounds();

        /** The full decode finished; downsampled is null when it failed. */
        void onDecoded(BitmapPool bitmapPool, Bitmap downsampled) throws IOException;
    }
}
