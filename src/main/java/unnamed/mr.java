package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * A ScrollPane under its short name.
 */
public class mr extends ScrollPane implements gq {
    public mr(gq widget) {
        super(widget.actor());
    }
}
