/*
 * Wraps a list of keys that Gson fills from the "keys" field and that can travel as a Parcelable
 * or a Serializable. The parcel holds only that list, written with writeStringList and read back
 * with createStringArrayList.
 */
package com.ctrip.ibu.localization.site.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

public class PreloadKeysInfo implements Serializable, Parcelable {
    @Expose
    @SerializedName("keys")
    private List<String> keys;

    /**
     * Stores the caller's list itself, not a copy, so later changes to it show through getKeys.
     */
    public PreloadKeysInfo(List<String> keys) {
        this.keys = keys;
    }

    public List<String> getKeys() {
        return keys;
    }

    public static final Parcelable.Creator<PreloadKeysInfo> CREATOR;

    static {
        AppMethodBeat.i(16851);
        CREATOR = new Parcelable.Creator<PreloadKeysInfo>() {
            @Override
            public PreloadKeysInfo createFromParcel(Parcel source) {
                AppMethodBeat.i(16841);
                PreloadKeysInfo model = new PreloadKeysInfo(source);
                AppMethodBeat.o(16841);
                return model;
            }

            @Override
            public PreloadKeysInfo[] newArray(int size) {
                return new PreloadKeysInfo[size];
            }
        };
        AppMethodBeat.o(16851);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(16849);
        dest.writeStringList(this.keys);
        AppMethodBeat.o(16849);
    }

    /**
     * A list written as null comes back null. With no readFromParcel, instances are rebuilt from a
     * parcel only through CREATOR.
     */
    protected PreloadKeysInfo(Parcel in) {
        AppMethodBeat.i(16847);
        keys = in.createStringArrayList();
        AppMethodBeat.o(16847);
    }

}
