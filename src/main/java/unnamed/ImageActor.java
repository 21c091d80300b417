package unnamed;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** An image actor of the scenes: a libGDX Image with their names for origin and click. */
public class ImageActor extends Image {
    public ImageActor(TextureRegion region) {
        super(region);
    }

    public ImageActor(Texture texture) {
        super(texture);
    }

    public void setAlignment(int alignment) {
        setOrigin(alignment);
    }

    public void setAnchor(int alignment) {
        setOrigin(alignment);
    }

    public void setClickListener(ClickListener listener) {
        addListener(listener);
    }
}
