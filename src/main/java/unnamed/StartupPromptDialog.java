/*
 * Builds a rating prompt inside a box: a centred title, a star row, a Later button that only
 * closes the screen, and a Rate button that calls game.rateApp and then closes it. The Rate button
 * starts hidden, and the star listener reveals it on any rating change, so Rate is offered only
 * after a star is picked.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The first-run prompt: the player picks one to five stars; rate, shown once a star is picked,
 * opens the store page; later, or back, closes it.
 */
public class StartupPromptDialog extends BaseScene {
    public final Game game;
    public final StarRating stars = new StarRating();
    public final Label rate;

    public StartupPromptDialog(final Game game) {
        this.game = game;
        addBox(300, 160, 680, 400);
        Label title = new Label("Enjoying the game? Rate it!", new Label.LabelStyle(game.font30, Color.WHITE));
        // Half the label's width is taken off 640 so the title's middle sits at x 640, as the
        // stars' does below.
        title.setPosition(640 - title.getWidth() / 2, 470);
        addActor(title);
        stars.setPosition(640 - stars.getWidth() / 2, 330);
        addActor(stars);
        addActor(ExitDialog.labelButton(game, "Later", 480, 220, new Action() {
            @Override
            public void act() {
                exitScreen();
            }
        }));
        rate = ExitDialog.labelButton(game, "Rate", 800, 220, new Action() {
            @Override
            public void act() {
                game.rateApp();
                exitScreen();
            }
        });
        rate.setVisible(false);
        addActor(rate);
        stars.setRatingListener(new StarRating.RatingListener() {
            @Override
            public void onRatingChanged(int oldRating, int newRating) {
                rate.setVisible(true);
            }
        });
    }

    @Override
    public void show() {
        exitScreen();
    }
}
