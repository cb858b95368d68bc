/*
 * Page with a list in a box; ListTask carries it to DispatchRunnable.
 */
package pages;

import android.view.ViewGroup;

import views.FocusList;

public class ListPage {

    public ViewGroup listBox;
    public FocusList list;

    public static class ListTask {
        public final ListPage page;

        public ListTask(ListPage page) {
            this.page = page;
        }
    }
}
