package unnamed;

/**
 * The HTTP client: the dispatcher its calls go through and the timeouts its exchanges use. The
 * JDK's HttpURLConnection does the transport.
 */
public final class HttpClient {
    public final Dispatcher dispatcher = new Dispatcher();
    public int connectTimeoutMillis = 10_000;
    public int readTimeoutMillis = 10_000;
    public int writeTimeoutMillis = 10_000;
}
