/* Leaving, restarting and tearing down the home screen. */
package com.renbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import acter.ExActer;

import com.android.hi.tv.R;
import com.blankj.utilcode.util.SPUtils;
import com.linklib.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

/**
 * Checks that recreating the home screen, leaving it for another app and coming back, and pressing
 * back keep or release the shared ExActer state as expected.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void recreateKeepsLoginAndRows() throws Exception {
        ActivityController<MainActivity> home = Home.launch();
        ExActer acter = ExActer.Ins();
        View screen = home.get().getWindow().getDecorView();
        // Waits for both the slots and the login answer, because recreating before either would
        // compare a half-filled screen.
        assertTrue(Home.waitFor(() -> Home.texts(screen).contains("Action 5") && acter.usrInfo.getState() != -1));
        // Removes only the first hh:mm match, so a minute tick between the two reads cannot break
        // the comparison.
        String before = Home.texts(screen).replaceFirst("\\d+:\\d+", "");
        File login = new File(Utils.getRootPath(RuntimeEnvironment.getApplication()),
                acter.usrInfo.getConfName() + "_ser_req_login.json");
        // The delete must succeed, which proves the login request file was written. Its absence
        // after recreate then shows that no new login request was sent.
        assertTrue(login.delete());
        home.recreate();
        View newScreen = home.get().getWindow().getDecorView();
        assertTrue(Home.waitFor(() -> before.equals(Home.texts(newScreen).replaceFirst("\\d+:\\d+", ""))));
        // The same ExActer instance survives recreate, which is how the login result is kept.
        assertSame(acter, ExActer.Ins());
        assertFalse(login.exists());
    }

    @Test
    public void shortcutAppAndBackKeepsLoginAndClock() throws Exception {
        ComponentName app = new ComponentName("com.example.tv", "com.example.tv.Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(app, filter);
        // The app is saved into slot 1 before launch, so the home screen reads it from preferences
        // at start.
        SPUtils.getInstance().put("SP_SAVE_APPS", "{\"app_1\":\"com.example.tv\"}");
        ActivityController<MainActivity> home = Home.launch();
        ExActer acter = ExActer.Ins();
        assertTrue(Home.waitFor(() -> acter.usrInfo.getState() != -1));
        File login = new File(Utils.getRootPath(RuntimeEnvironment.getApplication()),
                acter.usrInfo.getConfName() + "_ser_req_login.json");
        assertTrue(login.delete());
        home.get().findViewById(R.id.app_set1).performClick();
        assertEquals(app, shadowOf(home.get()).getNextStartedActivity().getComponent());
        // Replays the lifecycle of coming back from the started app: pause, stop, restart, start,
        // resume.
        home.pause().stop().restart().start().resume();
        TextView time = home.get().findViewById(R.id.home_time_v);
        // The clock text is blanked so that only the tick broadcast can fill it again.
        time.setText("");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        assertTrue(Home.waitFor(() -> time.getText().length() > 0));
        assertFalse(login.exists());
        // Listeners registered on ExActer are still there after the restart.
        assertTrue(acter.actListeners.size() > 0);
    }

    @Test
    public void backExitsWithZeroAfterTeardown() throws Exception {
        // HomeExit runs in a new JVM, because its System.exit(0) would otherwise end this test
        // JVM. The child gets the same java, classpath and library path, and its stderr is merged
        // into stdout.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Drobolectric.usePreinstrumentedJars=false", "org.junit.runner.JUnitCore", HomeExit.class.getName())
                .redirectErrorStream(true).start();
        // All output is read before waitFor, so a full output pipe cannot block the child.
        String out = new BufferedReader(new InputStreamReader(p.getInputStream())).lines().collect(Collectors.joining("\n"));
        // Exit code 0 comes only from the app's System.exit(0); JUnitCore exits with a non-zero
        // code when fail is reached. The output is the assertion message.
        assertEquals(out, 0, p.waitFor());
        assertTrue(out, out.contains("acter released: true"));
    }
}
