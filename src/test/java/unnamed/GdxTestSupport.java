package unnamed;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Test helper: libGDX's headless backend, with a GL stand-in that lets SpriteBatch, ShapeRenderer
 * and textures build, and a clock that tests step by hand.
 */
final class GdxTestSupport {
    static final class SteppedGraphics extends MockGraphics {
        float delta;

        @Override
        public float getDeltaTime() {
            return delta;
        }

        /** The game's 1280x720 window, which the camera's touch-to-world conversion reads. */
        @Override
        public int getWidth() {
            return 1280;
        }

        @Override
        public int getHeight() {
            return 720;
        }
    }

    static SteppedGraphics graphics;

    private GdxTestSupport() {
    }

    static synchronized void start() {
        if (graphics != null) {
            return;
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        // Kept apart from the game's own ~/.prefs, so test runs leave the player's settings alone.
        config.preferencesDirectory = ".prefs-tests/";
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int pname = (Integer) args[1];
                        boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                        ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        return name.equals("glGetError") ? 0 : 1;
                    }
                    if (type == boolean.class) {
                        return false;
                    }
                    return type == String.class ? "" : null;
                });
        graphics = new SteppedGraphics();
        Gdx.graphics = graphics;
    }
}
