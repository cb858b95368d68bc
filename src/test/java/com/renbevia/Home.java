/*
 * Test support: the stand-in server on this machine, the server setting pointed at it, and the home
 * screen opened through the manifest's launcher entry, as the device's launcher would.
 */
package com.renbevia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.function.BooleanSupplier;

import com.linklib.data.UsrInfo;

import standin.StandInServer;

public final class Home {
    private static StandInServer server;

    public static String serve() throws Exception {
        if (server == null) {
            server = StandInServer.start(new File("stubs/server/data"));
        }
        System.setProperty("hitv.server", server.url());
        return server.url();
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> launch() throws Exception {
        serve();
        UsrInfo.Ins().setState(-1); // a new process has no login answer yet
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<MainActivity> home = (Class<MainActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(home, intent).setup();
    }

    /** Runs the main looper until the condition holds, while the app's background threads work. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** The texts that a view tree shows, one line per visible TextView. */
    public static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            return t.length() == 0 ? "" : t + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
