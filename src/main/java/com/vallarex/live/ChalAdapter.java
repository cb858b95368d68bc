package com.vallarex.live;

import android.util.SparseArray;

import java.util.List;

/** The playback channel adapter fed from a List of Chal: row i shows the i-th channel. */
public class ChalAdapter extends com.vallarex.playback.ChalAdapter {

    public ChalAdapter(List<Chal> chals) {
        setChals(chals);
    }

    /** Hands the list on to setDatas, keyed by position. */
    public void setChals(List<Chal> chals) {
        SparseArray<Chal> arr = new SparseArray<>();
        for (int i = 0; i < chals.size(); i++) {
            arr.put(i, chals.get(i));
        }
        setDatas(arr);
    }
}
