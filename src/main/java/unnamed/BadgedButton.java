/*
 * Draws an actor with two optional overlays, a badge and a frame. The overlays follow the actor's
 * position, scale, rotation, colour and origin. The badge is asked of the shared game on every
 * draw, and the button and its overlays are drawn only when a badge comes back or the app runs on
 * desktop. A separate tween timeline can rock the button back and forth without end.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;

public class BadgedButton extends Actor2 {
    /**
     * Taken from Game.current when the button is built, not looked up again, so later draws use
     * that same game.
     */
    public final Game game;
    /**
     * Replaced on every draw by the game's answer, so any value set from outside lasts only until
     * the next frame.
     */
    public Actor2 badge;
    public Actor2 frame;

    public BadgedButton(Actor2 actor, Actor2 frame) {
        super(actor);
        this.frame = frame;
        this.game = Game.current;
    }

    /** Frees the textures of the button and its frame. */
    public void dispose() {
        getTexture().dispose();
        frame.getTexture().dispose();
    }

    /**
     * One round takes 1.5 × duration, because the four steps last duration/4, 2·duration/4,
     * 2·duration/4 and duration/4. With duration = 1 the steps are 0.25, 0.5, 0.5 and 0.25, for
     * 1.5 in all, followed by a 3 pause before the next round.
     */
    public void animateShake(float duration, TweenManager manager) {
        // Rock to -10, +10, -10 and back to 0; repeat forever with a delay between rounds.
        Timeline.createSequence()
                .push(Tween.to(this, 4, duration / 4f).target(-10))
                .push(Tween.to(this, 4, duration * 2f / 4f).target(10))
                .push(Tween.to(this, 4, duration * 2f / 4f).target(-10))
                .push(Tween.to(this, 4, duration / 4f).target(0))
                .repeat(-1, 3f)
                .start(manager);
    }

    /**
     * A null overlay is skipped, which lets a frame call pass whatever badge the game returned.
     * The overlay's transform is reset and then overwritten from this button, so nothing from its
     * earlier state carries over except what these calls set.
     */
    public final void drawOverlay(Batch batch, Actor2 overlay, int originWidth, int originHeight, int offsetX, int offsetY) {
        if(overlay == null) { return; }
        overlay.setPosition(getX() + offsetX, getY() + offsetY);
        overlay.resetTransform();
        overlay.setScale(getScaleX(), getScaleY());
        overlay.setRotation(getRotation());
        overlay.setColor(getColor());
        // The origin is this button's origin shifted by the given amounts. For the badge call (5,
        // 7, -10, -10), the badge sits 10 left of and 10 below the button and turns about a point
        // 5 right of and 7 above the button's origin.
        overlay.setOrigin(getOriginX() + originWidth, getOriginY() + originHeight);
        overlay.draw(batch);
    }

    @Override
    public void draw(Batch batch) {
        // The flag passed to getNativeAd is true only while the game's current screen is a
        // CardGameScreen.
        boolean value = game.getScreen() instanceof CardGameScreen;
        badge = game.getNativeAd(value);

        // When there is no badge on a non-desktop app, nothing is drawn: not the button and not
        // the frame. The badge goes first so the frame draws over it.
        if (badge != null || Gdx.app.getType() == Application.ApplicationType.Desktop) {
            super.draw(batch);
            drawOverlay(batch, badge, 5, 7, -10, -10);
            drawOverlay(batch, frame, 0, 0, 0, 0);
        }
    }
}
