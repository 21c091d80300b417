package unnamed;

import java.util.ArrayList;

/**
 * Sorts a hand into runs, then sets from what is left, then loose cards. The hand itself is not
 * changed: each group is a new list.
 */
public class CardGroups {
    public final ArrayList<ArrayList<Card>> runs = new ArrayList<>();
    public final ArrayList<ArrayList<Card>> sets = new ArrayList<>();
    public final ArrayList<Card> loose = new ArrayList<>();

    public CardGroups(ArrayList<Card> hand) {
        loose.addAll(hand);
        // The longest run of each suit is taken out first, again and again, while one of three
        // or more is left.
        for (int suit = 0; suit < Card.SUITS.length; suit++) {
            for (ArrayList<Card> run = longestRun(suit); run.size() >= 3; run = longestRun(suit)) {
                loose.removeAll(run);
                runs.add(run);
            }
        }
        for (int rank = 1; rank <= 13; rank++) {
            for (ArrayList<Card> set = setOf(rank); set.size() >= 3; set = setOf(rank)) {
                loose.removeAll(set);
                sets.add(set);
            }
        }
    }

    private ArrayList<Card> longestRun(int suit) {
        ArrayList<Card> best = new ArrayList<>();
        for (Card start : loose) {
            if (start.suit != suit || start.rank == 0) {
                continue;
            }
            ArrayList<Card> run = new ArrayList<>();
            run.add(start);
            for (Card next = find(start, run); next != null && run.size() < 13; next = find(next, run)) {
                run.add(next);
            }
            if (run.size() > best.size()) {
                best = run;
            }
        }
        return best;
    }

    /** A loose card that follows `card` and is not in `run` yet, or null. */
    private Card find(Card card, ArrayList<Card> run) {
        for (Card candidate : loose) {
            if (Game.current.cardGameScreen.isNextInSequence(card, candidate) && !run.contains(candidate)) {
                return candidate;
            }
        }
        return null;
    }

    /** One loose card of the rank from each suit that has one. */
    private ArrayList<Card> setOf(int rank) {
        ArrayList<Card> set = new ArrayList<>();
        boolean[] suitTaken = new boolean[Card.SUITS.length];
        for (Card card : loose) {
            if (card.rank == rank && !suitTaken[card.suit]) {
                suitTaken[card.suit] = true;
                set.add(card);
            }
        }
        return set;
    }
}
