package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A card (a tile) of one suit and rank 1 to 13, or one of the two linked rank-0 cards, which take
 * the indicator's suit and next rank once it is turned. Its face and back are two sprites moved
 * together; the back shows until the card is placed face up.
 */
public class Card {
    public static final String[] SUITS = {"red", "yellow", "blue", "black"};
    /** How long a marked card's face stays tinted, in seconds. */
    public static final float MARK_TIME = 1.5f;

    public int suit;
    public int rank;
    public final boolean linked;
    /** Follows the indicator: the automatic sides keep it. */
    public boolean locked;
    /** Shown face up. */
    public boolean placed;
    public final Sprite front;
    public final Sprite back;

    public Card(int suit, int rank) {
        this.suit = suit;
        this.rank = rank;
        this.linked = rank == 0;
        this.front = sprite(regionName());
        this.back = sprite("card-back");
    }

    private static Sprite sprite(String regionName) {
        Sprite sprite = new Sprite(region(regionName));
        sprite.setSize(Slot.WIDTH, 116.0f);
        sprite.setOriginCenter();
        return sprite;
    }

    /** A region of the game's atlas. */
    static TextureRegion region(String name) {
        return Game.current.atlas.findRegion(name);
    }

    /** The atlas region of the face: "card-joker" for a linked card, else e.g. "card-red-7". */
    public String regionName() {
        return linked ? "card-joker" : "card-" + SUITS[suit] + "-" + rank;
    }

    public void render(Batch batch) {
        if (!placed) {
            back.draw(batch);
            return;
        }
        front.draw(batch);
    }

    /** Marks the card (true) by tinting its face for MARK_TIME, or clears the mark (false). */
    public void setFaceUp(boolean marked) {
        front.setColor(marked ? Color.SALMON : Color.WHITE);
        if (marked) {
            Game.current.cardGameScreen.runDelayed(MARK_TIME, new Action() {
                @Override
                public void act() {
                    front.setColor(Color.WHITE);
                }
            });
        }
    }

    /** The card was turned up as the indicator: face up, at its normal size. */
    public void onDealt() {
        placed = true;
        scale(1.0f, 1.0f);
    }

    /** Back to a face-down card in the deck: unlocked, unmarked, upright, normal size. */
    public void reset() {
        placed = false;
        locked = false;
        setFaceUp(false);
        setRotation(0.0f);
        scale(1.0f, 1.0f);
    }

    public float getX() {
        return front.getX();
    }

    public float getY() {
        return front.getY();
    }

    public void setPosition(float x, float y) {
        front.setPosition(x, y);
        back.setPosition(x, y);
    }

    public void setRotation(float degrees) {
        front.setRotation(degrees);
        back.setRotation(degrees);
    }

    public void scale(float scaleX, float scaleY) {
        front.setScale(scaleX, scaleY);
        back.setScale(scaleX, scaleY);
    }
}
