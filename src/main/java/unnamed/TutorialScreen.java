/*
 * Builds a five-page tutorial panel over a paused game and handles page turns and closing.
 * currentPage is the shared state: back and next clicks change it through the static accessors in
 * their callbacks after a pulse, and flings change it directly. Both paths then scroll the row and
 * call updateButtonVisibility. Skip, play, the cross and a touch beside the box all call
 * exitScreen. showWithFade slides root down and turns on the page dots drawn in draw, and
 * hideWithFade turns them off and slides root up.
 */
package unnamed;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class TutorialScreen extends BaseScene
{
	public Game game;
	public boolean showingIndicator;
	public int currentPage;
	public Image backButton,nextButton,skipButton,playButton;
	/**
	 * Holds every part of the panel, so the slide in and out moves them together.
	 */
	public Group root;
	/**
	 * While open, the game is paused, its timers are stopped and the HUD is disabled. hideWithFade()
	 * resumes the game only after the slide-out.
	 */
	public TutorialScreen(Game g)
	{
		game = g;
		game.pauseGame();
		showingIndicator = false;
		currentPage = 0;
		game.stopTimers();
		game.setHudEnabled(false);
		root = new Group();
		root.setSize(1280,720);
		root.setOrigin(1);
		root.setTransform(true);
		Image winningGlow = new Image(game.atlas.findRegion("winning_glow"));
		winningGlow.setSize(1448,1440);
		// Centres the oversized glow on the screen centre (640,360); its left edge lands at
		// 640-1448/2 = -84.
		winningGlow.setPosition(640-winningGlow.getWidth()/2,360-winningGlow.getHeight()/2);
		winningGlow.setOrigin(1);
		// An instant rotateBy repeated without end turns the glow 0.3 degrees each time it runs,
		// keeping it spinning.
		winningGlow.addAction(Actions.repeat(-1,Actions.rotateBy(-0.3f)));
		root.addActor(winningGlow);
		Image greenBox = new Image(game.atlas.findRegion("green-box"));
		greenBox.setPosition(640-greenBox.getWidth()/2,360-greenBox.getHeight()/2);
		root.addActor(greenBox);
		final ScrollableRow row = new ScrollableRow();
		row.setSize(850,511);
		row.setPosition(215,140);
		row.setPaging(true);
		row.setOverscroll(false,false);
		root.addActor(row);
		// Five pages, indexed 0 to 4; the 4 used as the last page throughout matches this count.
		row.addPage(new Image(game.atlas.findRegion("page1")));
		row.addPage(new Image(game.atlas.findRegion("page2")));
		row.addPage(new Image(game.atlas.findRegion("page3")));
		row.addPage(new Image(game.atlas.findRegion("page4")));
		row.addPage(new Image(game.atlas.findRegion("page5")));
		backButton = new Image(game.atlas.findRegion("back (2)"));
		backButton.setPosition(365,60);
		backButton.setOrigin(1);
		// Back starts hidden because the tutorial opens on page 0.
		backButton.setVisible(false);
		root.addActor(backButton);
		backButton.addListener(new BackButtonListener(this,game,row));
		nextButton = new Image(game.atlas.findRegion("next"));
		nextButton.setPosition(745,54);
		nextButton.setOrigin(1);
		root.addActor(nextButton);
		nextButton.addListener(new NextButtonListener(this,game,row));
		skipButton = new Image(game.atlas.findRegion("skip"));
		skipButton.setPosition(362,53);
		skipButton.setOrigin(1);
		root.addActor(skipButton);
		skipButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent c, float x, float y)
			{
				c.stop();
				// Skip only acts on page 0, where it is shown.
				if(currentPage==0)
				{
					game.playClickSound();
					game.cardGameScreen.pulseNode(skipButton,new Action()
					{
						@Override
						public void act()
						{
							exitScreen();
						}
					});
				}
			}
		});
		playButton = new Image(game.atlas.findRegion("play"));
		// Play shares next's spot, and updateButtonVisibility shows only one of them.
		playButton.setPosition(745,54);
		playButton.setOrigin(1);
		playButton.setVisible(false);
		root.addActor(playButton);
		playButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent c, float x, float y)
			{
				c.stop();
				// Play only acts on the last page, where it is shown.
				if(currentPage==4)
				{
					game.playClickSound();
					game.cardGameScreen.pulseNode(playButton,new Action()
					{
						@Override
						public void act()
						{
							exitScreen();
						}
					});
				}
			}
		});
		final Image cross = new Image(game.atlas.findRegion("cross"));
		cross.setPosition(1057,647);
		cross.setOrigin(1);
		root.addActor(cross);
		cross.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent c, float x, float y)
			{
				// The cross closes the tutorial from any page.
				c.stop();
				game.playClickSound();
				game.cardGameScreen.pulseNode(cross,new Action()
				{
					@Override
					public void act()
					{
						exitScreen();
					}
				});
			}
		});
		// A horizontal swipe on the box turns the page
		greenBox.addListener(new ActorGestureListener()
		{
			@Override
			public void fling(InputEvent c, float x, float y, int p)
			{
				// Horizontal velocity must outweigh vertical. A positive x (rightward swipe) goes
				// back a page, and the page is clamped to 0..4. The row is scrolled even when the
				// page is unchanged.
				if(Math.abs(x)>Math.abs(y))
				{
					if(x>0)
					{
						if(currentPage>0)
							currentPage--;
						row.scrollToItem(currentPage);
						updateButtonVisibility();
					}
					else
					{
						if(currentPage<4)
							currentPage++;
						row.scrollToItem(currentPage);
						updateButtonVisibility();
					}
				}
			}
		});
		addActor(root);
		// Touching left or right of the box closes the tutorial
		addListener(new ActorGestureListener()
		{
			@Override
			public void touchDown(InputEvent c, float x, float y, int p, int b)
			{
				c.stop();
				// Only x is tested: a touch left of the box, or more than 15 past its right edge,
				// closes the tutorial. Touches above or below the box do not.
				if(x<greenBox.getX()||x>greenBox.getX()+greenBox.getWidth()+15)
					exitScreen();
			}
		});
	}
	/**
	 * Static accessors let the button listener and callback classes read and move the page.
	 */
	public static int getCurrentPage(TutorialScreen s)
	{
		return s.currentPage;
	}
	/**
	 * No bounds check here; callers compare against 0 or 4 first.
	 */
	public static int advancePage(TutorialScreen s, int n)
	{
		return s.currentPage += n;
	}
	public static int retreatPage(TutorialScreen s, int n)
	{
		return s.currentPage -= n;
	}
	public static Image getBackButton(TutorialScreen s)
	{
		return s.backButton;
	}
	public static void refreshButtons(TutorialScreen s)
	{
		s.updateButtonVisibility();
	}
	public static Image getNextButton(TutorialScreen s)
	{
		return s.nextButton;
	}
	@Override
	public void show()
	{
		super.show();
		exitScreen();
	}
	@Override
	public BaseScene showWithFade(Input i, Stage s)
	{
		// root jumps to y 720, off the top, slides down over 0.2 s, and only then are the dots
		// shown.
		root.addAction(Actions.sequence(Actions.moveTo(0,720),Actions.moveTo(0,0,0.2f),Actions.run(new Runnable()
		{
			@Override
			public void run()
			{
				showingIndicator = true;
			}
		})));
		return super.showWithFade(i,s);
	}
	public final void drawPageIndicator(Batch b)
	{
		// The sprite batch is ended while the shape renderer draws, then begun again for the rest
		// of the frame.
		b.end();
		game.shapes.setProjectionMatrix(game.camera.combined);
		game.shapes.begin(ShapeRenderer.ShapeType.Filled);
		if(currentPage==0)
			game.shapes.setColor(SceneColor.ACTIVE);
		else
			game.shapes.setColor(SceneColor.INACTIVE);
		// Five dots 15 apart run from x 603 to 663 at y 85; the dot for currentPage gets the
		// active colour.
		game.shapes.circle(603,85,4);
		if(currentPage==1)
			game.shapes.setColor(SceneColor.ACTIVE);
		else
			game.shapes.setColor(SceneColor.INACTIVE);
		game.shapes.circle(618,85,4);
		if(currentPage==2)
			game.shapes.setColor(SceneColor.ACTIVE);
		else
			game.shapes.setColor(SceneColor.INACTIVE);
		game.shapes.circle(633,85,4);
		if(currentPage==3)
			game.shapes.setColor(SceneColor.ACTIVE);
		else
			game.shapes.setColor(SceneColor.INACTIVE);
		game.shapes.circle(648,85,4);
		if(currentPage==4)
			game.shapes.setColor(SceneColor.ACTIVE);
		else
			game.shapes.setColor(SceneColor.INACTIVE);
		game.shapes.circle(663,85,4);
		game.shapes.end();
		b.begin();
	}
	public final void updateButtonVisibility()
	{
		// Pages move one step at a time, so page 2 needs no case. Reaching it from 1 has already
		// hidden skip and shown back, and reaching it from 3 has already shown next and hidden
		// play.
		if(currentPage==0)
		{
			skipButton.setVisible(true);
			backButton.setVisible(false);
		}
		else if(currentPage==1)
		{
			skipButton.setVisible(false);
			backButton.setVisible(true);
		}
		else if(currentPage==3)
		{
			playButton.setVisible(false);
			nextButton.setVisible(true);
		}
		else if(currentPage==4)
		{
			playButton.setVisible(true);
			nextButton.setVisible(false);
		}
	}
	@Override
	public void draw(Batch b, float d)
	{
		// Dots are drawn after the scene so they sit on top of it.
		super.draw(b,d);
		if(showingIndicator)
			drawPageIndicator(b);
	}
	@Override
	public void hideWithFade(final Stage s)
	{
		// Dots go off first so they don't stay in place while root slides away.
		showingIndicator = false;
		root.addAction(Actions.sequence(Actions.moveTo(0,720,0.2f),Actions.run(new Runnable()
		{
			@Override
			public void run()
			{
				TutorialScreen.super.hideWithFade(s);
				game.resumeGame();
			}
		})));
	}
}
