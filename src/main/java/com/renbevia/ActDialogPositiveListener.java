package com.renbevia;

import android.content.DialogInterface;

import com.linklib.data.UsrInfo;

/**
 * Positive button of the expired-state alert: while the account is expired (-3) it opens the
 * recharge card form, otherwise it changes user through the account login form.
 */
public class ActDialogPositiveListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public ActDialogPositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (UsrInfo.Ins().getState() == -3) {
            activity.showPayInputCardDialog();
        } else {
            activity.showPayLoginOpDialog();
        }
    }
}
