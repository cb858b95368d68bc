/*
 * The home screen's category row: one focusable TextView per VOD kind (Hot, the server's kinds,
 * Search). Clicks, focus (selection), keys and long clicks on an item go to the
 * OnAdapterItemListener with the item's position.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.linklib.listeners.OnAdapterItemListener;
import com.models.vod.datas.VODKind;

import java.util.List;

/** Adapter of the category row. */
public class HomeTopRvAdapter extends RecyclerView.Adapter<HomeTopRvAdapter.Holder> {

    /**
     * Must hold at least count entries, since onBindViewHolder indexes it with positions 0 to
     * count-1.
     */
    public List<VODKind> datas;
    /**
     * Reported as the item count instead of datas.size(), so the caller keeps it in step with
     * datas.
     */
    public int count;
    public int selectedIndex = -1;
    /**
     * Must be set by the owner for select to report anything; while null, select does nothing.
     */
    public RecyclerView rv;
    public Context context;
    private OnAdapterItemListener listener;

    public HomeTopRvAdapter(Context context) {
        this.context = context;
    }

    public void addRvItemListener(OnAdapterItemListener listener) {
        this.listener = listener;
    }

    /** Reports the item at position as selected, as its focus would. */
    public void select(int position) {
        // The bound is the number of attached child views, not the item count, and the view passed
        // is the child at that index.
        if (listener != null && rv != null && position < rv.getChildCount()) {
            listener.onItemSelected(rv.getChildAt(position), position);
        }
    }

    /**
     * Every holder checks the listener for null, so after this their clicks, focus, keys and long
     * clicks are no longer forwarded.
     */
    public void release() {
        listener = null;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Items are built in code and made focusable, so D-pad focus reaches onFocusChange and
        // drives selection.
        TextView textV = new TextView(parent.getContext());
        textV.setFocusable(true);
        textV.setGravity(Gravity.CENTER);
        textV.setTextColor(Color.WHITE);
        textV.setPadding(24, 0, 24, 0);
        return new Holder(textV);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Events report this stored position, and rebinding a reused holder overwrites it with its
        // new position.
        holder.position = position;
        ((TextView) holder.itemView).setText(datas.get(position).getName());
    }

    /** One row item; it forwards its events with its position. */
    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnFocusChangeListener, View.OnKeyListener, View.OnLongClickListener {

        int position;

        Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
            itemView.setOnKeyListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // A focused item gets a half-transparent white background (alpha 0x80); losing focus
            // clears it.
            v.setBackgroundColor(hasFocus ? 0x80FFFFFF : Color.TRANSPARENT);
            if (hasFocus && listener != null) {
                listener.onItemSelected(v, position);
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (listener != null) {
                listener.onItemKeyCode(v, position, event, keyCode);
            }
            // Returning false leaves the key unconsumed, so the default handling, such as focus
            // movement, still runs.
            return false;
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onItemLongClick(v, position);
            }
            // The long click counts as handled only when a listener received it.
            return listener != null;
        }
    }
}
