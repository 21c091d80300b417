package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import java.util.ArrayList;

/**
 * One side of the table: its hand, the pile it draws from and the pile it discards onto. It is
 * active while it must draw and ready once it may discard.
 */
public class Lane {
    public final Pile from;
    public final Pile to;
    public final ArrayList<Card> cards = new ArrayList<>();
    public boolean active;
    public boolean ready;

    public Lane(Pile from, Pile to) {
        this.from = from;
        this.to = to;
    }

    public void draw(Batch batch) {
        for (Card card : cards) {
            card.render(batch);
        }
    }
}
