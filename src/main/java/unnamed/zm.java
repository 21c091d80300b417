package unnamed;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A Sprite under its short name.
 */
public class zm extends Actor2 {
    public zm(Texture texture) {
        super(texture);
    }

    public zm(TextureRegion region) {
        super(region);
    }

    public zm(Sprite sprite) {
        super(sprite);
    }

    public void M(float x, float y) {
        setPosition(x, y);
    }

    public float A() {
        return getWidth();
    }

    public float B() {
        return getX();
    }

    public float C() {
        return getY();
    }

    public void L() {
        setOriginCenter();
    }

    public void N(float degrees) {
        setRotation(degrees);
    }

    public void O(float scaleX, float scaleY) {
        setScale(scaleX, scaleY);
    }

    public void P(float width, float height) {
        setSize(width, height);
    }

    public void J(boolean x, boolean y) {
        flip(x, y);
    }

    public void q(Batch batch) {
        draw(batch);
    }

    public Bounds r() {
        return new Bounds(getBoundingRectangle());
    }

    /** The sprite's bounds; a(x, y) tells whether they hold the point. */
    public static class Bounds extends Rectangle {
        public Bounds(Rectangle rect) {
            super(rect);
        }

        public boolean a(float x, float y) {
            return contains(x, y);
        }
    }
}
