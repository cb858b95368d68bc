/*
 * Grid of a grid page or screen: a FocusList that can be marked active or inactive.
 */
package views;

import android.content.Context;

public class FocusGrid extends FocusList {

    public FocusGrid(Context context) {
        super(context);
    }

    public void setActive(boolean active) {
        setActivated(active);
    }
}
