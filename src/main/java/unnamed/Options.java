package unnamed;

/** The options of one load; the loaders and decoders here read none. */
public final class Options {
}
