package home;

import com.renbevia.MainActivity;

/**
 * Listener of the account login form: a submitted form logs in, back offers the other ways to log
 * in. PayDialogListener and CardResultListener reuse it for the card forms.
 */
public class PayLoginOpListener {

    protected final MainActivity activity;

    public PayLoginOpListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onSubmit(String account, String password) {
        MainActivity.loginWithId(activity, account, password);
    }

    public void onBack() {
        activity.hidePayLoginOpDialog();
        activity.showPayLoginSelDialog();
    }
}
