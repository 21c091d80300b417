package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;

/**
 * Gdx under its short name: the app (a), input (d), files (e) and net (f), each forwarding to the
 * current Gdx object when called.
 */
public final class jj {
    public static final App a = new App();
    public static final Input d = new Input();
    public static final Files e = new Files();
    public static final NetAccess f = new NetAccess();

    private jj() {
    }

    public static final class App {
        public rj j(String name) {
            return new rj(Gdx.app.getPreferences(name));
        }

        public void k(Runnable runnable) {
            Gdx.app.postRunnable(runnable);
        }
    }

    public static final class Input {
        public void b(InputProcessor processor) {
            Gdx.input.setInputProcessor(processor);
        }
    }

    public static final class Files {
        public FileHandle b(String path) {
            return Gdx.files.internal(path);
        }

        public xl d(String path) {
            return new xl(Gdx.files.local(path));
        }
    }

    public static final class NetAccess {
        public void a(Net.HttpRequest request, Net.HttpResponseListener listener) {
            Gdx.net.sendHttpRequest(request, listener);
        }

        public boolean b(String uri) {
            return Gdx.net.openURI(uri);
        }
    }
}
