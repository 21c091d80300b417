/*
 * Sends the request's body, if any, over the chain's open connection, then reads the status,
 * headers and body into an HttpResponse.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The last interceptor: writes the request's body to the opened stream and reads the response.
 */
public final class CallServerInterceptor implements Interceptor {
    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        HttpURLConnection stream = realChain.stream;
        byte[] body = realChain.request.body;
        if (body != null) {
            try (OutputStream out = stream.getOutputStream()) {
                out.write(body);
            }
        }
        int code = stream.getResponseCode();
        // Case-insensitive keys make a lookup of content-type and of Content-Type find the same
        // entry.
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        stream.getHeaderFields().forEach((name, values) -> {
            if (name != null) headers.put(name, values); // The null key holds the status line.
        });
        // A status of 400 or more, e.g. 404, reads the error stream, which is null when the server
        // sent no error body; the response then gets an empty body.
        InputStream in = code >= 400 ? stream.getErrorStream() : stream.getInputStream();
        if (in == null) return new HttpResponse(code, headers, new byte[0]);
        try (in) {
            return new HttpResponse(code, headers, in.readAllBytes());
        }
    }
}
