/*
 * Drives rounds of the card game through the game's input processor, turning world points into
 * screen ones by flipping y against a height of 720 and advancing time in fixed render steps. Each
 * test starts a fresh, seeded game, then lets the automatic sides play up to the player's turn or
 * swaps in a hand with lay; the last tests call the grouping, checking, matching and slot-picking
 * code directly.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameFrameTest.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/** A round of play on the real game screen, driven through its input processor and stepped time. */
public class CardGameScreenTest {
    DesktopControls host = new DesktopControls("icons/solitaire.png", "http://apps.example/ad", "");
    Game game;
    CardGameScreen screen;

    @Before
    public void start() {
        game = startGame(host);
        // Seeding before the screen is set makes the random draws the screen makes repeat run to
        // run, which the layout and discard assertions rely on.
        MathUtils.random.setSeed(6);
        screen = game.cardGameScreen;
        game.setScreen(screen);
    }

    void step(float seconds) {
        // Renders one frame per 0.1 of the loop counter, so step(1) is about ten renders whatever
        // delta each frame reports.
        for (float t = 0; t < seconds; t += 0.1f) {
            game.render();
        }
    }

    void playersTurn() {
        frames(game, () -> screen.activeSide.equals("bottom") && screen.bottomLane.active && !screen.animating);
    }

    /** Presses at one world point and lets go at another, stepping past the landing. */
    void drag(float x, float y, float toX, float toY) {
        // Screen y runs down from the top, so a world y of 600 is sent as 120; all three events
        // use pointer 0.
        processor.touchDown((int) x, (int) (720 - y), 0, 0);
        processor.touchDragged((int) toX, (int) (720 - toY), 0);
        processor.touchUp((int) toX, (int) (720 - toY), 0, 0);
        step(0.5f);
    }

    void dragSlot(Slot slot, float toX, float toY) {
        drag(slot.x + 40, slot.y + 58, toX, toY);
    }

    static Card card(int suit, int rank) {
        return new Card(suit, rank);
    }

    int cardsInPlay() {
        // Counts the deck, every hand and each lane's to pile, plus one; since play only moves
        // cards among these, the total stays fixed.
        int n = screen.deck.cards.size() + 1;
        for (Lane lane : Arrays.asList(screen.leftLane, screen.topLane, screen.rightLane, screen.bottomLane)) {
            n += lane.cards.size() + lane.to.cards.size();
        }
        return n;
    }

    @Test
    public void aRoundDealsFourteenEachTurnsTheIndicatorAndLaysTheHand() {
        step(1.0f);
        Card linked = card(0, 0);
        // A placeholder of suit 0, rank 0 goes into the deck before the indicator is read; the
        // asserts show the screen rewrites it to the indicator's suit and the next rank, so an
        // indicator of 13 makes it rank 1.
        screen.deck.cards.add(linked);
        step(1.8f);
        Card indicator = screen.drawnCard;
        assertNotEquals(0, indicator.rank);
        assertTrue(screen.deck.cards.contains(linked));
        assertEquals(indicator.suit, linked.suit);
        assertEquals(indicator.rank % 13 + 1, linked.rank);
        assertEquals(50, screen.deck.cards.size());
        for (Lane lane : Arrays.asList(screen.leftLane, screen.topLane, screen.rightLane, screen.bottomLane)) {
            assertEquals(14, lane.cards.size());
            for (Card c : lane.cards) {
                assertEquals(!c.linked && screen.isNextInSequence(indicator, c), c.locked);
            }
        }
        CardGroups groups = new CardGroups(screen.bottomLane.cards);
        // The first run starts in the first slot, and the first loose card sits at the end of the
        // second row.
        assertSame(groups.runs.get(0).get(0), screen.board.slots[0][0].getCard());
        assertSame(groups.loose.get(0), screen.board.slots[1][11].getCard());
        assertEquals(14, screen.collectRunGroups().stream().mapToInt(ArrayList::size).sum());
    }

    @Test
    public void theAutomaticSidesDrawAndDiscardInTurnUntilThePlayers() {
        playersTurn();
        assertEquals(106, cardsInPlay());
        for (Lane lane : Arrays.asList(screen.rightLane, screen.topLane, screen.leftLane)) {
            assertEquals(14, lane.cards.size());
            assertFalse(lane.ready);
        }
        assertEquals(1, screen.pileTopLeft.cards.size());
    }

    @Test
    public void anAutomaticSideWithACompleteHandDeclares() {
        step(2.8f);
        // The right side's hand becomes two full runs of 1 to 7, in suits 0 and 2: a complete
        // 14-card hand for it to declare.
        screen.rightLane.cards.clear();
        for (int rank = 1; rank <= 7; rank++) {
            screen.rightLane.cards.addAll(Arrays.asList(card(0, rank), card(2, rank)));
        }
        frames(game, () -> onStage(game, ResultScreen.class) != null);
    }

    boolean toast(String region) {
        // Compares only the u coordinate of the last message's region with the named atlas
        // region's, so two regions starting at the same u would not be told apart.
        return !screen.messages.isEmpty() && screen.messages.get(screen.messages.size() - 1).sprite.getU()
                == game.atlas.findRegion(region).getU();
    }

    @Test
    public void thePlayerDrawsLaysInsertsAndDiscards() {
        // Row 0 full; row 1 holds cols 4 and 5 only.
        int[][] hand = new int[14][];
        for (int i = 0; i < 14; i++) {
            // Card i gets suit i mod 4 and rank i mod 13 plus one; cards 0 to 11 fill row 0, and
            // cards 12 and 13 take row 1 columns 4 and 5.
            hand[i] = new int[] {i % 4, i % 13 + 1, i < 12 ? 0 : 1, i < 12 ? i : i - 8};
        }
        lay(hand, false);
        Slot first = screen.board.slots[0][0];
        Card held = first.getCard();
        // Dropping a hand card on the deck point is a declare, refused with a toast while the
        // player has not drawn.
        dragSlot(first, 690, 410);
        assertTrue(toast("draw-tile-first"));
        dragSlot(first, 640, 600);
        assertSame("dropped elsewhere, it goes back", held, first.getCard());
        int inDeck = screen.deck.cards.size();
        drag(690, 410, 500, 200);
        assertEquals("a full row sends it back", inDeck, screen.deck.cards.size());
        Card four = screen.board.slots[1][4].getCard();
        Card five = screen.board.slots[1][5].getCard();
        // Dropped onto the occupied column 5 of row 1: the drawn card takes that slot and the card
        // there moves one right, leaving column 4 alone.
        drag(690, 410, screen.board.slots[1][5].x + 20, 75);
        Card drawn = screen.board.slots[1][5].getCard();
        assertEquals(15, screen.bottomLane.cards.size());
        assertTrue(screen.bottomLane.ready);
        assertSame(four, screen.board.slots[1][4].getCard());
        assertSame("shifted toward the nearer gap", five, screen.board.slots[1][6].getCard());
        Slot empty = screen.board.slots[1][0];
        dragSlot(first, empty.x + 40, empty.y + 58);
        assertSame("rearranged", held, empty.getCard());
        assertFalse(first.isOccupied());
        dragSlot(screen.board.slots[1][5], screen.pileTopRight.getX() + 40, screen.pileTopRight.getY() + 58);
        assertSame(drawn, screen.pileTopRight.cards.get(0));
        assertEquals("right", screen.activeSide);
        dragSlot(empty, 690, 410);
        assertTrue(toast("its-not-your-turn"));
    }

    /** Lays {suit, rank, row, col} cards as the player's whole hand, drawn already or not. */
    void lay(int[][] hand, boolean drawn) {
        playersTurn();
        // Not drawn leaves the lane active and not ready; drawn is the reverse, as after a real
        // draw.
        screen.bottomLane.active = !drawn;
        screen.bottomLane.ready = drawn;
        screen.bottomLane.cards.clear();
        for (Slot[] row : screen.board.slots) {
            for (Slot slot : row) {
                slot.setCard(null);
                slot.setOccupied(false);
            }
        }
        for (int[] c : hand) {
            Card card = card(c[0], c[1]);
            screen.bottomLane.cards.add(card);
            screen.placeCardOnSlot(c[2], c[3], card);
        }
        step(1);
    }

    /** Four valid groups of 14 and a spare yellow 2 at (1, 11); bad swaps the blue 7 for a yellow one. */
    static int[][] hand(boolean bad) {
        // Row 0 holds ranks 1 to 4 of suit 0 and, after a gap at column 4, 5 to 7 of suit 2; row 1
        // holds three 9s, a gap, then 11, 12, 13, 1 wrapping past the king, so 4 + 3 + 3 + 4 = 14
        // cards group.
        return new int[][] {{0, 1, 0, 0}, {0, 2, 0, 1}, {0, 3, 0, 2}, {0, 4, 0, 3}, {2, 5, 0, 5}, {2, 6, 0, 6},
            {bad ? 1 : 2, 7, 0, 7}, {0, 9, 1, 0}, {1, 9, 1, 1}, {2, 9, 1, 2}, {3, 11, 1, 4}, {3, 12, 1, 5},
            {3, 13, 1, 6}, {3, 1, 1, 7}, {1, 2, 1, 11}};
    }

    @Test
    public void declaringWithValidGroupsOpensTheWinScene() {
        lay(hand(false), true);
        dragSlot(screen.board.slots[1][11], 690, 410);
        assertNotNull(onStage(game, WinScene.class));
    }

    @Test
    public void declaringWithAnInvalidGroupShowsItAndTheCardGoesBack() {
        lay(hand(true), true);
        Card spare = screen.board.slots[1][11].getCard();
        dragSlot(screen.board.slots[1][11], 690, 410);
        assertNull(onStage(game, WinScene.class));
        assertSame(spare, screen.board.slots[1][11].getCard());
        assertEquals(Color.SALMON, screen.board.slots[0][5].getCard().front.getColor());
        assertEquals(Color.WHITE, screen.board.slots[0][0].getCard().front.getColor());
    }

    @Test
    public void anEmptyDeckEndsTheRoundAtTheNextTurn() {
        // Copying 14 entries drops the trailing spare, leaving the four groups as an undrawn hand.
        lay(Arrays.copyOf(hand(false), 14), false);
        screen.deck.cards.clear();
        // With the deck empty the player takes the top-left pile card instead; the round ends only
        // once the discard passes the turn on.
        drag(screen.pileTopLeft.getX() + 40, screen.pileTopLeft.getY() + 58, 1100, 75);
        assertNull(onStage(game, LoseScene.class));
        dragSlot(screen.board.slots[0][0], screen.pileTopRight.getX() + 40, screen.pileTopRight.getY() + 58);
        assertNotNull(onStage(game, LoseScene.class));
    }

    @Test
    public void backHelpSettingsAndTheNativeAd() {
        playersTurn();
        tap(screen.nativeAd);
        assertTrue(host.events.contains("CLICKED_NATIVE_AD_ICON_FROM_GAMEPLAY"));
        assertEquals(Arrays.asList("http://apps.example/ad"), opened);
        processor.keyDown(Input.Keys.ESCAPE);
        QuitScene quit = onStage(game, QuitScene.class);
        tap(button(quit, "Stay"));
        assertNull(onStage(game, QuitScene.class));
        tap(screen.backButton);
        step(0.5f);
        tap(button(onStage(game, QuitScene.class), "Leave"));
        assertSame(game.splashScreen, game.getScreen());
    }

    static ArrayList<Card> cards(int... suitRank) {
        // Reads pairs of suit then rank, so the argument count must be even; an odd count overruns
        // the array.
        ArrayList<Card> list = new ArrayList<>();
        for (int i = 0; i < suitRank.length; i += 2) {
            list.add(card(suitRank[i], suitRank[i + 1]));
        }
        return list;
    }

    @Test
    public void runsAndSets() {
        assertTrue(new RunChecker(cards(0, 12, 0, 13, 0, 1)).check());
        assertFalse("too short", new RunChecker(cards(0, 1, 0, 2)).check());
        assertFalse("two suits", new RunChecker(cards(0, 1, 1, 2, 0, 3)).check());
        assertFalse("out of order", new RunChecker(cards(0, 3, 0, 2, 0, 1)).check());
        assertTrue(new SetChecker(cards(0, 5, 1, 5, 2, 5, 3, 5)).check());
        assertFalse("a suit twice", new SetChecker(cards(0, 5, 0, 5, 2, 5)).check());
        assertFalse("two ranks", new SetChecker(cards(0, 5, 1, 5, 2, 6)).check());
    }

    @Test
    public void groupsTakeRunsThenSetsFromTheRestAndLeaveTheHandAlone() {
        ArrayList<Card> hand = cards(0, 4, 0, 5, 0, 6, 0, 7, 0, 7, 2, 7, 1, 7, 3, 13, 3, 1, 3, 12, 1, 3);
        CardGroups groups = new CardGroups(hand);
        assertEquals(hand.subList(0, 4), groups.runs.get(0));
        // The second run comes back sorted as 12, 13, 1 though the hand holds 13, 1, 12; the
        // second 7 of suit 0 joins the set, since the run already took the first.
        assertEquals(Arrays.asList(hand.get(9), hand.get(7), hand.get(8)), groups.runs.get(1));
        assertEquals(Arrays.asList(hand.get(4), hand.get(5), hand.get(6)), groups.sets.get(0));
        assertEquals(Arrays.asList(hand.get(10)), groups.loose);
        assertEquals(11, hand.size());
    }

    @Test
    public void anAutomaticSideTakesThePileCardOnlyWhenItHelpsOrIsLocked() {
        Lane lane = screen.rightLane;
        lane.cards.addAll(cards(0, 1, 0, 2, 2, 9, 3, 11));
        screen.deck.cards.add(card(1, 13));
        lane.from.add(card(0, 3));
        // 0 picks the top pile card and 1 the deck: the 3 of suit 0 completes 1, 2, 3 so the pile
        // wins, an unhelpful 6 loses, a locked one wins, and with no deck card at all the answer
        // is 0 even with an empty pile.
        assertEquals(0, screen.checkLaneMatch(lane));
        lane.from.add(card(1, 6));
        assertEquals("a tie goes to the deck", 1, screen.checkLaneMatch(lane));
        lane.from.cards.get(1).locked = true;
        assertEquals(0, screen.checkLaneMatch(lane));
        lane.from.cards.clear();
        assertEquals(1, screen.checkLaneMatch(lane));
        screen.deck.cards.clear();
        assertEquals(0, screen.checkLaneMatch(lane));
        assertEquals(4, lane.cards.size());
    }

    @Test
    public void anAutomaticSideSparesLockedCardsWhenItBreaksAGroup() {
        playersTurn();
        Lane lane = screen.topLane;
        lane.cards.clear();
        lane.cards.addAll(cards(0, 1, 0, 2, 0, 3, 0, 5, 0, 6, 0, 7, 2, 1, 2, 2, 2, 3, 2, 5, 2, 6, 2, 7, 3, 1, 3, 2, 3, 3));
        for (Card c : lane.cards) {
            // Ranks 3 and 7 end every run and are locked, so the throw must be an unlocked card;
            // the assertion accepts only the other run ends, 1 and 5.
            c.locked = c.rank == 3 || c.rank == 7;
        }
        screen.sendCardToLane(lane, lane.cards.get(0), 500, 850);
        step(2);
        Card thrown = lane.to.cards.get(lane.to.cards.size() - 1);
        assertTrue(thrown.rank == 1 || thrown.rank == 5);
        assertEquals(14, lane.cards.size());
    }

    @Test
    public void slotPickerLeavesAGapAndMovesToTheNextRow() {
        // Two rows of 12: size 4 lands at (0, 0); size 6 at (0, 5), leaving column 4 as a gap;
        // size 11 no longer fits row 0 and starts row 1. A single card then finds no place, since
        // each free slot, (0, 4), (0, 11) and (1, 11), sits right after an occupied one.
        SlotPicker picker = new SlotPicker(2, 12);
        int[][] expected = {{0, 0}, {0, 5}, {1, 0}};
        int[] sizes = {4, 6, 11};
        for (int i = 0; i < 3; i++) {
            int[] at = picker.pick(sizes[i]);
            assertArrayEquals(expected[i], at);
            for (int j = 0; j < sizes[i]; j++) {
                picker.slots[at[0]][at[1] + j].occupied = true;
            }
        }
        assertNull(picker.pick(1));
    }
}
