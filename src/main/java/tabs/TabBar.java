/*
 * Row of tab views and the index of the current tab.
 */
package tabs;

import android.view.View;

public class TabBar {

    public View[] tabs;
    public int tabIndex;
}
