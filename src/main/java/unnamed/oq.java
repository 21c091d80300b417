package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Actions under their short names.
 */
public final class oq {
    private oq() {
    }

    public static Action s(Action... actions) {
        return Actions.sequence(actions);
    }

    public static Action p(float scaleX, float scaleY, float duration) {
        return Actions.scaleTo(scaleX, scaleY, duration);
    }

    public static Action n(Runnable runnable) {
        return Actions.run(runnable);
    }
}
