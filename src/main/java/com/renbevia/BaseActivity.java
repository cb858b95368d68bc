/*
 * Base of the home screen. It keeps the screen's handler, lays HomeFragments over the content
 * through FragmentStack, and calls the subclass's stopServices when the screen stops and
 * releaseResources when it is destroyed.
 */
package com.renbevia;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.views.MGlideModule;
import com.voiceprj.datas.MeanParser;

import fragments.FragmentStack;
import home.HomeFragment;

public abstract class BaseActivity extends Activity {
    private Handler actHandler;

    public void setActHandler(Handler handler) {
        actHandler = handler;
    }

    /** Another page covers this one: image loading pauses until onStart resumes it. */
    public void leavePage() {
        MGlideModule.setPaused(true);
    }

    /** Back on this page ends it: the handler's pending messages are dropped and it finishes. */
    public void exitPage() {
        actHandler.removeCallbacksAndMessages(null);
        finish();
    }

    /** True while the activity is being destroyed to be created again (a configuration change). */
    public boolean isActRestarted() {
        return isChangingConfigurations();
    }

    /** Shows the fragment over the content; FragmentStack.state becomes 1. */
    public void changeFragment(HomeFragment fragment) {
        FragmentStack.ins().open(this, fragment);
    }

    /** Launches the module a voice command names; false when none was launched. */
    public boolean handleAppLunch(MeanParser parser, Bundle bundle) {
        return false;
    }

    /** Detaches what the page attached on start; called from onStop. */
    public abstract void stopServices();

    /** Tears the page down; called from onDestroy. */
    public abstract void releaseResources();

    @Override
    protected void onStop() {
        super.onStop();
        stopServices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }
}
