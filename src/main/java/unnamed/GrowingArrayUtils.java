package unnamed;

import java.util.Arrays;

/**
 * Appends to arrays that grow as needed: each call puts the element at index size, in a larger
 * copy when the array is full, and returns the array to keep using.
 */
public final class GrowingArrayUtils {
    public static int[] append(int[] array, int size, int element) {
        if (size >= array.length) {
            array = Arrays.copyOf(array, Math.max(8, size * 2));
        }
        array[size] = element;
        return array;
    }

    public static <T> T[] append(T[] array, int size, T element) {
        if (size >= array.length) {
            array = Arrays.copyOf(array, Math.max(8, size * 2));
        }
        array[size] = element;
        return array;
    }
}
