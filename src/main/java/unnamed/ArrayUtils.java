package unnamed;

/**
 * Array helpers for SparseMap's sorted parallel arrays.
 */
public final class ArrayUtils
{
	public static final int[] EMPTY_INTS = new int[0];
	public static final Object[] EMPTY_OBJECTS = new Object[0];
	/**
	 * A capacity of at least need, rounded up to a power of two so growth doubles.
	 */
	public static int idealCapacity(int need)
	{
		return need<=4 ? 4 : Integer.highestOneBit(need-1)<<1;
	}
	/**
	 * Searches the first size keys, which are sorted. Returns the key's index, or the bitwise
	 * complement of its insertion point when absent.
	 */
	public static int binarySearch(int[] keys, int size, int k)
	{
		int lo = 0;
		int hi = size-1;
		while(lo<=hi)
		{
			int mid = (lo+hi)>>>1;
			int v = keys[mid];
			if(v<k)
				lo = mid+1;
			else if(v>k)
				hi = mid-1;
			else return mid;
		}
		return ~lo;
	}
}
