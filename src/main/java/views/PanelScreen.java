/*
 * Screen with a panel, a side panel and a list, each in its own box; the tasks carry it to DispatchRunnable.
 */
package views;

import android.view.ViewGroup;

public class PanelScreen {

    public ViewGroup panelBox, sideBox, listBox;
    public FocusBox panel, sidePanel;
    public FocusList list;

    public static class FirstPanelTask {
        public final PanelScreen screen;

        public FirstPanelTask(PanelScreen screen) {
            this.screen = screen;
        }
    }

    public static class SecondPanelTask {
        public final PanelScreen screen;

        public SecondPanelTask(PanelScreen screen) {
            this.screen = screen;
        }
    }

    public static class SidePanelTask {
        public final PanelScreen screen;

        public SidePanelTask(PanelScreen screen) {
            this.screen = screen;
        }
    }

    public static class ListTask {
        public final PanelScreen screen;

        public ListTask(PanelScreen screen) {
            this.screen = screen;
        }
    }
}
