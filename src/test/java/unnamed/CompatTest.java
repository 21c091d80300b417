/*
 * Checks two compatibility helpers under Robolectric: margins set on MarginLayoutParams are read
 * back through MarginLayoutParamsCompat, and RemoteInputCompat arrays become platform RemoteInput
 * arrays entry by entry, with null giving null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.RemoteInput;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {
    @Test
    public void marginStartAndEnd() {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(10, 10);
        // Start and end get distinct values, 4 and 9, so a helper that swapped them would fail.
        lp.setMarginStart(4);
        lp.setMarginEnd(9);
        assertEquals(4, MarginLayoutParamsCompat.getMarginStart(lp));
        assertEquals(9, MarginLayoutParamsCompat.getMarginEnd(lp));
    }

    @Test
    public void remoteInputsConvertEachEntry() {
        RemoteInput[] inputs = RemoteInputCompat.toRemoteInputs(new RemoteInputCompat[] {
                new RemoteInputCompat("reply", "Reply", new CharSequence[] {"Yes", "No"}, false),
                new RemoteInputCompat("note", "Note", null, true)});
        // Output order follows input order; the second entry, with null choices and free form
        // allowed, still converts.
        assertEquals("reply", inputs[0].getResultKey());
        assertEquals("Reply", inputs[0].getLabel());
        assertArrayEquals(new CharSequence[] {"Yes", "No"}, inputs[0].getChoices());
        assertEquals(false, inputs[0].getAllowFreeFormInput());
        assertEquals("note", inputs[1].getResultKey());
        assertEquals(true, inputs[1].getAllowFreeFormInput());
        assertNull(RemoteInputCompat.toRemoteInputs(null));
    }
}
