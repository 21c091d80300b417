package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * An InputEvent under its short name. libGDX makes the events, so this wraps the one it hands to
 * a listener (see es and lq).
 */
public class kq {
    public final InputEvent event;

    public kq(InputEvent event) {
        this.event = event;
    }

    public void g() {
        event.stop();
    }

    public gq f() {
        return (gq) event.getTarget();
    }
}
