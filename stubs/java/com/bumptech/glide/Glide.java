/*
 * Stand-in for Glide's entry class (an Android library AAR, which this build doesn't link):
 * get(context).clearMemory() clears the memory cache, which this stand-in keeps empty;
 * with(context) gives the request manager.
 */
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    private static Glide instance;
    private final RequestManager requestManager = new RequestManager();

    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }

    public static RequestManager with(Context context) {
        return get(context).requestManager;
    }

    public void clearMemory() {
        System.gc();
    }
}
