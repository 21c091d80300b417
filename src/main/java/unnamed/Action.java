package unnamed;

/**
 * A step run later: after a tween, a delay or a button press animation.
 */
public interface Action {
    void act();
}
