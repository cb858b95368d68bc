/*
 * The application. It keeps its instance so that any class can reach the context, resources,
 * file folders and toasts.
 */
package com.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import java.io.File;

public class AppMain extends Application {
    private static AppMain app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static Context ctx() {
        return app;
    }

    public static Resources res() {
        return app.getResources();
    }

    /** The folder name under the app's files dir, created when missing. */
    public static String getPath(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void showToast(String text) {
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }

    /** A message about a name: the name followed by the text, e.g. "News added to favourites". */
    public static String toSer(String name, String text) {
        return name + " " + text;
    }
}
