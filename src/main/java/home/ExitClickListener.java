package home;

import android.content.DialogInterface;

import com.renbevia.MainActivity;

/**
 * Exit button of the expired-state alert: closes the home screen, leaving the app.
 */
public class ExitClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
