package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/** A particle of the burst a touch makes: it flies from the touch point in a random direction for under a second. */
public class TouchParticle extends Particle {
    public TouchParticle(TextureRegion region, float x, float y) {
        super(region);
        float angle = MathUtils.random(360f);
        float speed = MathUtils.random(60f, 240f);
        start(x, y, MathUtils.cosDeg(angle) * speed, MathUtils.sinDeg(angle) * speed, MathUtils.random(0.4f, 0.9f),
                MathUtils.random(6f, 16f));
    }
}
