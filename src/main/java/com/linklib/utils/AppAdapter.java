package com.linklib.utils;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the system image URLs (the banner images the server gave) for the home screen.
 */
public class AppAdapter {

    private static AppAdapter instance;

    private Application app;
    private final List<String> sysImgUrls = new ArrayList<>();

    public static synchronized AppAdapter getInstance() {
        if (instance == null) {
            instance = new AppAdapter();
        }
        return instance;
    }

    public void init(Application app) {
        this.app = app;
    }

    public synchronized void setSysImgUrls(List<String> urls) {
        sysImgUrls.clear();
        sysImgUrls.addAll(urls);
    }

    /** A copy of the current image URLs, empty before the home data is loaded. */
    public synchronized List<String> getSysImgUrls(Context ctx) {
        return new ArrayList<>(sysImgUrls);
    }

    public void release() {
        app = null;
        synchronized (AppAdapter.class) {
            instance = null;
        }
    }
}
