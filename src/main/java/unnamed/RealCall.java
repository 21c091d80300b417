package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * One request ready to run through the client's interceptor chain, at once on the caller's thread or
 * later on the dispatcher's.
 */
public final class RealCall {
    public final HttpClient client;
    public final HttpRequest request;
    public final boolean forWebSocket;

    public RealCall(HttpClient client, HttpRequest request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
        this.forWebSocket = forWebSocket;
    }

    /** Runs the call on this thread; the dispatcher records it while it runs. */
    public HttpResponse execute() throws IOException {
        client.dispatcher.executed(this);
        try {
            return getResponseWithInterceptorChain();
        } finally {
            client.dispatcher.finished(this);
        }
    }

    /** Queues the call in the dispatcher, which starts it when its limits allow. */
    public CompletableFuture<HttpResponse> enqueue() {
        AsyncCall call = new AsyncCall();
        synchronized (client.dispatcher) {
            client.dispatcher.readyAsyncCalls.add(call);
            client.dispatcher.promoteCalls();
        }
        return call.response;
    }

    HttpResponse getResponseWithInterceptorChain() throws IOException {
        List<Interceptor> interceptors = List.of(new ExchangeInterceptor(client), new CallServerInterceptor());
        return new RealInterceptorChain(client, interceptors, 0, request, new Exchange(), null, null).proceed(request);
    }

    public final class AsyncCall implements Runnable {
        public final CompletableFuture<HttpResponse> response = new CompletableFuture<>();

        public RealCall get() {
            return RealCall.this;
        }

        public String host() {
            return request.url.getHost();
        }

        @Override
        public void run() {
            try {
                response.complete(getResponseWithInterceptorChain());
            } catch (IOException | RuntimeException e) {
                response.completeExceptionally(e);
            } finally {
                client.dispatcher.finished(this);
            }
        }
    }
}
