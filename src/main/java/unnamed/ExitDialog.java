package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Asked on back or escape on the splash: leave quits the game; stay, or back or escape again,
 * closes the dialog.
 */
public class ExitDialog extends BaseScene {
    public final Game game;

    public ExitDialog(Game game) {
        this.game = game;
        addBox(340, 200, 600, 320);
        Label title = new Label("Leave the game?", new Label.LabelStyle(game.font30, Color.WHITE));
        title.setPosition(640 - title.getWidth() / 2, 400);
        addActor(title);
        addActor(labelButton(game, "Leave", 500, 260, new Action() {
            @Override
            public void act() {
                Gdx.app.exit();
            }
        }));
        addActor(labelButton(game, "Stay", 780, 260, new Action() {
            @Override
            public void act() {
                exitScreen();
            }
        }));
    }

    @Override
    public void show() {
        exitScreen();
    }

    /** A text button centred on x: a click plays the click sound and runs the action. */
    static Label labelButton(final Game game, String text, float x, float y, final Action action) {
        Label label = new Label(text, new Label.LabelStyle(game.font25, Color.WHITE));
        label.setPosition(x - label.getWidth() / 2, y);
        label.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                event.stop();
                game.playClickSound();
                action.act();
            }
        });
        return label;
    }
}
