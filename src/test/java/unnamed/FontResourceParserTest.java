package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class FontResourceParserTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void providerFamilyGivesRequestTimeoutAndDefaultStrategy() throws Exception {
        FontResourceParser.ProviderFontFamily family = (FontResourceParser.ProviderFontFamily)
                FontResourceParser.parseFontFamily(res.getXml(R.font.lato), res);
        FontRequest request = family.request;
        assertEquals("com.example.fonts/com.example/name=Lato",
                request.providerAuthority + "/" + request.providerPackage + "/" + request.query);
        assertEquals(1, request.certificates.size());
        assertArrayEquals(new byte[] {1, 2, 3}, request.certificates.get(0).get(0));
        assertEquals(1, family.fetchStrategy);
        assertEquals(2000, family.timeout);
    }

    @Test
    public void certificatesFromOneStringArray() {
        List<List<byte[]>> certs = FontResourceParser.loadCertificates(res, R.array.font_cert);
        assertEquals(1, certs.size());
        assertArrayEquals(new byte[] {1, 2, 3}, certs.get(0).get(0));
        assertTrue(FontResourceParser.loadCertificates(res, 0).isEmpty());
    }

    @Test
    public void fileFamilyPrefersAppAttributes() throws Exception {
        FontResourceParser.FontFile[] fonts = ((FontResourceParser.FontFamilyFiles)
                FontResourceParser.parseFontFamily(res.getXml(R.font.lydian), res)).fonts;
        assertEquals(2, fonts.length);
        assertFont(fonts[0], 700, true, 1, "'wght' 700");
        assertFont(fonts[1], 300, false, 2, "'wdth' 80");
    }

    private static void assertFont(FontResourceParser.FontFile font, int weight, boolean italic,
            int ttcIndex, String variationSettings) {
        assertEquals(weight, font.weight);
        assertEquals(italic, font.italic);
        assertEquals(ttcIndex, font.ttcIndex);
        assertEquals(variationSettings, font.variationSettings);
        assertEquals(R.font.noto_sans_lydian, font.resourceId);
        assertTrue(font.name, font.name.endsWith("noto_sans_lydian.ttf"));
    }

    @Test
    public void familyWithoutFontsIsNull() throws Exception {
        // A root with no provider attributes and no font children: the colour selector.
        XmlResourceParser parser = res.getXml(R.color.text_states);
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        assertNull(FontResourceParser.parseFontFamilyContents(parser, res));
    }
}
