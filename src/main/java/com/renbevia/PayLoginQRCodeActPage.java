package com.renbevia;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.android.hi.tv.R;
import com.linklib.data.UsrInfo;

/**
 * QR login page: shows the login code kept by the native library, or else the user id, for
 * the user to enter on another device. Leaving it makes MainActivity restart the login.
 */
public class PayLoginQRCodeActPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = MainActivity.inQRText(this);
        if (TextUtils.isEmpty(code)) {
            code = UsrInfo.Ins().getUsrID();
        }
        TextView textV = new TextView(this);
        textV.setGravity(Gravity.CENTER);
        textV.setText(getString(R.string.payd_qr_tips, code));
        setContentView(textV);
    }
}
