package unnamed;

import com.badlogic.gdx.math.MathUtils;

/**
 * MathUtils under its short names.
 */
public final class sp {
    private sp() {
    }

    public static int j(int start, int end) {
        return MathUtils.random(start, end);
    }
}
