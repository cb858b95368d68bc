/*
 * Package names of the five shortcut slots, stored as JSON under SP_SAVE_APPS. The field names are
 * the tags of the slots' icon views; an empty string is an empty slot.
 */
package com.h3vod.data.db;

public class SaveAppBean {
    private String app_1 = "";
    private String app_2 = "";
    private String app_3 = "";
    private String app_4 = "";
    private String app_5 = "";

    public String getApp_1() {
        return app_1;
    }

    public String getApp_2() {
        return app_2;
    }

    public String getApp_3() {
        return app_3;
    }

    public String getApp_4() {
        return app_4;
    }

    public String getApp_5() {
        return app_5;
    }

    @Override
    public String toString() {
        return "SaveAppBean{app_1=" + app_1 + ", app_2=" + app_2 + ", app_3=" + app_3 + ", app_4=" + app_4
                + ", app_5=" + app_5 + "}";
    }
}
