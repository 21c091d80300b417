package unnamed;

import java.io.IOException;

/**
 * Every storage call may throw IOException. update and the track methods declare no checked
 * exceptions.
 */
public interface HttpCache {
    Response get(Request request) throws IOException;

    /**
     * Caches {@code response}.
     */
    CacheRequest put(Response response)
            throws IOException;

    /**
     * Remove any cache entries for the supplied {@code request}.
     */
    void remove(Request request) throws IOException;

    void update(Response cached, Response network);

    void trackConditionalCacheHit();

    void trackResponse(CacheStrategy strategy);
}
