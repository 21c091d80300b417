/*
 * Finishes a next press after its pulse, rechecking the page is below 4 because a fling may have
 * moved it, then advances, scrolls and refreshes buttons.
 */
package unnamed;

public class NextAnimationCallback implements Action
{
	public final NextButtonListener listener;
	public NextAnimationCallback(NextButtonListener l)
	{
		listener = l;
	}
	@Override
	public void act()
	{
		if(TutorialScreen.getCurrentPage(listener.screen)<4)
		{
			TutorialScreen.advancePage(listener.screen,1);
			listener.row.scrollToItem(TutorialScreen.getCurrentPage(listener.screen));
			TutorialScreen.refreshButtons(listener.screen);
		}
	}
}
