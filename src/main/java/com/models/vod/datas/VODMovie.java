/*
 * A movie of a VOD kind as listed in vod/kind_<kid>.json: its name and its image path, relative to
 * the data host unless it starts with http://. Parcelable so the lists travel under load_datas.
 */
package com.models.vod.datas;

import android.os.Parcel;
import android.os.Parcelable;

/** A movie: name and image path. */
public class VODMovie implements Parcelable {

    private String name;
    private String img;

    public VODMovie() {}

    protected VODMovie(Parcel in) {
        name = in.readString();
        img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VODMovie> CREATOR = new Creator<VODMovie>() {
        @Override
        public VODMovie createFromParcel(Parcel in) {
            return new VODMovie(in);
        }

        @Override
        public VODMovie[] newArray(int size) {
            return new VODMovie[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
