package unnamed;

import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/** The scenes' touch and swipe listener: libGDX's ActorGestureListener. */
public class TouchListener extends ActorGestureListener {
}
