package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A modal scene over the current screen: a 1280x720 group on the game's stage, drawn over the
 * dimmed screen behind it. While open, the stage alone takes input, so touches and keys go to the
 * scene; back or escape calls {@link #show()}.
 */
public class BaseScene extends Group {
    public Input input;
    public InputProcessor previousInput;
    public final Image background;

    public BaseScene() {
        setSize(1280, 720);
        // The dialog layer LoadingScreen registers in the skin lies under the scene's own actors.
        background = new Image(Game.current.skin.getRegion("dialogBg"));
        background.setSize(1280, 720);
        addActor(background);
        addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    show();
                    return true;
                }
                return false;
            }
        });
    }

    /** Adds the game's dialog box at the given bounds. */
    public void addBox(float x, float y, float width, float height) {
        Image box = new Image(Game.current.atlas.findRegion("box"));
        box.setBounds(x, y, width, height);
        addActor(box);
    }

    /** Opens the scene on the stage. */
    public BaseScene setScreen(Stage s) {
        return showWithFade(Gdx.input, s);
    }

    /** Entry hook: puts the scene on the stage, fades the dim layer in and takes the input. */
    public BaseScene showWithFade(Input i, Stage s) {
        input = i;
        previousInput = i.getInputProcessor();
        s.addActor(this);
        s.setKeyboardFocus(this);
        i.setInputProcessor(s);
        background.getColor().a = 0;
        background.addAction(Actions.fadeIn(0.2f));
        return this;
    }

    /** Exit hook: takes the scene off the stage and gives the input back. */
    public void hideWithFade(Stage s) {
        remove();
        input.setInputProcessor(previousInput);
    }

    /** Closes the scene. */
    public void exitScreen() {
        hideWithFade(getStage());
    }

    /** Back or escape. A scene that closes on it overrides this. */
    public void show() {
    }

}
