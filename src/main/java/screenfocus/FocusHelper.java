/*
 * Makes a view focusable (or not) in both modes and optionally moves focus to it.
 */
package screenfocus;

import android.view.View;

public class FocusHelper {

    public static void setFocus(View v, boolean focusable, boolean requestFocus) {
        v.setFocusable(focusable);
        v.setFocusableInTouchMode(focusable);
        if (requestFocus) v.requestFocus();
    }
}
