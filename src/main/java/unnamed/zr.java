package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A Group under its short name; r(batch, parentAlpha) is its draw.
 */
public class zr extends Group implements gq {
    public void y0(gq actor) {
        addActor(actor.actor());
    }

    public void O0(boolean transform) {
        setTransform(transform);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        r((qm) batch, parentAlpha);
    }

    public void r(qm batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
