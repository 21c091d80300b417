package unnamed;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

/**
 * An InputMultiplexer under its short name.
 */
public class nj extends InputMultiplexer {
    public void a(InputProcessor processor) {
        addProcessor(processor);
    }
}
