/*
 * List that keeps the row it last selected in selectedIndex, by setSelection or the remote's keys,
 * so a screen can reselect it later.
 */
package views;

import android.content.Context;
import android.view.KeyEvent;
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = super.onKeyDown(keyCode, event);
        if (getSelectedItemPosition() >= 0) {
            selectedIndex = getSelectedItemPosition();
        }
        return handled;
    }
}
