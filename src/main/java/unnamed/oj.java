package unnamed;

import com.badlogic.gdx.InputProcessor;

/**
 * An InputProcessor under its short name: k touch down, o touch up, v touch dragged, m mouse
 * moved, G key down, w key up, r key typed, J scrolled.
 */
public interface oj extends InputProcessor {
    boolean k(int screenX, int screenY, int pointer, int button);

    boolean o(int screenX, int screenY, int pointer, int button);

    boolean v(int screenX, int screenY, int pointer);

    boolean m(int screenX, int screenY);

    boolean G(int keycode);

    boolean w(int keycode);

    boolean r(char character);

    boolean J(int amount);

    @Override
    default boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return k(screenX, screenY, pointer, button);
    }

    @Override
    default boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return o(screenX, screenY, pointer, button);
    }

    @Override
    default boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    default boolean touchDragged(int screenX, int screenY, int pointer) {
        return v(screenX, screenY, pointer);
    }

    @Override
    default boolean mouseMoved(int screenX, int screenY) {
        return m(screenX, screenY);
    }

    @Override
    default boolean keyDown(int keycode) {
        return G(keycode);
    }

    @Override
    default boolean keyUp(int keycode) {
        return w(keycode);
    }

    @Override
    default boolean keyTyped(char character) {
        return r(character);
    }

    @Override
    default boolean scrolled(float amountX, float amountY) {
        return J((int) amountY);
    }
}
