/*
 * Image loading for the home screen: load fetches an image URL through the shared okhttp client
 * on a background thread, decodes it with BitmapFactory and sets it on the ImageView on the UI
 * thread. While paused, loads wait and run when loading resumes.
 */
package com.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import acter.ExActer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.linklib.utils.OKHttpUtils;
import com.renbevia.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/** Static image loader. */
public final class MGlideModule {

    public static MainActivity activity;
    public static ExActer acter;
    public static RequestManager requestManager;
    public static Context appContext;
    private static boolean paused;
    private static final List<Runnable> pending = new ArrayList<>();
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private static final Handler ui = new Handler(Looper.getMainLooper());

    public static void init(MainActivity act, ExActer exActer) {
        activity = act;
        acter = exActer;
        appContext = act.getApplicationContext();
        requestManager = Glide.with(appContext);
    }

    /** Pausing holds new loads back; resuming starts those held. */
    public static synchronized void setPaused(boolean isPaused) {
        paused = isPaused;
        if (!paused) {
            for (Runnable task : pending) {
                executor.execute(task);
            }
            pending.clear();
        }
    }

    /** Loads url into view; the newest request for a view wins. */
    public static synchronized void load(String url, ImageView view) {
        view.setTag(url);
        Runnable task = () -> {
            Bitmap bitmap = null;
            try (Response response = OKHttpUtils.getIns().client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    byte[] bytes = response.body().bytes();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Exception e) {
                // unreachable or bad address: the view keeps its image
            }
            Bitmap result = bitmap;
            if (result != null) {
                ui.post(() -> {
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(result);
                    }
                });
            }
        };
        if (paused) {
            pending.add(task);
        } else {
            executor.execute(task);
        }
    }
}
