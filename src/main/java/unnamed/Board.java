package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The player's board of rows × columns slots on the stage; it draws the cards its slots hold.
 */
public class Board extends Group {
    public final Slot[][] slots;

    public Board(int rows, int columns) {
        slots = Slot.grid(rows, columns);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        for (Slot[] row : slots) {
            for (Slot slot : row) {
                if (slot.getCard() != null) {
                    slot.getCard().render(batch);
                }
            }
        }
    }
}
