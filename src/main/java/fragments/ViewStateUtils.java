package fragments;

import android.view.View;

/**
 * Locks or unlocks a home view for D-pad focus. A view made unfocusable gives up its focus; with
 * requestFocus an unlocked view also takes the focus at once.
 */
public final class ViewStateUtils {

    public static void setViewState(View view, boolean focusable, boolean requestFocus) {
        view.setFocusable(focusable);
        if (requestFocus) {
            view.requestFocus();
        }
    }
}
