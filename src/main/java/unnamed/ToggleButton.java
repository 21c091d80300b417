package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** An on/off switch: shows the up image, or the checked one while checked; a tap flips it. */
public class ToggleButton extends ImageButton {
    public ToggleButton(TextureRegion up, TextureRegion down, TextureRegion checked) {
        super(drawable(up), drawable(down), drawable(checked));
    }

    private static Drawable drawable(TextureRegion region) {
        return region == null ? null : new TextureRegionDrawable(region);
    }
}
