/*
 * Panel holding a list in a container; PanelTask carries it to DispatchRunnable for a restore.
 */
package pagepanels;

import android.view.ViewGroup;

import views.FocusList;

public class ListPanel {

    public ViewGroup container;
    public FocusList list;

    public static class PanelTask {
        public final ListPanel panel;

        public PanelTask(ListPanel panel) {
            this.panel = panel;
        }
    }
}
