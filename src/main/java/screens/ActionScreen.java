/*
 * Screen with three actions in a box and a content view in another box; the tasks carry it to DispatchRunnable.
 */
package screens;

import android.view.View;
import android.view.ViewGroup;

import views.FocusBox;

public class ActionScreen {

    public ViewGroup actionBox, contentBox;
    public View firstAction, secondAction, thirdAction;
    public FocusBox contentView;

    public static class ActionTask {
        public final ActionScreen screen;

        public ActionTask(ActionScreen screen) {
            this.screen = screen;
        }
    }

    public static class ContentTask {
        public final ActionScreen screen;

        public ContentTask(ActionScreen screen) {
            this.screen = screen;
        }
    }
}
