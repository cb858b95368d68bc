package dialogs;

import com.android.hi.tv.R;
import com.renbevia.MainActivity;

/**
 * Explains registration with a card; OK opens the registration form, back the login choices.
 */
public class PayRegTipsDialog extends ButtonDialog {

    public PayRegTipsDialog(MainActivity activity) {
        super(activity, R.layout.dialog_pay_reg_tips);
        on(R.id.payd_submit, activity::showPayRegOpDialog);
        on(R.id.payd_back, activity::showPayLoginSelDialog);
    }
}
