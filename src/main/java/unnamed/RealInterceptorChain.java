/*
 * Moves one request through a fixed list of interceptors. Each chain object holds the index of the
 * interceptor its proceed runs, and proceeding builds a fresh chain one index further and hands it
 * to that interceptor. Every interceptor therefore gets the chain it must proceed on, carrying the
 * request, exchange and any opened stream and connection forward. Timeouts are read from the
 * client on each call.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The chain a call's interceptors run along: each proceeds to the next with the request, the
 * exchange and, once opened, its stream and connection.
 */
public final class RealInterceptorChain implements Interceptor.Chain {
    public final HttpClient client;
    public final List<Interceptor> interceptors;
    /**
     * Index of the interceptor this chain's proceed runs. With two interceptors starting at 0,
     * proceed runs index 0, then that interceptor's proceed runs index 1; proceeding past the end
     * throws from List.get.
     */
    public final int index;
    public final HttpRequest request;
    public final Exchange exchange;
    @Nullable
    public final HttpURLConnection stream;
    @Nullable
    public final HttpURLConnection connection;

    public RealInterceptorChain(HttpClient client, List<Interceptor> interceptors, int index, HttpRequest request, Exchange exchange,
            @Nullable HttpURLConnection stream, @Nullable HttpURLConnection connection) {
        this.client = client;
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.exchange = exchange;
        this.stream = stream;
        this.connection = connection;
    }

    @Override
    public HttpRequest request() {
        return request;
    }

    public Exchange exchange() {
        return exchange;
    }

    @Override
    public HttpResponse proceed(HttpRequest request) throws IOException {
        // Keeps this chain's exchange, stream and connection and swaps in only the request.
        return proceed(request, exchange, stream, connection);
    }

    /** Runs the next interceptor on a chain holding the given request, exchange, stream and connection. */
    public HttpResponse proceed(HttpRequest request, Exchange exchange, @Nullable HttpURLConnection stream,
            @Nullable HttpURLConnection connection) throws IOException {
        // The new chain gets index + 1 before interceptor index runs, so when that interceptor
        // calls proceed on it, the following interceptor runs.
        RealInterceptorChain next = new RealInterceptorChain(client, interceptors, index + 1, request, exchange, stream, connection);
        return interceptors.get(index).intercept(next);
    }

    @Override
    public int connectTimeoutMillis() {
        return client.connectTimeoutMillis;
    }

    @Override
    public int readTimeoutMillis() {
        return client.readTimeoutMillis;
    }

    @Override
    public int writeTimeoutMillis() {
        return client.writeTimeoutMillis;
    }
}
