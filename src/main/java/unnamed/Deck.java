package unnamed;

import com.badlogic.gdx.math.MathUtils;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The 106 cards of a round, shuffled: two of each rank 1 to 13 in each of the four suits, and the
 * two linked rank-0 cards. The top card is the last of the list.
 */
public class Deck {
    public final ArrayList<Card> cards = new ArrayList<>();

    public Deck() {
        for (int copy = 0; copy < 2; copy++) {
            for (int suit = 0; suit < Card.SUITS.length; suit++) {
                for (int rank = 1; rank <= 13; rank++) {
                    cards.add(new Card(suit, rank));
                }
            }
            cards.add(new Card(0, 0));
        }
        shuffle();
    }

    /** Removes and returns the top card. */
    public Card draw() {
        return cards.remove(cards.size() - 1);
    }

    /** Shuffles with libGDX's shared random, so a seed set on it repeats a round. */
    public void shuffle() {
        Collections.shuffle(cards, MathUtils.random);
    }
}
