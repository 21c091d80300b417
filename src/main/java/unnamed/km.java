package unnamed;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

/**
 * A Texture under its short name; km.b names the texture filters.
 */
public class km extends Texture {
    public km(FileHandle file) {
        super(file);
    }

    public void G(TextureFilter minFilter, TextureFilter magFilter) {
        setFilter(minFilter, magFilter);
    }

    /** The texture filters (an enum can't be extended, so its values are named here). */
    public static final class b {
        public static final TextureFilter Linear = TextureFilter.Linear;

        private b() {
        }
    }
}
