/*
 * Handles clicks on the tutorial's next button. Only before the last page (index 4), it plays the
 * click sound and pulses the button, and the page change waits for the callback when the pulse
 * ends.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class NextButtonListener extends ClickListener
{
	public final TutorialScreen screen;
	public final ScrollableRow row;
	public final Game game;
	public NextButtonListener(TutorialScreen s, Game g, ScrollableRow r)
	{
		screen = s;
		game = g;
		row = r;
	}
	@Override
	public void clicked(InputEvent c, float x, float y)
	{
		c.stop();
		if(TutorialScreen.getCurrentPage(screen)<4)
		{
			game.playClickSound();
			game.cardGameScreen.pulseNode(TutorialScreen.getNextButton(screen),new NextAnimationCallback(this));
		}
	}
}
