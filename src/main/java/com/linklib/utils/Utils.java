/*
 * Static, stateless helpers: overloads of sendMsg that post a message to a Handler with no
 * payload, a delay, a Bundle, an object or an int argument, plus the app's files folder, file
 * deletion and a network check that isNetAvailable reduces to a boolean.
 */
package com.linklib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Static helpers: handler messages, the app's root folder and the network state.
 */
public class Utils {

    public static void sendMsg(Handler h, int what) {
        h.sendEmptyMessage(what);
    }

    /** Sends what after delayMs, replacing one still pending. */
    public static void sendMsg(Handler h, int what, long delayMs) {
        // Removing pending messages first keeps at most one queued; StartTask's retry with 3000
        // ms, called twice, leaves one message due 3000 ms after the second call.
        h.removeMessages(what);
        h.sendEmptyMessageDelayed(what, delayMs);
    }

    public static void sendMsg(Handler h, Bundle data, int what) {
        Message msg = h.obtainMessage(what);
        msg.setData(data);
        h.sendMessage(msg);
    }

    public static void sendMsg(Handler h, Object obj, int what) {
        // The object travels in Message.obj, so the receiving handler must cast it by what.
        h.sendMessage(h.obtainMessage(what, obj));
    }

    public static void sendMsgArg1(Handler h, int arg1, int what) {
        // arg2 is always 0.
        h.sendMessage(h.obtainMessage(what, arg1, 0));
    }

    public static void removeMsg(Handler h, int what) {
        h.removeMessages(what);
    }

    /** The app's private files folder. */
    public static String getRootPath(Context ctx) {
        return ctx.getFilesDir().getAbsolutePath();
    }

    public static boolean deleteFilePath(String path) {
        return new File(path).delete();
    }

    public static boolean isNetAvailable(Context ctx) {
        return isNetAvailableWithInfo(ctx) != null;
    }

    /** The active network when it is connected, else null. */
    public static NetworkInfo isNetAvailableWithInfo(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // An active network that is not connected also yields null, so isNetAvailable reports
        // false.
        return info != null && info.isConnected() ? info : null;
    }
}
