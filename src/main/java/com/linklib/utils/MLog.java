package com.linklib.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Debug log that init turns off for a non-debuggable app.
 */
public class MLog {

    private static boolean on = true;

    public static void init(Application app) {
        on = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String tag, String msg) {
        if (on) {
            Log.d(tag, msg);
        }
    }
}
