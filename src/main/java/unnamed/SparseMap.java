/*
 * Maps int keys to values through two parallel arrays kept in ascending key order, so lookups are
 * binary searches over the first size slots. Removing a key only marks its slot with TOMBSTONE and
 * sets needsGc, and gc later compacts live entries to the front. Methods that work by position
 * (size, keyAt, valueAt, indexOfKey) compact first so positions are dense. get and remove leave
 * tombstones in place.
 */
package unnamed;

public class SparseMap<E> implements Cloneable
{
	public static final Object TOMBSTONE = new Object();
	public int keys[];
	public Object[] values;
	public int size;
	public boolean needsGc = false;
	/**
	 * Fast path: with an empty map or a key above the last one, the entry is appended without a
	 * search. For example, keys {2,5} and put(7) write slot 2.
	 */
	public void put(int k, E v)
	{
		if(size==0||k>keys[size-1])
		{
			if(needsGc&&size>=keys.length)
				gc();
			
			int i = size;
			if(i>=keys.length)
			{
				int n = ArrayUtils.idealCapacity(i+1);
				
				int[] nk = new int[n];
				Object[] nv = new Object[n];
				System.arraycopy(keys,0,nk,0,keys.length);
				System.arraycopy(values,0,nv,0,values.length);
				keys = nk;
				values = nv;
			}
			keys[i] = k;
			values[i] = v;
			size = i + 1;
			return;
		}
		insert(k,v);
	}
	public void clear()
	{
		int n = size;
		Object[] vs = values;
		for(int i=0;i<n;i++)
			vs[i] = null;
		size = 0;
		needsGc = false;
	}
	@Override
	@SuppressWarnings("unchecked")
	public SparseMap<E> clone()
	{
		SparseMap<E> clone = null;
		try
		{
			clone = (SparseMap<E>)super.clone();
			clone.keys = keys.clone();
			clone.values = values.clone();
		}
		catch(CloneNotSupportedException cnse)
		{
			throw new AssertionError(cnse);
		}
		return clone;
	}
	public void remove(int k)
	{
		int i = ArrayUtils.binarySearch(keys,size,k);
		if(i>=0&&values[i]!=TOMBSTONE)
		{
			values[i] = TOMBSTONE;
			needsGc = true;
		}
	}
	/**
	 * Slides each live entry down to the next free slot o and nulls the slot it left. For example,
	 * values {a,TOMBSTONE,c} become {a,c} with size 2.
	 */
	public final void gc()
	{
		int n = size;
		int o = 0;
		int[] keys = this.keys;
		Object[] values = this.values;
		
		for(int i=0;i<n;i++)
		{
			Object val = values[i];
			if(val!=TOMBSTONE)
			{
				if(i!=o)
				{
					keys[o] = keys[i];
					values[o] = val;
					values[i] = null;
				}
				o++;
			}
		}
		needsGc = false;
		size = o;
	}
	public E get(int k)
	{
		return get(k,null);
	}
	public E get(int k, E valueIfKeyNotFound)
	{
		int i = ArrayUtils.binarySearch(keys,size,k);
		if(i<0||values[i]==TOMBSTONE)
			return valueIfKeyNotFound;
		else return (E)values[i];
	}
	public int indexOfKey(int k)
	{
		if(needsGc)
			gc();
		return ArrayUtils.binarySearch(keys,size,k);
	}
	public int keyAt(int i)
	{
		if(needsGc)
			gc();
		return keys[i];
	}
	public SparseMap()
	{
		this(10);
	}
	public SparseMap(int caps)
	{
		if(caps==0)
		{
			keys = ArrayUtils.EMPTY_INTS;
			values = ArrayUtils.EMPTY_OBJECTS;
		}
		else
		{
			caps = ArrayUtils.idealCapacity(caps);
			keys = new int[caps];
			values = new Object[caps];
		}
		size = 0;
	}
	public void insert(int k, E v)
	{
		int i = ArrayUtils.binarySearch(keys,size,k);
		if(i>=0)
			values[i] = v;
		else
		{
			i = ~i;
			// A tombstoned slot at the insertion point is reused in place. With keys {2,5,9},
			// removing 5 and then insert(4) gives {2,4,9}, still sorted because 4 lies between its
			// neighbours.
			if(i<size&&values[i]==TOMBSTONE)
			{
				keys[i] = k;
				values[i] = v;
				return;
			}
			// Compacting may free room before growing, but it shifts entries, so the insertion
			// point must be found again.
			if(needsGc&&size>=keys.length)
			{
				gc();
				i = ~ArrayUtils.binarySearch(keys,size,k);
			}
			if(size>=keys.length)
			{
				int n = ArrayUtils.idealCapacity(size+1);
				int[] nk = new int[n];
				Object[] nv = new Object[n];
				System.arraycopy(keys,0,nk,0,keys.length);
				System.arraycopy(values,0,nv,0,values.length);
				keys = nk;
				values = nv;
			}
			if(size-i!=0)
			{
				System.arraycopy(keys,i,keys,i+1,size-i);
				System.arraycopy(values,i,values,i+1,size-i);
			}
			keys[i] = k;
			values[i] = v;
			size++;
		}
	}
	public void delete(int k)
	{
		remove(k);
	}
	public int size()
	{
		if(needsGc)
			gc();
		return size;
	}
	public E valueAt(int i)
	{
		if(needsGc)
			gc();
		return (E)values[i];
	}
	@Override
	public String toString()
	{
		// size() compacts first, so the loop below sees only live entries.
		if(size()<=0)
			return "{}";
		StringBuilder buf = new StringBuilder(size*28);
		buf.append('{');
		for(int i=0;i<size;i++)
		{
			if(i>0)
				buf.append(", ");
			int key = keyAt(i);
			buf.append(key);
			buf.append('=');
			Object value = valueAt(i);
			if(value!=this)
				buf.append(value);
			else buf.append("(this Map)");
		}
		buf.append('}');
		return buf.toString();
	}
}
