package home;

import com.renbevia.MainActivity;

/**
 * Result listener of the CrSelDialog card forms: code 0 (CardInputDialog) logs in with the typed
 * account, code 1 (CardPayDialog) recharges the typed card; back reopens the card menu.
 */
public class CardResultListener extends PayLoginOpListener {

    private final int code;

    public CardResultListener(MainActivity.MainHandler handler, int code) {
        super(handler.activity);
        this.code = code;
    }

    @Override
    public void onSubmit(String account, String password) {
        if (code == 1) {
            MainActivity.rechargeOrLogin(activity, account, password);
        } else {
            super.onSubmit(account, password);
        }
    }

    @Override
    public void onBack() {
        activity.showCardDialog();
    }
}
