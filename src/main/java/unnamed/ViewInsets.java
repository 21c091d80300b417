package unnamed;

import android.view.WindowInsets;

/**
 * A view's window insets, as WindowInsetsListener takes and returns them.
 */
public final class ViewInsets {
    public final WindowInsets insets;

    public ViewInsets(WindowInsets insets) {
        this.insets = insets;
    }
}
