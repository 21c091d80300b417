package unnamed;

/** What a {@link ModelLoaderFactory} builds its loader with; the factories here need nothing from it. */
public class MultiModelLoaderFactory {
}
