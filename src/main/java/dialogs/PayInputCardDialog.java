package dialogs;

import android.content.Context;

import com.android.hi.tv.R;

/**
 * Recharge card form: card number and password; reset clears it after a refused card.
 */
public class PayInputCardDialog extends PayLoginOpDialog {

    public PayInputCardDialog(Context context) {
        super(context, R.string.payd_card_title, R.string.payd_card_hint);
    }

    public void reset() {
        submitted = false;
        accountV.setText("");
        passwordV.setText("");
    }
}
