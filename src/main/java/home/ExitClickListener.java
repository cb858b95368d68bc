package home;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Exit button of the login alerts and pay dialogs: closes the home screen, leaving the app.
 */
public class ExitClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
