/* Stand-in for blankj utilcode's SPUtils (an Android library AAR, which this build doesn't link): a string store over the app's SharedPreferences. */
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.utils.AppMain;

public class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(SharedPreferences preferences) {
        sp = preferences;
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils(AppMain.ctx().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }
}
