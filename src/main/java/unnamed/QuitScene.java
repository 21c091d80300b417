package unnamed;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Asked on the game screen's back button, back or escape: leave goes to the splash; stay, or back
 * or escape again, closes the scene and the round goes on. The round waits while it is open.
 */
public class QuitScene extends BaseScene {
    public final Game game;

    public QuitScene(final Game game) {
        this.game = game;
        game.stopTimers();
        addBox(340, 200, 600, 320);
        Image title = new Image(game.atlas.findRegion("leave-game"));
        title.setPosition(640 - title.getWidth() / 2, 390);
        addActor(title);
        addActor(ExitDialog.labelButton(game, "Leave", 500, 260, new Action() {
            @Override
            public void act() {
                exitScreen();
                game.setScreen(game.splashScreen);
            }
        }));
        addActor(ExitDialog.labelButton(game, "Stay", 780, 260, new Action() {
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

    @Override
    public void hideWithFade(Stage s) {
        super.hideWithFade(s);
        game.resumeGame();
    }
}
