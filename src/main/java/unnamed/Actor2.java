package unnamed;

/**
 * A sprite drawn as a button or an overlay on one (see BadgedButton).
 */
public class Actor2 extends com.badlogic.gdx.graphics.g2d.Sprite {
    public Actor2(com.badlogic.gdx.graphics.Texture texture) {
        super(texture);
    }

    public Actor2(com.badlogic.gdx.graphics.g2d.Sprite sprite) {
        super(sprite);
    }

    /** Back to unscaled and unrotated. */
    public void resetTransform() {
        setScale(1f);
        setRotation(0f);
    }
}
