package unnamed;

import java.util.ArrayList;

/**
 * Tells whether cards, in the order given, form a run: three or more of one suit, each the next
 * rank of the one before, 13 followed by 1.
 */
public class RunChecker {
    public final ArrayList<Card> cards;

    public RunChecker(ArrayList<Card> cards) {
        this.cards = cards;
    }

    public boolean check() {
        if (cards.size() < 3 || cards.size() > 13) {
            return false;
        }
        for (int i = 1; i < cards.size(); i++) {
            if (!Game.current.cardGameScreen.isNextInSequence(cards.get(i - 1), cards.get(i))) {
                return false;
            }
        }
        return true;
    }
}
