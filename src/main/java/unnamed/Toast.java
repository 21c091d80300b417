package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A short message image over the table: it shows for SHOW_TIME seconds, rising and fading over
 * the last half second, and is then done.
 */
public class Toast {
    public static final float SHOW_TIME = 1.5f;

    public final Sprite sprite;
    public float time;
    public boolean done;

    public Toast(TextureRegion region) {
        sprite = new Sprite(region);
        sprite.setPosition(640.0f - sprite.getWidth() / 2.0f, 300.0f);
    }

    public void render(Batch batch) {
        time += Gdx.graphics.getDeltaTime();
        if (time >= SHOW_TIME) {
            done = true;
            return;
        }
        float fade = Math.max(0.0f, time - (SHOW_TIME - 0.5f)) / 0.5f;
        sprite.setAlpha(1.0f - fade);
        sprite.setPosition(sprite.getX(), 300.0f + 40.0f * fade);
        sprite.draw(batch);
    }
}
