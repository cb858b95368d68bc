/*
 * Item decoration of the category row: puts an equal gap of 8dp on both sides of each item.
 */
package tools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.MainActivity;

/** Spacing of the category row's items. */
public class HomeTopRvHelper extends RecyclerView.ItemDecoration {

    private final int space;

    public HomeTopRvHelper(MainActivity activity) {
        space = (int) (8 * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(space, 0, space, 0);
    }
}
