package home;

import android.content.DialogInterface;

import com.renbevia.MainActivity;

/**
 * Dismiss listener of the expired-state alert: drops MainActivity's reference to it.
 */
public class ActDialogDismissListener implements DialogInterface.OnDismissListener {

    private final MainActivity activity;

    public ActDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MainActivity.resetActDialog(activity);
    }
}
