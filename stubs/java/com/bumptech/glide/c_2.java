/* Stand-in for Glide's entry class (not served as called): c(context).b() clears the memory cache, which this stand-in keeps empty. */
package com.bumptech.glide;

import android.content.Context;

public class c_2 {
    private static c_2 instance;

    public static synchronized c_2 c(Context context) {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public void b() {
        System.gc();
    }
}
