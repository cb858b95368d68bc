/* The home screen filled from the stand-in server (row, slots, banner, scroll, preview, region, update, download). */
package com.renbevia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.android.hi.tv.R;
import com.linklib.data.UsrInfo;
import com.linklib.utils.Utils;
import com.renbevia.MainActivity.MainHandler;
import com.stx.xhb.androidx.XBanner;
import com.utils.AppMain;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import homedialogs.UpdateDialog;
import standin.StandInServer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Each test opens the home screen through Home.launch, which points the app at the local
 * StandInServer. StandInServer.paid is a static switch that some tests set to get paid answers, so
 * it outlives a single test.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeContentTest {

    /**
     * Puts the server back to unpaid after every test, because the static flag would otherwise
     * carry over to the next test run in the same JVM.
     */
    @After
    public void unpaid() {
        StandInServer.paid = false;
    }

    /**
     * Returns true once the first names.length movie slots show the given titles in order and each
     * also has a drawable, or false when Home.waitFor gives up. With a non-null kind it first
     * clears every slot image and then focuses kind, so an image left over from the previous
     * category cannot satisfy the wait.
     */
    private static boolean slots(MainActivity act, View kind, String... names) throws Exception {
        ImageView[] imgs = MainActivity.getMovieImgVArr(act);
        if (kind != null) {
            for (ImageView img : imgs) {
                img.setImageDrawable(null);
            }
            // Focus, not a click, triggers the refill here. A click on a row item starts another
            // screen instead, as the first test shows.
            kind.requestFocus();
        }
        // Only indexes below names.length are checked. A call with three names therefore passes
        // whatever slots 3 and 4 hold.
        return Home.waitFor(() -> {
            for (int i = 0; i < names.length; i++) {
                // Both the title and the image must be present for each index; a matching title
                // with a still-null image keeps the loop waiting.
                if (!names[i].contentEquals(MainActivity.getMovieTextVArr(act)[i].getText()) || imgs[i].getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void categoryRowFillsSlotsAndOpensKind() throws Exception {
        StandInServer.paid = true;
        MainActivity act = Home.launch().get();
        // With kind null there is no focus change, so this checks the slots filled right after
        // launch, which show Action 1 to 5.
        assertTrue(slots(act, null, "Action 1", "Action 2", "Action 3", "Action 4", "Action 5"));
        ViewGroup row = act.findViewById(R.id.home_top_rv);
        // Home.texts puts each visible non-empty label on its own line. The row children are
        // therefore Hot at 0, Action at 1, Comedy at 2, Documentary at 3 and Search at 4, which
        // the indexes below rely on.
        assertEquals("Hot\nAction\nComedy\nDocumentary\nSearch\n", Home.texts(row));
        assertTrue(slots(act, row.getChildAt(2), "Comedy 1", "Comedy 2", "Comedy 3", "Comedy 4", "Comedy 5"));
        assertTrue(slots(act, row.getChildAt(3), "Documentary 1", "Documentary 2", "Documentary 3"));
        // Documentary has only three movies. After it loads, slot 0's image comes from
        // home_movies_def_img, slot 4's from home_movies_def_img2, and the title at index 3 is
        // hidden.
        assertEquals(R.drawable.home_movies_def_img, shadowOf(MainActivity.getMovieImgVArr(act)[0].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.home_movies_def_img2, shadowOf(MainActivity.getMovieImgVArr(act)[4].getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, MainActivity.getMovieTextVArr(act)[3].getVisibility());

        // Clicking the Action item starts the VOD screen. Robolectric only records the intent, so
        // the test builds that activity itself from it.
        row.getChildAt(1).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(com.models.vod.newvod.MainActivity.class.getName(), intent.getComponent().getClassName());
        Activity vod = Robolectric.buildActivity(com.models.vod.newvod.MainActivity.class, intent).setup().get();
        ListView list = vod.findViewById(R.id.vod_list_v);
        // Action lists six movies there, one more than the five home slots, so the sixth entry
        // shows the list is not cut to the slot count.
        assertTrue(Home.waitFor(() -> list.getCount() == 6));
        assertEquals("Action\n", Home.texts(vod.findViewById(R.id.vod_title_v)));
        assertEquals("Action 6", list.getItemAtPosition(5));
    }

    @Test
    public void bannerScrollPreviewRegionAndUpdate() throws Exception {
        StandInServer.paid = true;
        MainActivity act;
        // Holding the UsrInfo monitor during launch keeps the home answer waiting, so the scroll
        // root is still GONE inside the block. Leaving the block lets loading go on.
        synchronized (UsrInfo.Ins()) { // the home answer waits behind the login answer
            act = Home.launch().get();
            assertEquals(View.GONE, MainActivity.getMainScrollRootV(act).getVisibility());
        }
        String data = Home.serve() + "/data/";
        XBanner banner = MainActivity.getXBanner(act);
        assertTrue(Home.waitFor(() -> banner.getItemCount() == 2));
        // The second banner's image URL is the server URL plus /data/img/banner2.png, so banner
        // paths are resolved against the data folder.
        assertEquals(data + "img/banner2.png", banner.getItem(1).getXBannerUrl());

        View scroll = MainActivity.getMainScrollRootV(act);
        assertTrue(Home.waitFor(() -> scroll.getVisibility() == View.VISIBLE));
        // idleFor moves the main looper clock 30 seconds ahead without real sleeping; the scroll
        // root must be hidden again by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, scroll.getVisibility());

        View video = act.findViewById(R.id.videoview);
        assertTrue(Home.waitFor(() -> ((com.widget.media.LiveIjkVideoView) video).isPlaying()));
        // The player is read from the field named player by reflection to check which file the
        // preview plays.
        assertEquals(data + "video/preview.mp4", ((IMediaPlayer) ReflectionHelpers.getField(video, "player")).getDataSource());

        MainHandler h = MainActivity.getHandler(act);
        // "CN" sent as MSG_CHECK_REGION shows an alert with the close_china text. waitFor(() ->
        // true) just runs the main looper once.
        Utils.sendMsg(h, (Object) "CN", MainHandler.MSG_CHECK_REGION);
        Home.waitFor(() -> true);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(R.string.close_china), shadowOf(alert).getMessage().toString());
        // After the update to state 1, handleMessage is called directly rather than queued, so the
        // check runs against the new state before this block ends.
        synchronized (UsrInfo.Ins()) {
            UsrInfo.Ins().update(new JSONObject("{\"state\":1,\"expire\":\"400\"}"));
            h.handleMessage(h.obtainMessage(MainHandler.MSG_CHECK_REGION, "CN"));
        }
        // The latest alert is still the earlier one, so this second check opened no new alert.
        assertSame(alert, ShadowAlertDialog.getLatestAlertDialog());

        // A temp .apk file handed to onUpdate must bring up an UpdateDialog that is showing.
        MainActivity.getOnActListener(act).onUpdate(File.createTempFile("hitv", ".apk"), "Version 2");
        Home.waitFor(() -> true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadVodSavesFileAndBadUrlEnds() throws Exception {
        MainActivity act = Home.launch().get();
        Home.waitFor(() -> true);
        // Clears the dialogs shown during launch, so getLatestDialog below can only return the
        // download's dialog.
        ShadowDialog.reset();
        for (String name : new String[]{"ch2.mp4", "none.mp4", "not a url"}) {
            Bundle b = new Bundle();
            // A name containing a space gets no server prefix, so "not a url" is sent as it is.
            // ch2.mp4 exists under /data/video/ on the server and none.mp4 does not.
            b.putString("download_vod_url", (name.contains(" ") ? "" : Home.serve() + "/data/video/") + name);
            Utils.sendMsg(MainActivity.getHandler(act), b, MainHandler.MSG_DOWNLOAD_VOD);
            assertTrue(Home.waitFor(() -> ShadowDialog.getLatestDialog() != null));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(name, Home.waitFor(() -> !dialog.isShowing()));
            // All three downloads close their dialog. Only the existing file leaves the bar at
            // 100; the missing file and the bad URL leave it at 0.
            assertEquals(name.startsWith("ch") ? 100 : 0, ((ProgressBar) dialog.findViewById(R.id.pb)).getProgress());
            ShadowDialog.reset();
        }
        // The saved copy lies under AppMain.getPath(act, "Sky Go") and must have the same length
        // as the server's file.
        File saved = new File(AppMain.getPath(act, "Sky Go"), "ch2.mp4");
        assertEquals(new File("stubs/server/data/video/ch2.mp4").length(), saved.length());
    }
}
