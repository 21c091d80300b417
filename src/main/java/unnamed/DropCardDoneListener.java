package unnamed;

/**
 * Completes an automatic discard. The card leaves the hand only on landing, then the turn passes.
 */
public class DropCardDoneListener implements Action {
    public final DropCardAction action;

    public DropCardDoneListener(DropCardAction action) {
        this.action = action;
    }

    @Override
    public void act() {
        this.action.screen.game.playSound();
        DropCardAction dropCardAction = this.action;
        dropCardAction.screen.pendingCard = null;
        dropCardAction.lane.cards.remove(this.action.card);
        DropCardAction dropCardAction2 = this.action;
        dropCardAction2.lane.to.add(dropCardAction2.card);
        dropCardAction = this.action;
        // Cleared before the turn passes so the badge stops pointing at this side's discard pile.
        dropCardAction.lane.ready = false;
        dropCardAction.screen.advanceActiveSide();
    }
}
