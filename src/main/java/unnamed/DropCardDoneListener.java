/*
 * Completes a computer discard: plays the sound, moves the card from the lane's hand into its
 * target pile, clears ready, and passes the turn on.
 */
package unnamed;

public class DropCardDoneListener implements Action {
    public final DropCardAction action;

    public DropCardDoneListener(DropCardAction action) {
        this.action = action;
    }

    @Override
    public void act() {
        this.action.screen.game.playSound();
        this.action.screen.pendingCard = null;
        this.action.lane.cards.remove(this.action.card);
        this.action.lane.to.add(this.action.card);
        this.action.lane.ready = false;
        this.action.screen.advanceActiveSide();
    }
}
