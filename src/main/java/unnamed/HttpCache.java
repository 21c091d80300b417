package unnamed;

import java.io.IOException;
import java.net.CacheRequest;

/**
 * Every storage call may throw IOException. update and the track methods declare no checked
 * exceptions.
 */
public interface HttpCache {
    HttpResponse get(HttpRequest request) throws IOException;

    /**
     * Caches {@code response}.
     */
    CacheRequest put(HttpResponse response)
            throws IOException;

    /**
     * Remove any cache entries for the supplied {@code request}.
     */
    void remove(HttpRequest request) throws IOException;

    void update(HttpResponse cached, HttpResponse network);

    void trackConditionalCacheHit();

    void trackResponse(CacheStrategy strategy);
}
