/*
 * Loads colour state lists from XML resources through Robolectric's application resources and
 * checks the colour picked for several state sets, with and without a theme, plus two inputs that
 * must throw.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.R.attr;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Xml;
import java.io.StringReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class ColorStateListParserTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void selectorGivesStateSpecsAndModulatedColours() throws Exception {
        // A null theme is accepted; the themed parse below must give the same pressed colour.
        ColorStateList list = ColorStateListParser.createFromXml(res, res.getXml(R.color.text_states), null);
        // android:alpha 0.5 wins over app:alpha: 255 * 0.5 rounds to 0x80.
        assertEquals(0x800000ff, list.getColorForState(new int[] {attr.state_pressed}, 0));
        // app:alpha alone: 0x80 * 0.5; the item matches only when not enabled.
        assertEquals(0x40ff0000, list.getColorForState(new int[0], 0));
        // The item without a colour gets the default.
        assertEquals(0xffff00ff, list.getColorForState(new int[] {attr.state_enabled}, 0));
        ColorStateList themed = ColorStateListParser.createFromXml(
                res, res.getXml(R.color.text_states), RuntimeEnvironment.getApplication().getTheme());
        assertEquals(0x800000ff, themed.getColorForState(new int[] {attr.state_pressed}, 0));
    }

    @Test
    public void otherRootOrNoStartTagThrows() throws Exception {
        // The font resource parses as XML, but its root is not a selector, so it is rejected.
        assertThrows(XmlPullParserException.class,
                () -> ColorStateListParser.createFromXml(res, res.getXml(R.font.lato), null));
        XmlPullParser empty = Xml.newPullParser();
        // An empty reader yields no start tag at all, the other failing case.
        empty.setInput(new StringReader(""));
        assertThrows(XmlPullParserException.class,
                () -> ColorStateListParser.createFromXml(res, empty, null));
    }
}
