/* Home tiles open their screens; shortcut slots, language popup, clock and net icon. */
package com.renbevia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.view.*;
import android.widget.*;

import com.android.hi.tv.R;
import com.blankj.utilcode.util.SPUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.*;

import dialogs.HomeAppDialog;

/**
 * Covers the home tiles, the two shortcut slots saved through SPUtils, the language popup, the
 * clock and the network icon.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotsTilesTest {

    @After
    public void clearSlots() {
        // SPUtils' SharedPreferences are reached through its private field sp and cleared with
        // commit. Saved slots from one test would otherwise show up in the next.
        ReflectionHelpers.<SharedPreferences>getField(SPUtils.getInstance(), "sp").edit().clear().commit();
    }

    @Test
    public void tilesOpenTheirScreensAndLangPopup() throws Exception {
        MainActivity act = Home.launch().get();
        // ids and screens are parallel arrays; each screen name is checked with "com." in front of
        // it.
        int[] ids = {R.id.home_live_v, R.id.home_vod_v, R.id.home_playback_v, R.id.cr_live, R.id.cr_vod, R.id.home_fav_v, R.id.home_his_v};
        String[] screens = {"renbevia.live.LiveAct", "models.vod.newvod.MainActivity", "renbevia.playback.PlaybackAct",
                "renbevia.crlive.CRLiveAct", "models.crvod.newvod.MainActivity", "models.vod.newvod.MainActivity", "models.skygo.MainActivity"};
        for (int i = 0; i < ids.length; i++) {
            act.findViewById(ids[i]).performClick();
            Intent started = shadowOf(act).getNextStartedActivity();
            assertEquals("com." + screens[i], started.getComponent().getClassName());
            // Only index 5, the home_fav_v tile, passes fragment_Flag 1; it opens the same VOD
            // screen as home_vod_v. The other tiles send nothing, so the default 0 is read.
            assertEquals(i == 5 ? 1 : 0, started.getIntExtra("fragment_Flag", 0));
        }
        act.findViewById(R.id.home_lang_btn_v).performClick();
        List<View> windows = ReflectionHelpers.callInstanceMethod(WindowManagerGlobal.getInstance(), "getWindowViews");
        // The popup is the last window view added to WindowManagerGlobal. It must be centred and
        // hold a list with three entries.
        ViewGroup popup = (ViewGroup) windows.get(windows.size() - 1);
        assertEquals(Gravity.CENTER, ((WindowManager.LayoutParams) popup.getLayoutParams()).gravity & Gravity.CENTER);
        assertEquals(3, ((ListView) ((ViewGroup) popup.getChildAt(0)).getChildAt(0)).getCount());
    }

    /**
     * Installs a package with a label and a launcher activity, so it appears in the slot's app
     * list and can be started.
     */
    private static void install(String pkg, String label) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Clicks the slot, then clicks the list entry whose label matches. If no label matches, the
     * dialog stays open and the final assertFalse fails.
     */
    private static void pick(MainActivity act, int slot, String label) throws Exception {
        act.findViewById(slot).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HomeAppDialog && dialog.isShowing());
        ListView list = dialog.findViewById(R.id.home_app_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        Home.waitFor(() -> true);
        assertFalse(dialog.isShowing());
    }

    private static String name(MainActivity act, int id) {
        // trim drops the newline that Home.texts adds after each label.
        return Home.texts(act.findViewById(id)).trim();
    }

    @Test
    public void shortcutSlotsPickStartClearAndSurviveRecreate() throws Exception {
        install("org.example.notes", "Notes");
        install("org.example.clock", "Clock");
        ActivityController<MainActivity> home = Home.launch();
        MainActivity act = home.get();
        pick(act, R.id.app_set1, "Notes");
        ImageView img = act.findViewById(R.id.app_img1);
        assertTrue("Notes".equals(name(act, R.id.app_name1)) && img.getDrawable() != null);
        act.findViewById(R.id.app_set1).performClick();
        assertEquals("org.example.notes", shadowOf(act).getNextStartedActivity().getComponent().getPackageName());
        // A long click clears the slot: the label shows not_set and the image is removed.
        act.findViewById(R.id.app_set1).performLongClick();
        assertTrue(act.getString(R.string.not_set).equals(name(act, R.id.app_name1)) && img.getDrawable() == null);

        pick(act, R.id.app_set1, "Notes");
        pick(act, R.id.app_set2, "Clock");
        act = home.recreate().get();
        // Both picks must survive recreate, since they are read back from preferences.
        assertEquals("Notes Clock", name(act, R.id.app_name1) + " " + name(act, R.id.app_name2));
    }

    @Test
    public void clockAndNetIconFollowBroadcasts() throws Exception {
        MainActivity act = Home.launch().get();
        ((TextView) act.findViewById(R.id.home_time_v)).setText("");
        act.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Home.waitFor(() -> true);
        // After the tick the clock shows two-digit hours and minutes, and the date starts with the
        // English weekday name and a newline.
        assertTrue(name(act, R.id.home_time_v).matches("\\d\\d:\\d\\d"));
        assertTrue(name(act, R.id.home_date_v).startsWith(new SimpleDateFormat("EEEE\n", Locale.ENGLISH).format(new Date())));

        ImageView net = act.findViewById(R.id.home_net_img_v);
        ShadowConnectivityManager cm = shadowOf(act.getSystemService(ConnectivityManager.class));
        // types and icons are parallel: wifi maps to wifi_ok and ethernet to eth_f. The icon is
        // set as the background, not as the image drawable.
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET};
        int[] icons = {R.drawable.wifi_ok, R.drawable.eth_f};
        for (int i = 0; i < 2; i++) {
            cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
            act.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Home.waitFor(() -> true);
            assertEquals(icons[i], shadowOf(net.getBackground()).getCreatedFromResId());
            assertEquals(View.VISIBLE, net.getVisibility());
        }
        // With no active network the icon is hidden.
        cm.setActiveNetworkInfo(null);
        act.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Home.waitFor(() -> true);
        assertEquals(View.GONE, net.getVisibility());
    }
}
