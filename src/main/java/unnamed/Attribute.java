package unnamed;

/**
 * What an attribute provider such as {@link OriginAttributeProvider} publishes.
 */
public final class Attribute {
}
