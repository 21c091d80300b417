package unnamed;

import com.badlogic.gdx.Screen;

/**
 * A Screen under its short name: a render, d resize, c pause, b resume, e hide.
 */
public interface sj extends Screen {
    void a(float delta);

    void d(int width, int height);

    void c();

    void b();

    void e();

    @Override
    default void render(float delta) {
        a(delta);
    }

    @Override
    default void resize(int width, int height) {
        d(width, height);
    }

    @Override
    default void pause() {
        c();
    }

    @Override
    default void resume() {
        b();
    }

    @Override
    default void hide() {
        e();
    }

    @Override
    default void dispose() {
    }
}
