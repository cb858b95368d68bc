package dialogs;

import android.widget.TextView;

import com.android.hi.tv.R;
import com.linklib.data.UsrInfo;
import com.renbevia.MainActivity;

/**
 * Personal center behind the home pay button: the user id and expiry, recharge by card or change
 * user.
 */
public class PayPersonalCenterDialog extends ButtonDialog {

    public PayPersonalCenterDialog(MainActivity activity) {
        super(activity, R.layout.dialog_pay_personal_center);
        UsrInfo info = UsrInfo.Ins();
        ((TextView) findViewById(R.id.payd_msg)).setText(
                activity.getString(R.string.usr_info_fmt, info.getUsrID(), info.getExpire()));
        on(R.id.payd_pay, activity::showPayInputCardDialog);
        on(R.id.payd_change, activity::showPayLoginOpDialog);
    }
}
