package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The chain a call's interceptors run along: each proceeds to the next with the request, the
 * exchange and, once opened, its stream and connection.
 */
public final class u51 implements Interceptor.Chain {
    public final q41 client;
    public final List<Interceptor> interceptors;
    public final int index;
    public final HttpRequest2 request;
    public final n51 exchange;
    @Nullable
    public final HttpURLConnection stream;
    @Nullable
    public final HttpURLConnection connection;

    public u51(q41 client, List<Interceptor> interceptors, int index, HttpRequest2 request, n51 exchange,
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
    public HttpRequest2 request() {
        return request;
    }

    public n51 k() {
        return exchange;
    }

    @Override
    public HttpResponse proceed(HttpRequest2 request) throws IOException {
        return j(request, exchange, stream, connection);
    }

    /** Runs the next interceptor on a chain holding the given request, exchange, stream and connection. */
    public HttpResponse j(HttpRequest2 request, n51 exchange, @Nullable HttpURLConnection stream,
            @Nullable HttpURLConnection connection) throws IOException {
        u51 next = new u51(client, interceptors, index + 1, request, exchange, stream, connection);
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
