package unnamed;

import java.util.ArrayList;

/**
 * Tells whether cards form a set: three or four of one rank, each of a different suit.
 */
public class SetChecker {
    public final ArrayList<Card> cards;

    public SetChecker(ArrayList<Card> cards) {
        this.cards = cards;
    }

    public boolean check() {
        if (cards.size() < 3 || cards.size() > 4) {
            return false;
        }
        boolean[] suitSeen = new boolean[Card.SUITS.length];
        for (Card card : cards) {
            if (card.rank != cards.get(0).rank || suitSeen[card.suit]) {
                return false;
            }
            suitSeen[card.suit] = true;
        }
        return true;
    }
}
