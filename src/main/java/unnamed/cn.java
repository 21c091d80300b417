package unnamed;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A TextureRegion under its short name.
 */
public class cn extends TextureRegion {
    public cn(Texture texture) {
        super(texture);
    }

    public int c() {
        return getRegionWidth();
    }

    public int b() {
        return getRegionHeight();
    }
}
