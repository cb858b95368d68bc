/* Stand-in for androidx LinearLayoutManager: only the orientation that RecyclerView's stand-in lays out by. */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
