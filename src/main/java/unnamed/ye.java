package unnamed;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Back;

/**
 * The tween equations under short names.
 */
public final class ye {
    public static final TweenEquation A = Back.OUT;

    private ye() {
    }
}
