package unnamed;

import com.badlogic.gdx.graphics.Color;

/**
 * Colors under their short names.
 */
public final class zl {
    public static final Color a = Color.WHITE;
    public static final Color e = Color.BLACK;

    private zl() {
    }
}
