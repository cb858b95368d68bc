/*
 * Adapts a SparseArray of EpgObj, keyed by position, to a list where each row shows start-end time
 * and title. With a ChalAdapter attached whose selected and current indices match, the row equal
 * to curEpg gets the onplay icon and the full suffix string, and its holder is kept as
 * selViewHolder; every other row gets the huikan icon. next and prev read the neighbours of
 * curEpgIndex with clamping and never move it. The current and selected values are set from
 * outside.
 */
package com.vallarex.playback;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.hi.tv.R;
import com.utils.AppMain;

public class EpgAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater = LayoutInflater.from(AppMain.ctx());
	private ChalAdapter chalAdapter;

	private SparseArray<EpgObj> epgList;
	private int epgNum;
	private EpgObj curEpg;// 当前播放的节目
	private int curEpgIndex;// 当前播放的节目
	private int selEpgIndex;
	private ViewHolder selViewHolder;
	/**
	 * One builder is shared by all rows, so it is cleared with setLength(0) before each row's text
	 * is built.
	 */
	private StringBuilder stringBuilder = new StringBuilder();

	public static class ViewHolder {
		public TextView title;
		public ImageView iv;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (view == null) {
			view = layoutInflater.inflate(R.layout.epgitem, null);
			viewHolder = new ViewHolder();
			viewHolder.title = view.findViewById(R.id.epgitem);
			viewHolder.iv = view.findViewById(R.id.epgImg);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		EpgObj epg = epgList.get(position);
		stringBuilder.setLength(0);
		stringBuilder.append(epg.getShowPlayTime()).append("-").append(epg.getShowEndTime()).append(" ").append(epg.getTitle());
		// notPlaying starts true and turns false only for the playing row: a ChalAdapter is attached,
		// its Chals match, curEpg is set and equals this entry. EpgObj does not override equals,
		// so this is an identity check on the same instance.
		boolean notPlaying = true;
		if (null != chalAdapter && chalAdapter.isSameChal() && null != curEpg) {
			notPlaying = !curEpg.equals(epg);
		}
		if (!notPlaying) {
			viewHolder.iv.setImageResource(R.drawable.onplay);
			viewHolder.title.setText(stringBuilder.toString() + AppMain.res().getString(R.string.full));
			selViewHolder = viewHolder;
		}
		if (notPlaying) {
			viewHolder.title.setText(stringBuilder);
			viewHolder.iv.setImageResource(R.drawable.huikan);
		}
		return view;
	}

	public EpgObj next() {
		int index = curEpgIndex + 1;
		// Clamped to the last entry: with 10 entries and curEpgIndex 9, index 10 becomes 9 and the
		// last entry comes back again. With no entries index becomes -1 and the lookup yields
		// null.
		if (index >= epgNum) {
			index = epgNum - 1;
		}
		return null == epgList ? null : epgList.get(index);
	}

	public EpgObj prev() {
		int index = curEpgIndex - 1;
		// Clamped at 0, so from the first entry prev returns that same entry.
		if (index < 0) {
			index = 0;
		}
		return null == epgList ? null : epgList.get(index);
	}

	public void setDatas(SparseArray<EpgObj> epgList) {
		this.epgList = epgList;
		this.epgNum = (null == epgList ? 0 : epgList.size());
		this.notifyDataSetChanged();
	}

	public void attachChalAdapter(ChalAdapter chalAdapter) {
		this.chalAdapter = chalAdapter;
	}

	@Override
	public int getCount() {
		return epgNum;
	}

	public EpgObj getCurEpg() {
		return curEpg;
	}

	public int getCurEpgIndex() {
		return curEpgIndex;
	}

	@Override
	public Object getItem(int position) {
		// Null before setDatas or for positions at or past the count.
		if (epgList != null && position < epgNum) {
			return epgList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getSelEpgIndex() {
		return selEpgIndex;
	}

	public ViewHolder getSelViewHolder() {
		return selViewHolder;
	}

	public void setCurEpg(EpgObj curEpg) {
		this.curEpg = curEpg;
	}

	public void setCurEpgIndex(int curEpgIndex) {
		this.curEpgIndex = curEpgIndex;
	}

	public void setSelEpgIndex(int selEpgIndex) {
		this.selEpgIndex = selEpgIndex;
	}

	public void setSelViewHolder(ViewHolder selViewHolder) {
		this.selViewHolder = selViewHolder;
	}
}
