/*
 * Page with a grid in a box inside a content box, and a focus view; the tasks carry it to DispatchRunnable.
 */
package pages;

import android.view.View;
import android.view.ViewGroup;

import views.FocusGrid;

public class GridPage {

    public ViewGroup gridBox, contentBox;
    public FocusGrid grid;
    public View focusView;

    public static class FocusTask {
        public final GridPage page;

        public FocusTask(GridPage page) {
            this.page = page;
        }
    }

    public static class GridTask {
        public final GridPage page;

        public GridTask(GridPage page) {
            this.page = page;
        }
    }

    public static class ResetTask {
        public final GridPage page;

        public ResetTask(GridPage page) {
            this.page = page;
        }
    }
}
