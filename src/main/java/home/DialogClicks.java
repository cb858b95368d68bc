package home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

/**
 * Shared alert button listeners: EXIT closes the activity that owns the alert, CONFIRM only
 * closes the alert.
 */
public final class DialogClicks {

    public static final DialogInterface.OnClickListener EXIT = (dialog, which) -> {
        Context ctx = ((Dialog) dialog).getContext();
        while (!(ctx instanceof Activity) && ctx instanceof ContextWrapper) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        if (ctx instanceof Activity) {
            ((Activity) ctx).finish();
        }
    };

    public static final DialogInterface.OnClickListener CONFIRM = (dialog, which) -> dialog.dismiss();
}
