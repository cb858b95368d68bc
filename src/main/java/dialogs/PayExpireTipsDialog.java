package dialogs;

import android.widget.TextView;

import com.android.hi.tv.R;
import com.linklib.data.UsrInfo;
import com.renbevia.MainActivity;

/**
 * Tells the account has expired, with the server's tips: pay by card, change user or exit.
 */
public class PayExpireTipsDialog extends ButtonDialog {

    public PayExpireTipsDialog(MainActivity activity) {
        super(activity, R.layout.dialog_pay_expire_tips);
        ((TextView) findViewById(R.id.payd_msg)).setText(UsrInfo.Ins().getErrTips());
        on(R.id.payd_pay, activity::showPayInputCardDialog);
        on(R.id.payd_change, activity::showPayLoginOpDialog);
        on(R.id.payd_exit, activity::finish);
    }
}
