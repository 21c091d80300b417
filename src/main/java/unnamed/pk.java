package unnamed;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

/**
 * An InternalFileHandleResolver under its short name.
 */
public class pk extends InternalFileHandleResolver {
}
