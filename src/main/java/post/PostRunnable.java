/*
 * A posted UI step like DispatchRunnable, with its own cases. 23 (MainActivity.MainHandler): after
 * the category row is rebuilt, its selected item (the first, Hot, when none) is reported as
 * selected, so the movie slots load that kind without taking focus from the live tile.
 * 27 (LiveAct.ChalLoader): the group list, which has just taken focus, selects the current group.
 */
package post;

import com.renbevia.MainActivity;
import com.renbevia.live.LiveAct;

import adapters.HomeTopRvAdapter;

/** Posted UI action; caseId picks what is done with target. */
public final class PostRunnable implements Runnable {

    public final Object target;
    public final int caseId;

    public PostRunnable(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 23: {
                MainActivity act = ((MainActivity.MainHandler) target).activity;
                if (act != null) {
                    HomeTopRvAdapter adapter = MainActivity.getHomeTopRvAdapter(act);
                    adapter.select(Math.max(adapter.selectedIndex, 0));
                }
                break;
            }
            case 27: {
                LiveAct.ChalLoader loader = (LiveAct.ChalLoader) target;
                if (!LiveAct.isReleased(loader.outer)) {
                    LiveAct.binding(loader.outer).groupList.setSelection(LiveAct.chalManager(loader.outer).getGroupIndex());
                }
                break;
            }
            default:
                break;
        }
    }
}
