/*
 * The start: opens the home screen through the launcher entry with the stand-in server running and
 * prints what it holds (README: the start command).
 */
package com.renbevia;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.android.hi.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void homeComesUpThroughLauncherEntry() throws Exception {
        MainActivity act = Home.launch().get();
        ViewGroup row = act.findViewById(R.id.home_top_rv);
        assertTrue(Home.waitFor(() -> row.getChildCount() > 0));
        System.out.println("== home screen ==\n" + Home.texts(act.getWindow().getDecorView()));
    }
}
