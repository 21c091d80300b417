/*
 * Each test starts the game on its card screen with a 0.1-second frame delta, so step(seconds)
 * renders one frame per tenth of a second. Input goes through GameFrameTest's processor. press
 * taps an actor's centre, tap also waits 0.6 s for animations, and swipe sends a timed touch
 * sequence. Actors are found by walking the scene's group tree for a type and then matching label
 * text or an atlas region. Scenes are opened from screen buttons, or built and shown with
 * setScreen(game.stage). A scene counts as closed when onStage returns null.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameFrameTest.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/** Tutorial, settings, win and result scenes over the real game screen, driven through the stage's input. */
public class ScenesTest {
    Game game;
    CardGameScreen screen;

    @Before
    public void start() {
        game = startGame(new DesktopControls(null, null, "http://apps.example/rummy"));
        screen = game.cardGameScreen;
        game.setScreen(screen);
        // Every render advances the clock by 0.1 s, and step depends on this.
        GdxTestSupport.graphics.delta = 0.1f;
    }

    void step(float seconds) {
        // The 0.001 slack absorbs float error in the repeated 0.1 sums, so step(0.3f) renders
        // exactly 3 frames and step(0.6f) renders 6.
        for (float t = 0; t < seconds - 0.001f; t += 0.1f) {
            game.render();
        }
    }

    static void press(Actor actor) {
        Vector2 v = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        GameFrameTest.tap(v.x, v.y);
    }

    void tap(Actor actor) {
        press(actor);
        // Six frames let whatever the tap started finish.
        step(0.6f);
    }

    /**
     * Depth-first collection of every matching actor in nested groups. A Group that matches is
     * both added and searched.
     */
    static <T extends Actor> ArrayList<T> all(Group group, Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) {
                found.add(type.cast(actor));
            }
            if (actor instanceof Group) {
                found.addAll(all((Group) actor, type));
            }
        }
        return found;
    }

    Actor label(BaseScene scene, String text) {
        for (Label label : all(scene, Label.class)) {
            // Returns the first label with exactly this text; if none matches, an AssertionError
            // naming the text fails the test.
            if (label.getText().toString().equals(text)) {
                return label;
            }
        }
        throw new AssertionError(text);
    }

    Image image(BaseScene scene, String region) {
        for (Image image : all(scene, Image.class)) {
            if (image.getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) image.getDrawable()).getRegion() == game.atlas.findRegion(region)) {
                return image;
            }
        }
        throw new AssertionError(region);
    }

    /** A horizontal swipe, with the event clock running so that it has a speed. */
    void swipe(float fromX, float toX, float y) {
        Input input = Gdx.input;
        long[] now = {1};
        // getCurrentEventTime returns now[0] and every other call passes through. Gdx.input is
        // restored before stepping.
        Gdx.input = wrap(Input.class, input, (p, m, a) -> m.getName().equals("getCurrentEventTime") ? now[0] : p);
        // 720 - y turns a stage y, counted upward, into a touch y counted downward from 720.
        processor.touchDown((int) fromX, (int) (720 - y), 0, 0);
        // The events are 50 ms apart in nanoseconds, so swipe(800, 500, 360) moves 300 units in
        // 100 ms.
        now[0] += 50_000_000L;
        processor.touchDragged((int) ((fromX + toX) / 2), (int) (720 - y), 0);
        now[0] += 50_000_000L;
        processor.touchUp((int) toX, (int) (720 - y), 0, 0);
        Gdx.input = input;
        step(0.3f);
    }

    @Test
    public void tutorialFromHelpTurnsPagesWhileTheRoundWaits() {
        boolean[] roundStep = {false};
        // Scheduled 0.5 s ahead, this step must stay pending while the tutorial is open and run
        // only after it closes.
        screen.runDelayed(0.5f, () -> roundStep[0] = true);
        GameFrameTest.tap(screen.helpButton);
        step(0.3f);
        TutorialScreen tutorial = onStage(game, TutorialScreen.class);
        // While the tutorial is open, game.stage takes the input.
        assertSame(game.stage, processor);
        // The indicator is not shown after 0.3 s and appears at 0.6 s, once the root has reached y
        // 0.
        assertFalse(tutorial.showingIndicator);
        step(0.3f);
        assertEquals(0, tutorial.root.getY(), 0);
        assertTrue(tutorial.showingIndicator);

        tap(tutorial.nextButton);
        assertEquals(1, tutorial.currentPage);
        assertTrue(tutorial.backButton.isVisible());
        assertFalse(tutorial.skipButton.isVisible());
        tap(tutorial.backButton);
        assertEquals(0, tutorial.currentPage);
        // A swipe from right to left turns to the next page, and one from left to right turns
        // back.
        swipe(800, 500, 360);
        assertEquals(1, tutorial.currentPage);
        swipe(500, 800, 360);
        assertEquals(0, tutorial.currentPage);
        // Four taps from page 0 reach the last page, 4, where next is hidden.
        for (int i = 0; i < 4; i++) {
            tap(tutorial.nextButton);
        }
        assertEquals(4, tutorial.currentPage);
        assertFalse(tutorial.nextButton.isVisible());
        // Well over 0.5 s has passed, yet the delayed step has not run while the tutorial is up.
        assertFalse(roundStep[0]);

        tap(tutorial.playButton);
        assertNull(onStage(game, TutorialScreen.class));
        // Closing the tutorial takes input away from game.stage.
        assertNotSame(game.stage, processor);
        step(0.3f);
        assertTrue(roundStep[0]);
    }

    @Test
    public void tutorialClosesBySkipCrossTapOutsideOrBack() {
        // Way 0 is skip, 1 the cross image, 2 a tap at (100, 360) and 3 the back key; each way
        // opens a fresh tutorial.
        for (int way = 0; way < 4; way++) {
            TutorialScreen tutorial = new TutorialScreen(game);
            tutorial.setScreen(game.stage);
            step(0.3f);
            if (way == 0) {
                tap(tutorial.skipButton);
            } else if (way == 1) {
                tap(image(tutorial, "cross"));
            } else if (way == 2) {
                GameFrameTest.tap(100, 360);
                step(0.3f);
            } else {
                processor.keyDown(Input.Keys.BACK);
                step(0.3f);
            }
            assertNull("way " + way, onStage(game, TutorialScreen.class));
        }
    }

    @Test
    public void settingsTogglesPersistLinksOpenAndItCloses() {
        List<String> music = new ArrayList<>();
        // isPlaying always answers true. Every other method name is recorded and the call passes
        // through; both branches of the inner condition return p.
        game.music = GameFrameTest.wrap(Music.class, game.music,
                (p, m, a) -> m.getName().equals("isPlaying") ? (Object) true : music.add(m.getName()) ? p : p);
        GameFrameTest.tap(screen.settingsButton);
        step(0.3f);
        SettingsScene settings = onStage(game, SettingsScene.class);
        // The settings panel slides in from the right: x is still past 640 after 0.3 s and reaches
        // 0 by 0.6 s.
        assertTrue(settings.stage.getX() > 640);
        step(0.3f);
        assertEquals(0, settings.stage.getX(), 0);

        // The stage's last child is taken before anything is tapped; tapping it at the end opens
        // one more link and closes settings.
        Actor policy = settings.stage.getChildren().peek();
        ArrayList<ToggleButton> toggles = all(settings, ToggleButton.class);
        // The three toggles start on, so one tap each turns off sound, music and vibration.
        tap(toggles.get(0));
        tap(toggles.get(1));
        tap(toggles.get(2));
        assertFalse(game.isSoundEnabled());
        assertFalse(game.isMusicEnabled());
        assertFalse(game.isVibrationEnabled());
        assertFalse(toggles.get(0).isChecked() || toggles.get(1).isChecked() || toggles.get(2).isChecked());
        // The stored value defaults to true here, so reading false shows the toggle was saved.
        assertFalse(Gdx.app.getPreferences("settings").getBoolean("vibration", true));
        tap(toggles.get(2));
        assertTrue(game.isVibrationEnabled() && toggles.get(2).isChecked());

        DesktopControls host = (DesktopControls) game.controls;
        host.events.clear();
        tap(label(settings, "No Ads"));
        // DesktopControls never completes a purchase, so No Ads stays unpaid.
        assertFalse(game.hasNoAds());
        tap(label(settings, "Rate Us"));
        tap(label(settings, "More Apps"));
        tap(label(settings, "Feedback"));
        tap(image(settings, "facebook"));
        tap(image(settings, "twiteer"));
        assertEquals(Arrays.asList("FROM_SETTINGS_CLICKED_ON_NO_ADS_BUTTON", "FROM_SETTINGS_CLICKED_ON_RATE_US_BUTTON",
                "FROM_SETTINGS_CLICKED_ON_MORE_APPS_BUTTON", "FROM_SETTINGS_CLICKED_ON_FEEDBACK_BUTTON",
                "FROM_SETTINGS_CLICKED_ON_FACEBOOK_BUTTON", "FROM_SETTINGS_CLICKED_ON_TWITTER_BUTTON"), host.events);
        // Six taps open five links, because No Ads opens none. Rate Us opens the store link at
        // index 0 and Feedback opens the mailto link at index 2.
        assertEquals(5, opened.size());
        assertEquals("http://apps.example/rummy", opened.get(0));
        assertTrue(opened.get(2).startsWith("mailto:"));

        tap(policy);
        assertNull(onStage(game, SettingsScene.class));
        assertEquals(6, opened.size());
        step(0.3f);
        // Closing paused the music, and with music switched off no play call follows.
        assertTrue(music.contains("pause"));
        assertFalse("music switched off stays off", music.contains("play"));

        // Way 0 is How to Play, 1 the back-2 image and 2 a tap at (900, 360).
        for (int way = 0; way < 3; way++) {
            settings = new SettingsScene(game);
            settings.setScreen(game.stage);
            step(0.3f);
            if (way == 0) {
                tap(label(settings, "How to Play"));
                // The tutorial appears a frame after settings closes, so it is absent at first and
                // present after 0.3 s.
                assertNull(onStage(game, TutorialScreen.class));
                step(0.3f);
                assertNotNull(onStage(game, TutorialScreen.class));
                onStage(game, TutorialScreen.class).exitScreen();
                step(0.3f);
            } else if (way == 1) {
                tap(image(settings, "back-2"));
            } else {
                GameFrameTest.tap(900, 360);
                step(0.3f);
            }
            assertNull("way " + way, onStage(game, SettingsScene.class));
        }
    }

    @Test
    public void winSceneAnimatesInOrderThenHomeGoesToTheSplashOnce() {
        Deck deck = screen.deck;
        WinScene win = new WinScene(game);
        win.setScreen(game.stage);
        // The parts listed in the order they are expected to appear.
        Image[] parts = {win.youWinSprite, win.crownSprite, win.digit1Sprite, win.digit2Sprite, win.digit3Sprite,
            win.digit4Sprite, win.homeButton};
        int[] shown = new int[parts.length];
        // Over 48 frames, shown records the first frame on which each part's scale goes above
        // zero; 0 means not yet.
        for (int frame = 1; frame <= 48; frame++) {
            game.render();
            for (int i = 0; i < parts.length; i++) {
                if (shown[i] == 0 && parts[i].getScaleX() > 0) {
                    shown[i] = frame;
                }
            }
        }
        for (int i = 1; i < parts.length; i++) {
            // Each part must appear strictly after the previous one, and the first part after
            // frame 1.
            assertTrue(Arrays.toString(shown), shown[i] > shown[i - 1] && shown[0] > 1);
        }
        assertTrue(win.animationDone);

        // home is pressed and play again is tapped before either takes effect. Only home acts: the
        // splash shows and the deck stays the same.
        press(win.homeButton);
        tap(win.playAgainButton);
        step(0.3f);
        assertSame(game.splashScreen, game.getScreen());
        assertSame(deck, screen.deck);
    }

    @Test
    public void winScenePlayAgainStartsANewRound() {
        Deck deck = screen.deck;
        WinScene win = new WinScene(game);
        win.setScreen(game.stage);
        // 2.5 s lets the animation finish before play again is tapped.
        step(2.5f);
        tap(win.playAgainButton);
        step(0.3f);
        // Play again deals a new deck, closes the win scene and takes input away from game.stage.
        assertNotSame(deck, screen.deck);
        assertNull(onStage(game, WinScene.class));
        assertNotSame(game.stage, processor);
    }

    @Test
    public void resultScreenShowsTheSideGroupsAndCardThenRetryOnce() {
        ArrayList<PlacedCard> grid = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Three grid cards with placement arguments (1, 2), (1, 3) and (1, 4); the finishing
            // card gets (-1, -1).
            grid.add(new PlacedCard(new Card(0, 5 + i), 1, 2 + i));
        }
        PlacedCard last = new PlacedCard(new Card(2, 9), -1, -1);
        ResultScreen result = new ResultScreen(game, grid, last, "Alex");
        result.setScreen(game.stage);
        step(0.3f);
        assertEquals(0, result.scene.getY(), 0);
        assertNotNull(image(result, "alex"));
        Image first = image(result, grid.get(0).imageName);
        // The first grid card's image is at (410, 315), and the finishing card's image is at x
        // 930.
        assertEquals(410, first.getX(), 0.01f);
        assertEquals(315, first.getY(), 0.01f);
        Image finishing = image(result, last.imageName);
        assertEquals(930, finishing.getX(), 0);

        Deck deck = screen.deck;
        // Play-again is pressed first, so it acts and home is ignored: a new deck is dealt and the
        // card screen stays.
        press(image(result, "play-again"));
        tap(image(result, "home"));
        assertNotSame(deck, screen.deck);
        assertSame(screen, game.getScreen());
        assertNull(onStage(game, ResultScreen.class));
    }
}
