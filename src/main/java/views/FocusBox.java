/*
 * Container that remembers the child that last had focus and gives focus back to it.
 */
package views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class FocusBox extends FrameLayout {

    private View lastFocusV;

    public FocusBox(Context context) {
        super(context);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        lastFocusV = focused;
        super.requestChildFocus(child, focused);
    }

    public void resumeFocusV() {
        if (lastFocusV != null) lastFocusV.requestFocus();
    }
}
