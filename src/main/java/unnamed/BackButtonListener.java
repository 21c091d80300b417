/*
 * Handles clicks on the tutorial's back button. Unless the screen is already on page 0, it plays
 * the click sound and pulses the button, and the page change waits for the callback when the pulse
 * ends.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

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
	public void clicked(InputEvent c, float x, float y)
	{
		c.stop();
		if(TutorialScreen.getCurrentPage(screen)>0)
		{
			game.playClickSound();
			game.cardGameScreen.pulseNode(TutorialScreen.getBackButton(screen),new BackAnimationCallback(this));
		}
	}
}
