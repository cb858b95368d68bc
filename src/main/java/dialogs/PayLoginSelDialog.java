package dialogs;

import com.android.hi.tv.R;
import com.renbevia.MainActivity;

/**
 * Choice of how to log in: the account form, the QR login page or registration with a card.
 */
public class PayLoginSelDialog extends ButtonDialog {

    public PayLoginSelDialog(MainActivity activity) {
        super(activity, R.layout.dialog_pay_login_sel);
        on(R.id.payd_sel_account, activity::showPayLoginOpDialog);
        on(R.id.payd_sel_qr, activity::showPayLoginQRCodeDialog);
        on(R.id.payd_sel_reg, activity::showPayRegTipsDialog);
    }
}
