package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;

/** The game's libGDX Stage, on which the scenes open. */
public class Stage extends com.badlogic.gdx.scenes.scene2d.Stage {
    public Stage(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }
}
