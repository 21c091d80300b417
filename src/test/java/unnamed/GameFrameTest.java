package unnamed;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Clipboard;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;


/** The game started on the headless backend, with the host stand-in: loading, splash, dialogs, stars. */
public class GameFrameTest {
    static HeadlessApplication app;
    static com.badlogic.gdx.InputProcessor processor;
    static String clipboard;
    static boolean exited;
    static final List<String> opened = new ArrayList<>();
    DesktopControls host = new DesktopControls("icons/solitaire.png", "http://apps.example/ad", "http://apps.example/rummy");
    Game game;
    StartupPromptDialog prompt;

    /** A proxy answering what own answers, else (when own returns the proxy) what real does. */
    static <T> T wrap(Class<T> type, T real, java.lang.reflect.InvocationHandler own) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            Object result = own.invoke(p, m, a);
            return result != p ? result : m.invoke(real, a);
        }));
    }

    static void startBackend() {
        GdxTestSupport.start();
        if (app == null) {
            app = (HeadlessApplication) Gdx.app;
            Clipboard clip = wrap(Clipboard.class, null, (p, m, a) -> m.getName().equals("setContents") ? clipboard = (String) a[0] : clipboard);
            Gdx.app = wrap(Application.class, app, (p, m, a) -> m.getName().equals("exit") ? exited = true
                    : m.getName().equals("getClipboard") ? clip : p);
            Gdx.input = wrap(Input.class, Gdx.input, (p, m, a) -> m.getName().equals("setInputProcessor")
                    ? processor = (com.badlogic.gdx.InputProcessor) a[0] : m.getName().equals("getInputProcessor") ? processor : p);
            Gdx.net = wrap(Net.class, new HeadlessNet(new HeadlessApplicationConfiguration()), (p, m, a) -> m.getName().equals("openURI") ? opened.add((String) a[0]) : p);
        }
        opened.clear();
        exited = false;
    }

    /** The real game, its settings and more-apps data cleared, run until the splash shows. */
    static Game startGame(GameControls host) {
        startBackend();
        Gdx.app.getPreferences("settings").clear();
        Gdx.app.getPreferences("settings").flush();
        Game game = new Game(host);
        game.create();
        game.resize(1280, 720);
        GdxTestSupport.graphics.delta = 0.1f;
        frames(game, () -> game.getScreen() == game.splashScreen && game.splashScreen.buttonsActive);
        return game;
    }

    static void frames(Game game, BooleanSupplier until) {
        long end = System.currentTimeMillis() + 20000;
        while (!until.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            app.executeRunnables();
            game.render();
        }
    }

    /** A tap at world (x, y) through the current input processor. */
    static void tap(float x, float y) {
        processor.touchDown((int) x, (int) (720 - y), 0, 0);
        processor.touchUp((int) x, (int) (720 - y), 0, 0);
    }

    static void tap(Sprite sprite) {
        tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
    }

    static <T> T onStage(Game game, Class<T> type) {
        for (Actor actor : game.stage.getActors()) {
            if (type.isInstance(actor)) {
                return type.cast(actor);
            }
        }
        return null;
    }

    static Label button(BaseScene scene, String text) {
        for (Actor actor : scene.getChildren()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
                return (Label) actor;
            }
        }
        throw new AssertionError(text);
    }

    static void tap(Label label) {
        tap(label.getX() + 5, label.getY() + 5);
    }

    @Before
    public void start() {
        game = startGame(host);
        prompt = onStage(game, StartupPromptDialog.class);
    }

    @Test
    public void loadingFillsTheBarThenShowsTheSplashWithTheAssets() {
        Game game = new Game(host);
        game.create();
        LoadingScreen loading = (LoadingScreen) game.getScreen();
        List<Float> progress = new ArrayList<>();
        frames(game, () -> {
            progress.add(loading.progressBar.progress);
            return game.getScreen() != loading;
        });
        assertTrue(progress.stream().anyMatch(p -> p > 0 && p < 100));
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) >= progress.get(i - 1));
        }
        assertFalse(loading.particles.isEmpty());
        assertEquals(1, loading.particles.stream().map(Particle::getTexture).distinct().count());
        assertSame(game.splashScreen, game.getScreen());
        assertNotNull(game.atlas.findRegion("card-red-7"));
        assertNotNull(game.font40);
        assertNotNull(game.skin.getRegion("dialogBg"));
        assertNotNull(game.music);
    }

    @Test
    public void splashAnimatesInAndStartOpensTheGameScreen() {
        prompt.exitScreen();
        SplashScreen splash = game.splashScreen;
        assertEquals(245, splash.nameSprite.getY(), 0.01f);
        assertEquals(10, splash.shareButton.getY(), 0.01f);
        tap(splash.startButton);
        assertSame(game.cardGameScreen, game.getScreen());
    }

    @Test
    public void musicAndSoundButtonsToggleAndPersist() {
        prompt.exitScreen();
        List<String> calls = new ArrayList<>();
        game.music = wrap(Music.class, game.music, (p, m, a) -> calls.add(m.getName()) ? p : p);
        SplashScreen splash = game.splashScreen;
        tap(splash.musicOnButton);
        frames(game, () -> !game.isMusicEnabled());
        assertEquals("stop", calls.get(calls.size() - 1));
        tap(splash.musicOffButton);
        frames(game, () -> game.isMusicEnabled());
        assertEquals("play", calls.get(calls.size() - 1));
        tap(splash.soundOnButton);
        frames(game, () -> !game.isSoundEnabled());
        assertFalse(Gdx.app.getPreferences("settings").getBoolean("sound"));
    }

    @Test
    public void shareNoAdsAndTheNativeAd() {
        prompt.exitScreen();
        SplashScreen splash = game.splashScreen;
        tap(splash.shareButton);
        frames(game, () -> host.events.contains("FROM_SPLASH_CLICKED_ON_SHARE_BUTTON"));
        assertTrue(clipboard.contains("http://apps.example/rummy"));
        tap(splash.noAdsButton);
        frames(game, () -> host.events.contains("FROM_SPLASH_CLICKED_ON_NO_ADS_BUTTON"));
        assertFalse(game.hasNoAds());
        tap(splash.nativeAdView);
        assertTrue(host.events.contains("CLICKED_NATIVE_AD_ICON_FROM_SPLASH"));
        assertEquals(List.of("http://apps.example/ad"), opened);
        host.setPaid(true);
        game.setScreen(game.splashScreen);
        assertNull(game.splashScreen.noAdsButton);

        host = new DesktopControls("icons/solitaire.png", "http://apps.example/ad", "http://apps.example/rummy");
        host.setPaid(true);
        game = startGame(host);
        assertNull(game.splashScreen.nativeAdView);
        assertNull(game.splashScreen.noAdsButton);
    }

    @Test
    public void touchesBurstIntoParticlesThatFade() {
        prompt.exitScreen();
        processor.touchDown(300, 300, 0, 0);
        assertEquals(30, game.splashScreen.flyingParticles.size());
        frames(game, () -> game.splashScreen.flyingParticles.isEmpty());
        List<Particle> background = game.splashScreen.backgroundParticles;
        Particle first = background.get(0);
        frames(game, () -> !background.contains(first));
        assertEquals(1, background.stream().map(Particle::getTexture).distinct().count());
    }

    @Test
    public void escapeOrBackOpensTheExitDialog() {
        prompt.exitScreen();
        processor.keyDown(Input.Keys.ESCAPE);
        tap(button(onStage(game, ExitDialog.class), "Stay"));
        assertNull(onStage(game, ExitDialog.class));
        processor.keyDown(Input.Keys.BACK);
        processor.keyDown(Input.Keys.BACK);
        assertNull(onStage(game, ExitDialog.class));
        processor.keyDown(Input.Keys.ESCAPE);
        tap(button(onStage(game, ExitDialog.class), "Leave"));
        assertTrue(exited);
    }

    @Test
    public void firstRunPromptShowsOnceAndRatesWithTheStars() {
        assertFalse(game.isFirstRun());
        List<String> changes = new ArrayList<>();
        StarRating.RatingListener dialogs = prompt.stars.listener;
        prompt.stars.setRatingListener((o, n) -> {
            changes.add(o + ">" + n);
            dialogs.onRatingChanged(o, n);
        });
        float x = prompt.stars.getX();
        float y = prompt.stars.getY() + 30;
        tap(x + 200, y);
        processor.touchDown((int) x + 100, (int) (720 - y), 0, 0);
        processor.touchDragged((int) x + 360, (int) (720 - y), 0);
        processor.touchDragged((int) x + 100, (int) (720 - y - 200), 0);
        processor.touchUp((int) x + 100, (int) (720 - y - 200), 0, 0);
        assertEquals(List.of("0>3", "3>3", "3>2", "2>5"), changes);
        List<TextureRegion> drawn = new ArrayList<>();
        SpriteBatch batch = new SpriteBatch() {
            @Override
            public void draw(TextureRegion r, float x, float y, float ox, float oy, float w, float h, float sx, float sy, float rot) {
                drawn.add(r);
            }

            @Override
            public void draw(TextureRegion r, float x, float y, float w, float h) {
                drawn.add(r);
            }
        };
        prompt.stars.draw(batch, 1);
        assertEquals(6, drawn.size());
        assertNotSame(prompt.stars.starRegion, drawn.get(0));
        assertSame(prompt.stars.starRegion, drawn.get(5));

        tap(button(prompt, "Rate"));
        assertEquals(List.of("http://apps.example/rummy"), opened);
        game.setScreen(game.splashScreen);
        frames(game, () -> game.splashScreen.buttonsActive);
        assertNull(onStage(game, StartupPromptDialog.class));
    }
}
