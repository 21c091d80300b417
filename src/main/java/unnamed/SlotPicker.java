package unnamed;

/**
 * Finds where a group fits on a grid of rows × columns: row 0 first, at column 0 or one column
 * past an empty slot, so groups keep a gap between them, and only where every slot from there to
 * the row's end is free. The caller marks the slots it fills as occupied.
 */
public class SlotPicker {
    public final Slot[][] slots;

    public SlotPicker(int rows, int columns) {
        slots = Slot.grid(rows, columns);
    }

    /** Returns {row, col} where a group of groupSize fits, or null. */
    public int[] pick(int groupSize) {
        for (int row = 0; row < slots.length; row++) {
            for (int col = 0; col < slots[row].length; col++) {
                int start = col == 0 ? 0 : col + 1;
                if (!slots[row][col].occupied && fitsFrom(row, start, groupSize)) {
                    return new int[] {row, start};
                }
            }
        }
        return null;
    }

    private boolean fitsFrom(int row, int startCol, int count) {
        if (startCol + count > slots[row].length) {
            return false;
        }
        for (int col = startCol; col < slots[row].length; col++) {
            if (slots[row][col].occupied) {
                return false;
            }
        }
        return true;
    }
}
