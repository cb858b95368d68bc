package com.linklib.data;

import android.provider.Settings;

import com.utils.AppMain;

/**
 * Device and app settings sent with the server calls: inner host, device type, app id and key.
 */
public class Dev {

    private static Dev instance;

    private String innerHost, appID, appKey, provider, contentTag;
    private int devType;
    private boolean showTips;

    public static synchronized Dev Ins() {
        if (instance == null) {
            instance = new Dev();
        }
        return instance;
    }

    public void setInnerHost(String innerHost) {
        this.innerHost = innerHost;
    }

    public String getInnerHost() {
        return innerHost;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    /** The device's id: the Android id of this device. */
    public String getDevId() {
        return Settings.Secure.getString(AppMain.ctx().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Base name of the app's conf files: app id and device type. */
    public String getConfFileName() {
        return appID + "_" + devType;
    }

    @Override
    public String toString() {
        return "Dev{host=" + innerHost + ", type=" + devType + ", app=" + appID + ", provider=" + provider
                + ", tag=" + contentTag + ", tips=" + showTips + "}";
    }
}
