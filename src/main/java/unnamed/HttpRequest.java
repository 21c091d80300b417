package unnamed;

import java.net.URI;

import javax.annotation.Nullable;

/**
 * An HTTP request: its method, the URL it goes to and the body it sends, if any.
 */
public final class HttpRequest {
    public final String method;
    public final URI url;
    @Nullable
    public final byte[] body;

    public HttpRequest(String method, URI url, @Nullable byte[] body) {
        this.method = method;
        this.url = url;
        this.body = body;
    }
}
