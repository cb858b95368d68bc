package dialogs;

import android.content.Context;

import com.android.hi.tv.R;

/**
 * Registration form: a new account from a recharge card number and password.
 */
public class PayRegOpDialog extends PayLoginOpDialog {

    public PayRegOpDialog(Context context) {
        super(context, R.string.payd_reg_title, R.string.payd_card_hint);
    }
}
