package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import java.util.ArrayList;

/**
 * One of the four discard piles around the deck: an outline at (x, y) and the cards on it, the top
 * card last.
 */
public class Pile {
    public final ArrayList<Card> cards = new ArrayList<>();
    public final Sprite outline;

    public Pile(float x, float y) {
        outline = new Sprite(Card.region("black"));
        outline.setSize(Slot.WIDTH, 116.0f);
        outline.setPosition(x, y);
    }

    public float getX() {
        return outline.getX();
    }

    public float getY() {
        return outline.getY();
    }

    public Rectangle getBounds() {
        return outline.getBoundingRectangle();
    }

    public void add(Card card) {
        cards.add(card);
    }

    /** Removes and returns the top card. */
    public Card takeCard() {
        return cards.remove(cards.size() - 1);
    }

    public void draw(Batch batch) {
        outline.draw(batch);
        for (Card card : cards) {
            card.render(batch);
        }
    }
}
