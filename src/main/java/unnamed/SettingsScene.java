/*
 * Builds a settings panel in a 1280 by 720 group. Building it pauses the game and stops its
 * timers. The panel offers sound, music and vibration toggles plus rows for No Ads, Rate Us, More
 * Apps, Feedback and How to Play, and the No Ads row appears only while ads are not removed. Most
 * controls play the click sound, log an event and hand the icon with an Action to the card
 * screen's pulseNode, and their work runs inside that Action. showWithFade slides the panel in
 * from the right. hideWithFade slides it back out, then runs the base hide, resumes the game and
 * frees the policy texture, so that texture lives from construction until the hide finishes.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SettingsScene extends BaseScene {
    public Game game;
    /**
     * This Group, not a libGDX Stage, is the panel the slide-in and slide-out actions move. Every
     * control is its child, so they move together.
     */
    public Group stage;
    /**
     * Loaded from its own file in the constructor rather than from the atlas, so this scene owns
     * it and frees it in the hideWithFade callback.
     */
    public Texture policyTexture;
    public SettingsScene(final Game game) {
        this.game = game;
        // Both are undone only by the callback at the end of hideWithFade, which calls resumeGame.
        game.pauseGame();
        game.stopTimers();

        stage = new Group();
        stage.setSize(1280, 720);
        // 1 is libGDX's Align.center value, so the group's origin falls at its middle, (640, 360).
        // With transform on, any scaling or rotation of the group also applies to its children.
        stage.setOrigin(1);
        stage.setTransform(true);
        {
            // Left at position (0, 0) and added first, so it draws beneath every control added
            // later.
            Image settingsTitle = new Image(game.atlas.findRegion("settings (3)"));
            stage.addActor(settingsTitle);

            // One colour shared by every label on the panel.
            SceneColor track = SceneColor.TEXT;

            Label settings = new Label("Settings", new Label.LabelStyle(game.font40, track));
            settings.setPosition(995, 650);
            stage.addActor(settings);

            final Image backButton = new Image(game.atlas.findRegion("back-2"));
            backButton.setPosition(1242, 658);
            backButton.setOrigin(1);
            stage.addActor(backButton);

            backButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();
                    // exitScreen runs only when pulseNode invokes the Action it is given, not
                    // right away on the click.
                    game.cardGameScreen.pulseNode(backButton, new Action() {
                        @Override
                        public void act() {
                            exitScreen();
                        }
                    });
                }
            });

            Label soundLabel = new Label("Sound", new Label.LabelStyle(game.font25, track));
            soundLabel.setPosition(1015, 587);
            stage.addActor(soundLabel);

            Label musicLabel = new Label("Music", new Label.LabelStyle(game.font25, track));
            musicLabel.setPosition(1015, 537);
            stage.addActor(musicLabel);

            Label vibrationLabel = new Label("Vibration", new Label.LabelStyle(game.font25, track));
            vibrationLabel.setPosition(1000, 487);
            stage.addActor(vibrationLabel);

            // Built from the "off" region, null and the "on" region. Its checked state starts from
            // the stored sound setting.
            final ToggleButton soundToggle = new ToggleButton(game.atlas.findRegion("off"), null, game.atlas.findRegion("on"));
            if (game.isSoundEnabled()) {
                soundToggle.setChecked(true);
            }
            soundToggle.setPosition(1202, 592);
            stage.addActor(soundToggle);
            soundToggle.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    // The setting is flipped before it is read again, so the check below sees the
                    // new value. The toggle is set checked only when the new value is on.
                    game.setSoundEnabled(!game.isSoundEnabled());
                    if (game.isSoundEnabled()) {
                        soundToggle.setChecked(true);
                    }
                }
            });

            final ToggleButton musicToggle = new ToggleButton(game.atlas.findRegion("off"), null, game.atlas.findRegion("on"));
            if (game.isMusicEnabled()) {
                musicToggle.setChecked(true);
            }
            musicToggle.setPosition(1202, 542);
            stage.addActor(musicToggle);
            musicToggle.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    // Same flip-then-check order as the sound toggle, applied to the music
                    // setting.
                    game.setMusicEnabled(!game.isMusicEnabled());
                    if (game.isMusicEnabled()) {
                        musicToggle.setChecked(true);
                    }
                }
            });

            final ToggleButton vibrationToggle = new ToggleButton(game.atlas.findRegion("off"), null, game.atlas.findRegion("on"));
            if (game.isVibrationEnabled()) {
                vibrationToggle.setChecked(true);
            }
            vibrationToggle.setPosition(1202, 492);
            stage.addActor(vibrationToggle);
            vibrationToggle.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    // Same flip-then-check order, applied to the vibration setting.
                    game.setVibrationEnabled(!game.isVibrationEnabled());
                    if (game.isVibrationEnabled()) {
                        vibrationToggle.setChecked(true);
                    }
                }
            });

            // Read once while the panel is built. It decides whether the No Ads row exists, and
            // every row below it moves by this flag. Rate Us sits at 428 without the row and 388
            // with it, More Apps at 375 or 345, Feedback at 320 or 300, and How to Play at 265 or
            // 255. A purchase made while the panel is open does not move the rows.
            boolean isAdsRemoved = game.hasNoAds();
            if (!isAdsRemoved) {
                Label noAdsLabel = new Label("No Ads", new Label.LabelStyle(game.font30, track));
                noAdsLabel.setPosition(1120, 435);
                stage.addActor(noAdsLabel);

                final Image noAdsIcon = new Image(game.atlas.findRegion("no-ads"));
                noAdsIcon.setSize(35, 35);
                noAdsIcon.setPosition(1036, 432);
                noAdsIcon.setOrigin(1);
                stage.addActor(noAdsIcon);

                // The label and the icon get the same handler, so a click on either one logs the
                // same event and pulses the icon, not the label.
                noAdsLabel.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        event.stop();

                        game.playClickSound();

                        // Both No Ads handlers log this same event name, so a log entry cannot
                        // tell a label click from an icon click.
                        game.logEvent("FROM_SETTINGS_CLICKED_ON_NO_ADS_BUTTON", true);

                        game.cardGameScreen.pulseNode(noAdsIcon, new Action() {
                            @Override
                            public void act() {
                                // The purchase starts only inside the Action handed to pulseNode.
                                game.purchaseRemoveAds();
                            }
                        });
                    }
                });

                noAdsIcon.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        event.stop();

                        game.playClickSound();

                        game.logEvent("FROM_SETTINGS_CLICKED_ON_NO_ADS_BUTTON", true);

                        game.cardGameScreen.pulseNode(noAdsIcon, new Action() {
                            @Override
                            public void act() {
                                game.purchaseRemoveAds();
                            }
                        });
                    }
                });
            }

            // When the No Ads row is absent this row moves up 40, from 388 to 428, and its icon
            // moves with it, from 385 to 425.
            Label rateUsLabel = new Label("Rate Us", new Label.LabelStyle(game.font30, track));
            if (isAdsRemoved) {
                rateUsLabel.setPosition(1120, 428);
            } else {
                rateUsLabel.setPosition(1120, 388);
            }
            stage.addActor(rateUsLabel);

            final Image rateUsIcon = new Image(game.atlas.findRegion("rate-us2"));
            rateUsIcon.setSize(35, 35);

            if (isAdsRemoved) {
                rateUsIcon.setPosition(1035, 425);
            } else {
                rateUsIcon.setPosition(1035, 385);
            }

            rateUsIcon.setOrigin(1);
            stage.addActor(rateUsIcon);

            // As with No Ads, a click on the label or the icon has the same effect and pulses the
            // icon.
            rateUsLabel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    game.logEvent("FROM_SETTINGS_CLICKED_ON_RATE_US_BUTTON", true);

                    game.cardGameScreen.pulseNode(rateUsIcon, new Action() {
                        @Override
                        public void act() {
                            game.rateApp();
                        }
                    });
                }
            });

            rateUsIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    game.logEvent("FROM_SETTINGS_CLICKED_ON_RATE_US_BUTTON", true);

                    game.cardGameScreen.pulseNode(rateUsIcon, new Action() {
                        @Override
                        public void act() {
                            game.rateApp();
                        }
                    });
                }
            });

            // Moves 30 with the flag: 375 without the No Ads row, 345 with it. The icon below
            // moves the same, 369 or 339.
            Label moreAppsLabel = new Label("More Apps", new Label.LabelStyle(game.font30, track));
            if (isAdsRemoved) {
                moreAppsLabel.setPosition(1120, 375);
            } else {
                moreAppsLabel.setPosition(1120, 345);
            }
            stage.addActor(moreAppsLabel);

            final Image moreAppsIcon = new Image(game.atlas.findRegion("more-apps"));
            moreAppsIcon.setSize(35, 35);
            if (isAdsRemoved) {
                moreAppsIcon.setPosition(1034, 369);
            } else {
                moreAppsIcon.setPosition(1034, 339);
            }
            moreAppsIcon.setOrigin(1);
            stage.addActor(moreAppsIcon);

            moreAppsLabel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    game.logEvent("FROM_SETTINGS_CLICKED_ON_MORE_APPS_BUTTON", true);

                    game.cardGameScreen.pulseNode(moreAppsIcon, new Action() {
                        @Override
                        public void act() {
                            game.openMoreApps();
                        }
                    });
                }
            });

            moreAppsIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    game.logEvent("FROM_SETTINGS_CLICKED_ON_MORE_APPS_BUTTON", true);

                    game.cardGameScreen.pulseNode(moreAppsIcon, new Action() {
                        @Override
                        public void act() {
                            game.openMoreApps();
                        }
                    });
                }
            });

            // Moves 20 with the flag, 320 or 300. The icon moves from 313 to 293.
            Label feedbackLabel = new Label("Feedback", new Label.LabelStyle(game.font30, track));
            feedbackLabel.setPosition(1120, isAdsRemoved ? 320 : 300);
            stage.addActor(feedbackLabel);

            final Image feedbackIcon = new Image(game.atlas.findRegion("feedback"));
            feedbackIcon.setSize(35, 35);
            feedbackIcon.setPosition(1033, isAdsRemoved ? 313 : 293);
            feedbackIcon.setOrigin(1);
            stage.addActor(feedbackIcon);

            feedbackLabel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    game.logEvent("FROM_SETTINGS_CLICKED_ON_FEEDBACK_BUTTON", true);

                    game.cardGameScreen.pulseNode(feedbackIcon, new Action() {
                        @Override
                        public void act() {
                            game.sendFeedback();
                        }
                    });
                }
            });

            feedbackIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    game.logEvent("FROM_SETTINGS_CLICKED_ON_FEEDBACK_BUTTON", true);

                    game.cardGameScreen.pulseNode(feedbackIcon, new Action() {
                        @Override
                        public void act() {
                            game.sendFeedback();
                        }
                    });
                }
            });

            // Moves only 10 with the flag, 265 or 255. The icon moves from 258 to 248.
            Label howToPlayLabel = new Label("How to Play", new Label.LabelStyle(game.font30, track));
            howToPlayLabel.setPosition(1120, isAdsRemoved ? 265 : 255);
            stage.addActor(howToPlayLabel);

            final Image howToPlayIcon = new Image(game.atlas.findRegion("how-to-play"));
            howToPlayIcon.setSize(35, 35);
            howToPlayIcon.setPosition(1032, isAdsRemoved ? 258 : 248);
            howToPlayIcon.setOrigin(1);
            stage.addActor(howToPlayIcon);

            howToPlayLabel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    game.logEvent("FROM_SETTINGS_CLICKED_ON_HOW_TO_PLAY_BUTTON", true);

                    game.cardGameScreen.pulseNode(howToPlayIcon, new Action() {
                        @Override
                        public void act() {
                            // Settings close before the tutorial is scheduled. The tutorial screen
                            // is opened from runDelayed's callback, with the game's
                            // stage handed to setScreen.
                            exitScreen();
                            game.cardGameScreen.runDelayed(0.45f, new Action() {
                                @Override
                                public void act() {
                                    new TutorialScreen(game).setScreen(game.stage);
                                }
                            });
                        }
                    });
                }
            });

            howToPlayIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    game.logEvent("FROM_SETTINGS_CLICKED_ON_HOW_TO_PLAY_BUTTON", true);

                    game.cardGameScreen.pulseNode(howToPlayIcon, new Action() {
                        @Override
                        public void act() {
                            // Same order as the label's handler: the settings close first, then
                            // the tutorial is opened from runDelayed's callback.
                            exitScreen();
                            game.cardGameScreen.runDelayed(0.45f, new Action() {
                                @Override
                                public void act() {
                                    new TutorialScreen(game).setScreen(game.stage);
                                }
                            });
                        }
                    });
                }
            });

            // The three icons on this row share y = 161 and are spaced 70 apart in x: 1040, 1110
            // and 1180.
            final Image facebookIcon = new Image(game.atlas.findRegion("facebook"));
            facebookIcon.setPosition(1040, 161);
            facebookIcon.setOrigin(1);
            stage.addActor(facebookIcon);

            facebookIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    game.logEvent("FROM_SETTINGS_CLICKED_ON_FACEBOOK_BUTTON", true);

                    game.cardGameScreen.pulseNode(facebookIcon, new Action() {
                        @Override
                        public void act() {
                            // Opens a fixed profile address only after pulseNode invokes the
                            // Action.
                            game.openUrl("https://www.facebook.com/example.studio/");
                        }
                    });
                }
            });

            final Image twitterIcon = new Image(game.atlas.findRegion("twiteer"));
            twitterIcon.setPosition(1110, 161);
            twitterIcon.setOrigin(1);
            stage.addActor(twitterIcon);

            twitterIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    game.logEvent("FROM_SETTINGS_CLICKED_ON_TWITTER_BUTTON", true);

                    game.cardGameScreen.pulseNode(twitterIcon, new Action() {
                        @Override
                        public void act() {
                            // Opens a fixed profile address, the same way as the first social
                            // icon.
                            game.openUrl("https://twitter.com/examplestudio");
                        }
                    });
                }
            });

            // Loaded from the app's internal files on every construction. The reference is also
            // kept in policyTexture so the hide callback can free it.
            FileHandle file = Gdx.files.internal("policy.png");
            Texture texture = policyTexture = new Texture(file);
            // Linear filtering for both shrinking and enlarging smooths the image when it is
            // scaled.
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            final Image policyIcon = new Image(texture);
            policyIcon.setPosition(1180, 161);
            policyIcon.setOrigin(1);
            stage.addActor(policyIcon);

            policyIcon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    event.stop();

                    game.playClickSound();

                    game.logEvent("FROM_SETTINGS_CLICKED_ON_POLICY_BUTTON", true);

                    game.cardGameScreen.pulseNode(policyIcon, new Action() {
                        @Override
                        public void act() {
                            // The settings close before the policy is shown, the same order the
                            // How to Play handlers use.
                            exitScreen();
                            game.showPolicy(true);
                        }
                    });
                }
            });

            // A touch left of the panel closes the settings.
            addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Every touch-down that reaches the scene is stopped here, inside the panel as
                    // well as outside it.
                    event.stop();

                    // x is in scene coordinates, and every control sits at x ≥ 1000. A touch at x
                    // = 500 closes the settings, while one at x = 1000 does not.
                    if (x < 960) {
                        exitScreen();
                    }
                }
            });
        }
        // The group is attached only after all its children and listeners are in place.
        addActor(stage);
    }

    @Override
    public void show() {
        super.show();

        exitScreen();
    }

    @Override
    public BaseScene showWithFade(Input input, Stage transitionStage) {
        // The first moveTo has no duration, so the panel jumps to x = 1280, just past the right
        // edge of its own 1280 width. It then slides back to 0 over 0.2. The action is queued
        // before the base show is called.
        stage.addAction(Actions.sequence(Actions.moveTo(1280, 0), Actions.moveTo(0, 0, 0.2f)));
        return super.showWithFade(input, transitionStage);
    }

    @Override
    public void draw(Batch batch, float delta) {
        super.draw(batch, delta);
    }

    @Override
    public void hideWithFade(final Stage transitionStage) {
        // The panel slides back out to x = 1280 over 0.2 s. The base hide and game.resumeGame run
        // only after the slide ends, so the panel is seen leaving.
        stage.addAction(Actions.sequence(Actions.moveTo(1280, 0, 0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // The SettingsScene.super form calls BaseScene's hideWithFade from inside the
                // Runnable. Calling this class's override here would queue the slide again instead
                // of hiding.
                SettingsScene.super.hideWithFade(transitionStage);
                game.resumeGame();
                // Freed last, once the slide has ended, because the policy icon keeps drawing this
                // texture while the panel moves out.
                policyTexture.dispose();
            }
        })));
    }
}
