package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import java.util.ArrayList;

/**
 * One of the four discard piles around the deck: an outline at (x, y) and the cards on it, the top
 * card last.
 */
public class Pile {
    public final ArrayList<Card> cards = new ArrayList<>();
    public final zm outline;

    public Pile(float x, float y) {
        outline = new zm(Card.region("black"));
        outline.P(Slot.WIDTH, 116.0f);
        outline.M(x, y);
    }

    public float getX() {
        return outline.B();
    }

    public float getY() {
        return outline.C();
    }

    public zm.Bounds getBounds() {
        return outline.r();
    }

    public void add(Card card) {
        cards.add(card);
    }

    /** Removes and returns the top card. */
    public Card takeCard() {
        return cards.remove(cards.size() - 1);
    }

    public Card pop() {
        return takeCard();
    }

    public void draw(Batch batch) {
        outline.q(batch);
        for (Card card : cards) {
            card.render(batch);
        }
    }
}
