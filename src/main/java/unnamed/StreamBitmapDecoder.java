/*
 * Decodes a Bitmap from an InputStream by handing a buffered, error-tracking view of it to a
 * Downsampler. The source is wrapped in a pooled BufferedStream unless it already is one, then in
 * an ErrorTrackingStream, and the callbacks hold both wrappers. Both are released in a finally
 * block, whether decoding succeeds or throws, and the buffer is released only when this method
 * created it.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/** An {@link Decoder} that decodes {@link Bitmap}s from {@link InputStream}s. */
public class StreamBitmapDecoder implements Decoder<InputStream, Bitmap> {
  public final Downsampler downsampler;
  public final ArrayPool byteArrayPool;

  public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
    this.downsampler = downsampler;
    this.byteArrayPool = byteArrayPool;
  }

  @Override
  public boolean handles(InputStream source, Options options) {
    return downsampler.handles(source);
  }

  @Override
  public Resource<Bitmap> decode(
      InputStream source, int width, int height, Options options) throws IOException {
    final BufferedStream bufferedStream;
    final boolean ownsBufferedStream;
    // Ownership decides release: a BufferedStream passed in belongs to the caller and is not
    // released here.
    if (source instanceof BufferedStream) {
      bufferedStream = (BufferedStream) source;
      ownsBufferedStream = false;
    } else {
      bufferedStream = new BufferedStream(source, byteArrayPool);
      ownsBufferedStream = true;
    }

    ErrorTrackingStream invalidatingStream = ErrorTrackingStream.obtain(bufferedStream);
    StreamReader streamReader = new StreamReader(invalidatingStream);
    DecodeCallbacks callbacks = new DecodeCallbacks(bufferedStream, invalidatingStream);
    try {
      return downsampler.decode(streamReader, width, height, options, callbacks);
    } finally {
      invalidatingStream.release();
      if (ownsBufferedStream) {
        bufferedStream.release();
      }
    }
  }

  public static class DecodeCallbacks implements Downsampler.DownsampleCallbacks {
    public final BufferedStream stream;
    public final ErrorTrackingStream exceptionWrapper;

    public DecodeCallbacks(BufferedStream stream, ErrorTrackingStream exceptionWrapper) {
      this.stream = stream;
      this.exceptionWrapper = exceptionWrapper;
    }

    @Override
    public void onObtainBounds() {
      stream.fixMarkLimit();
    }

    /**
     * If the wrapper reports an IOException from reading, the decoded bitmap goes back to the pool
     * and the error is thrown, so no bitmap comes out of a failed read.
     */
    @Override
    public void onDecoded(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
      IOException ioException = exceptionWrapper.getError();
      if (ioException != null) {
        if (downsampled != null) {
          bitmapPool.put(downsampled);
        }
        throw ioException;
      }
    }
  }
}
