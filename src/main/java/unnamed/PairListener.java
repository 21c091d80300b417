/*
 * Declares one callback that receives two int items.
 */
package unnamed;

public interface PairListener
{
	public void onPairChanged(int firstItem, int secondItem);
}
