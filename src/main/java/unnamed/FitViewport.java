package unnamed;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;

/** The game's 1280x720 viewport; b turns a touch point from screen into world coordinates in place. */
public class FitViewport extends com.badlogic.gdx.utils.viewport.FitViewport {
    public FitViewport(float worldWidth, float worldHeight, Camera camera) {
        super(worldWidth, worldHeight, camera);
    }

    public void b(zp point) {
        Vector3 world = unproject(new Vector3(point.g, point.h, point.z));
        point.l(world.x, world.y, world.z);
    }
}
