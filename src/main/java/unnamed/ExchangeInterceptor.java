package unnamed;

import java.io.IOException;

public final class ExchangeInterceptor implements Interceptor {
    public final q41 client;

    public ExchangeInterceptor(q41 client) {
        this.client = client;
    }

    @Override
    public HttpResponse intercept(Interceptor.Chain chain) throws IOException {
        u51 realChain = (u51) chain;
        HttpRequest2 request = realChain.request();
        n51 exchange = realChain.k();
        // Any method other than exactly "GET" sets the flag passed to exchange.i. The comparison
        // is case-sensitive.
        boolean nonGetMethod = !request.method.equals("GET");
        return realChain.j(request, exchange, exchange.i(this.client, chain, nonGetMethod), exchange.d());
    }
}
