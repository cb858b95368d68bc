/*
 * Stand-in for androidx RecyclerView (an Android library AAR, which this build doesn't link): a
 * LinearLayout that makes one child view per adapter item, with the item offsets of an added
 * decoration as margins.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    private Adapter<?> adapter;
    private ItemDecoration decoration;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation);
    }

    /** Adds the decoration that spaces the items. */
    public void addItemDecoration(ItemDecoration decoration) {
        // Replaces any earlier decoration, where androidx keeps a list and sums each one's
        // offsets.
        this.decoration = decoration;
        rebuild();
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.rv = this;
        rebuild();
    }

    void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Builds a view for every item at once, synchronously, where androidx makes only visible
        // ones and recycles holders.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View item = adapter.bind(this, i);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (decoration != null) {
                Rect r = new Rect();
                decoration.getItemOffsets(r, item, this);
                lp.setMargins(r.left, r.top, r.right, r.bottom);
            }
            addView(item, lp);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView rv;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        View bind(RecyclerView parent, int position) {
            // Always view type 0; androidx asks getItemViewType.
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }

        public final void notifyDataSetChanged() {
            if (rv != null) {
                rv.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }
}
