/*
 * Declares a hook that gets a chain holding the current request and its connect, read and write
 * timeouts. Its proceed method takes a request and returns a response, and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface Interceptor {
    HttpResponse intercept(Chain chain) throws IOException;

    public interface Chain {
        HttpRequest request();

        int connectTimeoutMillis();

        HttpResponse proceed(HttpRequest request) throws IOException;

        int readTimeoutMillis();

        int writeTimeoutMillis();
    }
}
