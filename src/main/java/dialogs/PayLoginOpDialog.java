package dialogs;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.android.hi.tv.R;

import home.PayLoginOpListener;

/**
 * Account login form: account, password, submit and back. An empty field is refused, and a form
 * submits once until MainActivity resets it. The card forms reuse it with their own title and hint.
 */
public class PayLoginOpDialog extends ButtonDialog {

    public TextView accountV, passwordV;
    public boolean submitted;
    private PayLoginOpListener listener;

    public PayLoginOpDialog(Context context) {
        this(context, R.string.payd_login_title, R.string.payd_account_hint);
    }

    protected PayLoginOpDialog(Context context, int titleRes, int hintRes) {
        super(context, R.layout.dialog_pay_login_op);
        ((TextView) findViewById(R.id.payd_title)).setText(titleRes);
        accountV = findViewById(R.id.payd_account);
        accountV.setHint(hintRes);
        passwordV = findViewById(R.id.payd_password);
        findViewById(R.id.payd_submit).setOnClickListener(v -> submit());
        on(R.id.payd_back, () -> listener.onBack());
    }

    public void regListener(PayLoginOpListener listener) {
        this.listener = listener;
    }

    protected void submit() {
        String account = accountV.getText().toString();
        String password = passwordV.getText().toString();
        if (account.isEmpty() || password.isEmpty()) {
            Toast.makeText(getContext(), R.string.payd_empty, Toast.LENGTH_SHORT).show();
        } else if (!submitted) {
            submitted = true;
            listener.onSubmit(account, password);
        }
    }
}
