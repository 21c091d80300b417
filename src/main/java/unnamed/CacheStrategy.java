package unnamed;

/**
 * What a cache decided for a request: use the network, the cached response or both. HttpCache's
 * trackResponse receives it; nothing in the project builds one yet.
 */
public final class CacheStrategy {
}
