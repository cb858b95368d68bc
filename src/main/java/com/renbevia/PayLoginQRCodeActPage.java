package com.renbevia;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.android.hi.tv.R;

/**
 * QR login page: shows the login code from the native library for the user to enter on another
 * device. Leaving it makes MainActivity restart the login.
 */
public class PayLoginQRCodeActPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textV = new TextView(this);
        textV.setGravity(Gravity.CENTER);
        textV.setText(getString(R.string.payd_qr_tips, MainActivity.inQRText(this)));
        setContentView(textV);
    }
}
