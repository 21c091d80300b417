package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A ClickListener under its short name; l is its click.
 */
public class es extends ClickListener {
    @Override
    public void clicked(InputEvent event, float x, float y) {
        l(new kq(event), x, y);
    }

    public void l(kq event, float x, float y) {
    }
}
