/*
 * Plays one table of a four-seat card game on a libGDX Screen, with the right, top and left seats
 * driven by timed callbacks and the bottom seat by touch. activeSide says whose turn it is, and
 * advanceActiveSide passes it on in the order right, top, left, bottom. A turn draws from the
 * lane's source pile or the deck, then discards to the lane's target pile. Touches lift a card
 * into heldCard, drag it, and hand the release to handleDrop, which rearranges the 2 by 12 board
 * whose slots mirror bottomLane.cards. Most state changes run in Universal Tween Engine callbacks
 * on game.tweens, so the animating flag and runDelayed set the order of steps.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.util.ArrayList;
import java.util.Iterator;

public class CardGameScreen implements Screen, InputProcessor {
    /**
     * Pool for setupPlayerNames; each pick is removed, so the three seats get different names, and
     * resetGame clears it before it is refilled.
     */
    public ArrayList<String> nameList = new ArrayList<>();
    public Game game;
    /**
     * Card under the player's finger. While it is non-null, touchDown treats the next touch as a
     * release, touchUp skips the menu buttons, and the Board built in resetGame renders it above
     * the slots.
     */
    public Card heldCard;
    /**
     * Card revealed by dealNextCard; drawPiles renders it over the deck.
     */
    public Card drawnCard;
    /**
     * Card in flight for a computer seat, set by drawCardToLane and DropCardAction and cleared
     * when the flight ends; the Board override renders it on top.
     */
    public Card pendingCard;
    /**
     * True while a drop, discard or return animation runs; handleDrop and the board pick in
     * touchDown ignore input until the completion callback clears it.
     */
    public boolean animating;
    /**
     * Set 1.7 s after dealing ends; drawScene uses it to choose whether playerBar goes beneath the
     * piles and lanes with the pile outlines above, or the other way round.
     */
    public boolean swapped;
    /**
     * Raised by drawScene once the deck is exhausted; the next advanceActiveSide then opens
     * LoseScene, and collectExtraCards clears it.
     */
    public boolean pendingGameOver;
    /**
     * Cleared by touchDragged after its single validateBoard run, or by touchUp if the finger
     * lifts without moving.
     */
    public boolean checkPending;
    /**
     * Cards flying back to the deck in returnCardToDeck; during the flight they are in neither the
     * deck nor a pile, so drawScene renders them from here, last of all.
     */
    public ArrayList<Card> movingCards = new ArrayList<>();
    public Deck deck;
    /**
     * Fixed pile positions; resetGame wires each pile into two lanes.
     */
    public Pile pileBottomLeft;
    public Pile pileBottomRight;
    public Pile pileTopLeft;
    public Pile pileTopRight;
    public Lane leftLane;
    public Lane rightLane;
    public Lane topLane;
    public Lane bottomLane;
    /**
     * Holds "right", "top", "left" or "bottom"; it is set only by resetGame and by
     * advanceActiveSide, which cycles it in that order.
     */
    public String activeSide;
    /**
     * True when the drag-time validateBoard passes; drawScene then shows dropHintSprite, and
     * touchUp clears it on every release.
     */
    public boolean allGroupsComplete;
    /**
     * Origin of heldCard: "deck", "pile", "board", or "" when nothing is held. handleDrop branches
     * on it, and returnCardToSource uses it to pick the way back.
     */
    public String dragSource;
    /**
     * Latched by drawScene when the deck runs dry; while it is set, advanceActiveSide and
     * placeGroupsOnBoard schedule no computer turn.
     */
    public boolean deckEmpty;
    /**
     * Board slot that heldCard was lifted from; refused board drops put the card back here.
     */
    public Slot sourceSlot;
    /**
     * Offset from the card's position to the touch point, so the card keeps the same grip under
     * the finger while it is dragged.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    public Sprite background;
    public Sprite flowerSprite;
    public Sprite boardFrame;
    public Sprite playerBar;
    public Sprite nameBarLeft;
    public Sprite nameBarBottom;
    public Sprite nameBarRight;
    public Sprite blackLeft;
    public Sprite blackRight;
    public Sprite backButton;
    public Sprite helpButton;
    public Sprite settingsButton;
    /**
     * One sprite shared by every turn arrow; drawLaneArrow moves and rotates it before each draw.
     */
    public Sprite countBadge;
    public Sprite glowSprite;
    public Sprite dropHintSprite;
    public Sprite leftDefault;
    public Sprite bottomDefault;
    public Sprite rightDefault;
    public String leftName;
    public String rightName;
    public String topName;
    public Label leftNameLabel;
    public Label rightNameLabel;
    public Board board;
    /**
     * Ad button built in resetGame only when game.hasNoAds() is false; render and touchUp both
     * check that flag again.
     */
    public BadgedButton nativeAd;
    /**
     * Toasts shown by drawMessages, which removes each one once it reports done.
     */
    public ArrayList<Toast> messages = new ArrayList<>();

    /**
     * Only sprites are built here; all game state is created by resetGame when the screen is
     * shown.
     */
    public CardGameScreen(Game game) {
        // Must come before loadSprites, which reads game.atlas.
        this.game = game;
        loadSprites();
    }

    /**
     * Updates every card in the deck and the four lanes against the given card. A linked card
     * takes its suit and the next rank, and an unlinked card that already follows it in sequence
     * is marked locked. Ranks wrap: a rank 13 card makes linked cards rank 1, and a rank 7 card
     * makes them rank 8.
     */
    public final void promoteFollowers(Card card) {
        int i;
        Card lane;
        for (i = 0; i < this.deck.cards.size(); i++) {
            lane = this.deck.cards.get(i);
            if (lane.linked) {
                lane.suit = card.suit;
                if (card.rank < 13) {
                    lane.rank = card.rank + 1;
                } else {
                    lane.rank = 1;
                }
            } else if (isNextInSequence(card, lane)) {
                lane.locked = true;
            }
        }
        for (i = 0; i < this.leftLane.cards.size(); i++) {
            lane = this.leftLane.cards.get(i);
            if (lane.linked) {
                lane.suit = card.suit;
                if (card.rank < 13) {
                    lane.rank = card.rank + 1;
                } else {
                    lane.rank = 1;
                }
            } else if (isNextInSequence(card, lane)) {
                lane.locked = true;
            }
        }
        for (i = 0; i < this.topLane.cards.size(); i++) {
            lane = this.topLane.cards.get(i);
            if (lane.linked) {
                lane.suit = card.suit;
                if (card.rank < 13) {
                    lane.rank = card.rank + 1;
                } else {
                    lane.rank = 1;
                }
            } else if (isNextInSequence(card, lane)) {
                lane.locked = true;
            }
        }
        for (i = 0; i < this.rightLane.cards.size(); i++) {
            lane = this.rightLane.cards.get(i);
            if (lane.linked) {
                lane.suit = card.suit;
                if (card.rank < 13) {
                    lane.rank = card.rank + 1;
                } else {
                    lane.rank = 1;
                }
            } else if (isNextInSequence(card, lane)) {
                lane.locked = true;
            }
        }
        for (i = 0; i < this.bottomLane.cards.size(); i++) {
            lane = this.bottomLane.cards.get(i);
            if (lane.linked) {
                lane.suit = card.suit;
                if (card.rank < 13) {
                    lane.rank = card.rank + 1;
                } else {
                    lane.rank = 1;
                }
            } else if (isNextInSequence(card, lane)) {
                lane.locked = true;
            }
        }
    }

    /**
     * Reveals the next deck card with a three-step tween sequence; once the sequence ends, it lays
     * out the player's hand on the board and activates the current seat.
     */
    public final void dealNextCard() {
        this.drawnCard = null;
        Card dealt = this.deck.draw();
        // A rank 0 card is never revealed: it goes back into the deck, the deck is shuffled, and
        // the draw is retried until a non-zero rank comes up.
        if (dealt.rank == 0) {
            this.deck.cards.add(dealt);
            this.deck.shuffle();
            dealNextCard();
            return;
        }
        this.drawnCard = dealt;
        // Every step tweens the front and back together, so both faces of the card stay in step.
        Timeline flipOut = Timeline.createParallel();
        flipOut.push(Tween.to(this.drawnCard.front, 8, 0.4f).target(549.0f));
        flipOut.push(Tween.to(this.drawnCard.back, 8, 0.4f).target(549.0f));
        Timeline resetBig = Timeline.createParallel();
        resetBig.push(Tween.to(this.drawnCard.front, 10, 0.18f).target(0.0f));
        resetBig.push(Tween.to(this.drawnCard.back, 10, 0.18f).target(0.0f));
        // Marks the card placed between the two type 10 steps, so this change lands midway through
        // the reveal.
        resetBig.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                CardGameScreen.this.drawnCard.placed = true;
            }
        });
        Timeline moveOut = Timeline.createParallel();
        moveOut.push(Tween.to(this.drawnCard.front, 10, 0.18f).target(1.0f));
        moveOut.push(Tween.to(this.drawnCard.back, 10, 0.18f).target(1.0f));
        Timeline script = Timeline.createSequence();
        script.push(flipOut);
        script.push(resetBig);
        script.push(moveOut);
        // Runs once after all three steps. The sound is delayed by 0.45 s, and onDealt and
        // promoteFollowers update the cards before placeGroupsOnBoard groups bottomLane.cards, so
        // the grouping sees the new ranks and suits.
        script.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                CardGameScreen.this.runDelayed(0.45f, new Action() {
                    @Override
                    public void act() {
                        CardGameScreen.this.game.playSound();
                    }
                });
                CardGameScreen.this.drawnCard.onDealt();
                CardGameScreen.this.promoteFollowers(CardGameScreen.this.drawnCard);
                CardGameScreen.this.placeGroupsOnBoard(new CardGroups(CardGameScreen.this.bottomLane.cards), true);
            }
        });
        script.start(this.game.tweens);
    }

    /**
     * Moves the card in slot to into slot from. The card flies to from's coordinates, and only on
     * arrival do the two slots swap card and occupied flag. The shift loops call it as (empty
     * slot, neighbour, neighbour's card), so each call moves one card by one column. Until the 0.1
     * s flight ends, both slots still report their old state.
     */
    public final void moveCardBetweenSlots(final Slot from, final Slot to, final Card card) {
        animateCardTo(0.1f, to.getCard(), from.x, from.y, new Action() {
            @Override
            public void act() {
                from.setCard(card);
                from.setOccupied(true);
                to.setCard(null);
                to.setOccupied(false);
            }
        });
    }

    /**
     * Builds the result layout for a finished lane. Each run in groups goes into a fresh 2 by 12
     * SlotPicker in consecutive columns, starting where picker.pick chooses. ResultScreen then
     * gets those placements plus matchCard at (-1, -1). Sets and loose cards in groups are not
     * placed.
     */
    public final void showPileResultDialog(CardGroups groups, Card matchCard, String playerName) {
        int[] slotPos;
        SlotPicker picker = new SlotPicker(2, 12);
        ArrayList<PlacedCard> grid = new ArrayList<>();
        int i = 0;
        while (i < groups.runs.size()) {
            ArrayList<Card> run = groups.runs.get(i);
            slotPos = picker.pick(run.size());
            for (int j = 0; j < run.size(); j++) {
                grid.add(new PlacedCard(run.get(j), slotPos[0], slotPos[1]));
                picker.slots[slotPos[0]][slotPos[1]].occupied = true;
                // The array from pick serves as a cursor: the column moves on once per card, so a
                // run of 3 starting at (0, 4) fills columns 4, 5 and 6.
                slotPos[1] = slotPos[1] + 1;
            }
            i++;
        }
        PlacedCard matchSlot = new PlacedCard(matchCard, -1, -1);
        new ResultScreen(this.game, grid, matchSlot, playerName).setScreen(this.game.stage);
    }

    /**
     * Returns all but one card of each pile to the deck, then reshuffles and resumes play. A pile
     * holding n > 1 cards gives up n - 1 of them through takeCard, so a pile of 4 keeps 1 and
     * sends 3 back.
     */
    public void collectExtraCards() {
        if (this.pileBottomLeft.cards.size() > 1) {
            // The count is fixed before the loop because takeCard shrinks the pile on each pass.
            int endBottomLeft = this.pileBottomLeft.cards.size() - 1;
            for (int i = 1; i <= endBottomLeft; i++) {
                returnCardToDeck(this.pileBottomLeft.takeCard());
            }
        }
        if (this.pileTopLeft.cards.size() > 1) {
            int endTopLeft = this.pileTopLeft.cards.size() - 1;
            for (int i = 1; i <= endTopLeft; i++) {
                returnCardToDeck(this.pileTopLeft.takeCard());
            }
        }
        if (this.pileBottomRight.cards.size() > 1) {
            int endBottomRight = this.pileBottomRight.cards.size() - 1;
            for (int i = 1; i <= endBottomRight; i++) {
                returnCardToDeck(this.pileBottomRight.takeCard());
            }
        }
        if (this.pileTopRight.cards.size() > 1) {
            int endTopRight = this.pileTopRight.cards.size() - 1;
            for (int i = 1; i <= endTopRight; i++) {
                returnCardToDeck(this.pileTopRight.takeCard());
            }
        }
        // The 0.55 s wait is just longer than the 0.5 s flight in returnCardToDeck, whose callback
        // adds each card to the deck, so the shuffle includes every returned card.
        runDelayed(0.55f, new Action() {
            @Override
            public void act() {
                CardGameScreen.this.deck.shuffle();
                CardGameScreen.this.deckEmpty = false;
                CardGameScreen.this.pendingGameOver = false;
                // deckEmpty was cleared on the line before, so only the seat decides whether a
                // computer turn is scheduled; the bottom seat waits for touch input.
                if (!CardGameScreen.this.deckEmpty && !CardGameScreen.this.activeSide.equals("bottom")) {
                    CardGameScreen.this.runDelayed(0.4f, new Action() {
                        @Override
                        public void act() {
                            if (CardGameScreen.this.activeSide.equals("right")) {
                                CardGameScreen.this.selectLaneSlot(CardGameScreen.this.activeSide, CardGameScreen.this.checkLaneMatch(CardGameScreen.this.rightLane));
                            } else if (CardGameScreen.this.activeSide.equals("top")) {
                                CardGameScreen.this.selectLaneSlot(CardGameScreen.this.activeSide, CardGameScreen.this.checkLaneMatch(CardGameScreen.this.topLane));
                            } else if (CardGameScreen.this.activeSide.equals("left")) {
                                CardGameScreen.this.selectLaneSlot(CardGameScreen.this.activeSide, CardGameScreen.this.checkLaneMatch(CardGameScreen.this.leftLane));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Rebuilds everything for a new game: stage actors, tweens, the ad, input routing, names,
     * deck, board, piles, lanes, and every turn and drag flag. It then starts the deal.
     */
    public void resetGame() {
        this.game.stage.clear();
        this.game.tweens.reset();
        if (!this.game.hasNoAds()) {
            // The previous game's ad textures are freed before two new ones are loaded.
            if (this.nativeAd != null) {
                this.nativeAd.dispose();
            }
            this.nativeAd = new BadgedButton(new Actor2(new Texture(Gdx.files.internal("adBg.png"))), new Actor2(new Texture(Gdx.files.internal("adFrame.png"))));
            // Anchored so that the ad's right edge sits at x = 1270, whatever its width.
            this.nativeAd.setPosition(1270.0f - this.nativeAd.getWidth(), 100.0f);
            this.nativeAd.animateShake(0.2f, this.game.tweens);
        }
        // The stage goes first, so this screen only receives an event when the stage has not
        // handled it.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this.game.stage);
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        this.game.font22.setColor(Color.WHITE);
        this.game.font17.setColor(Color.BLACK);
        // Starts an endless yoyo on dropHintSprite (repeat count -1). It keeps running while the
        // sprite is hidden, since drawScene only chooses whether to draw it.
        Tween.to(this.dropHintSprite, 3, 0.9f).target(0.9f, 0.9f).repeatYoyo(-1, 0.0f).start(this.game.tweens);
        this.nameList.clear();
        setupPlayerNames();
        this.deck = new Deck();
        this.activeSide = "right";
        // This Board subclass draws pendingCard and heldCard after the slots, so a card in flight
        // or under the finger shows above the board.
        this.board = new Board(2, 12) {
            @Override
            public void draw(Batch batch, float dt) {
                super.draw(batch, dt);
                if (pendingCard != null) {
                    pendingCard.render(batch);
                }
                if (heldCard != null) {
                    heldCard.render(batch);
                }
            }
        };
        this.game.stage.addActor(this.board);
        // Stacks every card of the new deck at the deck position before anything is dealt.
        resetDeckPositions();
        this.pileBottomLeft = new Pile(170.0f, 466.0f);
        this.pileTopLeft = new Pile(170.0f, 254.0f);
        this.pileBottomRight = new Pile(1031.0f, 466.0f);
        this.pileTopRight = new Pile(1031.0f, 254.0f);
        // Taken in turn order right, top, left, bottom, each lane's second pile is the first pile
        // of the next seat's lane. touchDown and returnCardToSource use pileTopLeft as
        // bottomLane's source, and handleDrop uses pileTopRight as its discard target.
        this.leftLane = new Lane(this.pileBottomLeft, this.pileTopLeft);
        this.topLane = new Lane(this.pileBottomRight, this.pileBottomLeft);
        this.rightLane = new Lane(this.pileTopRight, this.pileBottomRight);
        this.bottomLane = new Lane(this.pileTopLeft, this.pileTopRight);
        this.allGroupsComplete = false;
        this.checkPending = false;
        this.animating = false;
        this.pendingCard = null;
        this.heldCard = null;
        this.dragSource = "";
        this.sourceSlot = null;
        this.swapped = false;
        this.deckEmpty = false;
        this.pendingGameOver = false;
        this.drawnCard = null;
        this.messages.clear();
        this.movingCards.clear();
        // Starts the deal; onBoardReady is called 0.35 s later, however long the dealing takes.
        reshuffleDeck();
        runDelayed(0.35f, new Action() {
            @Override
            public void act() {
                CardGameScreen.this.game.onBoardReady();
            }
        });
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Escape and the Android back key both open QuitScene.
        if (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK) {
            new QuitScene(this.game).setScreen(this.game.stage);
        }
        return false;
    }

    /**
     * Sends a card back to the deck position (654, 360). It is added to movingCards so drawScene
     * keeps rendering it during the 0.5 s flight, and it joins deck.cards only when the flight
     * ends.
     */
    public final void returnCardToDeck(Card card) {
        card.placed = false;
        this.movingCards.add(card);
        animateCardTo(0.5f, card, 654.0f, 360.0f, new Action() {
            @Override
            public void act() {
                CardGameScreen.this.deck.cards.add(card);
                CardGameScreen.this.movingCards.remove(card);
            }
        });
    }

    /**
     * Returns -1 when the touch falls before slot.getX() + 39.5 and 1 otherwise. For a slot at x =
     * 200, a touch at 230 gives -1 and one at 240 gives 1. The move methods place the card to the
     * left of the slot's card for -1 and to the right for 1.
     */
    public final int getSlotHalf(Slot slot, float touchX) {
        if (touchX < slot.getX() + 39.5f) {
            return -1;
        }
        return 1;
    }

    /**
     * Squeezes a button sprite to 0.8 and back to 1 over 0.12 s each, then runs action if it is
     * non-null; touchUp uses it so a menu opens only after the press animation.
     */
    public void pressButton(Sprite button, final Action action) {
        Timeline script = Timeline.createSequence();
        script.push(Tween.to(button, 3, 0.12f).target(0.8f, 0.8f));
        script.push(Tween.to(button, 3, 0.12f).target(1.0f, 1.0f));
        script.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (action != null) {
                    action.act();
                }
            }
        });
        script.start(this.game.tweens);
    }

    /**
     * The scene2d version of pressButton for an Image: 0.1 s down to 0.8, 0.1 s back up, then the
     * optional action.
     */
    public void pulseNode(Image node, final Action action) {
        node.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (action != null) {
                    action.act();
                }
            }
        })));
    }

    /**
     * Tweens a card's front and back in parallel to (targetX, targetY) over duration seconds, and
     * runs action once both finish. Slot, pile and deck bookkeeping in this class lives in these
     * completion actions, so it lags the visible move by the duration.
     */
    public final void animateCardTo(float duration, Card card, float targetX, float targetY, final Action action) {
        Timeline script = Timeline.createParallel();
        script.push(Tween.to(card.front, 1, duration).target(targetX, targetY));
        script.push(Tween.to(card.back, 1, duration).target(targetX, targetY));
        script.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (action != null) {
                    action.act();
                }
            }
        });
        script.start(this.game.tweens);
    }

    /**
     * Passes the turn on in the order right, top, left, bottom and back to right, marking the new
     * seat's lane active. It then opens LoseScene if a game over is pending, and for a computer
     * seat it schedules that seat's move after 0.4 s while the deck lasts.
     */
    public final void advanceActiveSide() {
        if (this.activeSide.equals("right")) {
            this.activeSide = "top";
            this.topLane.active = true;
        } else if (this.activeSide.equals("top")) {
            this.activeSide = "left";
            this.leftLane.active = true;
        } else if (this.activeSide.equals("left")) {
            // Reaching the player's turn stops the music and plays the your-turn sound.
            this.activeSide = "bottom";
            this.bottomLane.active = true;
            this.game.stopMusic();
            this.game.saveState();
        } else {
            this.activeSide = "right";
            this.rightLane.active = true;
        }
        // Checked after the hand-off, so the lose screen opens at the first turn change after
        // drawScene latches the empty deck.
        if (this.pendingGameOver) {
            new LoseScene(this.game).setScreen(this.game.stage);
        }
        // Nothing is scheduled for the bottom seat; its turn waits for touch input.
        if (!this.deckEmpty && !this.activeSide.equals("bottom")) {
            runDelayed(0.4f, new Action() {
                @Override
                public void act() {
                    if (CardGameScreen.this.activeSide.equals("right")) {
                        CardGameScreen.this.selectLaneSlot(CardGameScreen.this.activeSide, CardGameScreen.this.checkLaneMatch(CardGameScreen.this.rightLane));
                    } else if (CardGameScreen.this.activeSide.equals("top")) {
                        CardGameScreen.this.selectLaneSlot(CardGameScreen.this.activeSide, CardGameScreen.this.checkLaneMatch(CardGameScreen.this.topLane));
                    } else if (CardGameScreen.this.activeSide.equals("left")) {
                        CardGameScreen.this.selectLaneSlot(CardGameScreen.this.activeSide, CardGameScreen.this.checkLaneMatch(CardGameScreen.this.leftLane));
                    }
                }
            });
        }
    }

    /**
     * Checks whether the player's board is a winning layout. Fewer than 14 cards in
     * bottomLane.cards fails at once; otherwise every maximal stretch of occupied slots in each
     * row must pass isValidGroup as a run or a set. With showErrors, the cards of each failing
     * stretch are turned face up. Fourteen cards in stretches of 4, 4, 3 and 3 that all pass
     * return true.
     */
    public final boolean validateBoard(boolean showErrors) {
        if (this.bottomLane.cards.size() < 14) {
            return false;
        }
        ArrayList<ArrayList<Card>> runGroups = collectRunGroups();
        boolean allValid = true;
        for (int i = 0; i < runGroups.size(); i++) {
            ArrayList<Card> group = runGroups.get(i);
            if (!isValidGroup(group)) {
                // All invalid groups are marked (tinted), not just the first, so the loop does not
                // stop early.
                if (showErrors) {
                    for (int j = 0; j < group.size(); j++) {
                        group.get(j).setFaceUp(true);
                    }
                }
                allValid = false;
            }
        }
        return allValid;
    }

    /**
     * Runs action after delay seconds by starting an empty parallel timeline with a pause. action
     * is called with no null check, so it must be non-null.
     */
    public void runDelayed(float delay, final Action action) {
        Timeline.createParallel().pushPause(delay).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                action.act();
            }
        }).start(this.game.tweens);
    }

    /**
     * Ends the player's turn by discarding the card to bottomLane.to. animating blocks further
     * drops during the 0.1 s flight. On arrival the card joins the pile, the lane stops being
     * ready, and the turn passes on. The card already left bottomLane.cards when touchDown lifted
     * it from the board.
     */
    public final void placeOnFoundation(final Card card) {
        this.animating = true;
        animateCardTo(0.1f, card, this.bottomLane.to.getX(), this.bottomLane.to.getY(), new Action() {
            @Override
            public void act() {
                CardGameScreen.this.bottomLane.to.add(card);
                CardGameScreen.this.heldCard = null;
                CardGameScreen.this.bottomLane.ready = false;
                CardGameScreen.this.animating = false;
                CardGameScreen.this.advanceActiveSide();
            }
        });
    }

    /**
     * Schedules a computer discard 0.7 s from now; DropCardAction runs the flight and
     * DropCardDoneListener the hand-off.
     */
    public final void moveCardToLane(final Lane lane, final Card card) {
        runDelayed(0.7f, new DropCardAction(this, card, lane));
    }

    /**
     * Deals the opening hands rather than shuffling. While the deck holds more than 50 cards, it
     * deals two rounds of four every 0.08 s and calls itself again, so a deck of 58 gets one pass
     * down to 50. After that, dealNextCard runs at 0.7 s and swapped is set at 1.7 s.
     */
    public final void reshuffleDeck() {
        if (this.deck.cards.size() > 50) {
            Timeline.createParallel().pushPause(0.08f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    CardGameScreen.this.dealStartingCards();
                    CardGameScreen.this.dealStartingCards();
                    CardGameScreen.this.reshuffleDeck();
                }
            }).start(this.game.tweens);
            return;
        }
        runDelayed(0.7f, new Action() {
            @Override
            public void act() {
                CardGameScreen.this.dealNextCard();
            }
        });
        runDelayed(1.7f, new Action() {
            @Override
            public void act() {
                CardGameScreen.this.swapped = true;
            }
        });
    }

    /**
     * Deals one card to each of the four lanes. The cards join the lane lists at once; the
     * parallel timeline only animates them, and its callback sets each card's scale back to 1 once
     * every tween has ended.
     */
    public final void dealStartingCards() {
        final Card leftCard = this.deck.draw();
        final Card topCard = this.deck.draw();
        final Card rightCard = this.deck.draw();
        final Card bottomCard = this.deck.draw();
        this.leftLane.cards.add(leftCard);
        this.topLane.cards.add(topCard);
        this.rightLane.cards.add(rightCard);
        this.bottomLane.cards.add(bottomCard);
        Timeline phase1 = Timeline.createParallel();
        phase1.push(Tween.to(leftCard.front, 3, 0.5f).target(1.35f, 1.35f));
        phase1.push(Tween.to(leftCard.back, 3, 0.5f).target(1.35f, 1.35f));
        phase1.push(Tween.to(leftCard.front, 8, 1.6f).target(-200.0f));
        phase1.push(Tween.to(leftCard.back, 8, 1.6f).target(-200.0f));
        phase1.push(Tween.to(leftCard.front, 4, 1.2f).target(-90.0f));
        phase1.push(Tween.to(leftCard.back, 4, 1.2f).target(-90.0f));
        phase1.push(Tween.to(topCard.front, 3, 0.5f).target(1.35f, 1.35f));
        phase1.push(Tween.to(topCard.back, 3, 0.5f).target(1.35f, 1.35f));
        phase1.push(Tween.to(topCard.front, 7, 1.6f).target(836.0f));
        phase1.push(Tween.to(topCard.back, 7, 1.6f).target(836.0f));
        phase1.push(Tween.to(topCard.front, 4, 1.2f).target(-180.0f));
        phase1.push(Tween.to(topCard.back, 4, 1.2f).target(-180.0f));
        phase1.push(Tween.to(rightCard.front, 3, 0.5f).target(1.35f, 1.35f));
        phase1.push(Tween.to(rightCard.back, 3, 0.5f).target(1.35f, 1.35f));
        phase1.push(Tween.to(rightCard.front, 8, 1.6f).target(1400.0f));
        phase1.push(Tween.to(rightCard.back, 8, 1.6f).target(1400.0f));
        phase1.push(Tween.to(rightCard.front, 4, 1.2f).target(90.0f));
        phase1.push(Tween.to(rightCard.back, 4, 1.2f).target(90.0f));
        phase1.push(Tween.to(bottomCard.front, 3, 0.5f).target(1.35f, 1.35f));
        phase1.push(Tween.to(bottomCard.back, 3, 0.5f).target(1.35f, 1.35f));
        phase1.push(Tween.to(bottomCard.front, 7, 1.6f).target(-200.0f));
        phase1.push(Tween.to(bottomCard.back, 7, 1.6f).target(-200.0f));
        phase1.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                leftCard.scale(1.0f, 1.0f);
                topCard.scale(1.0f, 1.0f);
                rightCard.scale(1.0f, 1.0f);
                bottomCard.scale(1.0f, 1.0f);
            }
        });
        phase1.start(this.game.tweens);
    }

    /**
     * A computer seat takes a card, from pile when pile is non-null and otherwise from the deck.
     * The card becomes pendingCard and joins the lane's hand, then flies to that seat's edge:
     * (1350, 350) for the right lane, (650, 850) from the deck or (500, 850) from a pile for the
     * top lane, and (-200, 350) for any other lane.
     */
    public final void drawCardToLane(Lane lane, Pile pile) {
        float targetY = 350.0f;
        float targetX;
        if (lane == this.rightLane) {
            targetX = 1350.0f;
        } else if (lane == this.topLane) {
            if (pile == null) {
                targetX = 650.0f;
            } else {
                targetX = 500.0f;
            }
            targetY = 850.0f;
        } else {
            targetX = -200.0f;
        }
        Card card;
        if (pile != null) {
            card = pile.takeCard();
        } else {
            card = this.deck.draw();
        }
        this.pendingCard = card;
        lane.cards.add(card);
        sendCardToLane(lane, card, targetX, targetY);
    }

    /**
     * Draws the deck area. glowSprite marks the deck only during the bottom seat's draw phase
     * while cards remain; otherwise blackRight is drawn. Deck cards render in list order, so later
     * entries are on top, then drawnCard, then a count centred in a 79-wide box when 1 to 48 cards
     * remain.
     */
    public final void drawPiles(Batch batch) {
        if (this.deck.cards.size() <= 0 || !this.activeSide.equals("bottom") || !this.bottomLane.active) {
            this.blackRight.draw(batch);
        } else {
            this.glowSprite.draw(batch);
        }
        for (int i = 0; i < this.deck.cards.size(); i++) {
            Card card = this.deck.cards.get(i);
            if (card != null) {
                card.render(batch);
            }
        }
        if (this.drawnCard != null) {
            this.drawnCard.render(batch);
        }
        if (this.deck.cards.size() > 0 && this.deck.cards.size() <= 48) {
            this.game.font17.draw(batch, "" + this.deck.cards.size(), 654.0f, 428.0f, 79.0f, 1, false);
        }
    }

    /**
     * Draws one frame of the table in painter's order, so later calls cover earlier ones; it also
     * latches deck exhaustion.
     */
    public final void drawScene(Batch batch) {
        this.background.draw(batch);
        this.boardFrame.draw(batch);
        this.flowerSprite.draw(batch);
        this.backButton.draw(batch);
        this.helpButton.draw(batch);
        this.settingsButton.draw(batch);
        this.blackLeft.draw(batch);
        // swapped decides whether playerBar or the pile outlines come first; the other one is
        // drawn after the lanes.
        if (this.swapped) {
            this.playerBar.draw(batch);
        } else {
            drawPileOutlines(batch);
        }
        drawPiles(batch);
        this.leftLane.draw(batch);
        this.topLane.draw(batch);
        this.rightLane.draw(batch);
        this.bottomLane.draw(batch);
        if (!this.swapped) {
            this.playerBar.draw(batch);
        } else {
            drawPileOutlines(batch);
        }
        this.nameBarLeft.draw(batch);
        this.nameBarBottom.draw(batch);
        this.game.font22.draw(batch, this.topName, this.nameBarBottom.getX() + 28.0f, this.nameBarBottom.getY() + 41.0f, this.nameBarBottom.getWidth(), 1, false);
        this.nameBarRight.draw(batch);
        this.leftDefault.draw(batch);
        this.bottomDefault.draw(batch);
        this.rightDefault.draw(batch);
        // Checked every frame but fires once, because deckEmpty latches. A held card delays it, so
        // if the player is dragging the last deck card, the game over is not flagged until that
        // card is no longer held.
        if (!this.deckEmpty && this.deck.cards.size() == 0 && this.heldCard == null) {
            this.deckEmpty = true;
            this.pendingGameOver = true;
        }
        drawLaneArrow(batch);
        if (this.allGroupsComplete) {
            this.dropHintSprite.draw(batch);
        }
        drawMessages(batch);
        for (int i = 0; i < this.movingCards.size(); i++) {
            this.movingCards.get(i).render(batch);
        }
    }

    /**
     * The explicit iterator lets finished toasts be removed during the loop without a
     * ConcurrentModificationException.
     */
    public final void drawMessages(Batch batch) {
        Iterator<Toast> iterator = this.messages.iterator();
        while (iterator.hasNext()) {
            Toast toast = iterator.next();
            if (!toast.done) {
                toast.render(batch);
            } else {
                iterator.remove();
            }
        }
    }

    @Override
    public void render(float delta) {
        // The ad is drawn after the scene, so it sits on top, and it is skipped if hasNoAds turns
        // true after the ad was created.
        drawScene(this.game.batch);
        if (this.nativeAd != null && !this.game.hasNoAds()) {
            this.nativeAd.draw(this.game.batch);
        }
    }

    /**
     * Outlines of the four piles; drawScene draws them before or after the lanes depending on
     * swapped.
     */
    public final void drawPileOutlines(Batch batch) {
        this.pileBottomLeft.draw(batch);
        this.pileTopLeft.draw(batch);
        this.pileBottomRight.draw(batch);
        this.pileTopRight.draw(batch);
    }

    /**
     * Chooses a computer seat's draw for selectLaneSlot: 0 takes the top of lane.from and 1 takes
     * from the deck. An empty deck or a locked top card gives 0, and an empty source pile gives 1.
     * Otherwise the pile top and the last card of deck.cards are each tried in the hand. The deck
     * wins unless the pile top leaves strictly fewer loose cards: with 3 loose for the pile top
     * and 4 for the deck card, the result is 0.
     */
    public final int checkLaneMatch(Lane lane) {
        if (this.deck.cards.size() == 0) {
            return 0;
        }
        if (lane.from.cards.size() > 0 && lane.from.cards.get(lane.from.cards.size() - 1).locked) {
            return 0;
        }
        if (lane.from.cards.size() < 1) {
            return 1;
        }
        Card topCard = lane.from.cards.get(lane.from.cards.size() - 1);
        // Each trial card is added and then removed again, so lane.cards is unchanged on return.
        lane.cards.add(topCard);
        CardGroups groupsWithTop = new CardGroups(lane.cards);
        lane.cards.remove(topCard);
        Card deckCard = this.deck.cards.get(this.deck.cards.size() - 1);
        lane.cards.add(deckCard);
        CardGroups groupsWithDeck = new CardGroups(lane.cards);
        lane.cards.remove(deckCard);
        if (groupsWithTop.loose.size() == groupsWithDeck.loose.size()) {
            return 1;
        }
        if (groupsWithTop.loose.size() > groupsWithDeck.loose.size()) {
            return 1;
        }
        return 0;
    }

    /**
     * Splits each row into its stretches of occupied slots, row 0 before row 1, each scanned left
     * to right. A stretch is collected at its first occupied slot, and the search for the next one
     * resumes after an empty slot. Row 0 filled at columns 0-2 and 5-8 yields two groups.
     */
    public final ArrayList<ArrayList<Card>> collectRunGroups() {
        ArrayList<ArrayList<Card>> groups = new ArrayList<>();
        boolean atStart = true;
        for (int col = 0; col < 12; col++) {
            Slot slot = this.board.slots[0][col];
            if (atStart) {
                if (slot.isOccupied()) {
                    groups.add(collectGroupFrom(0, col));
                    atStart = false;
                }
            } else if (!slot.isOccupied()) {
                atStart = true;
            }
        }
        boolean inRun = true;
        for (int col = 0; col < 12; col++) {
            Slot slot = this.board.slots[1][col];
            if (inRun) {
                if (slot.isOccupied()) {
                    groups.add(collectGroupFrom(1, col));
                    inRun = false;
                }
            } else if (!slot.isOccupied()) {
                inRun = true;
            }
        }
        return groups;
    }

    /**
     * Nearest empty slot to the left in the same row, or null at column 0 or when every slot to
     * the left is filled. For column 5 with columns 3 and 4 filled and column 2 empty, it returns
     * column 2.
     */
    public final Slot findSlotBefore(Slot slot) {
        if (slot.col == 0) {
            return null;
        }
        for (int col = slot.col - 1; col >= 0; col--) {
            Slot candidate = this.board.slots[slot.row][col];
            if (!candidate.isOccupied()) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Mirror of findSlotBefore toward column 11: the nearest empty slot to the right, or null.
     */
    public final Slot findSlotAfter(Slot slot) {
        if (slot.col == 11) {
            return null;
        }
        for (int col = slot.col + 1; col < 12; col++) {
            Slot candidate = this.board.slots[slot.row][col];
            if (!candidate.isOccupied()) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Hit-tests the board. Any point above y = 260 is rejected at once; otherwise the result is
     * the first slot whose box, Slot.WIDTH wide and 116 tall, strictly contains the point. A point
     * exactly on a slot edge matches no slot.
     */
    public final Slot findSlotAt(float x, float y) {
        if (y > 260.0f) {
            return null;
        }
        for (int row = 0; row < this.board.slots.length; row++) {
            for (int col = 0; col < this.board.slots[0].length; col++) {
                Slot slot = this.board.slots[row][col];
                if (x > slot.getX() && x < slot.getX() + Slot.WIDTH && y > slot.getY() && y < slot.getY() + 116.0f) {
                    return slot;
                }
            }
        }
        return null;
    }

    /**
     * Cards from startCol rightward, up to the first empty slot or the end of the row.
     */
    public final ArrayList<Card> collectGroupFrom(int row, int startCol) {
        ArrayList<Card> group = new ArrayList<>();
        for (int col = startCol; col < 12; col++) {
            Slot slot = this.board.slots[row][col];
            if (!slot.isOccupied()) {
                break;
            }
            group.add(slot.getCard());
        }
        return group;
    }

    /**
     * Finds where a group of groupSize cards can start, trying row 0 before row 1, and returns
     * {row, col} or null. An empty column 0 may take the group directly; any other empty column is
     * kept as a gap, so the group starts one column further right. hasRoomFrom also needs every
     * slot from there to the end of the row empty. With row 0 filled at columns 0-3, a 4-card
     * group gets {0, 5}.
     */
    public final int[] findFreeSlot(Board board, int groupSize) {
        int[] result = new int[2];
        for (int col = 0; col < 12; col++) {
            if (!board.slots[0][col].isOccupied()) {
                if (col == 0) {
                    if (hasRoomFrom(0, col, groupSize)) {
                        result[0] = 0;
                        result[1] = col;
                        return result;
                    }
                } else if (hasRoomFrom(0, col + 1, groupSize)) {
                    result[0] = 0;
                    result[1] = col + 1;
                    return result;
                }
            }
        }
        for (int col = 0; col < 12; col++) {
            if (!board.slots[1][col].isOccupied()) {
                if (col == 0) {
                    if (hasRoomFrom(1, col, groupSize)) {
                        result[0] = 1;
                        result[1] = col;
                        return result;
                    }
                } else if (hasRoomFrom(1, col + 1, groupSize)) {
                    result[0] = 1;
                    result[1] = col + 1;
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Flies a computer seat's drawn card to its edge, then decides the seat's discard from the
     * groups in its hand. One loose card and no sets ends the hand, with that card shown by
     * showPileResultDialog. With no loose cards and no sets, a run longer than 3 gives up its last
     * card the same way; otherwise a random run discards its last card, or its first card if the
     * last is locked. With sets present, a random set does the same. Any other hand discards a
     * random loose card.
     */
    public final void sendCardToLane(final Lane lane, final Card card, float targetX, float targetY) {
        animateCardTo(0.5f, card, targetX, targetY, new Action() {
            @Override
            public void act() {
                // The lane moves from draw phase to discard phase before the decision, and
                // pendingCard is cleared now that the card has arrived.
                lane.active = false;
                lane.ready = true;
                CardGameScreen.this.pendingCard = null;
                CardGroups groups = new CardGroups(lane.cards);
                if (groups.loose.size() == 1 && groups.sets.size() == 0) {
                    String playerName;
                    if (lane == CardGameScreen.this.leftLane) {
                        playerName = CardGameScreen.this.leftName;
                    } else if (lane == CardGameScreen.this.topLane) {
                        playerName = CardGameScreen.this.topName;
                    } else {
                        playerName = CardGameScreen.this.rightName;
                    }
                    CardGameScreen.this.showPileResultDialog(groups, groups.loose.get(0), playerName);
                } else if (groups.loose.size() == 0) {
                    ArrayList<Card> scoringGroup = null;
                    boolean hasScoringGroup = false;
                    if (groups.sets.size() == 0) {
                        int i = 0;
                        while (i < groups.runs.size()) {
                            ArrayList<Card> run = groups.runs.get(i);
                            if (run.size() > 3) {
                                scoringGroup = run;
                                hasScoringGroup = true;
                                break;
                            }
                            i++;
                        }
                        if (hasScoringGroup) {
                            String playerName;
                            if (lane == CardGameScreen.this.leftLane) {
                                playerName = CardGameScreen.this.leftName;
                            } else if (lane == CardGameScreen.this.topLane) {
                                playerName = CardGameScreen.this.topName;
                            } else {
                                playerName = CardGameScreen.this.rightName;
                            }
                            Card removed = scoringGroup.get(scoringGroup.size() - 1);
                            scoringGroup.remove(removed);
                            CardGameScreen.this.showPileResultDialog(groups, removed, playerName);
                            return;
                        }
                        // MathUtils.random(int, int) includes both bounds, so any run can be
                        // picked.
                        ArrayList<Card> fallbackRun = groups.runs.get(MathUtils.random(0, groups.runs.size() - 1));
                        Card fallbackCard = fallbackRun.get(fallbackRun.size() - 1);
                        if (fallbackCard.locked) {
                            fallbackCard = fallbackRun.get(0);
                        }
                        fallbackRun.remove(fallbackCard);
                        // The chosen card leaves lane.cards only later, in DropCardDoneListener.
                        CardGameScreen.this.moveCardToLane(lane, fallbackCard);
                        return;
                    }
                    ArrayList<Card> fallbackSet = groups.sets.get(MathUtils.random(0, groups.sets.size() - 1));
                    Card fallbackCard = fallbackSet.get(fallbackSet.size() - 1);
                    if (fallbackCard.locked) {
                        fallbackCard = fallbackSet.get(0);
                    }
                    fallbackSet.remove(fallbackCard);
                    CardGameScreen.this.moveCardToLane(lane, fallbackCard);
                } else {
                    Card fallbackLoose = groups.loose.get(MathUtils.random(0, groups.loose.size() - 1));
                    groups.loose.remove(fallbackLoose);
                    CardGameScreen.this.moveCardToLane(lane, fallbackLoose);
                }
            }
        });
    }

    /**
     * Points the shared countBadge at the active seat's piles. While the lane is active and its
     * source pile has cards, it points at the source; otherwise, while the lane is ready, it
     * points at the discard side. Nothing is drawn when neither holds, for example when the lane
     * is active but its source pile is empty.
     */
    public final void drawLaneArrow(Batch batch) {
        if (this.activeSide.equals("right")) {
            if (this.rightLane.active && this.rightLane.from.cards.size() > 0) {
                this.countBadge.setPosition(1143.0f, 316.0f);
                this.countBadge.flip(false, false);
                this.countBadge.setRotation(20.0f);
                this.countBadge.draw(batch);
            } else if (this.rightLane.ready) {
                this.countBadge.setPosition(1140.0f, 490.0f);
                this.countBadge.flip(true, false);
                this.countBadge.setRotation(-20.0f);
                this.countBadge.draw(batch);
            }
        } else if (this.activeSide.equals("top")) {
            if (this.topLane.active && this.topLane.from.cards.size() > 0) {
                this.countBadge.setPosition(975.0f, 530.0f);
                this.countBadge.flip(true, false);
                this.countBadge.setRotation(-15.0f);
                this.countBadge.draw(batch);
            } else if (this.topLane.ready) {
                this.countBadge.setPosition(278.0f, 530.0f);
                this.countBadge.flip(true, false);
                this.countBadge.setRotation(15.0f);
                this.countBadge.draw(batch);
            }
        } else if (this.activeSide.equals("left")) {
            if (this.leftLane.active && this.leftLane.from.cards.size() > 0) {
                this.countBadge.setPosition(118.0f, 480.0f);
                this.countBadge.flip(true, false);
                this.countBadge.setRotation(20.0f);
                this.countBadge.draw(batch);
            } else if (this.leftLane.ready) {
                this.countBadge.setPosition(118.0f, 320.0f);
                this.countBadge.flip(false, false);
                this.countBadge.setRotation(-20.0f);
                this.countBadge.draw(batch);
            }
        } else if (this.activeSide.equals("bottom")) {
            if (this.bottomLane.active && this.bottomLane.from.cards.size() > 0) {
                this.countBadge.setPosition(280.0f, 266.0f);
                this.countBadge.flip(false, false);
                this.countBadge.setRotation(-18.0f);
                this.countBadge.draw(batch);
            } else if (this.bottomLane.ready) {
                this.countBadge.setPosition(978.0f, 266.0f);
                this.countBadge.flip(false, false);
                this.countBadge.setRotation(15.0f);
                this.countBadge.draw(batch);
            }
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector3 tp = new Vector3();
        tp.set(screenX, screenY, 0.0f);
        // Converts screen pixels to world coordinates, the same space as the sprite and slot
        // positions used in every hit test below.
        this.game.viewport.unproject(tp);
        if (this.heldCard != null) {
            touchUp(screenX, screenY, pointer, button);
            return false;
        }
        if (this.heldCard == null && this.activeSide.equals("bottom") && this.bottomLane.active) {
            if (this.blackRight.getBoundingRectangle().contains(tp.x, tp.y) && this.deck.cards.size() > 0) {
                Card top = this.deck.draw();
                this.dragOffsetX = tp.x - top.getX();
                this.dragOffsetY = tp.y - top.getY();
                this.dragSource = "deck";
                this.heldCard = top;
                this.heldCard.scale(1.1f, 1.1f);
            } else if (this.pileTopLeft.getBounds().contains(tp.x, tp.y) && this.pileTopLeft.cards.size() > 0) {
                // pileTopLeft is the same object as bottomLane.from, so the bounds test and
                // takeCard refer to one pile.
                Card top = this.bottomLane.from.takeCard();
                this.dragOffsetX = tp.x - top.getX();
                this.dragOffsetY = tp.y - top.getY();
                this.dragSource = "pile";
                this.heldCard = top;
                this.heldCard.scale(1.1f, 1.1f);
            }
        }
        if (this.heldCard == null && !this.animating) {
            Slot slot = findSlotAt(tp.x, tp.y);
            if (slot != null && slot.isOccupied()) {
                // Requests one board validation on the next drag event; see touchDragged().
                this.checkPending = true;
                this.sourceSlot = slot;
                Card card = slot.getCard();
                // The card leaves its slot and bottomLane.cards at once; dropCardOnSlot adds it
                // back to both wherever it lands, or placeOnFoundation sends it to the discard
                // pile.
                slot.setCard(null);
                slot.setOccupied(false);
                this.bottomLane.cards.remove(card);
                this.dragOffsetX = tp.x - card.getX();
                this.dragOffsetY = tp.y - card.getY();
                this.dragSource = "board";
                this.heldCard = card;
                this.heldCard.scale(1.1f, 1.1f);
            }
        }
        return false;
    }

    /**
     * Inserts a card lifted from the board into an occupied stretch by shifting cards one column
     * toward an empty slot, then drops it with dropCardOnSlot, which leaves the turn phase alone.
     * A half below 0 puts the card left of the target's card; otherwise it goes right of it.
     * handleDrop calls this only when the row has an empty slot, so findSlotBefore or
     * findSlotAfter finds one.
     */
    public final void moveStackOnBoard(Slot targetSlot, int half) {
        Slot previousSlot;
        Card card;
        Slot currentSlot;
        Slot nextSlot;
        int step;
        if (half < 0) {
            previousSlot = findSlotBefore(targetSlot);
            nextSlot = findSlotAfter(targetSlot);
            // The tile was lifted from the slot just left of the target: shift the right side over.
            if (this.sourceSlot.col == targetSlot.col - 1 && nextSlot != null) {
                // Shifts right: working down from the empty column, each pass pulls in the card
                // from the left neighbour. With target 5 and column 8 empty, cards at 7, 6 and 5
                // move to 8, 7 and 6, and the held card lands in 5.
                for (step = nextSlot.col; step > targetSlot.col; step--) {
                    currentSlot = this.board.slots[targetSlot.row][step];
                    nextSlot = this.board.slots[targetSlot.row][step - 1];
                    card = nextSlot.getCard();
                    moveCardBetweenSlots(currentSlot, nextSlot, card);
                }
                dropCardOnSlot(targetSlot);
                return;
            }
            if (previousSlot == null) {
                // There is no empty slot on the left, so the cards shift right whichever half was
                // touched.
                for (step = nextSlot.col; step > targetSlot.col; step--) {
                    currentSlot = this.board.slots[targetSlot.row][step];
                    nextSlot = this.board.slots[targetSlot.row][step - 1];
                    card = nextSlot.getCard();
                    moveCardBetweenSlots(currentSlot, nextSlot, card);
                }
                dropCardOnSlot(targetSlot);
            } else if (nextSlot == null) {
                // There is no empty slot on the right. An occupied left neighbour makes the cards
                // shift left: with column 2 empty and target 5, cards at 3 and 4 move to 2 and 3,
                // and the held card lands in 4.
                Slot leftSlot = this.board.slots[targetSlot.row][targetSlot.col - 1];
                if (leftSlot.isOccupied()) {
                    for (step = previousSlot.col; step < targetSlot.col - 1; step++) {
                        currentSlot = this.board.slots[targetSlot.row][step];
                        nextSlot = this.board.slots[targetSlot.row][step + 1];
                        card = nextSlot.getCard();
                        moveCardBetweenSlots(currentSlot, nextSlot, card);
                    }
                    dropCardOnSlot(leftSlot);
                } else {
                    dropCardOnSlot(leftSlot);
                }
            } else {
                Slot emptyLeft = this.board.slots[targetSlot.row][targetSlot.col - 1];
                if (!emptyLeft.isOccupied()) {
                    dropCardOnSlot(emptyLeft);
                } else if (targetSlot.col - previousSlot.col == nextSlot.col - targetSlot.col || nextSlot.col - targetSlot.col < targetSlot.col - previousSlot.col) {
                    for (step = nextSlot.col; step > targetSlot.col; step--) {
                        currentSlot = this.board.slots[targetSlot.row][step];
                        nextSlot = this.board.slots[targetSlot.row][step - 1];
                        card = nextSlot.getCard();
                        moveCardBetweenSlots(currentSlot, nextSlot, card);
                    }
                    dropCardOnSlot(targetSlot);
                } else {
                    for (step = previousSlot.col; step < targetSlot.col - 1; step++) {
                        currentSlot = this.board.slots[targetSlot.row][step];
                        nextSlot = this.board.slots[targetSlot.row][step + 1];
                        card = nextSlot.getCard();
                        moveCardBetweenSlots(currentSlot, nextSlot, card);
                    }
                    dropCardOnSlot(emptyLeft);
                }
            }
            return;
        }
        // Right half: the held card ends up to the right of the target's card.
        previousSlot = findSlotBefore(targetSlot);
        nextSlot = findSlotAfter(targetSlot);
        if (previousSlot == null) {
            // There is no empty slot on the left. An occupied right neighbour is shifted right,
            // and the held card takes its column.
            Slot rightSlot = this.board.slots[targetSlot.row][targetSlot.col + 1];
            if (rightSlot.isOccupied()) {
                for (step = nextSlot.col; step > targetSlot.col + 1; step--) {
                    currentSlot = this.board.slots[targetSlot.row][step];
                    nextSlot = this.board.slots[targetSlot.row][step - 1];
                    card = nextSlot.getCard();
                    moveCardBetweenSlots(currentSlot, nextSlot, card);
                }
                dropCardOnSlot(rightSlot);
            } else {
                dropCardOnSlot(rightSlot);
            }
        } else if (nextSlot == null) {
            // There is no empty slot on the right. Cards from previousSlot + 1 through the target
            // move one column left, so the held card takes the target's column, to the right of
            // the card that was there.
            for (step = previousSlot.col; step < targetSlot.col; step++) {
                currentSlot = this.board.slots[targetSlot.row][step];
                nextSlot = this.board.slots[targetSlot.row][step + 1];
                card = nextSlot.getCard();
                moveCardBetweenSlots(currentSlot, nextSlot, card);
            }
            dropCardOnSlot(targetSlot);
        } else {
            Slot emptyRight = this.board.slots[targetSlot.row][targetSlot.col + 1];
            if (!emptyRight.isOccupied()) {
                dropCardOnSlot(emptyRight);
            } else if (targetSlot.col - previousSlot.col == nextSlot.col - targetSlot.col || nextSlot.col - targetSlot.col < targetSlot.col - previousSlot.col) {
                for (step = nextSlot.col; step > targetSlot.col + 1; step--) {
                    currentSlot = this.board.slots[targetSlot.row][step];
                    nextSlot = this.board.slots[targetSlot.row][step - 1];
                    card = nextSlot.getCard();
                    moveCardBetweenSlots(currentSlot, nextSlot, card);
                }
                dropCardOnSlot(emptyRight);
            } else {
                for (step = previousSlot.col; step < targetSlot.col; step++) {
                    currentSlot = this.board.slots[targetSlot.row][step];
                    nextSlot = this.board.slots[targetSlot.row][step + 1];
                    card = nextSlot.getCard();
                    moveCardBetweenSlots(currentSlot, nextSlot, card);
                }
                dropCardOnSlot(targetSlot);
            }
        }
    }

    /**
     * Resolves a release. A deck or pile card in the bottom seat's draw phase goes to an empty
     * slot, into an occupied row that has room, or back to its source; landing on the board ends
     * the draw phase. A card lifted from the board can be discarded onto pileTopRight, dropped on
     * the deck area to claim a win, or moved on the board. Refused board drops go back to
     * sourceSlot.
     */
    public final void handleDrop(float touchX, float touchY) {
        if (!this.animating && (this.dragSource.equals("pile") || this.dragSource.equals("deck"))) {
            if (this.heldCard != null && this.bottomLane.active) {
                this.heldCard.scale(1.0f, 1.0f);
                Slot slot = findSlotAt(touchX, touchY);
                // Released off the board, so the card returns to the deck or to pileTopLeft.
                if (slot == null) {
                    returnCardToSource();
                    return;
                } else if (slot.isOccupied()) {
                    if (hasEmptySlotInRow(slot.row)) {
                        this.game.playSound();
                        moveStackToBoardSlot(slot, getSlotHalf(slot, touchX));
                    } else {
                        returnCardToSource();
                    }
                } else {
                    this.game.playSound();
                    dropHeldCard(slot);
                }
            }
        } else if (!this.animating && this.heldCard != null && this.dragSource.equals("board") && this.sourceSlot != null) {
            this.heldCard.scale(1.0f, 1.0f);
            // The discard area is pileTopRight widened by 15 px to the left, right and top, and it
            // accepts a card only after the draw, while bottomLane.ready is true.
            if (touchX > this.pileTopRight.getX() - 15.0f && touchX < this.pileTopRight.getX() + Slot.WIDTH + 15.0f && touchY > this.pileTopRight.getY() && touchY < this.pileTopRight.getY() + 116.0f + 15.0f && this.bottomLane.ready) {
                this.game.playSound();
                // A locked card plays playDropSound on top of the normal drop sound.
                if (this.heldCard.locked) {
                    this.game.playDropSound();
                }
                placeOnFoundation(this.heldCard);
            } else if (touchX > this.blackRight.getX() && touchX < this.blackRight.getX() + 91.0f && touchY > this.blackRight.getY() && touchY < this.blackRight.getY() + 128.0f) {
                // Outside the bottom seat's discard phase, the toast says either that it is not
                // the player's turn or that a draw must come first, and the card goes back.
                if (!this.activeSide.equals("bottom") || !this.bottomLane.ready) {
                    if (this.activeSide.equals("bottom")) {
                        this.messages.add(new Toast(this.game.atlas.findRegion("draw-tile-first")));
                    } else {
                        this.messages.add(new Toast(this.game.atlas.findRegion("its-not-your-turn")));
                    }
                    this.game.playError();
                    dropCardOnSlot(this.sourceSlot);
                } else if (validateBoard(true)) {
                    this.game.playSound();
                    new WinScene(this.game).setScreen(this.game.stage);
                } else {
                    // On failure, validateBoard(true) has already turned the failing groups face
                    // up.
                    this.game.playError();
                    dropCardOnSlot(this.sourceSlot);
                }
            } else {
                Slot target = findSlotAt(touchX, touchY);
                if (target != null) {
                    if (target.isOccupied()) {
                        if (hasEmptySlotInRow(target.row)) {
                            this.game.playSound();
                            moveStackOnBoard(target, getSlotHalf(target, touchX));
                        } else {
                            dropCardOnSlot(this.sourceSlot);
                        }
                    } else {
                        this.game.playSound();
                        dropCardOnSlot(target);
                    }
                } else if (this.activeSide.equals("bottom") && this.bottomLane.active && ((touchX > this.pileTopRight.getX() - 15.0f && touchX < this.pileTopRight.getX() + Slot.WIDTH + 15.0f && touchY > this.pileTopRight.getY() && touchY < this.pileTopRight.getY() + 116.0f + 15.0f) || (touchX > this.blackRight.getX() && touchX < this.blackRight.getX() + 91.0f && touchY > this.blackRight.getY() && touchY < this.blackRight.getY() + 128.0f))) {
                    this.messages.add(new Toast(this.game.atlas.findRegion("draw-tile-first")));
                    this.game.playError();
                    dropCardOnSlot(this.sourceSlot);
                } else {
                    dropCardOnSlot(this.sourceSlot);
                }
            }
        }
    }

    /**
     * Picks three different names for the computer seats by drawing a random index and removing
     * that entry each time, so nameList needs at least three entries. MathUtils.random(int, int)
     * includes both ends. The left and right names become rotated labels; topName is drawn by
     * drawScene instead.
     */
    public final void setupPlayerNames() {
        this.nameList.add("Aditya");
        this.nameList.add("Alex");
        this.nameList.add("Ananya");
        this.nameList.add("Ayaan");
        this.nameList.add("Charlie");
        this.nameList.add("Harry");
        this.nameList.add("Isabella");
        this.nameList.add("Olivia");
        this.nameList.add("Pallavi");
        this.nameList.add("Rohan");
        this.nameList.add("Shopia");
        int index = MathUtils.random(0, this.nameList.size() - 1);
        this.leftName = this.nameList.get(index);
        this.nameList.remove(index);
        index = MathUtils.random(0, this.nameList.size() - 1);
        this.topName = this.nameList.get(index);
        this.nameList.remove(index);
        index = MathUtils.random(0, this.nameList.size() - 1);
        this.rightName = this.nameList.get(index);
        this.nameList.remove(index);
        this.leftNameLabel = new Label(this.leftName, new Label.LabelStyle(this.game.font22, Color.WHITE));
        this.rightNameLabel = new Label(this.rightName, new Label.LabelStyle(this.game.font22, Color.WHITE));
        Group grp = new Group();
        grp.addActor(this.leftNameLabel);
        // Transform must be on for scene2d to apply the group's rotation to its children.
        grp.setTransform(true);
        grp.setRotation(-90.0f);
        if (this.leftName.length() <= 5) {
            grp.setPosition(25.0f, 465.0f);
        } else {
            grp.setPosition(25.0f, 478.0f);
        }
        this.game.stage.addActor(grp);
        grp = new Group();
        grp.addActor(this.rightNameLabel);
        grp.setTransform(true);
        grp.setRotation(90.0f);
        if (this.rightName.length() <= 5) {
            grp.setPosition(1255.0f, 322.0f);
        } else {
            grp.setPosition(1255.0f, 310.0f);
        }
        this.game.stage.addActor(grp);
    }

    /**
     * Creates every HUD sprite from game.atlas, plus the background texture, at fixed world
     * positions. setOriginCenter is called before setRotation on the sprites that use it, so those
     * rotate about their centre.
     */
    public final void loadSprites() {
        Texture bg = new Texture(Gdx.files.internal("bg.jpg"));
        this.background = new Sprite(bg);
        bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.flowerSprite = new Sprite(this.game.atlas.findRegion("flower-texture"));
        this.boardFrame = new Sprite(this.game.atlas.findRegion("black-game-play-box"));
        // Centres the frame horizontally on x = 640.
        this.boardFrame.setPosition(640.0f - (this.boardFrame.getWidth() / 2.0f), 235.0f);
        this.playerBar = new Sprite(this.game.atlas.findRegion("player--bar"));
        this.playerBar.setSize(1039.0f, 308.0f);
        // playerBar is resized to 1039 by 308 before centring, so the centring uses the new width;
        // the extra -1 moves it one pixel left.
        this.playerBar.setPosition((640.0f - (this.playerBar.getWidth() / 2.0f)) - 1.0f, -10.0f);
        this.nameBarLeft = new Sprite(this.game.atlas.findRegion("name-bar"));
        this.nameBarLeft.setRotation(90.0f);
        this.nameBarLeft.setPosition(-65.0f, 362.0f);
        this.nameBarBottom = new Sprite(this.game.atlas.findRegion("name-bar"));
        this.nameBarBottom.setPosition(535.0f, 578.0f);
        this.nameBarRight = new Sprite(this.game.atlas.findRegion("name-bar"));
        this.nameBarRight.setRotation(-90.0f);
        this.nameBarRight.setPosition(1141.0f, 360.0f);
        this.leftDefault = new Sprite(this.game.atlas.findRegion("default"));
        this.leftDefault.setOriginCenter();
        this.leftDefault.setPosition(9.0f, 299.0f);
        this.leftDefault.setRotation(-90.0f);
        this.bottomDefault = new Sprite(this.game.atlas.findRegion("default"));
        this.bottomDefault.setPosition(541.0f, 584.0f);
        this.rightDefault = new Sprite(this.game.atlas.findRegion("default"));
        this.rightDefault.setOriginCenter();
        this.rightDefault.setPosition(1215.0f, 434.0f);
        this.rightDefault.setRotation(90.0f);
        this.blackLeft = new Sprite(this.game.atlas.findRegion("black"));
        this.blackLeft.setPosition(543.0f, 354.0f);
        this.blackRight = new Sprite(this.game.atlas.findRegion("black"));
        this.blackRight.setPosition(648.0f, 354.0f);
        this.backButton = new Sprite(this.game.atlas.findRegion("back"));
        this.backButton.setOriginCenter();
        this.backButton.setPosition(12.0f, 577.0f);
        this.helpButton = new Sprite(this.game.atlas.findRegion("help"));
        this.helpButton.setOriginCenter();
        this.helpButton.setPosition(72.0f, 577.0f);
        this.settingsButton = new Sprite(this.game.atlas.findRegion("settings"));
        this.settingsButton.setOriginCenter();
        this.settingsButton.setPosition(1220.0f, 577.0f);
        this.countBadge = new Sprite(this.game.atlas.findRegion("back-2"));
        this.glowSprite = new Sprite(this.game.atlas.findRegion("glow 2"));
        this.glowSprite.setPosition(642.0f, 348.0f);
        this.dropHintSprite = new Sprite(this.game.atlas.findRegion("drop-here-to-win"));
        this.dropHintSprite.setPosition(580.0f, 440.0f);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector3 tp = new Vector3();
        tp.set(screenX, screenY, 0.0f);
        this.game.viewport.unproject(tp);
        // getNativeAd(true) must also return non-null for the tap to count as an ad click.
        if (this.nativeAd != null && !this.game.hasNoAds() && this.game.getNativeAd(true) != null && this.nativeAd.getBoundingRectangle().contains(tp.x, tp.y)) {
            this.game.logEvent("CLICKED_NATIVE_AD_ICON_FROM_GAMEPLAY", true);
            this.game.playClickSound();
            this.game.setAdsShown(true);
        }
        // Releasing hides the drop hint and cancels any pending drag-time validation.
        this.allGroupsComplete = false;
        this.checkPending = false;
        this.dragOffsetX = 0.0f;
        this.dragOffsetY = 0.0f;
        handleDrop(tp.x, tp.y);
        if (this.backButton.getBoundingRectangle().contains(tp.x, tp.y) && this.heldCard == null) {
            this.game.playClickSound();
            pressButton(this.backButton, new Action() {
                @Override
                public void act() {
                    new QuitScene(CardGameScreen.this.game).setScreen(CardGameScreen.this.game.stage);
                }
            });
        } else if (this.helpButton.getBoundingRectangle().contains(tp.x, tp.y) && this.heldCard == null) {
            this.game.playClickSound();
            pressButton(this.helpButton, new Action() {
                @Override
                public void act() {
                    new TutorialScreen(CardGameScreen.this.game).setScreen(CardGameScreen.this.game.stage);
                    CardGameScreen.this.game.logEvent("FROM_GAMEPLAY_CLICKED_ON_HELP_BUTTON", true);
                }
            });
        } else if (this.settingsButton.getBoundingRectangle().contains(tp.x, tp.y) && this.heldCard == null) {
            this.game.playClickSound();
            pressButton(this.settingsButton, new Action() {
                @Override
                public void act() {
                    new SettingsScene(CardGameScreen.this.game).setScreen(CardGameScreen.this.game.stage);
                    CardGameScreen.this.game.logEvent("FROM_GAMEPLAY_CLICKED_ON_SETTINGS_BUTTON", true);
                }
            });
        }
        return false;
    }

    /**
     * True when curr has prev's suit and the next rank, with 13 followed by 1: (s, 13) then (s, 1)
     * is true, and (s, 4) then (s, 6) is false.
     */
    public final boolean isNextInSequence(Card prev, Card curr) {
        if (curr.suit != prev.suit) {
            return false;
        }
        if (prev.rank < 13) {
            return curr.rank == prev.rank + 1;
        } else {
            return curr.rank == 1;
        }
    }

    /**
     * Accepts a group that passes RunChecker, or failing that, SetChecker.
     */
    public final boolean isValidGroup(ArrayList<Card> cards) {
        if (new RunChecker(cards).check()) {
            return true;
        }
        if (new SetChecker(cards).check()) {
            return true;
        }
        return false;
    }

    public final boolean hasEmptySlotInRow(int row) {
        for (int col = 0; col < this.board.slots[0].length; col++) {
            if (!this.board.slots[row][col].isOccupied()) {
                return true;
            }
        }
        return false;
    }

    /**
     * count only bounds the length; after that, every slot from startCol to the end of the row
     * must be empty, not just count of them. startCol 5 with count 4 passes the first test (9 ≤
     * 12), then needs columns 5-11 all empty.
     */
    public final boolean hasRoomFrom(int row, int startCol, int count) {
        if (startCol + count > 12) {
            return false;
        }
        for (int col = startCol; col < 12; col++) {
            if (this.board.slots[row][col].isOccupied()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Carries out a computer seat's draw after 0.7 s: choice 0 draws from the lane's source pile,
     * and any other value draws from the deck. A side other than right, top or left does nothing.
     */
    public final void selectLaneSlot(final String side, final int choice) {
        runDelayed(0.7f, new Action() {
            @Override
            public void act() {
                if (side.equals("right")) {
                    if (choice == 0) {
                        CardGameScreen.this.drawCardToLane(CardGameScreen.this.rightLane, CardGameScreen.this.rightLane.from);
                    } else {
                        CardGameScreen.this.drawCardToLane(CardGameScreen.this.rightLane, null);
                    }
                } else if (side.equals("top")) {
                    if (choice == 0) {
                        CardGameScreen.this.drawCardToLane(CardGameScreen.this.topLane, CardGameScreen.this.topLane.from);
                    } else {
                        CardGameScreen.this.drawCardToLane(CardGameScreen.this.topLane, null);
                    }
                } else if (side.equals("left")) {
                    if (choice == 0) {
                        CardGameScreen.this.drawCardToLane(CardGameScreen.this.leftLane, CardGameScreen.this.leftLane.from);
                    } else {
                        CardGameScreen.this.drawCardToLane(CardGameScreen.this.leftLane, null);
                    }
                }
            }
        });
    }

    /**
     * Each call to show() starts a fresh game, so coming back to this screen resets it.
     */
    @Override
    public void show() {
        this.game.prepareScreen();
        resetGame();
    }

    /**
     * Flies a refused deck or pile card back over 0.25 s and restores it on arrival, to the end of
     * deck.cards or onto pileTopLeft. For any other dragSource nothing happens.
     */
    public final void returnCardToSource() {
        if (this.dragSource.equals("deck")) {
            this.animating = true;
            animateCardTo(0.25f, this.heldCard, 654.0f, 360.0f, new Action() {
                @Override
                public void act() {
                    CardGameScreen.this.deck.cards.add(CardGameScreen.this.heldCard);
                    CardGameScreen.this.heldCard = null;
                    CardGameScreen.this.dragSource = "";
                    CardGameScreen.this.animating = false;
                }
            });
        } else if (this.dragSource.equals("pile")) {
            this.animating = true;
            animateCardTo(0.25f, this.heldCard, this.pileTopLeft.getX(), this.pileTopLeft.getY(), new Action() {
                @Override
                public void act() {
                    CardGameScreen.this.pileTopLeft.add(CardGameScreen.this.heldCard);
                    CardGameScreen.this.heldCard = null;
                    CardGameScreen.this.dragSource = "";
                    CardGameScreen.this.animating = false;
                }
            });
        }
    }

    /**
     * Lays out cards on the board. Each run and then each set goes to findFreeSlot's start in
     * consecutive columns. Loose cards fill from row 1 column 11 leftward, then wrap to row 0
     * column 11. A loose card whose slot is taken is not placed, but the column still moves on.
     * With triggerAI, the current seat's lane is activated and a computer seat's move is scheduled
     * after 1 s.
     */
    public final void placeGroupsOnBoard(CardGroups groups, boolean triggerAI) {
        int[] slotPos;
        int i;
        Card card;
        for (i = 0; i < groups.runs.size(); i++) {
            ArrayList<Card> run = groups.runs.get(i);
            slotPos = findFreeSlot(this.board, run.size());
            for (int j = 0; j < run.size(); j++) {
                card = run.get(j);
                placeCardOnSlot(slotPos[0], slotPos[1], card);
                slotPos[1] = slotPos[1] + 1;
            }
        }
        for (i = 0; i < groups.sets.size(); i++) {
            ArrayList<Card> set = groups.sets.get(i);
            slotPos = findFreeSlot(this.board, set.size());
            for (int j = 0; j < set.size(); j++) {
                card = set.get(j);
                placeCardOnSlot(slotPos[0], slotPos[1], card);
                slotPos[1] = slotPos[1] + 1;
            }
        }
        // For example, three loose cards land in (1, 11), (1, 10) and (1, 9).
        int row = 1;
        int col = 11;
        for (i = 0; i < groups.loose.size(); i++) {
            card = groups.loose.get(i);
            if (!this.board.slots[row][col].isOccupied()) {
                placeCardOnSlot(row, col, card);
            }
            col--;
            if (col < 0) {
                row = 0;
                col = 11;
            }
        }
        if (triggerAI) {
            if (this.activeSide.equals("right")) {
                this.rightLane.active = true;
            } else if (this.activeSide.equals("top")) {
                this.topLane.active = true;
            } else if (this.activeSide.equals("left")) {
                this.leftLane.active = true;
            } else {
                this.bottomLane.active = true;
            }
            if (!this.activeSide.equals("bottom") && !this.deckEmpty) {
                runDelayed(1.0f, new Action() {
                    @Override
                    public void act() {
                        if (CardGameScreen.this.activeSide.equals("right")) {
                            CardGameScreen.this.selectLaneSlot(CardGameScreen.this.activeSide, CardGameScreen.this.checkLaneMatch(CardGameScreen.this.rightLane));
                        } else if (CardGameScreen.this.activeSide.equals("top")) {
                            CardGameScreen.this.selectLaneSlot(CardGameScreen.this.activeSide, CardGameScreen.this.checkLaneMatch(CardGameScreen.this.topLane));
                        } else if (CardGameScreen.this.activeSide.equals("left")) {
                            CardGameScreen.this.selectLaneSlot(CardGameScreen.this.activeSide, CardGameScreen.this.checkLaneMatch(CardGameScreen.this.leftLane));
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean touchDragged(int touchX, int touchY, int pointer) {
        Vector3 tp = new Vector3();
        tp.set(touchX, touchY, 0.0f);
        this.game.viewport.unproject(tp);
        if (this.heldCard != null && tp.x > 0.0f && tp.x < 1280.0f && tp.y > 0.0f && tp.y < 720.0f) {
            this.heldCard.setPosition(tp.x - this.dragOffsetX, tp.y - this.dragOffsetY);
        }
        // Runs validateBoard once per board pick, without marking errors, to decide whether to
        // show the drop hint.
        if (!this.allGroupsComplete && this.checkPending) {
            this.checkPending = false;
            if (validateBoard(false)) {
                this.allGroupsComplete = true;
            }
        }
        return false;
    }

    /**
     * Unlike dropCardOnSlot, the slot is filled before the 0.8 s flight starts, so the board
     * reports the card there at once.
     */
    public final void placeCardOnSlot(int row, int col, Card card) {
        card.placed = true;
        Slot slot = this.board.slots[row][col];
        slot.setCard(card);
        slot.setOccupied(true);
        Timeline script = Timeline.createParallel();
        script.push(Tween.to(card.front, 1, 0.8f).target(slot.x, slot.y));
        script.push(Tween.to(card.back, 1, 0.8f).target(slot.x, slot.y));
        script.start(this.game.tweens);
    }

    /**
     * Drops heldCard into slot when rearranging the board or refusing a move. On arrival the card
     * rejoins bottomLane.cards and the slot, and heldCard, dragSource and sourceSlot are cleared.
     * bottomLane's active and ready flags are untouched, so moving cards around the board does not
     * count as the draw.
     */
    public final void dropCardOnSlot(final Slot slot) {
        this.animating = true;
        animateCardTo(0.1f, this.heldCard, slot.x, slot.y, new Action() {
            @Override
            public void act() {
                CardGameScreen.this.bottomLane.cards.add(CardGameScreen.this.heldCard);
                slot.setCard(CardGameScreen.this.heldCard);
                slot.setOccupied(true);
                CardGameScreen.this.heldCard = null;
                CardGameScreen.this.dragSource = "";
                CardGameScreen.this.sourceSlot = null;
                CardGameScreen.this.animating = false;
            }
        });
    }

    /**
     * Resets each deck card and stacks it at (654, 360), the spot that returnCardToDeck and
     * returnCardToSource also use.
     */
    public final void resetDeckPositions() {
        for (int i = 0; i < this.deck.cards.size(); i++) {
            Card card = this.deck.cards.get(i);
            card.reset();
            card.setPosition(654.0f, 360.0f);
        }
    }

    /**
     * Does the same shifting as moveStackOnBoard for a card taken from the deck or pile, but
     * finishes with dropHeldCard, which ends the draw phase. It has no case for a neighbouring
     * source slot, since the card did not come from the board.
     */
    public final void moveStackToBoardSlot(Slot targetSlot, int half) {
        Slot previousSlot;
        Card card;
        Slot currentSlot;
        Slot nextSlot;
        int step;
        if (half < 0) {
            previousSlot = findSlotBefore(targetSlot);
            nextSlot = findSlotAfter(targetSlot);
            if (previousSlot == null) {
                for (step = nextSlot.col; step > targetSlot.col; step--) {
                    currentSlot = this.board.slots[targetSlot.row][step];
                    nextSlot = this.board.slots[targetSlot.row][step - 1];
                    card = nextSlot.getCard();
                    moveCardBetweenSlots(currentSlot, nextSlot, card);
                }
                dropHeldCard(targetSlot);
            } else if (nextSlot == null) {
                Slot leftSlot = this.board.slots[targetSlot.row][targetSlot.col - 1];
                if (leftSlot.isOccupied()) {
                    for (step = previousSlot.col; step < targetSlot.col - 1; step++) {
                        currentSlot = this.board.slots[targetSlot.row][step];
                        nextSlot = this.board.slots[targetSlot.row][step + 1];
                        card = nextSlot.getCard();
                        moveCardBetweenSlots(currentSlot, nextSlot, card);
                    }
                    dropHeldCard(leftSlot);
                } else {
                    dropHeldCard(leftSlot);
                }
            } else {
                Slot emptyLeft = this.board.slots[targetSlot.row][targetSlot.col - 1];
                if (!emptyLeft.isOccupied()) {
                    dropHeldCard(emptyLeft);
                } else if (targetSlot.col - previousSlot.col == nextSlot.col - targetSlot.col || nextSlot.col - targetSlot.col < targetSlot.col - previousSlot.col) {
                    for (step = nextSlot.col; step > targetSlot.col; step--) {
                        currentSlot = this.board.slots[targetSlot.row][step];
                        nextSlot = this.board.slots[targetSlot.row][step - 1];
                        card = nextSlot.getCard();
                        moveCardBetweenSlots(currentSlot, nextSlot, card);
                    }
                    dropHeldCard(targetSlot);
                } else {
                    for (step = previousSlot.col; step < targetSlot.col - 1; step++) {
                        currentSlot = this.board.slots[targetSlot.row][step];
                        nextSlot = this.board.slots[targetSlot.row][step + 1];
                        card = nextSlot.getCard();
                        moveCardBetweenSlots(currentSlot, nextSlot, card);
                    }
                    dropHeldCard(emptyLeft);
                }
            }
            return;
        }
        previousSlot = findSlotBefore(targetSlot);
        nextSlot = findSlotAfter(targetSlot);
        if (previousSlot == null) {
            Slot rightSlot = this.board.slots[targetSlot.row][targetSlot.col + 1];
            if (rightSlot.isOccupied()) {
                for (step = nextSlot.col; step > targetSlot.col + 1; step--) {
                    currentSlot = this.board.slots[targetSlot.row][step];
                    nextSlot = this.board.slots[targetSlot.row][step - 1];
                    card = nextSlot.getCard();
                    moveCardBetweenSlots(currentSlot, nextSlot, card);
                }
                dropHeldCard(rightSlot);
            } else {
                dropHeldCard(rightSlot);
            }
        } else if (nextSlot == null) {
            for (step = previousSlot.col; step < targetSlot.col; step++) {
                currentSlot = this.board.slots[targetSlot.row][step];
                nextSlot = this.board.slots[targetSlot.row][step + 1];
                card = nextSlot.getCard();
                moveCardBetweenSlots(currentSlot, nextSlot, card);
            }
            dropHeldCard(targetSlot);
        } else {
            Slot emptyRight = this.board.slots[targetSlot.row][targetSlot.col + 1];
            if (!emptyRight.isOccupied()) {
                dropHeldCard(emptyRight);
            } else if (targetSlot.col - previousSlot.col == nextSlot.col - targetSlot.col || nextSlot.col - targetSlot.col < targetSlot.col - previousSlot.col) {
                for (step = nextSlot.col; step > targetSlot.col + 1; step--) {
                    currentSlot = this.board.slots[targetSlot.row][step];
                    nextSlot = this.board.slots[targetSlot.row][step - 1];
                    card = nextSlot.getCard();
                    moveCardBetweenSlots(currentSlot, nextSlot, card);
                }
                dropHeldCard(emptyRight);
            } else {
                for (step = previousSlot.col; step < targetSlot.col; step++) {
                    currentSlot = this.board.slots[targetSlot.row][step];
                    nextSlot = this.board.slots[targetSlot.row][step + 1];
                    card = nextSlot.getCard();
                    moveCardBetweenSlots(currentSlot, nextSlot, card);
                }
                dropHeldCard(targetSlot);
            }
        }
    }

    /**
     * Places a card drawn from the deck or pile. placed is set at once; on arrival the card joins
     * bottomLane.cards and the slot, and the lane goes from active to ready, so the player can now
     * discard or claim a win.
     */
    public final void dropHeldCard(final Slot slot) {
        this.animating = true;
        this.heldCard.placed = true;
        animateCardTo(0.1f, this.heldCard, slot.x, slot.y, new Action() {
            @Override
            public void act() {
                CardGameScreen.this.bottomLane.cards.add(CardGameScreen.this.heldCard);
                slot.setCard(CardGameScreen.this.heldCard);
                slot.setOccupied(true);
                CardGameScreen.this.heldCard = null;
                CardGameScreen.this.dragSource = "";
                CardGameScreen.this.animating = false;
                CardGameScreen.this.bottomLane.active = false;
                CardGameScreen.this.bottomLane.ready = true;
            }
        });
    }

    /**
     * Input callbacks this screen does not use return false, leaving the event unhandled.
     */
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * These lifecycle hooks stay empty; show() does all the setup.
     */
    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * Releases nothing here; the ad button is disposed in resetGame when it is replaced.
     */
    @Override
    public void dispose() {
    }
}
