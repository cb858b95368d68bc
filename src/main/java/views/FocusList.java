/*
 * List that keeps the row it last selected in selectedIndex, so a screen can reselect it later.
 */
package views;

import android.content.Context;
import android.widget.ListView;

public class FocusList extends ListView {

    public int selectedIndex;

    public FocusList(Context context) {
        super(context);
    }

    @Override
    public void setSelection(int position) {
        selectedIndex = position;
        super.setSelection(position);
    }
}
