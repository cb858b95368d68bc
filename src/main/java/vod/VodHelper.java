/*
 * Loads the VOD kinds and a kind's movies from the data host (vod/ unless a module names another
 * folder) on its own thread, keeps the last lists and sends a copy to a Handler under load_datas:
 * kinds with MSG_UPDATE_TOP_RV, movies with MSG_SET_VOD_DATAS. A new load drops a pending one.
 */
package vod;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.android.hi.tv.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.linklib.utils.HostUtil;
import com.linklib.utils.OKHttpUtils;
import com.linklib.utils.Utils;
import com.models.vod.datas.VODKind;
import com.models.vod.datas.VODMovie;
import com.renbevia.MainActivity.MainHandler;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Singleton loader of VOD kinds and movies. */
public final class VodHelper {

    private static VodHelper ins;
    public ArrayList<VODKind> kinds;
    public ArrayList<VODMovie> movies;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Future<?> kindsFuture;
    private Future<?> moviesFuture;

    public static synchronized VodHelper Ins() {
        if (ins == null) {
            ins = new VodHelper();
        }
        return ins;
    }

    public void loadKinds(Context context, Handler handler) {
        loadKinds(context, handler, "vod/");
    }

    public void loadKinds(Context context, Handler handler, String dir) {
        cancel(kindsFuture);
        kindsFuture = executor.submit(() -> {
            String body = fetch(dir + "kinds.json");
            if (body != null) {
                kinds = new Gson().fromJson(body, new TypeToken<ArrayList<VODKind>>() {}.getType());
                send(context, handler, new ArrayList<>(kinds), MainHandler.MSG_UPDATE_TOP_RV);
            }
        });
    }

    public void loadKindMovies(Context context, VODKind kind, Handler handler) {
        loadKindMovies(context, kind, handler, "vod/");
    }

    public void loadKindMovies(Context context, VODKind kind, Handler handler, String dir) {
        cancel(moviesFuture);
        moviesFuture = executor.submit(() -> {
            String body = fetch(dir + "kind_" + kind.getKid() + ".json");
            if (body != null) {
                movies = new Gson().fromJson(body, new TypeToken<ArrayList<VODMovie>>() {}.getType());
                send(context, handler, new ArrayList<>(movies), MainHandler.MSG_SET_VOD_DATAS);
            }
        });
    }

    public void cancelAll() {
        cancel(kindsFuture);
        cancel(moviesFuture);
    }

    private static void cancel(Future<?> future) {
        if (future != null) {
            future.cancel(true);
        }
    }

    /** The file's text, or null when it failed or the load was cancelled. */
    private static String fetch(String path) {
        String body = OKHttpUtils.getIns().get(HostUtil.Ins().getCurDataHost() + path);
        return Thread.currentThread().isInterrupted() ? null : body;
    }

    private static void send(Context context, Handler handler, ArrayList<? extends android.os.Parcelable> list, int what) {
        Bundle data = new Bundle();
        data.putParcelableArrayList(context.getString(R.string.load_datas), list);
        Utils.sendMsg(handler, data, what);
    }
}
