/*
 * Offers a downloaded update: shows the server's notes, and on confirm hands apkFile to the
 * package installer with an ACTION_VIEW intent of the APK type.
 */
package homedialogs;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.android.hi.tv.R;
import com.renbevia.MainActivity;

import java.io.File;

/** The update dialog. */
public class UpdateDialog extends AlertDialog {

    public File apkFile;

    public UpdateDialog(MainActivity activity, String info) {
        super(activity);
        setTitle(R.string.update_title);
        setMessage(info);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.update_install), (d, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        });
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (d, which) -> dismiss());
    }
}
