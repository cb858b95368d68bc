/*
 * Tab page and the view that takes focus when it is shown.
 */
package tabs;

import android.view.View;

public class TabPage {

    public View focusView;
}
