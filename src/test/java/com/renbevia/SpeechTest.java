/* Voice commands: recognizer phrases handed to the home screen as the recognizer returns them. */
package com.renbevia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.android.hi.tv.R;

import com.renbevia.live.LiveAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import fragments.FragmentStack;
import speech.SpeechHelper;
import speechlist.SpeechListFragment;
import vod.VodHelper;

/**
 * Feeds recognizer results into the home screen and checks the spoken reply, the screen that gets
 * started and the fragment stack.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    private MainActivity act;

    @Before
    public void setUp() throws Exception {
        act = Home.launch().get();
        // Waits until SpeechHelper has finished initialising, so the tts used in say is ready.
        assertTrue(Home.waitFor(() -> SpeechHelper.ins().initFuture.isDone()));
    }

    /**
     * Passes the phrases back through onActivityResult with request code 65534 and RESULT_OK,
     * exactly as the recognizer would. It then runs the main looper and returns the last text
     * spoken. With no phrases the list is empty.
     */
    private String say(String... phrases) {
        Intent data = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList(phrases)));
        act.onActivityResult(65534, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(SpeechHelper.ins().tts).getLastSpokenText();
    }

    @Test
    public void openPhrasesJumpOrSayWhy() throws Exception {
        ComponentName yt = new ComponentName("com.google.android.youtube.tv", "yt.Main");
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(act.getPackageManager()).addActivityIfNotPresent(yt);
        shadowOf(act.getPackageManager()).addIntentFilterForActivity(yt, f);
        assertEquals("Opening YouTube", say("open youtube"));
        // getNextStartedActivity consumes that intent. The null check below therefore covers only
        // the two replies in between, which start nothing.
        assertEquals(yt.getPackageName(), shadowOf(act).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("Netflix is not installed", say("open netflix"));
        assertEquals("You are already using Home", say("open home"));
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals("Opening Live TV", say("live"));
        assertEquals(LiveAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchListBackUnknownAndEmpty() throws Exception {
        // Search works on the movies VodHelper has loaded, so the test waits for them first.
        assertTrue(Home.waitFor(() -> VodHelper.Ins().movies != null));
        say("search action");
        // State 1 means the search list is on top of the home screen.
        assertEquals(1, FragmentStack.ins().state);
        assertTrue(FragmentStack.ins().curFragment() instanceof SpeechListFragment);
        ListView list = FragmentStack.ins().curFragment().view.findViewById(R.id.speech_list_v);
        assertEquals("Action 1", list.getAdapter().getItem(0));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back pops the list, returning the state to 0 and the focus to the top row.
        assertEquals(0, FragmentStack.ins().state);
        assertTrue(Home.waitFor(() -> MainActivity.getTopRv(act).hasFocus()));
        // Both an unknown phrase and an empty result get the same reply, start nothing and leave
        // the stack at 0.
        assertEquals("Sorry, I did not understand", say("hum the weather ha"));
        assertEquals("Sorry, I did not understand", say());
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals(0, FragmentStack.ins().state);
    }
}
