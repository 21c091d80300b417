package unnamed;

/**
 * One 79×116 place of the player's 2×12 board (row 0 above row 1, column 0 at the left) and the
 * card it holds.
 */
public class Slot {
    public static final float LEFT = 166.0f;
    public static final float WIDTH = 79.0f;
    public static final float[] ROW_Y = {140.0f, 17.0f};

    public final int row;
    public final int col;
    public final float x;
    public final float y;
    public boolean occupied;
    private Card card;

    public Slot(int row, int col) {
        this.row = row;
        this.col = col;
        this.x = LEFT + col * WIDTH;
        this.y = ROW_Y[row];
    }

    /** A grid of empty slots, rows × columns. */
    public static Slot[][] grid(int rows, int columns) {
        Slot[][] slots = new Slot[rows][columns];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                slots[row][col] = new Slot(row, col);
            }
        }
        return slots;
    }

    /** The left edge, x. */
    public float getX() {
        return x;
    }

    /** The bottom edge, y. */
    public float getY() {
        return y;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public boolean isOccupied() {
        return occupied;
    }

    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
    }
}
