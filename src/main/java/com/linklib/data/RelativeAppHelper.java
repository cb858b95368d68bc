package com.linklib.data;

/**
 * Shared helper for the related apps; only its singleton life cycle is used here.
 */
public class RelativeAppHelper {

    private static RelativeAppHelper instance;

    public static synchronized RelativeAppHelper Ins() {
        if (instance == null) {
            instance = new RelativeAppHelper();
        }
        return instance;
    }

    public void release() {
        synchronized (RelativeAppHelper.class) {
            instance = null;
        }
    }
}
