/*
 * Runs the live TV screen. onCreate binds the views and starts ChalLoader on a new thread; the
 * loader fetches the groups file from the current data host, parses it with Gson into ChalManager
 * and posts loadedTask to the UI thread. Selecting or clicking a group stores its index and state
 * and posts a DispatchRunnable on the channel list. Clicking a channel or a favourite plays its
 * stream, and a long click on a channel adds it to the favourites. Subclasses change the data file
 * and the posted task through dataPath and loadedTask.
 */
package com.renbevia.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.hi.tv.R;
import com.google.gson.Gson;
import com.linklib.utils.HostUtil;
import com.linklib.utils.OKHttpUtils;
import com.utils.AppMain;
import com.vallarex.live.Chal;
import com.vallarex.live.DispatchRunnable;
import com.vallarex.live.RecomAdapter;
import com.widget.media.LiveIjkVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The live TV screen: channel groups and their channels from the content server, a player, and favourites. */
public class LiveAct extends Activity {
    /**
     * The loader thread replaces its groups, and the UI thread reads them once loadedTask has been
     * posted.
     */
    private final ChalManager manager = new ChalManager();
    private final ChalLoader loader = new ChalLoader(this);
    /**
     * The same list object goes to RecomAdapter, so addFav's additions reach it without copying.
     */
    private final List<Chal> favs = new ArrayList<>();
    private Binding binding;
    private RecomAdapter recomAdapter;
    /**
     * Set in onDestroy and read through isReleased.
     */
    private boolean released;

    /** The views of live_act. */
    public static class Binding {
        public ListView groupList, chalList, recomList;
        public View groupPanel;
        public LiveIjkVideoView videoView;
    }

    /** One channel group as the server lists it. */
    public static class ChalGroup {
        String name;
        List<Chal> chals;
    }

    /** Holds the groups, the chosen group index, and state: 0 while browsing groups, 1 once a group is chosen. */
    public static class ChalManager {
        List<ChalGroup> groups = new ArrayList<>();
        int groupIndex;
        public int state;

        /**
         * Throws when groupIndex is outside the loaded groups, for example index 0 while no group
         * is loaded.
         */
        public List<Chal> getChals(int groupIndex) {
            return groups.get(groupIndex).chals;
        }

        public int getGroupIndex() {
            return groupIndex;
        }
    }

    /** Loads the groups off the UI thread; also the target of the channel reload (DispatchRunnable case 28). */
    public static class ChalLoader implements Runnable {
        public final LiveAct outer;

        ChalLoader(LiveAct outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            String body = OKHttpUtils.getIns().get(HostUtil.Ins().getCurDataHost() + outer.dataPath());
            // A failed fetch leaves the groups as the empty list and posts nothing, so no groups
            // appear.
            if (body == null) return;
            // Replaces the whole list in one assignment instead of filling the old one.
            outer.manager.groups = Arrays.asList(new Gson().fromJson(body, ChalGroup[].class));
            // Views may only be touched on the UI thread, so the display work is posted there.
            outer.runOnUiThread(outer.loadedTask());
        }

        /** Once the channel list has its data, moves focus into it when a group was chosen. */
        public static class FocusTask implements Runnable {
            final ChalLoader loader;

            public FocusTask(ChalLoader loader) {
                this.loader = loader;
            }

            @Override
            public void run() {
                // State 0, a group only selected while browsing, leaves focus on the group list;
                // only a clicked group, state 1, moves it.
                if (loader.outer.manager.state == 0) return;
                ListView list = loader.outer.binding.chalList;
                list.setFocusable(true);
                list.setFocusableInTouchMode(true);
                list.setSelector(R.drawable.ic_live_focus);
                list.requestFocus();
                // Focus lands on the first channel of the chosen group.
                list.setSelection(0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_act);
        binding = new Binding();
        binding.groupList = findViewById(R.id.live_group_list);
        binding.chalList = findViewById(R.id.live_chal_list);
        binding.recomList = findViewById(R.id.live_recom_list);
        binding.groupPanel = findViewById(R.id.live_group_panel);
        binding.videoView = findViewById(R.id.live_video);
        recomAdapter = new RecomAdapter(favs);
        binding.recomList.setAdapter(recomAdapter);
        binding.groupList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Moving over a group with the remote shows its channels but keeps focus on the
                // groups; the click listener below passes state 1 to hand focus over as well.
                chooseGroup(position, 0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.groupList.setOnItemClickListener((p, v, position, id) -> chooseGroup(position, 1));
        // One listener serves both lists, because each looks up the Chal at the clicked position
        // of its own adapter.
        AdapterView.OnItemClickListener play = (p, v, position, id) -> play((Chal) p.getItemAtPosition(position));
        binding.chalList.setOnItemClickListener(play);
        binding.recomList.setOnItemClickListener(play);
        binding.chalList.setOnItemLongClickListener((p, v, position, id) -> {
            addFav((Chal) p.getItemAtPosition(position));
            return true;
        });
        // Keeps the network fetch off the UI thread.
        new Thread(loader).start();
    }

    /** Path of the groups file under the data host. */
    protected String dataPath() {
        return "live/groups.json";
    }

    /** Posted to the UI thread when the groups are loaded. */
    protected Runnable loadedTask() {
        return new DispatchRunnable(this, 26);
    }

    /** Shows the loaded groups and the channels of the first one. */
    public static void runPosted(LiveAct act) {
        List<String> names = new ArrayList<>();
        for (ChalGroup g : act.manager.groups) names.add(g.name);
        act.binding.groupList.setAdapter(new ArrayAdapter<>(act, R.layout.chalitem, R.id.chalitem, names));
        // Shows group 0 with state 0, so focus stays on the group list.
        act.chooseGroup(0, 0);
    }

    void chooseGroup(int index, int state) {
        manager.groupIndex = index;
        manager.state = state;
        // Posted on the channel list, so the work runs on the UI thread after the current event.
        binding.chalList.post(new DispatchRunnable(loader, 28));
    }

    /** Plays a channel's stream from the data host. */
    public void play(Chal chal) {
        // The channel URL is relative, so it is appended to the current data host.
        binding.videoView.setVideoPath(HostUtil.Ins().getCurDataHost() + chal.getUrl());
        binding.videoView.start();
    }

    public void addFav(Chal chal) {
        // Chal does not override equals, so only the same object counts as present; both refreshes
        // are still posted either way.
        if (!favs.contains(chal)) favs.add(chal);
        binding.recomList.post(new DispatchRunnable(recomAdapter, 0));
        binding.chalList.post(new DispatchRunnable(chal, 27));
    }

    @Override
    protected void onDestroy() {
        // Marked before playback stops, so code checking isReleased sees the screen as gone.
        released = true;
        binding.videoView.stopPlayback();
        super.onDestroy();
    }

    public static void showToast(String text) {
        // Uses the application context, so no activity instance is needed.
        Toast.makeText(AppMain.ctx(), text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isReleased(LiveAct act) {
        return act.released;
    }

    public static ChalManager chalManager(LiveAct act) {
        return act.manager;
    }

    public static Binding binding(LiveAct act) {
        return act.binding;
    }
}
