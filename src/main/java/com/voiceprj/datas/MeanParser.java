/*
 * The meaning SpeechHelper found in the recognizer phrases: its type, the app or screen to jump to
 * (first field of app_pck_arr; the package when the sender knows it) and a search or channel keyword.
 */
package com.voiceprj.datas;

import android.os.Parcel;
import android.os.Parcelable;

import speechdata.MeanType;

public class MeanParser implements Parcelable {
    private final MeanType meanType;
    private String jumpAppName;
    /**
     * Not set by the constructor and with no setter; within this class only createFromParcel
     * assigns it, so a newly built instance returns null from getJumpAppPck.
     */
    private String jumpAppPck;
    private final String keyword;

    public MeanParser(MeanType meanType, String jumpAppName, String keyword) {
        this.meanType = meanType;
        this.jumpAppName = jumpAppName;
        this.keyword = keyword;
    }

    public MeanType getMeanType() {
        return meanType;
    }

    public String getJumpAppName() {
        return jumpAppName;
    }

    public void setJumpAppName(String jumpAppName) {
        this.jumpAppName = jumpAppName;
    }

    public String getJumpAppPck() {
        return jumpAppPck;
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written as its ordinal, so the writer and the reader must share one MeanType
        // constant order; the fields go out in the order createFromParcel reads them.
        dest.writeInt(meanType.ordinal());
        dest.writeString(jumpAppName);
        dest.writeString(jumpAppPck);
        dest.writeString(keyword);
    }

    public static final Creator<MeanParser> CREATOR = new Creator<MeanParser>() {
        @Override
        public MeanParser createFromParcel(Parcel in) {
            // Indexes values() with the ordinal written first; a number outside the constant count
            // throws.
            MeanType meanType = MeanType.values()[in.readInt()];
            String jumpAppName = in.readString();
            String jumpAppPck = in.readString();
            // The keyword is read last, inside the constructor call, which keeps the type, name,
            // package, keyword order of writeToParcel.
            MeanParser parser = new MeanParser(meanType, jumpAppName, in.readString());
            // The constructor takes no package, so it is restored on the field directly.
            parser.jumpAppPck = jumpAppPck;
            return parser;
        }

        @Override
        public MeanParser[] newArray(int size) {
            return new MeanParser[size];
        }
    };
}
