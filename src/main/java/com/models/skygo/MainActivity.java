/*
 * History: the VOD module listing the movies opened there before, listed by name.
 */
package com.models.skygo;

import com.android.hi.tv.R;

/** The history screen. */
public class MainActivity extends com.models.vod.newvod.MainActivity {

    @Override
    protected void show() {
        showStored(HIS_KEY, R.string.vod_history);
    }
}
