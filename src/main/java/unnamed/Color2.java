package unnamed;

import com.badlogic.gdx.graphics.Color;

/** The scenes' colours: the current and other page dots, and the settings text. */
public class Color2 extends Color {
    public static final Color2 ACTIVE = new Color2(1f, 1f, 1f, 1f);
    public static final Color2 INACTIVE = new Color2(0.3f, 0.3f, 0.3f, 1f);
    public static final Color2 TEXT = new Color2(1f, 1f, 1f, 1f);

    public Color2(float r, float g, float b, float a) {
        super(r, g, b, a);
    }
}
