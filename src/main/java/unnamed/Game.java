package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * The game: holds the shared engine objects, assets and settings, switches screens and talks to the
 * host through {@link GameControls}.
 */
public class Game extends com.badlogic.gdx.Game {
    /** The host: ads, billing, store, share and analytics. */
    public final GameControls controls;
    public OrthographicCamera camera;
    public FitViewport viewport;
    public SpriteBatch batch;
    public ShapeRenderer shapes;
    /** The scenes and actors, drawn over the screen. */
    public Stage stage;
    public TweenManager tweens;
    /** Set up by LoadingScreen, which reads graphics.atlas, the fonts and the sounds through it. */
    public AssetManager assets;
    public TextureAtlas atlas;
    public Skin skin;
    /** The fonts by size. */
    public BitmapFont font12, font17, font22, font25, font30, font40;
    public Sound clickSound, cardThrowSound, gameOverSound, playerWinSound, popupOpenSound, shuffleSound,
            wrongSuitGroupSound, yourTurnSound, throwJokerSound;
    public Music music;
    /** Stored settings: sound, music, vibration, first run. */
    public Preferences settings;
    public SplashScreen splashScreen;
    public CardGameScreen cardGameScreen;

    public Game(GameControls controls) {
        this.controls = controls;
    }

    @Override
    public void create() {
        camera = new OrthographicCamera();
        viewport = new FitViewport(1280, 720, camera);
        batch = new SpriteBatch();
        shapes = new ShapeRenderer();
        stage = new Stage(viewport, batch);
        tweens = new TweenManager();
        settings = Gdx.app.getPreferences("settings");
        setScreen(new LoadingScreen(this));
    }

    /** Steps the tweens, then draws the screen (the splash and game screens draw into the shared batch) and the stage over it. */
    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        tweens.update(delta);
        if (screen instanceof LoadingScreen) {
            super.render();
            return;
        }
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        super.render();
        batch.end();
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
        super.resize(width, height);
    }

    /** Called once the assets are loaded and the splash shows: tells the host the game has started. */
    public void finishLoading() {
        controls.onStart2();
    }

    public void play(Sound sound) {
        if (isSoundEnabled()) {
            sound.play();
        }
    }

    public void playClickSound() {
        play(clickSound);
    }

    public boolean isSoundEnabled() {
        return settings.getBoolean("sound", true);
    }

    public void setSoundEnabled(boolean enabled) {
        settings.putBoolean("sound", enabled).flush();
    }

    public boolean isMusicEnabled() {
        return settings.getBoolean("music", true);
    }

    public void setMusicEnabled(boolean enabled) {
        settings.putBoolean("music", enabled).flush();
    }

    /** Starts the music when it is enabled. */
    public void playMusic() {
        if (isMusicEnabled()) {
            music.play();
        }
    }

    public void stopMusic() {
        music.stop();
    }

    /** True until the first-run prompt has been shown. */
    public boolean isFirstRun() {
        return settings.getBoolean("firstRun", true);
    }

    public void setFirstRun(boolean firstRun) {
        settings.putBoolean("firstRun", firstRun).flush();
    }

    public boolean hasNoAds() {
        return controls.hasNoAds();
    }

    public void purchaseRemoveAds() {
        controls.purchaseRemoveAds();
    }

    /** The native ad's icon from the host (its createDialog), or null when it has none. */
    public Actor2 getNativeAd(boolean inGame) {
        return controls.createDialog(inGame);
    }

    /** The native ad's icon was tapped: the host shows the ad. */
    public void setAdsShown(boolean inGame) {
        controls.openNativeAd(inGame);
    }

    /** The splash shows: the host shows its banner. */
    public void showBanner() {
        controls.setVisible(true);
    }

    public void share() {
        controls.share();
    }

    public void rateApp() {
        controls.rateApp();
    }

    public void logEvent(String event, boolean timed) {
        controls.logEvent(event, timed);
    }

    /** A more-apps tap starts a tracked session; the "more" entry, which stays in the game, stops it. */
    public void startTracking() {
        controls.startTracking();
    }

    public void stopTracking() {
        controls.stopTracking();
    }

    public void onFinish2() {
        controls.onFinish2();
    }

    /** A card is thrown, dealt or laid on the board. */
    public void playSound() {
        play(cardThrowSound);
    }

    /** A move is refused, or the groups on the board are not all valid. */
    public void playError() {
        play(wrongSuitGroupSound);
    }

    /** A locked card, one that follows the indicator, is thrown away. */
    public void playDropSound() {
        play(throwJokerSound);
    }

    /** The player's turn has come: the your-turn sound plays. */
    public void saveState() {
        play(yourTurnSound);
    }

    /** The game screen shows: the host hides the splash's banner. */
    public void prepareScreen() {
        controls.setVisible(false);
    }

    /** A new round's deck is shuffled and dealing starts. */
    public void onBoardReady() {
        play(shuffleSound);
    }

    /** The running game; the scenes take their dim layer from its skin. */
    public static Game current;

    {
        current = this;
    }

    /** Whether a scene paused the music. */
    public boolean musicPaused;

    /** A scene pops up over the game: its sound plays and the music pauses. */
    public void pauseGame() {
        play(popupOpenSound);
        musicPaused = music.isPlaying();
        if (musicPaused) {
            music.pause();
        }
    }

    /** A scene opens over the round: the round's running steps wait; steps added later (the scene's own) run. */
    public void stopTimers() {
        tweens.pauseRunning();
    }

    /** The host's controls over the game: off while the tutorial is open. */
    public void setHudEnabled(boolean enabled) {
        controls.setEnabled(enabled);
    }

    /** The scene has closed: the waiting steps and the music go on. */
    public void resumeGame() {
        tweens.resumePaused();
        if (musicPaused) {
            musicPaused = false;
            playMusic();
        }
        setHudEnabled(true);
    }

    public boolean isVibrationEnabled() {
        return settings.getBoolean("vibration", true);
    }

    public void setVibrationEnabled(boolean enabled) {
        settings.putBoolean("vibration", enabled).flush();
    }

    public void openUrl(String url) {
        Gdx.net.openURI(url);
    }

    public void openMoreApps() {
        openUrl("https://play.google.com/store/apps/developer?id=Example+Studio");
    }

    public void sendFeedback() {
        openUrl("mailto:feedback@example.com?subject=Feedback");
    }

    /** Opens the privacy policy; from the settings, after they have closed. */
    public void showPolicy(boolean fromSettings) {
        openUrl("https://www.example.com/privacy-policy.html");
    }
}
