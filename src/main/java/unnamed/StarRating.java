/*
 * Shows a five-star image that sets a rating of one to five from touches, tells an optional
 * listener about each change and draws filled stars over the base image. Each touch down, drag and
 * release stops the event and passes its local x and y to setRatingFromTouch(). That method picks
 * the rating from fixed x bands and calls the listener before it stores the new value. draw()
 * paints the base image and then overlays one filled star per rating point at fixed offsets and
 * sizes. Both textures are loaded through Gdx.files when the class is loaded and are shared by all
 * instances.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class StarRating extends Image {
    public static Texture fiveStarTexture;

    static {
        // Loaded once in the static block, so every StarRating shares one base texture with linear
        // filtering.
        Texture texture = new Texture(Gdx.files.internal("fivestar.png"));
        fiveStarTexture = texture;
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
    /**
     * Optional; while it is null, changes are not reported.
     */
    public RatingListener listener;
    /**
     * Starts at 0, for which draw() adds no filled stars; setRatingFromTouch() only ever stores
     * values from 1 to 5.
     */
    public int rating;
    /**
     * Like the background, the filled-star texture is loaded once and shared by all instances.
     */
    public static TextureRegion starRegion = new TextureRegion(new Texture(Gdx.files.internal("star.png")));

    public interface RatingListener {
        void onRatingChanged(int oldRating, int newRating);
    }

    public StarRating() {
        super(fiveStarTexture);
        // All three handlers stop the event so that parent actors do not see it, and all of them
        // set the rating, so dragging across the stars updates the rating as the finger moves.
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();
                StarRating.this.setRatingFromTouch(x, y);
                // Returning true from touchDown is what makes scene2d send the later touchDragged
                // and touchUp events to this listener.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                event.stop();
                StarRating.this.setRatingFromTouch(x, y);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();
                StarRating.this.setRatingFromTouch(x, y);
            }
        });
    }

    public int getRating() {
        return this.rating;
    }

    /**
     * Called before the field changes, so a listener that reads getRating() still sees the old
     * value.
     */
    public final void notifyRatingChanged(int oldRating, int newRating) {
        RatingListener ratingListener = this.listener;
        if (ratingListener != null) {
            ratingListener.onRatingChanged(oldRating, newRating);
        }
    }

    // Maps the touched x position to a rating of one to five stars.
    public void setRatingFromTouch(float x, float y) {
        // Touches with y below zero or above getHeight() are ignored. x has no bound, so a negative
        // x gives one star and any x from 350 up gives five.
        if (!(y < 0.0f) && !(y > getHeight())) {
            // The bands are: below 72.5 gives one star, below 164 two, below 280 three and below
            // 350 four. For example, x = 200 fails the first two tests and passes x < 280, giving
            // 3. The listener is called even when the new rating equals the old one.
            if (x < 72.5f) {
                notifyRatingChanged(this.rating, 1);
                this.rating = 1;
            } else if (x < 164.0f) {
                notifyRatingChanged(this.rating, 2);
                this.rating = 2;
            } else if (x < 280.0f) {
                notifyRatingChanged(this.rating, 3);
                this.rating = 3;
            } else if (x < 350.0f) {
                notifyRatingChanged(this.rating, 4);
                this.rating = 4;
            } else {
                notifyRatingChanged(this.rating, 5);
                this.rating = 5;
            }
        }
    }

    public void setRatingListener(RatingListener listener) {
        this.listener = listener;
    }

    // Draws one filled star per rating point on top of the empty stars.
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The base image is drawn first, so the filled stars land on top of it.
        super.draw(batch, parentAlpha);
        batch.setBlendFunction(770, 771);
        // Copies the actor's alpha into the batch colour so the overlay fades with the actor;
        // parentAlpha is not applied to it.
        batch.getColor().a = getColor().a;
        // A rating outside 1 to 5, including the initial 0, draws no overlay.
        int i = this.rating;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i == 5) {
                            // Each star has its own fixed offset and size, the middle one being
                            // the largest at 95 by 89, and the origin is half the region size.
                            // Rating n draws the first n of these five stars.
                            batch.draw(this.starRegion, getX() + 0.5f, getY() + 16.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 71.0f, 69.0f, getScaleX(), getScaleY(), getRotation());
                            batch.draw(this.starRegion, getX() + 74.0f, getY() + 15.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 75.0f, 71.0f, getScaleX(), getScaleY(), getRotation());
                            batch.draw(this.starRegion, getX() + 154.0f, getY() + 6.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 95.0f, 89.0f, getScaleX(), getScaleY(), getRotation());
                            batch.draw(this.starRegion, getX() + 252.0f, getY() + 15.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 75.0f, 71.0f, getScaleX(), getScaleY(), getRotation());
                            batch.draw(this.starRegion, getX() + 330.0f, getY() + 16.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 71.0f, 69.0f, getScaleX(), getScaleY(), getRotation());
                            return;
                        }
                        return;
                    }
                    batch.draw(this.starRegion, getX() + 0.5f, getY() + 16.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 71.0f, 69.0f, getScaleX(), getScaleY(), getRotation());
                    batch.draw(this.starRegion, getX() + 74.0f, getY() + 15.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 75.0f, 71.0f, getScaleX(), getScaleY(), getRotation());
                    batch.draw(this.starRegion, getX() + 154.0f, getY() + 6.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 95.0f, 89.0f, getScaleX(), getScaleY(), getRotation());
                    batch.draw(this.starRegion, getX() + 252.0f, getY() + 15.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 75.0f, 71.0f, getScaleX(), getScaleY(), getRotation());
                    return;
                }
                batch.draw(this.starRegion, getX() + 0.5f, getY() + 16.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 71.0f, 69.0f, getScaleX(), getScaleY(), getRotation());
                batch.draw(this.starRegion, getX() + 74.0f, getY() + 15.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 75.0f, 71.0f, getScaleX(), getScaleY(), getRotation());
                batch.draw(this.starRegion, getX() + 154.0f, getY() + 6.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 95.0f, 89.0f, getScaleX(), getScaleY(), getRotation());
                return;
            }
            batch.draw(this.starRegion, getX() + 0.5f, getY() + 16.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 71.0f, 69.0f, getScaleX(), getScaleY(), getRotation());
            batch.draw(this.starRegion, getX() + 74.0f, getY() + 15.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 75.0f, 71.0f, getScaleX(), getScaleY(), getRotation());
            return;
        }
        batch.draw(this.starRegion, getX() + 0.5f, getY() + 16.0f, this.starRegion.getRegionWidth() / 2, this.starRegion.getRegionHeight() / 2, 71.0f, 69.0f, getScaleX(), getScaleY(), getRotation());
    }
}
