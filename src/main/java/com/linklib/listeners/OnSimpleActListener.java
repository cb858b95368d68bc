package com.linklib.listeners;

import java.io.File;
import java.util.List;

/**
 * The acter's callback set; every callback does nothing unless a subclass overrides it.
 */
public class OnSimpleActListener {

    public void onSuccess() {
    }

    public void onFailed() {
    }

    public void onPay(boolean isSuccess, String info) {
    }

    public void onImg(List<String> imgUrls) {
    }

    public void onInfo(String info, long time) {
    }

    public void onUpdate(File file, String info) {
    }
}
