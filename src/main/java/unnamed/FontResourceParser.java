/*
 * Reads a font-family XML resource through an XmlPullParser into one of two FontFamilyEntry
 * shapes: a ProviderFontFamily wrapping a FontRequest when the root tag carries provider
 * authority, package and query, or a FontFamilyFiles built from its font child tags.
 * parseFontFamily advances to the first start tag and parseFontFamilyElement checks it.
 * parseFontFamilyContents then reads the family attributes and either skips the children or hands
 * each font tag to parseFont. Nested tags it does not use are consumed by skipElement, which
 * expects the parser to sit on a start tag. Provider certificates come from an array resource and
 * are Base64-decoded into byte arrays by loadCertificates.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontResourceParser {
  /**
   * Returns the TypedValue type code of one entry. TypedArray.getType exists only from Lollipop,
   * so older releases read the value into a scratch TypedValue and take its type field.
   */
  public static int getTypeAt(TypedArray typedArray, int index) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return typedArray.getType(index);
    }
    TypedValue value = new TypedValue();
    typedArray.getValue(index, value);
    return value.type;
  }



  /**
   * Skips text, comments and any other events before the root element. A document with no start
   * tag at all ends in an XmlPullParserException rather than a null result.
   */
  public static FontFamilyEntry parseFontFamily(XmlPullParser parser, Resources resources)
      throws XmlPullParserException, IOException {
    int type;
    while ((type = parser.next()) != XmlPullParser.START_TAG
        && type != XmlPullParser.END_DOCUMENT) {
      // Skip to the first start tag
    }
    if (type != XmlPullParser.START_TAG) {
      throw new XmlPullParserException("No start tag found");
    }
    return parseFontFamilyElement(parser, resources);
  }

  /**
   * Accepts either an array of string-array references, giving one certificate set per referenced
   * array, or a single string array, giving one set. The first entry's type decides which form
   * applies; in the reference form every entry is read as an id and zero ids are skipped. A zero
   * id or an empty array yields an immutable empty list.
   */
  public static List<List<byte[]>> loadCertificates(Resources resources, int certificatesId) {
    if (certificatesId == 0) {
      return Collections.emptyList();
    }
    TypedArray array = resources.obtainTypedArray(certificatesId);
    try {
      if (array.length() == 0) {
        return Collections.emptyList();
      }
      List<List<byte[]>> result = new ArrayList<>();
      if (getTypeAt(array, 0) == TypedValue.TYPE_REFERENCE) {
        for (int i = 0; i < array.length(); i++) {
          int certificateId = array.getResourceId(i, 0);
          if (certificateId != 0) {
            result.add(decodeBase64Array(resources.getStringArray(certificateId)));
          }
        }
      } else {
        // Not a reference array, so the id itself names one string array of Base64 certificates.
        result.add(decodeBase64Array(resources.getStringArray(certificatesId)));
      }
      return result;
    } finally {
      // Recycled in finally so the TypedArray is released even when an early return fires or
      // decoding throws.
      array.recycle();
    }
  }

  /**
   * Attributes of one font child tag. name holds the font attribute's string value and resourceId
   * its resource id, which is zero when the attribute is not a reference.
   */
  public static final class FontFile {

    public final String name;
    public int weight;
    public boolean italic;
    public String variationSettings;
    public int ttcIndex;
    public int resourceId;

    public FontFile(
        String name,
        int weight,
        boolean italic,
        String variationSettings,
        int ttcIndex,
        int resourceId) {
      this.name = name;
      this.weight = weight;
      this.italic = italic;
      this.variationSettings = variationSettings;
      this.ttcIndex = ttcIndex;
      this.resourceId = resourceId;
    }

    public String getName() {
      return name;
    }

    public int getWeight() {
      return weight;
    }

    public boolean isItalic() {
      return italic;
    }

    public String getVariationSettings() {
      return variationSettings;
    }

    public int getTtcIndex() {
      return ttcIndex;
    }

    public int getResourceId() {
      return resourceId;
    }
  }

  /**
   * Result for a family served by a font provider. timeout is in milliseconds, as passed in by
   * parseFontFamilyContents, which defaults it to 500.
   */
  public static final class ProviderFontFamily implements FontFamilyEntry {
    public final FontRequest request;
    public final int fetchStrategy;
    public final int timeout;

    public ProviderFontFamily(
        FontRequest request, int fetchStrategy, int timeoutMs) {
      this.request = request;
      this.fetchStrategy = fetchStrategy;
      this.timeout = timeoutMs;
    }

    public int getFetchStrategy() {
      return fetchStrategy;
    }

    public FontRequest getRequest() {
      return request;
    }

    public int getTimeout() {
      return timeout;
    }
  }

  /**
   * Result for a family declared as local font children; the array is stored as given, in document
   * order.
   */
  public static final class FontFamilyFiles implements FontFamilyEntry {

    public final FontFile[] fonts;

    public FontFamilyFiles(FontFile[] fonts) {
      this.fonts = fonts;
    }

    public FontFile[] getFonts() {
      return fonts;
    }
  }

  /**
   * Either a provider font family or a family of font files.
   */
  public interface FontFamilyEntry {}

  /**
   * Requires the parser to be on a font-family start tag; require throws XmlPullParserException
   * for any other event or tag name.
   */
  public static FontFamilyEntry parseFontFamilyElement(XmlPullParser parser, Resources resources)
      throws XmlPullParserException, IOException {
    parser.require(XmlPullParser.START_TAG, null, "font-family");
    if (parser.getName().equals("font-family")) {
      return parseFontFamilyContents(parser, resources);
    }
    skipElement(parser);
    return null;
  }

  public static FontFamilyEntry parseFontFamilyContents(XmlPullParser parser, Resources resources)
      throws XmlPullParserException, IOException {
    // Xml.asAttributeSet reads the current tag's attributes, so every value is taken and the
    // TypedArray recycled before the parser is moved on.
    TypedArray array =
        resources.obtainAttributes(Xml.asAttributeSet(parser), StyleableIds.FontFamily);
    String authority = array.getString(StyleableIds.FontFamily_fontProviderAuthority);
    String providerPackage = array.getString(StyleableIds.FontFamily_fontProviderPackage);
    String query = array.getString(StyleableIds.FontFamily_fontProviderQuery);
    int certificatesId = array.getResourceId(StyleableIds.FontFamily_fontProviderCerts, 0);
    // Defaults when the attributes are absent: fetch strategy 1 and a timeout of 500 ms.
    int strategy = array.getInteger(StyleableIds.FontFamily_fontProviderFetchStrategy, 1);
    int timeoutMs =
        array.getInteger(
            StyleableIds.FontFamily_fontProviderFetchTimeout, 500);
    array.recycle();
    // The provider form is chosen only when all three provider strings are present. If any one is
    // missing, the children are parsed as font tags and the other provider attributes are ignored.
    if (authority != null && providerPackage != null && query != null) {
      while (parser.next() != XmlPullParser.END_TAG) {
        skipElement(parser);
      }
      // Certificates are loaded only for the provider form; a zero certs id gives an empty list.
      List<List<byte[]>> certs = loadCertificates(resources, certificatesId);
      return new ProviderFontFamily(
          new FontRequest(authority, providerPackage, query, certs), strategy, timeoutMs);
    }
    List<FontFile> fonts = new ArrayList<>();
    while (parser.next() != XmlPullParser.END_TAG) {
      // Text and other events that are not start tags are passed over; only start tags are
      // dispatched.
      if (parser.getEventType() != XmlPullParser.START_TAG) {
        continue;
      }
      if (parser.getName().equals("font")) {
        fonts.add(parseFont(parser, resources));
      } else {
        // Any other child tag is consumed with its whole subtree, so the loop resumes at the next
        // sibling.
        skipElement(parser);
      }
    }
    // A family with no font children gives null rather than an empty FontFamilyFiles.
    if (fonts.isEmpty()) {
      return null;
    }
    return new FontFamilyFiles(fonts.toArray(new FontFile[fonts.size()]));
  }

  public static FontFile parseFont(XmlPullParser parser, Resources resources)
      throws XmlPullParserException, IOException {
    TypedArray array =
        resources.obtainAttributes(Xml.asAttributeSet(parser), StyleableIds.FontFamilyFont);
    // Each attribute prefers the app-namespace value and falls back to the android-namespace one
    // when the former is absent; weight defaults to 400.
    int weightAttr =
        array.hasValue(StyleableIds.FontFamilyFont_fontWeight)
            ? StyleableIds.FontFamilyFont_fontWeight
            : StyleableIds.FontFamilyFont_android_fontWeight;
    int weight = array.getInt(weightAttr, 400);
    int italicAttr =
        array.hasValue(StyleableIds.FontFamilyFont_fontStyle)
            ? StyleableIds.FontFamilyFont_fontStyle
            : StyleableIds.FontFamilyFont_android_fontStyle;
    // Italic only when the style value is exactly 1; an absent style gives 0, so the font is
    // upright.
    boolean isItalic = 1 == array.getInt(italicAttr, 0);
    int ttcIndexAttr =
        array.hasValue(StyleableIds.FontFamilyFont_ttcIndex)
            ? StyleableIds.FontFamilyFont_ttcIndex
            : StyleableIds.FontFamilyFont_android_ttcIndex;
    int variationSettingsAttr =
        array.hasValue(StyleableIds.FontFamilyFont_fontVariationSettings)
            ? StyleableIds.FontFamilyFont_fontVariationSettings
            : StyleableIds.FontFamilyFont_android_fontVariationSettings;
    String variationSettings = array.getString(variationSettingsAttr);
    int ttcIndex = array.getInt(ttcIndexAttr, 0);
    int resourceAttr =
        array.hasValue(StyleableIds.FontFamilyFont_font)
            ? StyleableIds.FontFamilyFont_font
            : StyleableIds.FontFamilyFont_android_font;
    int resourceId = array.getResourceId(resourceAttr, 0);
    // Id and string come from the same attribute: a reference yields its id and resolved string,
    // and a plain string yields id 0.
    String filename = array.getString(resourceAttr);
    array.recycle();
    // Consumes any nested content up to the font tag's own end tag, so the caller's loop continues
    // at the next sibling.
    while (parser.next() != XmlPullParser.END_TAG) {
      skipElement(parser);
    }
    return new FontFile(filename, weight, isItalic, variationSettings, ttcIndex, resourceId);
  }

  /**
   * Must be entered just after a start tag has been read. depth starts at 1 for that open tag,
   * rises on each nested start and falls on each end, and the method returns once the matching end
   * tag is consumed. For <a><b/></a> entered on a, the events are b start (2), b end (1), a end
   * (0).
   */
  public static void skipElement(XmlPullParser parser)
      throws XmlPullParserException, IOException {
    int depth = 1;
    while (depth > 0) {
      int tag = parser.next();
      if (tag == XmlPullParser.START_TAG) {
        depth++;
      } else if (tag == XmlPullParser.END_TAG) {
        depth--;
      }
    }
  }

  /**
   * Decodes each string in order with the default Base64 flags; an invalid string makes
   * Base64.decode throw IllegalArgumentException.
   */
  public static List<byte[]> decodeBase64Array(String[] rawArray) {
    List<byte[]> data = new ArrayList<>();
    for (String string : rawArray) {
      data.add(Base64.decode(string, Base64.DEFAULT));
    }
    return data;
  }
}
