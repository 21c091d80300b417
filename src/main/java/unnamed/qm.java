package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A SpriteBatch under its short name.
 */
public class qm extends SpriteBatch {
    public void x(int srcFunc, int dstFunc) {
        setBlendFunction(srcFunc, dstFunc);
    }

    public Color I() {
        return getColor();
    }

    public void z(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    public void F(Texture texture, float x, float y, float width, float height) {
        draw(texture, x, y, width, height);
    }
}
