package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/** libGDX's Actions with the scenes' names for an instant move and a sequence. */
public class Actions extends com.badlogic.gdx.scenes.scene2d.actions.Actions {
    public static MoveToAction placeAt(float x, float y) {
        return moveTo(x, y);
    }

    public static MoveToAction setPosition(float x, float y) {
        return moveTo(x, y);
    }

    public static SequenceAction chain(Action first, Action second) {
        return sequence(first, second);
    }
}
