/*
 * Builds the loss dialog as soon as it is constructed: it plays the game-over sound, draws a box
 * with a centred title and adds two image buttons. Both buttons share one flag. A click stops the
 * event, clears the flag, plays the click sound and passes the button and its action to the card
 * game screen's pulseNode.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The deck ran out and the round is lost: home goes to the splash, play again starts a new round.
 * Only the first press counts.
 */
public class LoseScene extends BaseScene {
    public final Game game;
    /**
     * Shared by both buttons, so once either is clicked, later clicks on either do nothing.
     */
    public boolean active = true;

    public LoseScene(final Game game) {
        this.game = game;
        game.play(game.gameOverSound);
        addBox(340, 200, 600, 320);
        Image title = new Image(game.atlas.findRegion("you-lose"));
        // Subtracting half the title's width centres it on x 640, the box's middle (340 + 600 /
        // 2); a 300-wide title starts at x 490.
        title.setPosition(640 - title.getWidth() / 2, 390);
        addActor(title);
        button("home", 430, new Action() {
            @Override
            public void act() {
                exitScreen();
                game.setScreen(game.splashScreen);
            }
        });
        button("play-again", 690, new Action() {
            @Override
            public void act() {
                exitScreen();
                game.cardGameScreen.resetGame();
            }
        });
    }

    private void button(String regionName, float x, final Action action) {
        final Image button = new Image(game.atlas.findRegion(regionName));
        button.setPosition(x, 230);
        button.setOrigin(1);
        addActor(button);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Stopped here so the click does not also reach actors beneath the dialog.
                event.stop();
                if (active) {
                    active = false;
                    game.playClickSound();
                    game.cardGameScreen.pulseNode(button, action);
                }
            }
        });
    }
}
