/*
 * Callback that receives a view and its ViewInsets and returns the insets to apply.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {

  ViewInsets onApplyInsets(View view, ViewInsets insets);
}
