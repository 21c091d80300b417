package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** A text label of the settings panel; a tap on it is heard by its listeners. */
public class LabelButton extends Label {
    public LabelButton(CharSequence text, LabelStyle style) {
        super(text, style);
    }
}
