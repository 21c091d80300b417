/*
 * Builds an Android ColorStateList from a selector XML resource. createFromXml skips to the first
 * element, parseSelector checks that it is a selector, and parseItems turns each direct item child
 * into one color and one state spec. An item's color is its color attribute scaled by an optional
 * alpha attribute, and each other attribute becomes a required (positive id) or excluded (negative
 * id) state. Attributes are resolved through the theme when one is given, otherwise through plain
 * Resources.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListParser {

    /**
     * Create a ColorStateList from an XML document, given the current
     * Resources being used.
     */
    public static ColorStateList createFromXml(Resources r, XmlPullParser parser, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        // The attribute view follows the parser's current element, so attrs read later in
        // parseItems belong to whichever item tag the parser is on.
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips the prolog, comments and text up to the first element; a document with no element
        // stops at END_DOCUMENT.
        while ((type=parser.next()) != XmlPullParser.START_TAG
                   && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        return parseSelector(r, parser, attrs, theme);
    }
    
    /**
     * Parse a <selector> at the current parsing point.
     */
    public static ColorStateList parseSelector(Resources r, XmlPullParser parser,
            AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        
        final String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(
                    parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        return parseItems(r, parser, attrs, theme);
    }

    /**
     * Parse the <item> children of a <selector> at the current parsing point.
     */
    public static ColorStateList parseItems(Resources r, XmlPullParser parser,
            AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {

        // Items must sit exactly one level below the selector; anything deeper is skipped by the
        // depth check in the loop.
        final int innerDepth = parser.getDepth()+1;
        final int DEFAULT_LIST_SIZE = 20;
        int[][] stateSpecList = new int[DEFAULT_LIST_SIZE][];
        int[] colorList = new int[DEFAULT_LIST_SIZE];
        int listSize = 0;

        int type;
        int depth;
        // Stops at the end of the document or at the first end tag shallower than innerDepth,
        // which is the selector's own end tag. Example: the selector is at depth 1, so innerDepth
        // is 2; an item's end tag at depth 2 continues, and the selector's end tag at depth 1 ends
        // the loop.
        while ((type=parser.next()) != XmlPullParser.END_DOCUMENT
               && ((depth=parser.getDepth()) >= innerDepth
                       || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG || depth > innerDepth
                    || !parser.getName().equals("item")) {
                continue;
            }
            TypedArray a = obtainAttributes(r, theme, attrs, StyleableIds.ColorStateListItem);
            
            // An item without a color attribute gets magenta.
            int baseColor = a.getColor(
                    StyleableIds.ColorStateListItem_android_color, Color.MAGENTA);
            float alphaMod = 1.0f;
            // The framework alpha attribute takes precedence over the app alpha attribute; with
            // neither, the factor stays 1 and the color is unchanged.
            if (a.hasValue(StyleableIds.ColorStateListItem_android_alpha)) {
                alphaMod = a.getFloat(
                        StyleableIds.ColorStateListItem_android_alpha, 1.0f);
            } else if (a.hasValue(
                    StyleableIds.ColorStateListItem_alpha)) {
                alphaMod = a.getFloat(
                        StyleableIds.ColorStateListItem_alpha, 1.0f);
            }

            a.recycle();

            // Parse all unrecognized attributes as state specifiers.
            int j = 0;
            final int numAttrs = attrs.getAttributeCount();
            // Sized for the worst case, where every attribute is a state; j counts the real
            // entries and the array is trimmed to j afterwards.
            int[] stateSpec = new int[numAttrs];
            for (int i = 0; i < numAttrs; i++) {
                final int stateResId = attrs.getAttributeNameResource(i);
                if (stateResId == android.R.attr.color
                        || stateResId == android.R.attr.alpha
                        || stateResId == Attr.alpha) {
                    // Recognized attribute, ignore.
                } else {
                    // A true value keeps the positive id (the state must be set), and false stores
                    // the negative id (the state must be absent). Example: state_pressed="true"
                    // gives +id and state_enabled="false" gives -id.
                    stateSpec[j++] = attrs.getAttributeBooleanValue(i, false)
                            ? stateResId : -stateResId;
                }
            }
            // An item with only color or alpha ends up with an empty spec, which matches any
            // state.
            stateSpec = StateSet.trimStateSet(stateSpec, j);
            
            final int color = modulateAlpha(baseColor, alphaMod);
            // append grows the array once listSize reaches its capacity (20 at the start) and may
            // return a new array, so the result must be reassigned.
            colorList = GrowingArrayUtils.append(colorList, listSize, color);
            stateSpecList = GrowingArrayUtils.append(stateSpecList, listSize, stateSpec);
            listSize++;
        }
        
        // Copies into arrays of exactly listSize, so the unused spare slots are dropped.
        int[][] stateSpecs = new int[listSize][];
        int[] colors = new int[listSize];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        
        return new ColorStateList(stateSpecs, colors);
    }

    /**
     * Scales only the alpha byte and keeps RGB. Example: 0x80FF0000 with 0.5 gives
     * round(128*0.5)=64, so the result is 0x40FF0000.
     */
    public static int modulateAlpha(int color, float alpha) {
        int alphaByte = Math.round(Color.alpha(color) * alpha);
        return (color & 0xFFFFFF) | (alphaByte << 24);
    }

	/**
	 * With a theme, theme attribute references are resolved, and no default style attribute or
	 * style resource is applied (both 0).
	 */
	public static TypedArray obtainAttributes(
			Resources r,
			Resources.Theme t,
			AttributeSet attrs,
			int[] attrIds) {
		if (t == null) {
			return r.obtainAttributes(attrs, attrIds);
		}
		return t.obtainStyledAttributes(attrs, attrIds, 0, 0);
	}

}
