package dialogs;

import android.app.Activity;

import com.android.hi.tv.R;

/**
 * Registration form: a new account from a recharge card number and password.
 */
public class PayRegOpDialog extends PayLoginOpDialog {

    public PayRegOpDialog(Activity activity) {
        super(activity, R.string.payd_reg_title, R.string.payd_card_hint);
    }
}
