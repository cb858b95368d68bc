package com.renbevia.playback;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.hi.tv.R;
import com.google.gson.Gson;
import com.linklib.utils.HostUtil;
import com.linklib.utils.OKHttpUtils;
import com.vallarex.live.Chal;
import com.vallarex.live.DispatchRunnable;
import com.vallarex.playback.ChalAdapter;
import com.vallarex.playback.ChalDate;
import com.vallarex.playback.EpgAdapter;
import com.vallarex.playback.EpgObj;
import com.widget.media.LiveIjkVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The playback screen: channels, their dates and each date's programmes from the content server; plays a past programme. */
public class PlaybackAct extends Activity {
    public final ChalAdapter chalAdapter = new ChalAdapter();
    public final EpgAdapter epgAdapter = new EpgAdapter();
    public ListView chalList, dateList, epgList;
    private LiveIjkVideoView videoView;
    private List<Chal> chals = new ArrayList<>();
    private List<Day> days = new ArrayList<>();

    /** One date of a channel's programme guide. */
    static class Day extends ChalDate {
        List<EpgObj> epgs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playback_act);
        chalList = findViewById(R.id.pb_chal_list);
        dateList = findViewById(R.id.pb_date_list);
        epgList = findViewById(R.id.pb_epg_list);
        videoView = findViewById(R.id.pb_video);
        epgAdapter.attachChalAdapter(chalAdapter);
        chalList.setAdapter(chalAdapter);
        epgList.setAdapter(epgAdapter);
        chalList.setOnItemClickListener((p, v, position, id) -> {
            chalAdapter.setSelChalIndex(position);
            chalAdapter.setSelectedPosition(v, position);
            load(false);
        });
        dateList.setOnItemClickListener((p, v, position, id) -> showDay(position));
        epgList.setOnItemClickListener((p, v, position, id) -> play(position, (EpgObj) epgAdapter.getItem(position)));
        load(true);
    }

    /** Off the UI thread: fetches the channels (first time) and the selected channel's dates, then posts runPosted. */
    private void load(final boolean withChals) {
        new Thread(() -> {
            if (withChals) chals = Arrays.asList(new Gson().fromJson(get("playback/chals.json"), Chal[].class));
            String body = get("playback/epg_" + chals.get(chalAdapter.getSelChalIndex()).getId() + ".json");
            days = body == null ? new ArrayList<>() : Arrays.asList(new Gson().fromJson(body, Day[].class));
            runOnUiThread(new DispatchRunnable(this, -1));
        }).start();
    }

    private static String get(String path) {
        return OKHttpUtils.getIns().get(HostUtil.Ins().getCurDataHost() + path);
    }

    /** Shows what load fetched: the channels once, then the dates and the first date's programmes. */
    public static void runPosted(PlaybackAct act) {
        if (act.chalAdapter.getCount() == 0) {
            act.chalAdapter.setDatas(sparse(act.chals));
            act.chalAdapter.setCurChalIndex(0);
        }
        List<String> dates = new ArrayList<>();
        for (ChalDate d : act.days) dates.add(d.getDate());
        act.dateList.setAdapter(new ArrayAdapter<>(act, R.layout.chalitem, R.id.chalitem, dates));
        act.showDay(0);
    }

    /** Shows a date's programmes; next and prev go on from the playing one when it is there, else from row 0. */
    void showDay(int index) {
        epgAdapter.setDatas(index < days.size() ? sparse(days.get(index).epgs) : null);
        epgAdapter.setCurEpgIndex(index < days.size() ? Math.max(days.get(index).epgs.indexOf(epgAdapter.getCurEpg()), 0) : 0);
    }

    private static <T> SparseArray<T> sparse(List<T> list) {
        SparseArray<T> arr = new SparseArray<>();
        for (int i = 0; i < list.size(); i++) arr.put(i, list.get(i));
        return arr;
    }

    /** Plays a programme of the selected channel from its timestamps and marks it as playing. */
    void play(int index, EpgObj epg) {
        chalAdapter.setCurChalIndex(chalAdapter.getSelChalIndex());
        epgAdapter.setCurEpgIndex(index);
        epgAdapter.setCurEpg(epg);
        epgAdapter.notifyDataSetChanged();
        videoView.setVideoPath(HostUtil.Ins().getCurDataHost() + chalAdapter.getCurChal().getUrl()
                + "?start=" + epg.getPlayTimestamp() + "&end=" + epg.getEndTimestamp());
        videoView.start();
    }

    /** Plays the next programme; stays put at the last one. */
    public void next() {
        EpgObj e = epgAdapter.next();
        if (e != null && e != epgAdapter.getCurEpg()) play(epgAdapter.getCurEpgIndex() + 1, e);
    }

    /** Plays the previous programme; stays put at the first one. */
    public void prev() {
        EpgObj e = epgAdapter.prev();
        if (e != null && e != epgAdapter.getCurEpg()) play(Math.max(epgAdapter.getCurEpgIndex() - 1, 0), e);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) next();
        else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) prev();
        else return super.onKeyDown(keyCode, event);
        return true;
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
