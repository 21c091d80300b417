/*
 * Builds the end-of-round result overlay as a 1280 by 720 Group. It holds a rotating glow, a
 * panel, an avatar chosen from the player name, the correct item beside a bar, and each placed
 * item drawn at its row and column slot. The home and play-again buttons share the active flag, so
 * only the first tap on either one acts. Each path calls exitScreen and, 0.2 s later, either
 * switches to the splash screen or resets the card game. showWithFade slides the group down from
 * above, and hideWithFade slides it back up.
 */
package unnamed;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import java.util.ArrayList;

public class ResultScreen extends BaseScene {

  public Group scene;
  /**
   * Slot x coordinates for item columns 0 to 11, spaced 47.5 apart. An item is drawn 40 left of
   * its column's value, so column 0 lands at 315.
   */
  public float[] xPositions = new float[]{355f, 402.5f, 450f, 497.5f, 545f, 592.5f, 640f, 687.5f, 735f, 782.5f, 830f, 877.5f};
  /**
   * Slot y coordinates for rows 0 and 1; a row or column outside these arrays throws
   * ArrayIndexOutOfBoundsException.
   */
  public float[] yPositions = new float[]{371.4f, 315f};
  /**
   * Gate for the two buttons; the first accepted tap clears it and nothing in this class sets it
   * back.
   */
  public boolean active = true;
  public Game game;
  public Image greenBox;

  public ResultScreen(final Game game, ArrayList<PlacedCard> items, PlacedCard correctItem, String name) {
    this.game = game;
    // Paired with game.resumeGame(), which runs only after the hideWithFade animation finishes.
    game.pauseGame();
    Actor shadow;
    Actor avatar;
    Actor board;
    Actor blackBoard;
    Actor correctAnswerImg;
    PlacedCard item;
    scene = new Group();
    scene.setSize(1280, 720);
    // setOrigin(1) is libGDX Align.center, and setTransform lets the group's scale and rotation
    // apply to its children.
    scene.setOrigin(1);
    scene.setTransform(true);

    shadow = new Image(game.atlas.findRegion("winning_glow"));
    // Centred on the scene midpoint (640, 360). repeat(-1) repeats without end, so the glow keeps
    // turning by -0.5 degrees per step.
    shadow.setPosition(640 - (shadow.getWidth() / 2), 360 - (shadow.getHeight() / 2));
    shadow.setOrigin(1);
    shadow.addAction(Actions.repeat(-1, Actions.rotateBy(-0.5f)));
    scene.addActor(shadow);

    greenBox = new Image(game.atlas.findRegion("green-box"));
    greenBox.setSize(780f, 340f);
    greenBox.setPosition(640 - (greenBox.getWidth() / 2), 360 - (greenBox.getHeight() / 2));
    scene.addActor(greenBox);

    if (name.equals("Aditya")) {
      avatar = new Image(game.atlas.findRegion("Aditya"));
    } else if (name.equals("Alex")) {
      avatar = new Image(game.atlas.findRegion("alex"));
    } else if (name.equals("Ananya")) {
      avatar = new Image(game.atlas.findRegion("Ananya"));
    } else if (name.equals("Ayaan")) {
      avatar = new Image(game.atlas.findRegion("ayaan"));
    } else if (name.equals("Charlie")) {
      avatar = new Image(game.atlas.findRegion("charlie"));
    } else if (name.equals("Harry")) {
      avatar = new Image(game.atlas.findRegion("harry"));
    } else if (name.equals("Isabella")) {
      avatar = new Image(game.atlas.findRegion("Isabella"));
    } else if (name.equals("Olivia")) {
      avatar = new Image(game.atlas.findRegion("Olivia"));
    } else if (name.equals("Pallavi")) {
      avatar = new Image(game.atlas.findRegion("Pallavi"));
    } else if (name.equals("Rohan")) {
      avatar = new Image(game.atlas.findRegion("rohan"));
    } else  {
      avatar = new Image(game.atlas.findRegion("shopia"));
    }
    // Centred horizontally, shifted 5 to the left, and set at y 460 above the bar.
    avatar.setPosition(640 - (avatar.getWidth() / 2) - 5, 460f);
    scene.addActor(avatar);

    board = new Image(game.atlas.findRegion("player--bar"));
    board.setSize(630f, 160f);
    board.setPosition(640 - (board.getWidth() / 2) - 40f, 310f);
    scene.addActor(board);

    blackBoard = new Image(game.atlas.findRegion("black"));
    blackBoard.setSize(84f, 120f);
    // Backdrop of 84 by 120 behind the correct-item image, which sits 2.5 to the right of it and 2
    // above.
    blackBoard.setPosition(927.5f, 311f);
    scene.addActor(blackBoard);

    correctAnswerImg = new Image(game.atlas.findRegion(correctItem.imageName));
    correctAnswerImg.setOrigin(1);
    correctAnswerImg.setPosition(930f, 313f);
    scene.addActor(correctAnswerImg);

    // Every item keeps its own region but is resized to a 47.5 by 68 slot, matching the column
    // spacing.
    for (int i = 0; i < items.size(); i++) {
      item = items.get(i);
      Actor itemActor = new Image(game.atlas.findRegion(item.imageName));
      itemActor.setSize(47.5f, 68f);
      itemActor.setPosition(xPositions[item.column] - 40, yPositions[item.row]);
      scene.addActor(itemActor);
    }

    final Image home = new Image(game.atlas.findRegion("home"));
    home.setPosition(410f, 215f);
    home.setOrigin(1);
    scene.addActor(home);
    home.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent delta, float x, float y) {
        delta.handle();
        // Checked and cleared before any animation starts, so later taps on either button do
        // nothing.
        if (ResultScreen.this.isActive()) {
          ResultScreen.this.setActive(false);
          game.playClickSound();
          // exitScreen runs in the callback handed to pulseNode, and the splash screen is set 0.2
          // s after it.
          game.cardGameScreen.pulseNode(home, new Action() {
            @Override
            public void act() {
              ResultScreen.this.exitScreen();
              game.cardGameScreen.runDelayed(0.2f, new Action() {
                @Override
                public void act() {
                  game.setScreen(game.splashScreen);
                }
              });
            }
          });
        }
      }
    });
    final Actor retry = new Image(game.atlas.findRegion("play-again"));
    retry.setPosition(698f, 210f);
    retry.setOrigin(1);
    // Loops forever between scale 1.2 and 1.0, taking 0.9 s each way, around the button's centre.
    retry.addAction(Actions.repeat(-1, Actions
        .sequence(Actions.scaleTo(1.2f, 1.2f, 0.9f), Actions.scaleTo(1f, 1f, 0.9f))));
    scene.addActor(retry);
    retry.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent delta, float x, float y) {
        delta.handle();
        if (ResultScreen.this.isActive()) {
          ResultScreen.this.setActive(false);
          game.playClickSound();
          ResultScreen.this.exitScreen();
          // The restart waits 0.2 s after exitScreen(), as the home path does.
          game.cardGameScreen.runDelayed(0.2f, new Action() {
            @Override
            public void act() {
              game.cardGameScreen.resetGame();
            }
          });
        }
      }
    });

    addActor(scene);
  }

  private boolean isActive() {
    return active;
  }

  /**
   * Returns the value it has just stored.
   */
  private boolean setActive(boolean active) {
    this.active = active;
    return active;
  }

  @Override
  public BaseScene showWithFade(Input input, Stage stage) {
    // Places the group one screen height up at y 720 and slides it down to 0 over 0.2 s, alongside
    // the base class's fade.
    scene.addAction(Actions.sequence(Actions.moveTo(0f, 720), Actions.moveTo(0f, 0f, 0.2f)));
    return super.showWithFade(input, stage);
  }

  @Override
  public void draw(Batch batch, float delta) {
    super.draw(batch, delta);
  }

  @Override
  public void hideWithFade(final Stage stage) {
    // super.hideWithFade and resumeGame run only after the 0.2 s move to y=720 completes.
    scene.addAction(Actions
        .sequence(Actions.moveTo(0f, 720, 0.2f), Actions.run(new Runnable() {
          @Override
          public void run() {
            ResultScreen.super.hideWithFade(stage);
            game.resumeGame();
          }
        })));
  }
}
