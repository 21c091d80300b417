package unnamed;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An Image under its short name; r(batch, parentAlpha) is its draw.
 */
public class gr extends Image implements gq {
    public gr() {
    }

    public gr(Texture texture) {
        super(texture);
    }

    public gr(TextureRegion region) {
        super(region);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        r((qm) batch, parentAlpha);
    }

    public void r(qm batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
