/*
 * Holds fixed integer identifiers for attributes, one public static final int per name. The class
 * is final and has no methods, so callers only read these values.
 */
package unnamed;

public final class Attr {
    public static final int alpha = 2130837546;
    /**
     * This field gets its value in the static initializer instead of at its declaration. It is
     * therefore not a compile-time constant, so code that reads it fetches the value when this
     * class initializes rather than having the number copied in when it is compiled.
     */
    public static final int coordinatorLayoutStyle;
    public static final int font = 2130837625;
    public static final int fontProviderAuthority = 2130837627;
    public static final int fontProviderCerts = 2130837628;
    public static final int fontProviderFetchStrategy = 2130837629;
    public static final int fontProviderFetchTimeout = 2130837630;
    public static final int fontProviderPackage = 2130837631;
    public static final int fontProviderQuery = 2130837632;
    public static final int fontStyle = 2130837633;
    public static final int fontVariationSettings = 2130837634;
    public static final int fontWeight = 2130837635;
    public static final int keylines = 2130837653;
    public static final int layout_anchor = 2130837656;
    public static final int layout_anchorGravity = 2130837657;
    public static final int layout_behavior = 2130837658;
    public static final int layout_dodgeInsetEdges = 2130837659;
    public static final int layout_insetEdge = 2130837660;
    public static final int layout_keyline = 2130837661;
    public static final int statusBarBackground = 2130837721;
    public static final int ttcIndex = 2130837772;

    static {
        coordinatorLayoutStyle = 2130837604;
    }
}
