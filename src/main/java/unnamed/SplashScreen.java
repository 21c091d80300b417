/*
 * Runs the title screen. It draws a background with drifting particles, the title, a start button,
 * the no-ads, share, music and sound buttons and an optional native ad view, and it turns touches
 * into actions on game. show() rebuilds the buttons and the ad view each time, lays them out
 * according to game.hasNoAds(), sends input through a multiplexer and starts the intro animation.
 * animateIn() keeps buttonsActive false until its timeline completes, and touchUp() makes every
 * button except start and the ad view wait for that flag. render() and touchUp() pick the same
 * music and sound sprite from the game's current flags, so what is drawn is what gets pressed.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;
import java.util.Iterator;

public class SplashScreen implements Screen, InputProcessor {
    public Sprite backgroundSprite;
    public Game game;
    public Sprite nameSprite;
    public Sprite noAdsButton;
    public Sprite shareButton;
    public Sprite startButton;

    public Sprite musicOnButton;
    public Sprite musicOffButton;
    public Sprite soundOnButton;
    public Sprite soundOffButton;
    /**
     * Built in show() only while ads are on; it is kept between shows and disposed before it is
     * replaced.
     */
    public BadgedButton nativeAdView;
    /**
     * touchDown() fills this 30 particles at a time, and updateFlyingParticles() drains it as
     * particles finish.
     */
    public ArrayList<TouchParticle> flyingParticles = new ArrayList<>();

    /**
     * False from the start of animateIn() until its timeline completes; it gates every touchUp()
     * target except the start button and the ad view.
     */
    public boolean buttonsActive;
    /**
     * Kept at up to 35 entries by updateBackgroundParticles() and cleared on each show().
     */
    public ArrayList<Particle> backgroundParticles = new ArrayList<>();
    /**
     * One texture shared by every background Particle.
     */
    public Texture particleTexture;

    /**
     * Loads only the sprites kept across shows: the background, title, particle texture and start
     * button. The other buttons are created in show(), so they stay null until it first runs.
     */
    public SplashScreen(Game game) {
        this.game = game;
        Texture backgroundTexture = new Texture(Gdx.files.internal("bg.jpg"));
        this.backgroundSprite = new Sprite(backgroundTexture);
        // Both full-image textures use linear filtering for minification and magnification, so
        // they scale smoothly.
        Texture.TextureFilter textureFilter = Texture.TextureFilter.Linear;
        backgroundTexture.setFilter(textureFilter, textureFilter);
        Texture nameTexture = new Texture(Gdx.files.internal("name.png"));
        nameTexture.setFilter(textureFilter, textureFilter);
        this.nameSprite = new Sprite(nameTexture);
        this.particleTexture = new Texture(Gdx.files.internal("particle.png"));
        this.startButton = new Sprite(game.atlas.findRegion("start"));
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Touch coordinates are converted in place through game.viewport before any hit test reads the x
        // and y fields.
        Vector3 coordinates = new Vector3();
        coordinates.set(screenX, screenY, 0.0f);
        this.game.viewport.unproject(coordinates);
        // The ad hit test applies only while the ad view exists, game.hasNoAds() is false and
        // game.getNativeAd(false) is non-null.
        if (this.nativeAdView != null && !this.game.hasNoAds() && this.game.getNativeAd(false) != null && this.nativeAdView.getBoundingRectangle().contains(coordinates.x, coordinates.y)) {
            // The ad branch does not return, so the start-button test below still runs for the
            // same touch.
            this.game.logEvent("CLICKED_NATIVE_AD_ICON_FROM_SPLASH", true);
            this.game.playClickSound();
            this.game.setAdsShown(false);
        }
        // The start button is tested before the buttonsActive gate, so it can react during the
        // intro. Its bounding rectangle follows the sprite's current scale.
        if (this.startButton.getBoundingRectangle().contains(coordinates.x, coordinates.y)) {
            this.game.playClickSound();
            this.game.setScreen(this.game.cardGameScreen);
        }
        // The remaining buttons only react once the intro animation has finished.
        if (!this.buttonsActive) {
            return false;
        }
        // The tests below form one else-if chain, so a touch acts on at most one of the no-ads,
        // share, music and sound buttons, checked in that order.
        if (this.noAdsButton != null && this.noAdsButton.getBoundingRectangle().contains(coordinates.x, coordinates.y)) {
            this.game.playClickSound();
            // The purchase and log calls are wrapped in an Action and handed to
            // cardGameScreen.pressButton together with the pressed sprite.
            this.game.cardGameScreen.pressButton(this.noAdsButton, new Action() {
                @Override
                public void act() {
                    SplashScreen.this.game.purchaseRemoveAds();
                    SplashScreen.this.game.logEvent("FROM_SPLASH_CLICKED_ON_NO_ADS_BUTTON", true);
                }
            });
        } else if (this.shareButton.getBoundingRectangle().contains(coordinates.x, coordinates.y)) {
            this.game.playClickSound();
            this.game.cardGameScreen.pressButton(this.shareButton, new Action() {
                @Override
                public void act() {
                    SplashScreen.this.game.share();
                    SplashScreen.this.game.logEvent("FROM_SPLASH_CLICKED_ON_SHARE_BUTTON", true);
                }
            });
        } else if (!this.musicOnButton.getBoundingRectangle().contains(coordinates.x, coordinates.y) && !this.musicOffButton.getBoundingRectangle().contains(coordinates.x, coordinates.y)) {
            if (this.soundOnButton.getBoundingRectangle().contains(coordinates.x, coordinates.y) || this.soundOffButton.getBoundingRectangle().contains(coordinates.x, coordinates.y)) {
                this.game.playClickSound();
                // The sprite passed is the one render() currently draws for the sound state, and
                // both actions flip the flag the same way.
                if (this.game.isSoundEnabled()) {
                    this.game.cardGameScreen.pressButton(this.soundOnButton, new Action() {
                        @Override
                        public void act() {
                            SplashScreen.this.game.setSoundEnabled(!SplashScreen.this.game.isSoundEnabled());
                        }
                    });
                } else {
                    this.game.cardGameScreen.pressButton(this.soundOffButton, new Action() {
                        @Override
                        public void act() {
                            SplashScreen.this.game.setSoundEnabled(!SplashScreen.this.game.isSoundEnabled());
                        }
                    });
                }
            }
        } else {
            this.game.playClickSound();
            // After the toggle, stopMusic() runs if music had been on and playMusic() runs if it had
            // been off.
            if (this.game.isMusicEnabled()) {
                this.game.cardGameScreen.pressButton(this.musicOnButton, new Action() {
                    @Override
                    public void act() {
                        SplashScreen.this.game.setMusicEnabled(!SplashScreen.this.game.isMusicEnabled());
                        SplashScreen.this.game.stopMusic();
                    }
                });
            } else {
                this.game.cardGameScreen.pressButton(this.musicOffButton, new Action() {
                    @Override
                    public void act() {
                        SplashScreen.this.game.setMusicEnabled(!SplashScreen.this.game.isMusicEnabled());
                        SplashScreen.this.game.playMusic();
                    }
                });
            }
        }
        // Always false, so the release is reported as unhandled.
        return false;
    }

    public final void animateIn() {
        this.buttonsActive = false;
        // All tweens run in parallel, so the timeline completes when the longest ones, at 1.6
        // seconds, end.
        Timeline actions = Timeline.createParallel();
        actions.push(Tween.to(this.nameSprite, 7, 1.6f).target(245.0f).ease(Back.OUT));
        // The start button's two-target tween lasts 1.0 second and ends before the 1.6-second
        // tweens do.
        actions.push(Tween.to(this.startButton, 3, 1.0f).target(1.0f, 1.0f));
        actions.push(Tween.to(this.noAdsButton, 7, 1.6f).target(10.0f).ease(Back.OUT));
        actions.push(Tween.to(this.shareButton, 7, 1.6f).target(10.0f).ease(Back.OUT));
        // Each on and off sprite gets the same tween, so whichever one render() shows moves in
        // step with its hidden twin.
        actions.push(Tween.to(this.musicOnButton, 7, 1.6f).target(10.0f).ease(Back.OUT));
        actions.push(Tween.to(this.musicOffButton, 7, 1.6f).target(10.0f).ease(Back.OUT));
        actions.push(Tween.to(this.soundOnButton, 7, 1.6f).target(10.0f).ease(Back.OUT));
        actions.push(Tween.to(this.soundOffButton, 7, 1.6f).target(10.0f).ease(Back.OUT));
        // The callback runs once when the timeline completes, which is the point where the buttons
        // become active.
        actions.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                SplashScreen.this.buttonsActive = true;
                // The scale is set to exactly 1 before the endless pulse starts, so every cycle
                // begins from the same size.
                SplashScreen.this.startButton.setScale(1.0f, 1.0f);
                SplashScreen.this.bounceStartButton();

                // The game.isFirstRun() flag is cleared through setFirstRun(false) before the prompt
                // opens, so the prompt is not shown again while the flag stays false.
                if (SplashScreen.this.game.isFirstRun()) {
                    SplashScreen.this.game.setFirstRun(false);
                    new StartupPromptDialog(SplashScreen.this.game).setScreen(SplashScreen.this.game.stage);
                }
            }
        });
        // Started on game.tweens, which show() resets before it calls this method.
        actions.start(this.game.tweens);
    }

    /**
     * Called from animateIn()'s completion callback. Each call starts another sequence on
     * game.tweens that has no end of its own.
     */
    public final void bounceStartButton() {
        Timeline builder = Timeline.createSequence();
        // Pulses the start button to 1.1 scale and back, one second each way, repeating through
        // repeat(-1, 0).
        builder.push(Tween.to(this.startButton, 3, 1.0f).target(1.1f, 1.1f));
        builder.push(Tween.to(this.startButton, 3, 1.0f).target(1.0f, 1.0f));
        builder.repeat(-1, 0.0f);
        builder.start(this.game.tweens);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void render(float deltaTime) {
        // Draw order sets the layering: the background and its particles first, then the title,
        // buttons and ad view, and the touch particles last so they appear on top.
        this.backgroundSprite.draw(this.game.batch);
        updateBackgroundParticles(this.game.batch);
        this.nameSprite.draw(this.game.batch);
        this.startButton.draw(this.game.batch);
        if (this.noAdsButton != null) {
            this.noAdsButton.draw(this.game.batch);
        }
        this.shareButton.draw(this.game.batch);
        // Only one sprite of each toggle pair is drawn, chosen from the current game flag.
        if (this.game.isMusicEnabled()) {
            this.musicOnButton.draw(this.game.batch);
        } else {
            this.musicOffButton.draw(this.game.batch);
        }
        if (this.game.isSoundEnabled()) {
            this.soundOnButton.draw(this.game.batch);
        } else {
            this.soundOffButton.draw(this.game.batch);
        }
        // The ad view is drawn whenever it exists and ads are on, without the getNativeAd(false)
        // check that touchUp() applies before it reacts to a tap.
        if (this.nativeAdView != null && !this.game.hasNoAds()) {
            this.nativeAdView.draw(this.game.batch);
        }
        updateFlyingParticles(this.game.batch);
    }

    /**
     * Draws each unfinished touch particle and removes the finished ones in a single pass over the
     * list.
     */
    public final void updateFlyingParticles(Batch batch) {
        Iterator<TouchParticle> iter = this.flyingParticles.iterator();
        while (iter.hasNext()) {
            TouchParticle particle = iter.next();
            // Finished particles are removed through the iterator so the list is not modified
            // during iteration.
            if (!particle.finished) {
                particle.draw(batch);
            } else {
                iter.remove();
            }
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean keyDown(int keycode) {
        // A new ExitDialog is created and attached to game.stage on every such key press.
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            new ExitDialog(this.game).setScreen(this.game.stage);
        }
        return false;
    }

    /**
     * Does the same prune-and-draw pass as updateFlyingParticles() and then a top-up step.
     * render() calls it between the background and the title, so these particles sit behind the
     * title and buttons.
     */
    public final void updateBackgroundParticles(Batch batch) {
        Iterator<Particle> iter = this.backgroundParticles.iterator();
        while (iter.hasNext()) {
            Particle particle = iter.next();
            if (!particle.finished) {
                particle.draw(batch);
            } else {
                iter.remove();
            }
        }
        // Keep the background populated with up to 35 particles.
        if (this.backgroundParticles.size() < 35) {
            // At most one particle is added per frame, so an empty list takes 35 frames to fill.
            // All particles share one texture.
            Particle backgroundParticle = new Particle(this.particleTexture);
            this.backgroundParticles.add(backgroundParticle);
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Unprojected the same way as in touchUp(), so the particles spawn in world coordinates.
        Vector3 coordinates = new Vector3();
        coordinates.set(screenX, screenY, 0.0f);
        this.game.viewport.unproject(coordinates);
        // Every touch-down spawns 30 particles at the touch point. Each is dropped once it
        // is finished.
        for (int i = 1; i <= 30; i++) {
            this.flyingParticles.add(new TouchParticle(this.game.atlas.findRegion("particle"), coordinates.x, coordinates.y));
        }
        // Returning false leaves the event unhandled.
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public void show() {
        // Clearing the stage drops the actors from the previous show, including the earlier
        // MoreAppsBar, and the tween reset comes before any new tween is started.
        this.game.stage.clear();
        this.game.tweens.reset();
        if (!this.game.hasNoAds()) {
            // The previous show's ad textures are freed before two new ones are loaded.
            if (this.nativeAdView != null) {
                this.nativeAdView.dispose();
            }
            this.nativeAdView = new BadgedButton(new Actor2(new Texture(Gdx.files.internal("adBg.png"))), new Actor2(new Texture(Gdx.files.internal("adFrame.png"))));
            // The view's right edge lands at x 1270 whatever its width; a width of 150 gives x =
            // 1120.
            this.nativeAdView.setPosition(1270.0f - this.nativeAdView.getWidth(), 450.0f);
            // The shake runs on game.tweens, which was reset just above.
            this.nativeAdView.animateShake(0.2f, this.game.tweens);
        }
        // game.stage is added first, so it receives input before this screen does.
        InputMultiplexer multiPlexer = new InputMultiplexer();
        multiPlexer.addProcessor(this.game.stage);
        multiPlexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiPlexer);
        // Both particle lists start empty on every show.
        this.backgroundParticles.clear();
        this.flyingParticles.clear();
        // With a getWidth() of 200 this gives x = 540.
        this.nameSprite.setPosition((640.0f - (this.nameSprite.getWidth() / 2.0f)) - 0.0f, 1280.0f);
        // Uses the same centring as the title, at y 115. The centred origin makes the sprite scale
        // about its middle, and scale 0 hides it until animateIn() brings it to scale 1.
        this.startButton.setPosition((640.0f - (this.startButton.getWidth() / 2.0f)) - 0.0f, 115.0f);
        this.startButton.setOriginCenter();
        this.startButton.setScale(0.0f, 0.0f);
        // noAdsButton exists only while game.hasNoAds() is false, which is why other code null-checks it.
        this.noAdsButton = null;
        if (!this.game.hasNoAds()) {
            this.noAdsButton = new Sprite(this.game.atlas.findRegion("no-ads2"));
            // Placed 50 left of centre; with a width of 100, x = 640 - 50 - 50 = 540.
            this.noAdsButton.setPosition((640.0f - (this.noAdsButton.getWidth() / 2.0f)) - 50.0f, -200.0f);
            this.noAdsButton.setOriginCenter();
        }
        this.shareButton = new Sprite(this.game.atlas.findRegion("share"));
        this.shareButton.setOriginCenter();
        this.musicOnButton = new Sprite(this.game.atlas.findRegion("music-on"));
        this.musicOffButton = new Sprite(this.game.atlas.findRegion("music-off"));
        this.musicOnButton.setOriginCenter();
        this.musicOffButton.setOriginCenter();
        this.soundOnButton = new Sprite(this.game.atlas.findRegion("sound-on"));
        this.soundOffButton = new Sprite(this.game.atlas.findRegion("sound-off"));
        this.soundOnButton.setOriginCenter();
        this.soundOffButton.setOriginCenter();
        // This branch reads noAdsButton.getX(), so it relies on the sprite built above under the
        // same condition. With every width at 100: no-ads x = 540, share x = 640, music x = 440
        // and sound x = 740.
        if (!this.game.hasNoAds()) {
            this.shareButton.setPosition((640.0f - (this.shareButton.getWidth() / 2.0f)) + 50.0f, -200.0f);
            this.musicOnButton.setPosition(this.noAdsButton.getX() - 100.0f, -200.0f);
            this.musicOffButton.setPosition(this.noAdsButton.getX() - 100.0f, -200.0f);
        } else {
            // Without the no-ads button the share button is centred; with widths of 100, share x =
            // 590, music x = 490 and sound x = 690.
            this.shareButton.setPosition((640.0f - (this.shareButton.getWidth() / 2.0f)) - 0.0f, -200.0f);
            this.musicOnButton.setPosition(this.shareButton.getX() - 100.0f, -200.0f);
            this.musicOffButton.setPosition(this.shareButton.getX() - 100.0f, -200.0f);
        }
        this.soundOnButton.setPosition(this.shareButton.getX() + 100.0f, -200.0f);
        this.soundOffButton.setPosition(this.shareButton.getX() + 100.0f, -200.0f);
        // Runs after every position and the start button's scale are set, since its tweens begin
        // from those values.
        animateIn();
        this.game.playMusic();
        this.game.showBanner();


        // A new bar is added to game.stage on every show().
        Actor bar = new MoreAppsBar(this.game, "com.mggames.okey.turkish.rummy.rummikub", true,
                false);
        bar.setPosition(0, 0);
        this.game.stage.addActor(bar);
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public void dispose() {
    }
}
