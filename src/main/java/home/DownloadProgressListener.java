/*
 * Progress of a download with its dialog: update moves the bar to the percentage read (through
 * MainActivity's current process value) and finish dismisses the dialog, on the UI thread.
 */
package home;

import android.app.Dialog;
import android.widget.ProgressBar;

import com.renbevia.MainActivity;

import java.io.File;

/** Shows download progress in a bar and closes its dialog at the end. */
public class DownloadProgressListener {

    private final MainActivity activity;
    private final ProgressBar bar;
    private final Dialog dialog;

    public DownloadProgressListener(MainActivity activity, ProgressBar bar, Dialog dialog) {
        this.activity = activity;
        this.bar = bar;
        this.dialog = dialog;
    }

    /** Called on the network thread for each read; total is -1 when unknown. */
    public void update(long read, long total) {
        int percent = total > 0 ? (int) (read * 100 / total) : 0;
        if (percent != MainActivity.getCurrentProcess(activity)) {
            MainActivity.setCurrentProcess(activity, percent);
            activity.runOnUiThread(() -> bar.setProgress(percent));
        }
    }

    /** Ends the download: file is the saved file, or null when it failed (posted, so it follows the dialog's show). */
    public void finish(File file) {
        activity.getWindow().getDecorView().post(() -> {
            if (file != null) {
                bar.setProgress(100);
            }
            dialog.dismiss();
        });
    }
}
