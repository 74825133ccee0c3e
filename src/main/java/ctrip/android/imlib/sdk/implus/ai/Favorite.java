/*
 * Carries one favorited agent and passes it between Android components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. Any added field
 * must therefore be placed at the same position in both, or later fields will be read into the
 * wrong slots.
 */
package ctrip.android.imlib.sdk.implus.ai;

import android.os.Parcel;
import android.os.Parcelable;

public class Favorite implements Parcelable {
    public String agentUid;
    public String empCode;
    public String avator;
    public String nickName;
    public String agentStatus;
    public double positiveRate;

    public Favorite(Parcel in) {
        agentUid = in.readString();
        empCode = in.readString();
        avator = in.readString();
        nickName = in.readString();
        agentStatus = in.readString();
        positiveRate = in.readDouble();
    }

    public Favorite() {
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances. It delegates to the Parcel
     * constructor.
     */
    public static final Creator<Favorite> CREATOR = new Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel in) {
            return new Favorite(in);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agentUid);
        dest.writeString(empCode);
        dest.writeString(avator);
        dest.writeString(nickName);
        dest.writeString(agentStatus);
        dest.writeDouble(positiveRate);
    }
}
