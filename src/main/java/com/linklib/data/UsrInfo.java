package com.linklib.data;

import org.json.JSONObject;

/**
 * The login state and account info, filled from the account server's answers. State 1 is a
 * valid login; -1 means no answer yet.
 */
public class UsrInfo {

    public static final int STATE_OK = 1;
    private static UsrInfo instance;

    private int state = -1;
    private String usrID, expire, errTips, errTipsHead, confName;

    public static synchronized UsrInfo Ins() {
        if (instance == null) {
            instance = new UsrInfo();
        }
        return instance;
    }

    /** Takes state, usrID, expire and the tips from a login or heartbeat answer. */
    public synchronized void update(JSONObject ans) {
        state = ans.optInt("state", -1);
        usrID = ans.optString("usrID", usrID);
        expire = ans.optString("expire", expire);
        errTipsHead = ans.optString("errTipsHead");
        errTips = ans.optString("errTips");
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    public synchronized boolean isLoginOK() {
        return state == STATE_OK;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized String getUsrID() {
        return usrID;
    }

    public synchronized String getExpire() {
        return expire;
    }

    public synchronized String getErrTips() {
        return errTips;
    }

    public synchronized String getErrTipsHead() {
        return errTipsHead;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void release() {
        synchronized (UsrInfo.class) {
            instance = null;
        }
    }
}
