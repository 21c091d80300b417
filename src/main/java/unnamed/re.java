package unnamed;

import aurelienribon.tweenengine.BaseTween;

/**
 * A BaseTween under its short name, wrapping the one the tween engine hands to a callback.
 */
public class re<T> {
    public final BaseTween<T> tween;

    public re(BaseTween<T> tween) {
        this.tween = tween;
    }
}
