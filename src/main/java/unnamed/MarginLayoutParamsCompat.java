package unnamed;

import android.os.Build;
import android.view.ViewGroup;

/**
 * Helper for accessing features in {@link ViewGroup.MarginLayoutParams}.
 */
public final class MarginLayoutParamsCompat {

    /**
     * @see ViewGroup.MarginLayoutParams#getMarginStart()
     * <p/>
     * Compatibility behavior:
     * <ul>
     * <li>API &gt;= 17, returns {@link ViewGroup.MarginLayoutParams#getMarginStart()}.
     * <li>API &lt; 17, returns {@link ViewGroup.MarginLayoutParams#leftMargin}.
     * </ul>
     *
     * @param lp instance of {@link ViewGroup.MarginLayoutParams}
     * @return the start margin used in relative layout direction.
     */
    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        // getMarginStart exists only from API 17. Older devices have no layout direction, so
        // leftMargin stands in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return lp.getMarginStart();
        } else {
            return lp.leftMargin;
        }
    }

    /**
     * Same split as getMarginStart: below API 17, rightMargin is returned as the end margin.
     */
    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return lp.getMarginEnd();
        } else {
            return lp.rightMargin;
        }
    }

}
