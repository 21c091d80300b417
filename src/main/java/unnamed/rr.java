package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * A Table under its short name.
 */
public class rr extends Table implements gq {
    public Cell<Actor> T0(gq actor) {
        return add(actor.actor());
    }

    public void C0() {
        clearChildren();
    }

    public void n1() {
        row();
    }

    public SnapshotArray<Actor> g1() {
        return getChildren();
    }
}
