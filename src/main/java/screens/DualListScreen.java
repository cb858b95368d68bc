/*
 * Screen with two lists, each in its own box, and a default view; the tasks carry it to DispatchRunnable.
 */
package screens;

import android.view.View;
import android.view.ViewGroup;

import views.FocusList;

public class DualListScreen {

    public ViewGroup firstListBox, secondListBox;
    public FocusList firstList, secondList;
    public View defaultView;

    public static class FirstListTask {
        public final DualListScreen screen;

        public FirstListTask(DualListScreen screen) {
            this.screen = screen;
        }
    }

    public static class SecondListTask {
        public final DualListScreen screen;

        public SecondListTask(DualListScreen screen) {
            this.screen = screen;
        }
    }

    public static class DefaultFocusTask {
        public final DualListScreen screen;

        public DefaultFocusTask(DualListScreen screen) {
            this.screen = screen;
        }
    }
}
