package unnamed;

import com.badlogic.gdx.graphics.Color;

/** The scenes' colours: the current and other page dots, and the settings text. */
public class SceneColor extends Color {
    public static final SceneColor ACTIVE = new SceneColor(1f, 1f, 1f, 1f);
    public static final SceneColor INACTIVE = new SceneColor(0.3f, 0.3f, 0.3f, 1f);
    public static final SceneColor TEXT = new SceneColor(1f, 1f, 1f, 1f);

    public SceneColor(float r, float g, float b, float a) {
        super(r, g, b, a);
    }
}
