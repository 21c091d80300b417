package unnamed;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;

/**
 * A Tween under its short name (Tween is final, so this wraps it): L makes one, I and J set its
 * target values, D its easing, s a yoyo repeat, w starts it.
 */
public final class ue {
    public final Tween tween;

    private ue(Tween tween) {
        this.tween = tween;
    }

    public static ue L(Object target, int type, float duration) {
        return new ue(Tween.to(target, type, duration));
    }

    public ue I(float value) {
        tween.target(value);
        return this;
    }

    public ue J(float first, float second) {
        tween.target(first, second);
        return this;
    }

    public ue D(TweenEquation equation) {
        tween.ease(equation);
        return this;
    }

    public ue s(int count, float delay) {
        tween.repeatYoyo(count, delay);
        return this;
    }

    public ue w(aurelienribon.tweenengine.TweenManager manager) {
        tween.start(manager);
        return this;
    }
}
