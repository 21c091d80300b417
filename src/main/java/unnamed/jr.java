package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A Label under its short name; jr.a is its style.
 */
public class jr extends Label implements gq {
    public jr(CharSequence text, a style) {
        super(text, style);
    }

    /** A LabelStyle under its short name. */
    public static class a extends LabelStyle {
        public a(BitmapFont font, Color color) {
            super(font, color);
        }
    }
}
