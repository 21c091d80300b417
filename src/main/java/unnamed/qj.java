package unnamed;

import com.badlogic.gdx.Net;

/**
 * Net under its short name: a is the request and c the response listener. The response (b) is
 * made by libGDX, so listeners receive libGDX's Net.HttpResponse.
 */
public final class qj {
    private qj() {
    }

    /** An HTTP request: j sets the URL and i whether redirects are followed. */
    public static class a extends Net.HttpRequest {
        public a(String method) {
            super(method);
        }

        public void j(String url) {
            setUrl(url);
        }

        public void i(boolean followRedirects) {
            setFollowRedirects(followRedirects);
        }
    }

    /** A response listener: a gets the response and b the failure. */
    public interface c extends Net.HttpResponseListener {
        void a(Net.HttpResponse response);

        void b(Throwable t);

        @Override
        default void handleHttpResponse(Net.HttpResponse response) {
            a(response);
        }

        @Override
        default void failed(Throwable t) {
            b(t);
        }

        @Override
        default void cancelled() {
        }
    }
}
