package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

public final class UriUtils {
    private UriUtils() {
    }

    /** A load has a size only when both sides are positive. */
    public static boolean isValidDimensions(int width, int height) {
        return width > 0 && height > 0;
    }

    /** The schemes {@link ContentResolver#openInputStream} opens. */
    public static boolean isSupported(Uri uri) {
        String scheme = uri.getScheme();
        return ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_FILE.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme);
    }
}
