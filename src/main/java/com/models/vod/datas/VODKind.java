/*
 * A VOD category as the content server lists it in vod/kinds.json; Parcelable so the kind lists
 * travel in message bundles and intents under load_datas.
 */
package com.models.vod.datas;

import android.os.Parcel;
import android.os.Parcelable;

/** A VOD category with its paging state. */
public class VODKind implements Parcelable {

    /**
     * Shown as the screen title by the VOD module's showKind; writeString also carries a null
     * name.
     */
    private String name;
    private int pid;
    private int kid;
    private int sort;
    /**
     * This and the paging fields below have only setters here, yet all travel through the Parcel,
     * so a receiving screen gets the sender's paging state unchanged.
     */
    private int uiPageIndex;
    private int cachePageMod;
    private int cachePageIndex;
    private int cachePageTotalNum;
    private int uiPageTotalNum;
    private int totalMovieNum;

    /**
     * Leaves every int at 0 and name null until the setters run.
     */
    public VODKind() {}

    /**
     * Reads in exactly the order writeToParcel writes, one string then nine ints; adding, removing
     * or reordering a field in one method without the other shifts every later value.
     */
    protected VODKind(Parcel in) {
        name = in.readString();
        pid = in.readInt();
        kid = in.readInt();
        sort = in.readInt();
        uiPageIndex = in.readInt();
        cachePageMod = in.readInt();
        cachePageIndex = in.readInt();
        cachePageTotalNum = in.readInt();
        uiPageTotalNum = in.readInt();
        totalMovieNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(pid);
        dest.writeInt(kid);
        dest.writeInt(sort);
        dest.writeInt(uiPageIndex);
        dest.writeInt(cachePageMod);
        dest.writeInt(cachePageIndex);
        dest.writeInt(cachePageTotalNum);
        dest.writeInt(uiPageTotalNum);
        dest.writeInt(totalMovieNum);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR; Bundle and Intent use it to rebuild kinds, as when the
     * VOD screen reads one from its intent extras or a message's load_datas list.
     */
    public static final Creator<VODKind> CREATOR = new Creator<VODKind>() {
        @Override
        public VODKind createFromParcel(Parcel in) {
            return new VODKind(in);
        }

        @Override
        public VODKind[] newArray(int size) {
            return new VODKind[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getKid() {
        return kid;
    }

    public void setKid(int kid) {
        this.kid = kid;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUiPageIndex(int uiPageIndex) {
        this.uiPageIndex = uiPageIndex;
    }

    public void setCachePageMod(int cachePageMod) {
        this.cachePageMod = cachePageMod;
    }

    public void setCachePageIndex(int cachePageIndex) {
        this.cachePageIndex = cachePageIndex;
    }

    public void setCachePageTotalNum(int cachePageTotalNum) {
        this.cachePageTotalNum = cachePageTotalNum;
    }

    public void setUiPageTotalNum(int uiPageTotalNum) {
        this.uiPageTotalNum = uiPageTotalNum;
    }

    public void setTotalMovieNum(int totalMovieNum) {
        this.totalMovieNum = totalMovieNum;
    }
}
