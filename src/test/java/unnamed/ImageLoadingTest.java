package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

    private static byte[] image(Bitmap.CompressFormat format) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, Color.rgb(x * 37 % 256, y * 53 % 256, x * y % 256));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    private final StreamBitmapDecoder decoder =
            new StreamBitmapDecoder(new Downsampler(new BitmapPool()), new ArrayPool());

    @Test
    public void uriLoaderOpensTheUriThroughTheContentResolverKeyedByTheUriAlone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image(Bitmap.CompressFormat.PNG));
        }
        Uri uri = Uri.fromFile(file);
        ModelLoader<Uri, InputStream> loader =
                new UriStreamLoader.UriStreamLoaderFactory(context).build(new MultiModelLoaderFactory());
        assertTrue(loader.handles(uri));
        assertTrue(loader.handles(Uri.parse("content://unnamed.app/photo")));
        assertFalse(loader.handles(Uri.parse("http://example.com/photo.png")));

        ModelLoader.LoadData<InputStream> data = loader.buildLoadData(uri, 25, 25, new Options());
        assertEquals(new UriKey(uri), data.sourceKey);
        assertEquals(data.sourceKey, loader.buildLoadData(uri, 60, 10, new Options()).sourceKey);
        assertNotEquals(data.sourceKey, new UriKey(Uri.parse("content://unnamed.app/photo")));
        assertNull(loader.buildLoadData(uri, 0, 25, new Options()));
        try (InputStream stream = data.fetcher.call()) {
            Bitmap bitmap = decoder.decode(stream, 25, 25, new Options()).get();
            assertEquals(25, bitmap.getWidth());
            assertEquals(25, bitmap.getHeight());
        }
    }

    @Test
    public void aBufferedStreamIsReadAsItIsAndNotReleased() throws IOException {
        ArrayPool arrays = new ArrayPool();
        InputStream stream =
                new BufferedStream(new ByteArrayInputStream(image(Bitmap.CompressFormat.PNG)), arrays);
        Bitmap bitmap = new StreamBitmapDecoder(new Downsampler(new BitmapPool()), arrays)
                .decode(stream, 100, 100, new Options()).get();
        assertEquals(100, bitmap.getWidth());
        assertEquals("no buffer obtained or released", 1, arrays.get(1).length);
    }

    @Test
    public void aReadErrorPutsTheBitmapBackAndIsRethrownAfterReleasing() {
        byte[] jpeg = image(Bitmap.CompressFormat.JPEG);
        IOException failure = new IOException("lost");
        InputStream source = new FilterInputStream(new ByteArrayInputStream(jpeg, 0, jpeg.length / 2)) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int n = super.read(b, off, len);
                if (n < 0) {
                    throw failure;
                }
                return n;
            }
        };
        List<Bitmap> putBack = new ArrayList<>();
        BitmapPool bitmaps = new BitmapPool() {
            @Override
            public synchronized void put(Bitmap bitmap) {
                putBack.add(bitmap);
            }
        };
        ArrayPool arrays = new ArrayPool();
        byte[] buffer = new byte[64 * 1024];
        arrays.put(buffer);
        try {
            new StreamBitmapDecoder(new Downsampler(bitmaps), arrays)
                    .decode(source, 100, 100, new Options());
            fail();
        } catch (IOException e) {
            assertSame(failure, e);
        }
        assertEquals(1, putBack.size());
        assertSame(buffer, arrays.get(1));
    }

    @Test
    public void transcoderTurnsTheGifBufferIntoBytes() {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {'G', 'I', 'F', '8', '9', 'a'});
        buffer.position(3);
        byte[] bytes = new ByteBufferToBytesTranscoder()
                .transcode(() -> new GifPayload(buffer), new Options()).get();
        assertArrayEquals("GIF89a".getBytes(), bytes);
        assertEquals(3, buffer.position());
    }

    @Test
    public void noopFactoryHandsOutTheOneNoopPresenterForAnyType() {
        PresenterFactory<Bitmap> forBitmaps =
                NoopFactory.<Bitmap>getNoopFactory().createPresenter(RuntimeEnvironment.getApplication(), true);
        PresenterFactory<byte[]> forBytes =
                NoopFactory.<byte[]>getNoopFactory().createPresenter(RuntimeEnvironment.getApplication(), false);
        assertSame(NoopFactory.INSTANCE, forBitmaps);
        assertSame(forBitmaps, forBytes);
    }
}
