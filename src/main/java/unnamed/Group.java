package unnamed;

import com.badlogic.gdx.scenes.scene2d.Touchable;

/** A libGDX Group with the scenes' names for its origin and touch settings. */
public class Group extends zr {
    public void setAlignment(int alignment) {
        setOrigin(alignment);
    }

    public void setAnchor(int alignment) {
        setOrigin(alignment);
    }

    public void setTouchEnabled(boolean enabled) {
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
    }
}
