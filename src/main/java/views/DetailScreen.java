/*
 * Detail screen: a content box, a list in a box, and the views focus goes back to; the tasks carry it to DispatchRunnable.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

public class DetailScreen {

    public ViewGroup contentBox, listBox;
    public FocusList list;
    public View lastFocusView, defaultView, focusView;

    public static class LastFocusTask {
        public final DetailScreen screen;

        public LastFocusTask(DetailScreen screen) {
            this.screen = screen;
        }
    }

    public static class FocusTask {
        public final DetailScreen screen;

        public FocusTask(DetailScreen screen) {
            this.screen = screen;
        }
    }

    public static class ListTask {
        public final DetailScreen screen;

        public ListTask(DetailScreen screen) {
            this.screen = screen;
        }
    }
}
