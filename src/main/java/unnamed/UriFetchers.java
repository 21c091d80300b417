package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.concurrent.Callable;

/** Makes the fetchers of {@link ModelLoader.LoadData} for uris. */
public final class UriFetchers {
    private UriFetchers() {
    }

    /** A fetcher that, when called, opens the uri's stream through the context's content resolver. */
    public static Callable<InputStream> create(Context context, Uri uri) {
        return () -> context.getContentResolver().openInputStream(uri);
    }
}
