/*
 * Run by LifecycleTest in a JVM of its own: back on the home screen ends the program through
 * releaseResources, whose System.exit(0) ends this JVM; the shutdown hook tells the teardown ran.
 */
package com.renbevia;

import static org.junit.Assert.fail;

import acter.ExActer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeExit {

    @Test
    public void backEndsTheProgram() throws Exception {
        ActivityController<MainActivity> home = Home.launch();
        Home.waitFor(() -> ExActer.Ins().usrInfo.getState() != -1);
        Runtime.getRuntime().addShutdownHook(new Thread(
                () -> System.out.println("acter released: " + (ExActer.instance == null))));
        home.get().onBackPressed();
        home.pause().stop().destroy();
        fail("the program kept running");
    }
}
