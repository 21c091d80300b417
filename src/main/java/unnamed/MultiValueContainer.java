package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * libGDX's ScrollPane under the names ScrollableRow uses: update is its act, render its draw, and
 * updateItems runs whenever its size changes, with the new width.
 */
public class MultiValueContainer extends ScrollPane {
    public MultiValueContainer(Actor actor) {
        super(actor);
    }

    @Override
    public void act(float delta) {
        update(delta);
    }

    public void update(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        render(batch, parentAlpha);
    }

    public void render(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        updateItems(getWidth());
    }

    public void updateItems(float width) {
    }

    /**
     * With paging on, pages are turned by code only: the pane takes no drags and touches pass to
     * what lies under it.
     */
    public void setPaging(boolean paging) {
        setFlickScroll(!paging);
        setTouchable(paging ? Touchable.disabled : Touchable.enabled);
    }
}
