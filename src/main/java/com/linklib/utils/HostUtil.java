package com.linklib.utils;

import com.linklib.data.Dev;

/**
 * Chooses the server: the hitv.server system property when set, else Dev's inner host.
 */
public class HostUtil {

    private static HostUtil instance;

    public static synchronized HostUtil Ins() {
        if (instance == null) {
            instance = new HostUtil();
        }
        return instance;
    }

    public String getCurHost() {
        return System.getProperty("hitv.server", Dev.Ins().getInnerHost());
    }

    public String getCurDataHost() {
        return getCurHost() + "/data/";
    }

    public void release() {
        synchronized (HostUtil.class) {
            instance = null;
        }
    }
}
