package com.renbevia.crlive;

import com.renbevia.live.LiveAct;
import com.vallarex.live.DispatchRunnable;

/** The CR live screen: the live screen over the crlive channel groups, which starts its first channel at once. */
public class CRLiveAct extends LiveAct {

    @Override
    protected String dataPath() {
        return "crlive/groups.json";
    }

    @Override
    protected Runnable loadedTask() {
        return new DispatchRunnable(this, 25);
    }

    /** Shows the loaded groups, then plays the first channel. */
    public static void runPosted(CRLiveAct act) {
        LiveAct.runPosted(act);
        act.play(chalManager(act).getChals(0).get(0));
    }
}
