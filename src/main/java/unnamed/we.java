package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * A TweenCallback under its short name: a gets the event type and the tween.
 */
public interface we extends TweenCallback {
    void a(int type, re<?> source);

    @Override
    default void onEvent(int type, BaseTween<?> source) {
        a(type, new re<>(source));
    }
}
