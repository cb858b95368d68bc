/*
 * Feeds a list view from a SparseArray of Chal keyed by row position, and tracks two Chals at
 * once: a current one and a selected one, each as index and object. setDatas replaces the data and
 * the count; getCount stays 0 until then, so the list calls getView only after data is set.
 * setCurChalIndex moves current and selected together, setSelChalIndex moves only the selection,
 * and isSameChal compares the two indices. setSelectedPosition switches the activated state of row
 * name views, keeping the selected row's holder in the viewHolder field.
 */
package com.vallarex.playback;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.hi.tv.R;
import com.vallarex.live.Chal;

public class ChalAdapter extends BaseAdapter {
  /**
   * The last selected row's holder, written by setSelectedPosition alone (getView binds through a
   * local one); setSelectedPosition deactivates it when another row is selected. Null, and the
   * position -1, until the first selection.
   */
  public ViewHolder viewHolder = null;
	private int selectedPosition = -1;
  
  private SparseArray<Chal> chals;
  private Chal selChal;//显示回播节目列表的电视台频道
  private int selChalIndex;//显示回播节目列表的电视台频道
  private int chalNum;
  
  private Chal curChal;//当前播放的电视台频道
  private int curChalIndex;//当前播放的电视台频道
  
  public static class ViewHolder {
    public TextView idTextV;
    public TextView nameTextV;
  }
  
  public ChalAdapter() {
  }
  
	@Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
    	viewHolder = new ViewHolder();
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chalitem, parent, false);
      viewHolder.idTextV = convertView.findViewById(R.id.chalitem_order);
      viewHolder.nameTextV = convertView.findViewById(R.id.chalitem);
      convertView.setTag(viewHolder);
    }
    else {
    	viewHolder = (ViewHolder) convertView.getTag();
    }
    
    // Rows are read by key, so the array must hold keys 0 to count-1; a missing key yields null
    // and the next line throws.
    Chal chal = chals.get(position);
    viewHolder.idTextV.setText(chal.getId());
    viewHolder.nameTextV.setText(chal.getName());
    return convertView;
  }
  
  @Override
  public int getCount() {
    return chalNum;
  }

  @Override
  public Object getItem(int position) {
    // Null before setDatas, for positions at or past the count, and for keys absent from the
    // array; negative positions are not checked here.
    if (chals != null && position < chalNum) {
      return chals.get(position);
    } else {
      return null;
    }
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  public void setCurChalIndex(int curChalIndex) {
    this.curChalIndex = curChalIndex;
    this.selChalIndex = curChalIndex;
    // Both objects become null when getItem returns null, e.g. index 7 with 5 Chals, while both
    // indices still read 7.
    this.selChal = this.curChal = (Chal) getItem(curChalIndex);
  }
  
  public void setDatas(SparseArray<Chal> chals) {
    this.chals = chals;
    this.chalNum = (null == chals ? 0 : chals.size());
    this.notifyDataSetChanged();
  }
  
  public void setSelChalIndex(int selChalIndex) {
    this.selChalIndex = selChalIndex;
    this.selChal = (Chal) getItem(selChalIndex);
  }
  
	/** 点击选中跟失去选中的背景色发生变化 */
	public void setSelectedPosition(View view, int position) {
		// view must be a row made by getView, whose tag is a ViewHolder.
		ViewHolder new_viewHolder = (ViewHolder) view.getTag();
		// Repeating the last position only clears its activation; a new position clears the last
		// selected row, if any, and activates the new one.
		if (selectedPosition == position) {
			new_viewHolder.nameTextV.setActivated(false);
		} else {
			if (viewHolder != null) viewHolder.nameTextV.setActivated(false);
			new_viewHolder.nameTextV.setActivated(true);
		}
		viewHolder = new_viewHolder;
		selectedPosition = position;
	}
  
  public int getSelChalIndex() {
    return selChalIndex;
  }
  
  public Chal getSelChal() {
    return selChal;
  }
  
  public void setSelChal(Chal selChal) {
    this.selChal = selChal;
  }
  
  public boolean isSameChal() {
    // Compares indices only; setSelChal and setCurChal change the objects without touching these
    // indices.
    return (this.selChalIndex == this.curChalIndex);
  }
  
  public Chal getCurChal() {
    return curChal;
  }
  
  public void setCurChal(Chal curChal) {
    this.curChal = curChal;
  }
}
