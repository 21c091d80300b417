package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * libGDX's ScrollPane whose updateItems runs whenever its size changes, with the new width.
 */
public class MultiValueContainer extends ScrollPane {
    public MultiValueContainer(Actor actor) {
        super(actor);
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
