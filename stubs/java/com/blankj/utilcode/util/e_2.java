/* Stand-in for blankj utilcode's SPUtils (not served as called): a string store over the app's SharedPreferences. */
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.utils.AppMain;

public class e_2 {
    private static e_2 instance;
    public final SharedPreferences a;

    private e_2(SharedPreferences preferences) {
        a = preferences;
    }

    public static synchronized e_2 a() {
        if (instance == null) {
            instance = new e_2(AppMain.ctx().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public void f(String key, String value) {
        a.edit().putString(key, value).apply();
    }
}
