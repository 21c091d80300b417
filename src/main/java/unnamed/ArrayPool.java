package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

/** Keeps the byte arrays handed back, to lend them out again instead of allocating new ones. */
public class ArrayPool {
    private final ArrayDeque<byte[]> arrays = new ArrayDeque<>();

    /** A pooled array of at least size bytes, or a new one. */
    public synchronized byte[] get(int size) {
        for (Iterator<byte[]> it = arrays.iterator(); it.hasNext(); ) {
            byte[] array = it.next();
            if (array.length >= size) {
                it.remove();
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        arrays.push(array);
    }
}
