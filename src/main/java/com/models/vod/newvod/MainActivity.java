/*
 * The VOD module: lists the movie names of the kind it is given under load_datas (without one,
 * the first kind the server lists), loaded through VodHelper. With fragment_Flag 1 it lists the
 * favourites instead. A click on a movie adds it to the history, a long click to the favourites,
 * both kept in this module's preferences.
 */
package com.models.vod.newvod;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.hi.tv.R;
import com.models.vod.datas.VODKind;
import com.models.vod.datas.VODMovie;
import com.renbevia.MainActivity.MainHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import vod.VodHelper;

/** The VOD module screen. */
public class MainActivity extends Activity {

    protected static final String FAV_KEY = "fav";
    protected static final String HIS_KEY = "his";
    protected TextView titleV;
    protected ArrayAdapter<String> adapter;
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ArrayList<?> list = msg.getData().getParcelableArrayList(getString(R.string.load_datas));
            if (msg.what == MainHandler.MSG_UPDATE_TOP_RV && !list.isEmpty()) {
                showKind((VODKind) list.get(0));
            } else if (msg.what == MainHandler.MSG_SET_VOD_DATAS) {
                ArrayList<String> names = new ArrayList<>();
                for (Object movie : list) {
                    names.add(((VODMovie) movie).getName());
                }
                showNames(names);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_main);
        titleV = findViewById(R.id.vod_title_v);
        ListView listV = findViewById(R.id.vod_list_v);
        listV.setAdapter(adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>()));
        listV.setOnItemClickListener((parent, view, position, id) -> remember(HIS_KEY, adapter.getItem(position)));
        listV.setOnItemLongClickListener((parent, view, position, id) -> {
            remember(FAV_KEY, adapter.getItem(position));
            return true;
        });
        show();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Fills the screen with what the intent asks for. */
    protected void show() {
        if (getIntent().getIntExtra("fragment_Flag", 0) == 1) {
            showStored(FAV_KEY, R.string.home_fav);
            return;
        }
        VODKind kind = getIntent().getParcelableExtra(getString(R.string.load_datas));
        if (kind == null) {
            titleV.setText(R.string.home_vod);
            VodHelper.Ins().loadKinds(this, handler, dataDir());
        } else {
            showKind(kind);
        }
    }

    /** The folder of the data host that holds this module's kinds and movies. */
    protected String dataDir() {
        return "vod/";
    }

    protected void showKind(VODKind kind) {
        titleV.setText(kind.getName());
        VodHelper.Ins().loadKindMovies(this, kind, handler, dataDir());
    }

    protected void showStored(String key, int titleRes) {
        titleV.setText(titleRes);
        showNames(new ArrayList<>(new TreeSet<>(prefs().getStringSet(key, new HashSet<>()))));
    }

    protected void showNames(ArrayList<String> names) {
        adapter.clear();
        adapter.addAll(names);
    }

    protected void remember(String key, String name) {
        Set<String> names = new HashSet<>(prefs().getStringSet(key, new HashSet<>()));
        names.add(name);
        prefs().edit().putStringSet(key, names).apply();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("vod_module", MODE_PRIVATE);
    }
}
