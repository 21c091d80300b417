package unnamed;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * A progress bar: over its background texture, if any, a rectangle in its colour fills the given
 * percent of its width.
 */
public class ProgressBar {
    private final ShapeRenderer shapes = new ShapeRenderer();
    private final Color color = new Color(Color.WHITE);
    private Texture background;
    private float x;
    private float y;
    private float width;
    private float height;
    public float progress;

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void setBackground(Texture background) {
        this.background = background;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getWidth() {
        return width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Percent, 0 to 100. */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    /** Draws inside the batch's begin and end; the fill is drawn with the camera's projection. */
    public void draw(Batch batch, Camera camera) {
        if (background != null) {
            batch.draw(background, x, y, width, height);
        }
        batch.end();
        shapes.setProjectionMatrix(camera.combined);
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(color);
        shapes.rect(x, y, width * progress / 100f, height);
        shapes.end();
        batch.begin();
    }
}
