/*
 * Extends the tween engine's manager with a pause that touches only the tweens running at that
 * moment, and registers how a Sprite's values are read and written. pauseRunning records what it
 * pauses; resumePaused resumes exactly those and empties the list, and reset kills everything and
 * empties it too. The accessor is registered once, in a static block, for the Sprite class as a
 * whole, so it serves every tween on a sprite whichever manager runs it.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import java.util.ArrayList;

/**
 * The game's tween manager. It registers how sprites are tweened: 1 position, 3 scale, 4 rotation,
 * 7 y, 8 x, 10 scale x.
 */
public class TweenManager extends aurelienribon.tweenengine.TweenManager {
    static {
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
    }

    /** The steps pauseRunning paused, for resumePaused. */
    private final ArrayList<BaseTween<?>> paused = new ArrayList<>();

    public void reset() {
        killAll();
        // Cleared after killAll so a later resumePaused does not call resume on tweens that were
        // just killed.
        paused.clear();
    }

    /** Pauses the steps running now; steps started later run. */
    public void pauseRunning() {
        for (BaseTween<?> step : getObjects()) {
            // Tweens already paused elsewhere are skipped and not recorded, so resumePaused leaves
            // them paused; this also keeps a second call from adding duplicates.
            if (!step.isPaused()) {
                step.pause();
                paused.add(step);
            }
        }
    }

    public void resumePaused() {
        for (BaseTween<?> step : paused) {
            step.resume();
        }
        paused.clear();
    }

    static final class SpriteAccessor implements TweenAccessor<Sprite> {
        @Override
        public int getValues(Sprite sprite, int type, float[] values) {
            // Returns how many floats it wrote, which the engine takes as the tween's value count:
            // type 1 on a sprite at (100, 200) writes 100 and 200 and returns 2.
            switch (type) {
                case 1:
                    values[0] = sprite.getX();
                    values[1] = sprite.getY();
                    return 2;
                case 3:
                    values[0] = sprite.getScaleX();
                    values[1] = sprite.getScaleY();
                    return 2;
                case 4:
                    values[0] = sprite.getRotation();
                    return 1;
                case 7:
                    values[0] = sprite.getY();
                    return 1;
                case 8:
                    values[0] = sprite.getX();
                    return 1;
                case 10:
                    values[0] = sprite.getScaleX();
                    return 1;
                default:
                    throw new IllegalArgumentException("tween type " + type);
            }
        }

        @Override
        public void setValues(Sprite sprite, int type, float[] values) {
            switch (type) {
                case 1:
                    sprite.setPosition(values[0], values[1]);
                    break;
                case 3:
                    sprite.setScale(values[0], values[1]);
                    break;
                case 4:
                    sprite.setRotation(values[0]);
                    break;
                case 7:
                    sprite.setY(values[0]);
                    break;
                case 8:
                    sprite.setX(values[0]);
                    break;
                case 10:
                    // Type 10 changes only the x scale; the current y scale is read back and kept.
                    sprite.setScale(values[0], sprite.getScaleY());
                    break;
                default:
                    throw new IllegalArgumentException("tween type " + type);
            }
        }
    }
}
