package home;

import android.content.DialogInterface;

import com.renbevia.MainActivity;

/**
 * Dismiss listener of the shortcut app dialog (code 0): redraws the slots from the stored packages.
 */
public class AppDialogDismissListener implements DialogInterface.OnDismissListener {

    private final MainActivity activity;
    private final int code;

    public AppDialogDismissListener(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (code == 0) {
            activity.refreshAppSlots();
        }
    }
}
