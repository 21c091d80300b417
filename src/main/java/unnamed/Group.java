package unnamed;

/** A libGDX Group with the scenes' names for setting its origin by alignment. */
public class Group extends com.badlogic.gdx.scenes.scene2d.Group {
    public void setAlignment(int alignment) {
        setOrigin(alignment);
    }

    public void setAnchor(int alignment) {
        setOrigin(alignment);
    }
}
