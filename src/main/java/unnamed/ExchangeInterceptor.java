package unnamed;

import java.io.IOException;

public final class ExchangeInterceptor implements n41 {
    public final q41 client;

    public ExchangeInterceptor(q41 client) {
        this.client = client;
    }

    @Override
    public v41 a(n41.a chain) throws IOException {
        u51 realChain = (u51) chain;
        t41 request = realChain.e();
        n51 exchange = realChain.k();
        // Any method other than exactly "GET" sets the flag passed to exchange.i. The comparison
        // is case-sensitive.
        boolean nonGetMethod = !request.f().equals("GET");
        return realChain.j(request, exchange, exchange.i(this.client, chain, nonGetMethod), exchange.d());
    }
}
