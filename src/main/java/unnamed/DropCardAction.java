/*
 * Deferred computer discard scheduled by moveCardToLane: it makes the card the screen's
 * pendingCard, straightens it, and flies it to the lane's target pile, finishing in
 * DropCardDoneListener.
 */
package unnamed;

public class DropCardAction implements Action {
    public final CardGameScreen screen;
    public final Card card;
    public final Lane lane;

    public DropCardAction(CardGameScreen screen, Card card, Lane lane) {
        this.screen = screen;
        this.card = card;
        this.lane = lane;
    }

    @Override
    public void act() {
        this.screen.pendingCard = this.card;
        this.card.placed = true;
        this.card.setRotation(0.0f);
        this.screen.animateCardTo(0.5f, this.card, this.lane.to.getX(), this.lane.to.getY(), new DropCardDoneListener(this));
    }
}
