/*
 * Holds the attribute id arrays handed to obtainAttributes, each paired with int constants giving
 * an attribute's position in its array, which is also its index in the returned TypedArray. An
 * array and its constants must change together: inserting or reordering an id without renumbering
 * makes every later read fetch another attribute.
 */
package unnamed;

/**
 * Attribute arrays read through obtainAttributes, each sorted by id, and the index of each attribute
 * in its array.
 */
public final class StyleableIds {
    /**
     * The platform's color and alpha come first, then the app's own alpha at 2; the two alphas are
     * separate attributes with separate slots.
     */
    public static final int[] ColorStateListItem = {
            android.R.attr.color, android.R.attr.alpha, Attr.alpha
    };
    public static final int ColorStateListItem_android_color = 0;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_alpha = 2;

    public static final int[] FontFamily = {
            Attr.fontProviderAuthority, Attr.fontProviderCerts, Attr.fontProviderFetchStrategy,
            Attr.fontProviderFetchTimeout, Attr.fontProviderPackage, Attr.fontProviderQuery
    };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;

    /**
     * Platform attributes fill 0 to 4 and the app's five fill 5 to 9 in a different order, so
     * weight is at 1 for the platform and at 8 for the app.
     */
    public static final int[] FontFamilyFont = {
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
            Attr.font, Attr.fontStyle, Attr.fontVariationSettings, Attr.fontWeight, Attr.ttcIndex
    };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
}
