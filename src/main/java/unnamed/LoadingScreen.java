/*
 * Shows a loading screen that sets up asset loading on its first render and then advances it by
 * one step each frame, while drawing a background, particles, a logo and a progress bar. The
 * AssetManager reads from a zip archive by default, which covers the atlas and fonts, but sounds
 * and music come from internal files. When update reports that everything is loaded, a one-time
 * step stores fonts, sounds and music on game, builds the skin, creates the splash and card game
 * screens and switches to the splash screen.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.ZipFile;

public class LoadingScreen implements Screen {
    public Batch batch;
    public Sprite background;
    public Sprite logo;
    public Sprite loadingBar;
    public ProgressBar progressBar;
    /**
     * Refilled by updateParticles up to 35 live particles.
     */
    public ArrayList<Particle> particles = new ArrayList<>();
    /**
     * Texture shared by every particle created here.
     */
    public Texture particleTexture = new Texture(Gdx.files.internal("particle.png"));

    /**
     * The first render sets up loading; every later render polls progress instead.
     */
    public boolean loadStarted;
    /**
     * update keeps returning true on each frame this screen is still rendered, so this flag keeps
     * the handoff to a single run.
     */
    public boolean setupDone;

    public Game game;

    public LoadingScreen(Game g) {
        game = g;
        batch = new SpriteBatch();

        Texture t = new Texture(Gdx.files.internal("bg.jpg"));
        background = new Sprite(t);
        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        t = new Texture(Gdx.files.internal("name.png"));
        logo = new Sprite(t);
        // Coordinates assume a 1280x720 camera space: centered on x 640 and 50 units above the
        // vertical middle 360. A 400-wide logo lands at x 440.
        logo.setPosition(640 - logo.getWidth() / 2, 360 - logo.getHeight() / 2 + 50);

        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        t = new Texture(Gdx.files.internal("loading-bar.png"));
        loadingBar = new Sprite(t);
        loadingBar.setSize(375, 28);
        // At width 375 the x position is 640 - 187.5 + 1 = 453.5.
        loadingBar.setPosition(640 - loadingBar.getWidth() / 2 + 1, 86.5f);

        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        progressBar = new ProgressBar();
        progressBar.setColor(Color.valueOf("ffca08"));
        progressBar.setBackground(null);
        // The fill is smaller than the 375x28 frame, so it sits inside the frame's border.
        progressBar.setWidth(367.7f);
        progressBar.setHeight(22);
    }

    @Override public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);

        // Sprites are drawn in the game camera's coordinates, not in screen pixels.
        batch.setProjectionMatrix(game.camera.combined);
        batch.begin();

        if (!loadStarted) {
            loadStarted = true;

            try {
                FileHandle resolve = Assets.resolve("horse.pack");

                //ресурсы читаем из zip-архива
                ZipFile zipFile = new ZipFile(resolve.file());
                ZipFileResolver zipFileResolver = new ZipFileResolver(zipFile);

                // This resolver becomes the default for every loader not set below, so BitmapFont
                // files are also read from the archive.
                game.assets = new AssetManager(zipFileResolver);
                game.assets.setLoader(TextureAtlas.class, new TextureAtlasLoader(zipFileResolver));

                InternalFileHandleResolver resolver = new InternalFileHandleResolver();
                // Sounds and music are read from internal files, not from the archive.
                game.assets.setLoader(Sound.class, new SoundLoader(resolver));
                game.assets.setLoader(Music.class, new MusicLoader(resolver));

                // Only queues the work; loading happens in later frames through update.
                queueAtlas();
                queueFontsAndSounds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // getProgress is in 0..1 and is scaled to percent, so 0.42 shows as 42. It is read
            // before update, so the bar lags by one frame.
            progressBar.setProgress(game.assets.getProgress() * 100);
            if (game.assets.update()) { //проверка на загрузку
                if (!setupDone) {
                    setupDone = true;

                    //настраиваем интерфейс
                    loadAtlas();
                    loadFontsAndSounds();

                    //создаем игровые экраны
                    game.splashScreen = new SplashScreen(game);
                    game.cardGameScreen = new CardGameScreen(game);

                    game.setScreen(game.splashScreen);

                    game.finishLoading();
                }
            }
        }

        // Drawn back to front: background, particles, logo, bar frame, then the progress fill on
        // top.
        background.draw(batch);
        updateParticles(batch);
        logo.draw(batch);
        loadingBar.draw(batch);
        progressBar.draw(batch, game.camera);


        batch.end();
    }

    //полупрозрачный фон для диалогов рисуем через код
    public final void addDialogBackground() {
        // Format.Alpha stores only an alpha channel, so only the 0.6 alpha of the color ends up in
        // the texture.
        Pixmap pixmap = new Pixmap(1280, 720, Pixmap.Format.Alpha);

        Color color = new Color(Color.CLEAR);

        pixmap.setBlending(Pixmap.Blending.SourceOver);
        color.a = 0.6f;

        pixmap.setColor(color);
        pixmap.fill();

        //переносим pixmap в текстуру
        Texture myTexture = new Texture(pixmap);
        // Texture has already uploaded the pixel data, so the pixmap can be freed.
        pixmap.dispose();

        myTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Requires game.skin to exist; loadAtlas creates it just before calling this method.
        game.skin.add("dialogBg", myTexture);
    }

    /**
     * Sets linear filtering on the texture of the font's first region and returns the same font,
     * so it can wrap assets.get in an assignment.
     */
    public final BitmapFont setLinearFilter(BitmapFont f) {
        f.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return f;
    }

    public final void updateParticles(Batch batch) {
        Iterator<Particle> iterator = particles.iterator();
        while (iterator.hasNext()) {
            Particle particle = iterator.next();

            // Finished particles are removed through the iterator, so the list can change during
            // the pass.
            if (!particle.finished) particle.draw(batch);
            else iterator.remove();
        }

        // Adds at most one particle per frame, so the pool fills up gradually; at 60 frames per
        // second, 35 particles take about 0.6 seconds.
        if (particles.size() < 35)
            particles.add(new Particle(particleTexture));
    }

    //заглушки
    @Override public void resize(int width, int height) {
    }

    @Override public void show() {
        // x = 640 - 367.7 / 2, about 456.2; y 90 sits about 3.5 units above the frame's y of 86.5,
        // inside the 28-unit-high frame.
        progressBar.setPosition(640 - progressBar.getWidth() / 2, 90);
    }

    @Override public void hide() {
    }

    @Override public void pause() {
    }

    @Override public void resume() {
    }

    @Override public void dispose() {
    }

    public final void loadFontsAndSounds() {
        AssetManager assets = game.assets;

        //получаем уже загруженные файлы
        game.font12 = setLinearFilter(assets.get("font12.fnt", BitmapFont.class));
        game.font17 = setLinearFilter(assets.get("font17.fnt", BitmapFont.class));
        game.font22 = setLinearFilter(assets.get("font22.fnt", BitmapFont.class));
        game.font25 = setLinearFilter(assets.get("font25.fnt", BitmapFont.class));
        game.font30 = setLinearFilter(assets.get("font30.fnt", BitmapFont.class));
        game.font40 = setLinearFilter(assets.get("font40.fnt", BitmapFont.class));

        game.clickSound = assets.get("sound/click.mp3", Sound.class);
        game.cardThrowSound = assets.get("sound/card_throw_sound.mp3", Sound.class);
        game.gameOverSound = assets.get("sound/game_over.mp3", Sound.class);
        game.playerWinSound = assets.get("sound/player_win.mp3", Sound.class);
        game.popupOpenSound = assets.get("sound/popup_open.mp3", Sound.class);
        game.shuffleSound = assets.get("sound/shuffle.mp3", Sound.class);
        game.wrongSuitGroupSound = assets.get("sound/wrong_suit_group.mp3", Sound.class);
        game.yourTurnSound = assets.get("sound/your_turn.mp3", Sound.class);
        game.throwJokerSound = assets.get("sound/throw_joker.mp3", Sound.class);
        game.music = assets.get("sound/music1.mp3", Music.class);

        // Only sets up looping and volume; playback is not started here.
        game.music.setLooping(true);
        game.music.setVolume(0.3f);
    }

    public final void queueFontsAndSounds() {
        AssetManager assets = game.assets;

        // These names are resolved through the zip resolver, and they must match the keys read in
        // loadFontsAndSounds.
        assets.load("font12.fnt", BitmapFont.class);
        assets.load("font17.fnt", BitmapFont.class);
        assets.load("font22.fnt", BitmapFont.class);
        assets.load("font25.fnt", BitmapFont.class);
        assets.load("font30.fnt", BitmapFont.class);
        assets.load("font40.fnt", BitmapFont.class);

        game.assets.load("sound/click.mp3", Sound.class);
        game.assets.load("sound/card_throw_sound.mp3", Sound.class);
        game.assets.load("sound/game_over.mp3", Sound.class);
        game.assets.load("sound/player_win.mp3", Sound.class);
        game.assets.load("sound/popup_open.mp3", Sound.class);
        game.assets.load("sound/shuffle.mp3", Sound.class);
        game.assets.load("sound/wrong_suit_group.mp3", Sound.class);
        game.assets.load("sound/your_turn.mp3", Sound.class);
        game.assets.load("sound/throw_joker.mp3", Sound.class);
        game.assets.load("sound/music1.mp3", Music.class);
    }

    public final void loadAtlas() {
        // Same key as the one queued in queueAtlas; all atlas pages get linear filtering before
        // the skin is built from the atlas.
        TextureAtlas atlas = game.assets.get("graphics.atlas", TextureAtlas.class);
        for (Texture texture : atlas.getTextures())
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        game.atlas = atlas;
        game.skin = new Skin(atlas);
        addDialogBackground();
    }

    public final void queueAtlas() {
        game.assets.load("graphics.atlas", TextureAtlas.class);
    }
}
