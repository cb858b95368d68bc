package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.hi.tv.R;
import com.utils.AppMain;

import home.PayLoginOpListener;

/**
 * Account login form: account and password fields, submit and back. An empty field is refused;
 * a form is submitted once until MainActivity resets it. The card forms reuse it with their own
 * title and hint.
 */
public class PayLoginOpDialog extends Dialog implements View.OnClickListener {

    public TextView accountV, passwordV;
    public boolean submitted;
    private final int titleRes, hintRes;
    private PayLoginOpListener listener;

    public PayLoginOpDialog(Activity activity) {
        this(activity, R.string.payd_login_title, R.string.payd_account_hint);
    }

    protected PayLoginOpDialog(Activity activity, int titleRes, int hintRes) {
        super(activity, R.style.DialogTheme);
        this.titleRes = titleRes;
        this.hintRes = hintRes;
    }

    public void regListener(PayLoginOpListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_login_op);
        ((TextView) findViewById(R.id.payd_title)).setText(titleRes);
        accountV = findViewById(R.id.payd_account);
        accountV.setHint(hintRes);
        passwordV = findViewById(R.id.payd_password);
        findViewById(R.id.payd_submit).setOnClickListener(this);
        findViewById(R.id.payd_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.payd_back) {
            dismiss();
            listener.onBack();
            return;
        }
        String account = accountV.getText().toString().trim();
        String password = passwordV.getText().toString();
        if (account.isEmpty() || password.isEmpty()) {
            AppMain.showToast(getContext().getString(R.string.num_and_ps_no_right));
        } else if (!submitted) {
            submitted = true;
            listener.onSubmit(account, password);
        }
    }
}
