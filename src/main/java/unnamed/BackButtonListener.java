package unnamed;

/**
 * Plays the back button's press animation, then steps back one page when it finishes.
 */
public class BackButtonListener extends ClickListener
{
	public final TutorialScreen screen;
	public final ScrollableRow row;
	public final Game game;
	public BackButtonListener(TutorialScreen s, Game g, ScrollableRow r)
	{
		screen = s;
		game = g;
		row = r;
	}
	@Override
	public void clicked(Canvas c, float x, float y)
	{
		c.stop();
		// Does nothing on the first page.
		if(TutorialScreen.getCurrentPage(screen)>0)
		{
			game.playClickSound();
			game.buttonEffects.animatePress(TutorialScreen.getBackButton(screen),new BackAnimationCallback(this));
		}
	}
}
