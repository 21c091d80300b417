package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * A background particle: it appears at a random point on the lower screen, drifts up, fades in and
 * out over its life and is finished once that is over. Each draw steps it by the frame's time.
 */
public class Particle extends Sprite {
    public boolean finished;
    public float velocityX;
    public float velocityY;
    public float life;
    public float age;

    public Particle(Texture texture) {
        super(texture);
        start(MathUtils.random(0f, 1280f), MathUtils.random(-20f, 400f), 0f, MathUtils.random(20f, 60f),
                MathUtils.random(2f, 6f), MathUtils.random(4f, 14f));
    }

    protected Particle(TextureRegion region) {
        super(region);
    }

    protected void start(float x, float y, float velocityX, float velocityY, float life, float size) {
        setSize(size, size);
        setOriginCenter();
        setPosition(x - size / 2, y - size / 2);
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.life = life;
        setAlpha(0f);
    }

    @Override
    public void draw(Batch batch) {
        float delta = Gdx.graphics.getDeltaTime();
        age += delta;
        if (age >= life) {
            finished = true;
            return;
        }
        translate(velocityX * delta, velocityY * delta);
        setAlpha(MathUtils.sin(MathUtils.PI * age / life));
        super.draw(batch);
    }
}
