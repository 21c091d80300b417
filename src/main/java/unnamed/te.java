package unnamed;

import aurelienribon.tweenengine.Timeline;

/**
 * A Timeline under its short name (Timeline is final, so this wraps it): D makes a parallel one, E
 * a sequence; G adds a tween, F a timeline, c a wait, u the callback, r a repeat, w starts it.
 */
public final class te {
    public final Timeline timeline;

    private te(Timeline timeline) {
        this.timeline = timeline;
    }

    public static te D() {
        return new te(Timeline.createParallel());
    }

    public static te E() {
        return new te(Timeline.createSequence());
    }

    public te G(ue tween) {
        timeline.push(tween.tween);
        return this;
    }

    public te F(te other) {
        timeline.push(other.timeline);
        return this;
    }

    /** Waits as a pause: the engine's own delay can end an empty timeline backwards, never calling back. */
    public te c(float delay) {
        timeline.pushPause(delay);
        return this;
    }

    public te u(we callback) {
        timeline.setCallback(callback);
        return this;
    }

    public te r(int count, float delay) {
        timeline.repeat(count, delay);
        return this;
    }

    public te w(aurelienribon.tweenengine.TweenManager manager) {
        timeline.start(manager);
        return this;
    }
}
