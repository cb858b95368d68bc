package com.linklib.listeners;

import android.view.KeyEvent;
import android.view.View;

/**
 * Receives clicks, selection, keys and long clicks from a list adapter's items.
 */
public interface OnAdapterItemListener {

    void onItemClick(View v, int position);

    void onItemSelected(View v, int position);

    void onItemKeyCode(View v, int position, KeyEvent event, int keyCode);

    void onItemLongClick(View v, int position);
}
