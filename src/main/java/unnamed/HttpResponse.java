package unnamed;

import java.util.List;
import java.util.Map;

/**
 * An HTTP response: the status code, the headers (names compared without case) and the body.
 */
public final class HttpResponse {
    public final int code;
    public final Map<String, List<String>> headers;
    public final byte[] body;

    public HttpResponse(int code, Map<String, List<String>> headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
