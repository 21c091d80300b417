package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * An InputListener under its short name: i is touch down, j touch dragged and k touch up.
 */
public class lq extends InputListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return i(new kq(event), x, y, pointer, button);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        j(new kq(event), x, y, pointer);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        k(new kq(event), x, y, pointer, button);
    }

    public boolean i(kq event, float x, float y, int pointer, int button) {
        return false;
    }

    public void j(kq event, float x, float y, int pointer) {
    }

    public void k(kq event, float x, float y, int pointer, int button) {
    }
}
