package unnamed;

/**
 * The player's board of rows × columns slots on the stage; it draws the cards its slots hold.
 */
public class Board extends zr {
    public final Slot[][] slots;

    public Board(int rows, int columns) {
        slots = new Slot[rows][columns];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                slots[row][col] = new Slot(row, col);
            }
        }
    }

    @Override
    public void r(qm batch, float parentAlpha) {
        super.r(batch, parentAlpha);
        for (Slot[] row : slots) {
            for (Slot slot : row) {
                if (slot.getCard() != null) {
                    slot.getCard().render(batch);
                }
            }
        }
    }
}
