package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.annotation.Nullable;

/**
 * The exchange of one call: opens a stream to the request's host for a client and gives its
 * connection.
 */
public final class Exchange {
    @Nullable
    private HttpURLConnection connection;

    /**
     * Opens and connects the stream for the chain's request. Only a stream opened for a method
     * other than GET may carry a body: the JDK would turn a GET that writes into a POST.
     */
    public HttpURLConnection openStream(HttpClient client, Interceptor.Chain chain, boolean nonGetMethod) throws IOException {
        HttpRequest request = chain.request();
        connection = (HttpURLConnection) request.url.toURL().openConnection();
        connection.setConnectTimeout(client.connectTimeoutMillis);
        connection.setReadTimeout(client.readTimeoutMillis);
        connection.setRequestMethod(request.method);
        connection.setDoOutput(nonGetMethod);
        connection.connect();
        return connection;
    }

    /** The connection {@link #openStream} opened, or null before. */
    @Nullable
    public HttpURLConnection connection() {
        return connection;
    }
}
