package home;

import com.linklib.data.UsrInfo;
import com.renbevia.MainActivity;

/**
 * Listener of the card forms: code 0 is the recharge card form, code 1 the registration form. A
 * submitted card recharges (or logs in with it); back returns to the step before the form.
 */
public class PayDialogListener extends PayLoginOpListener {

    private final int code;

    public PayDialogListener(MainActivity activity, int code) {
        super(activity);
        this.code = code;
    }

    @Override
    public void onSubmit(String card, String password) {
        MainActivity.rechargeOrLogin(activity, card, password);
    }

    @Override
    public void onBack() {
        if (code == 1) {
            activity.hidePayRegOpDialog();
            activity.showPayRegTipsDialog();
        } else {
            activity.hidePayInputCardDialog();
            if (!UsrInfo.Ins().isLoginOK()) {
                activity.showLoginError();
            }
        }
    }
}
