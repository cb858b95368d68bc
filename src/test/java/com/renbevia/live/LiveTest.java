/* Live TV and playback screens against the stand-in server, set to paid. */
package com.renbevia.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.hi.tv.R;
import com.renbevia.Home;
import com.renbevia.playback.PlaybackAct;
import com.vallarex.live.Chal;
import com.widget.media.LiveIjkVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.StandInServer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private String data;

    @Before
    public void setUp() throws Exception {
        // Set before any activity starts so logins and heartbeats answer state 1; the flag is
        // static, so tearDown must clear it or later tests run as paid.
        StandInServer.paid = true;
        data = Home.serve() + "/data/";
    }

    @After
    public void tearDown() {
        StandInServer.paid = false;
    }

    /**
     * Reads the URL held by the view's private field player by reflection; with the stub player
     * this is the last string passed to setDataSource, or null after release.
     */
    private static String source(LiveIjkVideoView v) throws Exception {
        Field f = LiveIjkVideoView.class.getDeclaredField("player");
        f.setAccessible(true);
        return ((IMediaPlayer) f.get(v)).getDataSource();
    }

    /**
     * Waits until row pos is a laid-out child, which performItemClick needs; child index equals
     * adapter position only while the list shows its first row at the top.
     */
    private static void click(ListView list, int pos) throws Exception {
        assertTrue(Home.waitFor(() -> list.getChildCount() > pos));
        list.performItemClick(list.getChildAt(pos), pos, pos);
    }

    @Test
    public void liveGroupsChannelsPlayAndFavourite() throws Exception {
        LiveAct act = Robolectric.buildActivity(LiveAct.class).setup().get();
        LiveAct.Binding b = LiveAct.binding(act);
        assertTrue(Home.waitFor(() -> b.chalList.getCount() == 2));
        assertEquals("News\nSports\n", Home.texts(b.groupList));
        assertEquals("News One", ((Chal) b.chalList.getItemAtPosition(0)).getName());
        click(b.groupList, 1);
        assertTrue(Home.waitFor(() -> b.chalList.getCount() == 3 && b.chalList.hasFocus()));
        assertEquals("Sports Two", ((Chal) b.chalList.getItemAtPosition(1)).getName());
        click(b.chalList, 1);
        // Checked right after the click, so the source is set within the click; playing is awaited
        // because the stub player reports prepared only after a thread has read the URL.
        assertEquals(data + "video/ch4.mp4", source(b.videoView));
        assertTrue(Home.waitFor(b.videoView::isPlaying));
        assertTrue(Home.waitFor(() -> b.chalList.getChildCount() > 2));
        b.chalList.getChildAt(2).performLongClick();
        // Runs what the long press posted, so the toast and the favourites list are current before
        // the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Sports Three added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, b.recomList.getCount());
    }

    @Test
    public void playbackListsPlaysMarksAndSteps() throws Exception {
        PlaybackAct act = Robolectric.buildActivity(PlaybackAct.class).setup().get();
        // Child count is awaited too, since click needs the rows laid out and not just held by the
        // adapter.
        assertTrue(Home.waitFor(() -> act.epgList.getCount() == 3 && act.epgList.getChildCount() == 3));
        assertEquals(3, act.chalList.getCount());
        assertEquals("2024-05-06\n2024-05-07\n", Home.texts(act.dateList));
        click(act.epgList, 1);
        LiveIjkVideoView video = act.findViewById(R.id.pb_video);
        // start and end are epoch seconds 1800 apart, the half hour of the clicked 09:00-09:30
        // programme.
        assertEquals(data + "video/ch1.mp4?start=1714986000&end=1714987800", source(video));
        assertTrue(Home.waitFor(() -> act.epgList.getChildCount() == 3
                && Home.texts(act.epgList).contains("09:00-09:30 Weather(playing)")));
        ImageView icon = act.epgList.getChildAt(1).findViewById(R.id.epgImg);
        assertEquals(R.drawable.onplay, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // day one: back to its first programme and on to its last; then day two, from both ends
        String[] steps = {"1714982400", "1714982400", "1714986000", "1714996800", "1714996800",
                "1715072400", "1715072400", "1715068800", "1715068800"};
        int next = KeyEvent.KEYCODE_MEDIA_NEXT, prev = KeyEvent.KEYCODE_MEDIA_PREVIOUS;
        // Equal neighbours are presses at an end of the day's list, where the start stays: the
        // second prev stays at 1714982400, one hour before the 09:00 programme.
        int[] keys = {prev, prev, next, next, next, next, next, prev, prev};
        for (int i = 0; i < keys.length; i++) {
            if (i == 5) {
                click(act.dateList, 1);
                assertEquals(2, act.epgList.getCount());
            }
            act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keys[i]));
            // Each key changes the source synchronously, so no wait is needed.
            assertTrue(source(video).contains("start=" + steps[i]));
        }
        assertTrue(Home.waitFor(() -> Home.texts(act.epgList).equals("08:00-09:00 Morning News(playing)\n09:00-10:00 Talk\n")));
        click(act.chalList, 2);
        assertTrue(Home.waitFor(() -> act.epgList.getCount() == 0 && act.dateList.getCount() == 0));
        // NEXT with no programmes must leave the empty list as it is.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        assertEquals("", Home.texts(act.epgList));
        // the list binds its rows again between two selections: only the new one stays marked
        click(act.chalList, 1);
        assertTrue(Home.waitFor(() -> act.epgList.getCount() == 1));
        act.chalAdapter.notifyDataSetChanged();
        click(act.chalList, 0);
        assertTrue(act.chalList.getChildAt(0).findViewById(R.id.chalitem).isActivated());
        assertFalse(act.chalList.getChildAt(1).findViewById(R.id.chalitem).isActivated());
        assertTrue(Home.waitFor(() -> act.epgList.getCount() == 3));
    }
}
