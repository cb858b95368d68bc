package dialogs;

import android.widget.TextView;

import com.android.hi.tv.R;
import com.renbevia.MainActivity;

/**
 * Shows the tips of a refused pay login (state -8): change user or exit.
 */
public class PayLoginErrTipsDialog extends ButtonDialog {

    public String errTips;

    public PayLoginErrTipsDialog(MainActivity activity) {
        super(activity, R.layout.dialog_pay_login_err_tips);
        on(R.id.payd_change, activity::showPayLoginOpDialog);
        on(R.id.payd_exit, activity::finish);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((TextView) findViewById(R.id.payd_msg)).setText(errTips);
    }
}
