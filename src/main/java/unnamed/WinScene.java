/*
 * Shows the win screen as one 1280x720 group: a glow that keeps turning and a box, both centred on
 * 640,360, plus a you-win banner, a crown, four fanned digit images, and home and play-again
 * buttons, which all start at scale 0. Building the scene pauses the game and stops its timers,
 * and hideWithFade resumes the game after the shrink. A chain of runDelayed callbacks reveals the
 * banner, crown, digits and buttons in turn and sets animationDone. Both buttons share one guard,
 * then run onFinish2, a pulse and the reversed digit sequence before leaving.
 */
package unnamed;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class WinScene extends BaseScene {
	/**
	 * Clicks count only when animationDone is set and canInteract still holds; the first accepted
	 * click clears canInteract, so later taps on either button do nothing.
	 */
	public boolean canInteract = true, animationDone = false;
	public Game game;
	public final Image homeButton, playAgainButton, youWinSprite, crownSprite, boxSprite;
	public Image digit1Sprite, digit2Sprite, digit3Sprite, digit4Sprite;
	public Group rootContainer;

	public WinScene(Game g) {
		game = g;
		game.pauseGame();
		game.stopTimers();
		rootContainer = new Group();
		rootContainer.setSize(1280f, 720f);
		// Origin 1 is Align.center, so scaling and rotation pivot on the middle of each actor.
		rootContainer.setOrigin(1);
		rootContainer.setTransform(true);
		final Image coroa = new Image(g.atlas.findRegion("winning_glow"));
		// Centres on 640,360, the middle of the 1280x720 group; for example, a region 400 wide
		// lands at x 440.
		coroa.setPosition(640f - coroa.getWidth() / 2f, 360f - coroa.getHeight() / 2f);
		coroa.setOrigin(1);
		// An instant rotateBy repeated without end turns the glow by -0.5 degrees on each act, so
		// its speed follows the frame rate.
		coroa.addAction(Actions.repeat(-1, Actions.rotateBy(-0.5f)));
		rootContainer.addActor(coroa);
		boxSprite = new Image(g.atlas.findRegion("box"));
		boxSprite.setPosition(640f - boxSprite.getWidth() / 2f, 360f - boxSprite.getHeight() / 2f);
		rootContainer.addActor(boxSprite);
		youWinSprite = new Image(g.atlas.findRegion("you-win"));
		youWinSprite.setPosition(640f - youWinSprite.getWidth() / 2f + 2f, 292f);
		youWinSprite.setOrigin(1);
		// Scale 0 keeps the banner hidden until startCrownAnimation grows it.
		youWinSprite.setScale(0f, 0f);
		rootContainer.addActor(youWinSprite);
		crownSprite = new Image(g.atlas.findRegion("crown"));
		crownSprite.setPosition(640f - crownSprite.getWidth() / 2f + 1f, 200f);
		crownSprite.setOrigin(1);
		crownSprite.setScale(0f, 0f);
		rootContainer.addActor(crownSprite);
		// First step of the reveal chain; with these delays the digits begin about 1.25 s after
		// construction: a 0.45 s wait, the 0.5 s banner pop, then a 0.3 s crown wait.
		g.cardGameScreen.runDelayed(0.45f, new Action() {
			@Override
			public void act() {
				startCrownAnimation();
			}

		});
		digit1Sprite = new Image(g.atlas.findRegion("1"));
		// The four digits sit on a shallow arc, raised in the middle and tilted 8, 2, -2 and -8
		// degrees from left to right.
		digit1Sprite.setPosition(490f, 406f);
		digit1Sprite.setRotation(8f);
		digit1Sprite.setOrigin(1);
		rootContainer.addActor(digit1Sprite);
		digit2Sprite = new Image(g.atlas.findRegion("15"));
		digit2Sprite.setPosition(563f, 413f);
		digit2Sprite.setRotation(2f);
		digit2Sprite.setOrigin(1);
		rootContainer.addActor(digit2Sprite);
		digit3Sprite = new Image(g.atlas.findRegion("29"));
		digit3Sprite.setPosition(637f, 412.5f);
		digit3Sprite.setRotation(-2f);
		digit3Sprite.setOrigin(1);
		rootContainer.addActor(digit3Sprite);
		digit4Sprite = new Image(g.atlas.findRegion("43"));
		digit4Sprite.setPosition(710f, 405f);
		digit4Sprite.setRotation(-8f);
		digit4Sprite.setOrigin(1);
		rootContainer.addActor(digit4Sprite);
		digit1Sprite.setScale(0, 0);
		digit2Sprite.setScale(0, 0);
		digit3Sprite.setScale(0, 0);
		digit4Sprite.setScale(0, 0);
		homeButton = new Image(g.atlas.findRegion("home"));
		homeButton.setPosition(388f, 113f);
		homeButton.setOrigin(1);
		homeButton.setScale(0f, 0f);
		rootContainer.addActor(homeButton);
		homeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent i, float x, float y) {
				// Cancelling stops the event from propagating to other listeners.
				i.cancel();
				if (WinScene.isAnimationDone(WinScene.this) && WinScene.isCanInteract(WinScene.this)) {
					// Cleared before anything else, so a second tap during the pulse and exit
					// sequence cannot start it twice.
					WinScene.setCanInteract(WinScene.this, false);
					game.onFinish2();
					game.cardGameScreen.pulseNode(WinScene.getHomeButton(WinScene.this), new Action() {
						@Override
						public void act() {
							WinScene.hideDigits(WinScene.this);
							// The home route switches to splashScreen 0.34 s after the digits
							// start hiding, while hideDigitsThenExit schedules exitScreen at 0.4
							// s.
							game.cardGameScreen.runDelayed(0.34f, new Action() {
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
		playAgainButton = new Image(g.atlas.findRegion("play-again"));
		playAgainButton.setPosition(718f, 110f);
		playAgainButton.setOrigin(1);
		playAgainButton.setScale(0f, 0f);
		rootContainer.addActor(playAgainButton);
		// From 0.5 s on, the play-again button pulses between scale 1.15 and 1, taking 0.9 s each
		// way, with no end.
		g.cardGameScreen.runDelayed(0.5f, new Action() {
			@Override
			public void act() {
				WinScene.getPlayAgainButton(WinScene.this).addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.15f, 1.15f, 0.9f), Actions.scaleTo(1f, 1f, 0.9f))));
			}

		});
		playAgainButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent i, float x, float y) {
				i.cancel();
				if (WinScene.isAnimationDone(WinScene.this) && WinScene.isCanInteract(WinScene.this)) {
					WinScene.setCanInteract(WinScene.this, false);
					game.onFinish2();
					game.cardGameScreen.pulseNode(WinScene.getPlayAgainButton(WinScene.this), new Action() {
						@Override
						public void act() {
							WinScene.hideDigits(WinScene.this);
							game.cardGameScreen.runDelayed(0.34f, new Action() {
								@Override
								public void act() {
									// The play-again route resets the card game 0.34 s after the
									// digits start hiding, instead of leaving for the splash
									// screen.
									game.cardGameScreen.resetGame();
								}

							});
						}

					});
				}
			}

		});
		addActor(rootContainer);
	}

	@Override
	public void hideWithFade(final Stage s) {
		// shrink the scene away before handing over
		rootContainer.addAction(Actions.sequence(Actions.scaleTo(0f, 0f, 0.25f), Actions.run(new Runnable() {
			@Override
			public void run() {
				// The base hideWithFade runs only after the 0.25 s shrink completes, not when it is
				// called.
				WinScene.super.hideWithFade(s);
				// Pairs with pauseGame in the constructor, so play resumes only once the scene has
				// fully shrunk away.
				game.resumeGame();
			}
		})));
	}

	@Override
	public BaseScene showWithFade(Input i, Stage fromStage) {
		// Resets the position and then undoes the hideWithFade shrink over 0.25 s.
		rootContainer.addAction(Actions.sequence(Actions.moveTo(0f, 0f), Actions.scaleTo(1f, 1f, 0.25f)));
		return super.showWithFade(i, fromStage);
	}

	@Override
	public void draw(Batch b, float r) {
		super.draw(b, r);
	}

	/**
	 * Shrinks the digits in reverse order, 4 to 1, 0.1 s apart. The scene closes 0.4 s after
	 * the first one starts.
	 */
	private void hideDigitsThenExit() {
		digit4Sprite.addAction(Actions.scaleTo(0f, 0f, 0.1f));
		game.cardGameScreen.runDelayed(0.1f, new Action() {
			@Override
			public void act() {
				WinScene.getDigit3Sprite(WinScene.this).addAction(Actions.scaleTo(0f, 0f, 0.1f));
				WinScene.getGame(WinScene.this).cardGameScreen.runDelayed(0.1f, new Action() {
					@Override
					public void act() {
						WinScene.getDigit2Sprite(WinScene.this).addAction(Actions.scaleTo(0f, 0f, 0.1f));
						WinScene.getGame(WinScene.this).cardGameScreen.runDelayed(0.1f, new Action() {
							@Override
							public void act() {
								WinScene.getDigit1Sprite(WinScene.this).addAction(Actions.scaleTo(0f, 0f, 0.1f));
								WinScene.getGame(WinScene.this).cardGameScreen.runDelayed(0.1f, new Action() {
									@Override
									public void act() {
										WinScene.this.exitScreen();
									}

								});
							}

						});
					}

				});
			}

		});
	}

	private void showDigitsSequence() {
		// Grows digits 1 to 4, each 0.1 s after the last, so from a start at t 0 they begin at 0,
		// 0.1, 0.2 and 0.3 s.
		digit1Sprite.addAction(Actions.scaleTo(1f, 1f, 0.1f));
		game.cardGameScreen.runDelayed(0.1f, new Action() {
			@Override
			public void act() {
				WinScene.getDigit2Sprite(WinScene.this).addAction(Actions.scaleTo(1f, 1f, 0.1f));
				WinScene.getGame(WinScene.this).cardGameScreen.runDelayed(0.1f, new Action() {
					@Override
					public void act() {
						WinScene.getDigit3Sprite(WinScene.this).addAction(Actions.scaleTo(1f, 1f, 0.1f));
						WinScene.getGame(WinScene.this).cardGameScreen.runDelayed(0.1f, new Action() {
							@Override
							public void act() {
								WinScene.getDigit4Sprite(WinScene.this).addAction(Actions.scaleTo(1f, 1f, 0.1f));
								// animationDone is set as digit 4 starts growing, 0.4 s before the
								// buttons begin to scale in over 0.3 s.
								WinScene.setAnimationDone(WinScene.this, true);
								WinScene.getGame(WinScene.this).cardGameScreen.runDelayed(0.4f, new Action() {
									@Override
									public void act() {
										WinScene.getHomeButton(WinScene.this).addAction(Actions.scaleTo(1f, 1f, 0.3f));
										WinScene.getPlayAgainButton(WinScene.this).addAction(Actions.scaleTo(1f, 1f, 0.3f));
									}
								});
							}

						});
					}

				});
			}

		});
	}

	private void startCrownAnimation() {
		// The banner overshoots to 1.6 in 0.3 s and settles to 1 in 0.2 s; only then does the
		// crown grow over 0.3 s, and the digits follow after another 0.3 s.
		youWinSprite.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.3f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
			@Override
			public void run() {
				crownSprite.addAction(Actions.scaleTo(1f, 1f, 0.3f));
				game.cardGameScreen.runDelayed(0.3f, new Action() {
					@Override
					public void act() {
						WinScene.showDigits(WinScene.this);
					}

				});
			}

		})));
	}

	// scene callbacks
	public static void onDelayElapsed(WinScene w) {
		// Runs the same banner-and-crown sequence that the constructor schedules after 0.45 s.
		w.startCrownAnimation();
	}

	// scene members
	public static boolean isAnimationDone(WinScene w) {
		// Static accessors the anonymous callbacks go through; each one only reads or writes a
		// single field or calls a single private method.
		return w.animationDone;
	}

	public static boolean setAnimationDone(WinScene w, boolean v) {
		// Setters return the value just assigned, as a Java assignment expression does.
		return w.animationDone = v;
	}

	public static boolean isCanInteract(WinScene w) {
		return w.canInteract;
	}

	public static boolean setCanInteract(WinScene w, boolean v) {
		return w.canInteract = v;
	}

	// scene sprites
	public static Image getHomeButton(WinScene w) {
		return w.homeButton;
	}

	public static Image getPlayAgainButton(WinScene w) {
		return w.playAgainButton;
	}

	public static Image getCrownSprite(WinScene w) {
		return w.crownSprite;
	}

	public static Image getDigit1Sprite(WinScene w) {
		return w.digit1Sprite;
	}

	public static Image getDigit2Sprite(WinScene w) {
		return w.digit2Sprite;
	}

	public static Image getDigit3Sprite(WinScene w) {
		return w.digit3Sprite;
	}

	public static Image getDigit4Sprite(WinScene w) {
		return w.digit4Sprite;
	}

	// game reference
	public static Game getGame(WinScene w) {
		return w.game;
	}

	// sequences
	public static void hideDigits(WinScene w) {
		// Starts the 0.4 s reverse digit sequence that ends in exitScreen.
		w.hideDigitsThenExit();
	}

	public static void showDigits(WinScene w) {
		w.showDigitsSequence();
	}
}
