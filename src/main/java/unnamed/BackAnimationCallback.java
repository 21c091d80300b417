/*
 * Finishes a back press after its pulse, rechecking the page is above 0 because a fling may have
 * moved it, then steps back, scrolls and refreshes buttons.
 */
package unnamed;

public class BackAnimationCallback implements Action
{
	public final BackButtonListener listener;
	public BackAnimationCallback(BackButtonListener l)
	{
		listener = l;
	}
	@Override
	public void act()
	{
		if(TutorialScreen.getCurrentPage(listener.screen)>0)
		{
			TutorialScreen.retreatPage(listener.screen,1);
			listener.row.scrollToItem(TutorialScreen.getCurrentPage(listener.screen));
			TutorialScreen.refreshButtons(listener.screen);
		}
	}
}
