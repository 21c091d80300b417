/*
 * Builds LoadData for Uris by pairing a UriKey with a fetcher from UriFetchers, and
 * UriUtils.isSupported decides which Uris are taken. The factory keeps the context it is given and
 * makes a new loader on each build.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * A loader for loading {@link InputStream}s from {@link Uri}s.
 *
 */
public class UriStreamLoader implements ModelLoader<Uri, InputStream> {

    public final Context appContext;
    public UriStreamLoader(Context context) {
        // Keeps the application context rather than the one passed in, so the loader does not hold
        // on to the caller's own context.
        appContext = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Returns null when UriUtils rejects the requested width and height.
        if (UriUtils.isValidDimensions(width, height)) {
            return new LoadData<>(new UriKey(uri), UriFetchers.create(appContext, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return UriUtils.isSupported(uri);
    }

    /**
     * Factory for {@link UriStreamLoader}s.
     */
    public static class UriStreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public UriStreamLoaderFactory(Context context) {
            this.context = context;
        }
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriStreamLoader(context);
        }
    }
}
