/*
 * Screen with a grid in a content box and a focus view; the tasks carry it to DispatchRunnable.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

public class GridScreen {

    public ViewGroup contentBox;
    public FocusGrid grid;
    public View focusView;

    public static class FocusTask {
        public final GridScreen screen;

        public FocusTask(GridScreen screen) {
            this.screen = screen;
        }
    }

    public static class ResetTask {
        public final GridScreen screen;

        public ResetTask(GridScreen screen) {
            this.screen = screen;
        }
    }
}
