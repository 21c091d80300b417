package unnamed;

import java.io.IOException;

public final class ExchangeInterceptor implements Interceptor {
    public final HttpClient client;

    public ExchangeInterceptor(HttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        HttpRequest request = realChain.request();
        Exchange exchange = realChain.exchange();
        // Any method other than exactly "GET" sets the flag passed to exchange.openStream. The
        // comparison is case-sensitive.
        boolean nonGetMethod = !request.method.equals("GET");
        return realChain.proceed(request, exchange, exchange.openStream(this.client, chain, nonGetMethod), exchange.connection());
    }
}
