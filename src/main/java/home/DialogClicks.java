package home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

/**
 * Shared alert buttons: EXIT closes the activity that owns the alert, CONFIRM closes the alert.
 */
public final class DialogClicks {

    public static final DialogInterface.OnClickListener EXIT = (dialog, which) -> {
        Context ctx = ((Dialog) dialog).getContext();
        while (!(ctx instanceof Activity)) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        ((Activity) ctx).finish();
    };

    public static final DialogInterface.OnClickListener CONFIRM = (dialog, which) -> dialog.dismiss();
}
