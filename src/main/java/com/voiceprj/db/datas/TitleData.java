/*
 * What a search phrase asked for: its keyword and the names of the VOD movies that hold it.
 */
package com.voiceprj.db.datas;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TitleData implements Parcelable {
    public final String keyword;
    public final ArrayList<String> names;

    public TitleData(String keyword, ArrayList<String> names) {
        this.keyword = keyword;
        this.names = names;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
        // A null names list is written as a marker that createStringArrayList turns back into
        // null, so a missing list survives the trip.
        dest.writeStringList(names);
    }

    public static final Creator<TitleData> CREATOR = new Creator<TitleData>() {
        @Override
        public TitleData createFromParcel(Parcel in) {
            // Reads keyword then names, the order writeToParcel wrote them; names comes back as a
            // new ArrayList.
            return new TitleData(in.readString(), in.createStringArrayList());
        }

        @Override
        public TitleData[] newArray(int size) {
            return new TitleData[size];
        }
    };
}
