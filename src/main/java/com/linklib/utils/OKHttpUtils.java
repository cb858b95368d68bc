package com.linklib.utils;

import android.app.Application;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * The shared okhttp client; blocking GETs for text and file downloads.
 */
public class OKHttpUtils {

    private static OKHttpUtils instance;

    public OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public static synchronized OKHttpUtils getIns() {
        if (instance == null) {
            instance = new OKHttpUtils();
        }
        return instance;
    }

    /** Gives the client an HTTP cache in the app's cache folder. */
    public void initNetTools(Application app) {
        client = client.newBuilder().cache(new Cache(new File(app.getCacheDir(), "http"), 8L << 20)).build();
    }

    /** The body of a successful GET, or null. */
    public String get(String url) {
        try (Response resp = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return resp.isSuccessful() ? resp.body().string() : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Saves the body of a successful GET to file; false on failure. */
    public boolean download(String url, File file) {
        try (Response resp = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!resp.isSuccessful()) {
                return false;
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(resp.body().source());
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    public void release() {
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
        synchronized (OKHttpUtils.class) {
            instance = null;
        }
    }
}
