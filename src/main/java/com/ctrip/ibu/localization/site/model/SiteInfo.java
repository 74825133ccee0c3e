/*
 * Bundles a timestamp with the locale and currency lists, filled by Gson from the named JSON
 * fields or carried as a Parcelable. Parcelling nests the element types: writeTypedList calls each
 * IBULocale's and IBUCurrency's writeToParcel, and reading uses their CREATORs. The order
 * timestamp, locales, currencies must therefore match on both sides.
 */
package com.ctrip.ibu.localization.site.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

public class SiteInfo implements Parcelable, Serializable {

    @Expose
    @SerializedName("timestamp")
    private long timestamp;
    @Expose
    @SerializedName("localeList")
    private List<IBULocale> localeList;
    @Expose
    @SerializedName("currencyList")
    private List<IBUCurrency> currencyList;

    public SiteInfo(long timestamp, List<IBULocale> localeList,
                    List<IBUCurrency> currencyList) {
        this.timestamp = timestamp;
        this.localeList = localeList;
        this.currencyList = currencyList;
    }

    /**
     * Null is possible when the object was built with the no-arg constructor or the JSON lacked
     * the field, and the same holds for getLocaleList.
     */
    @Nullable
    public List<IBUCurrency> getCurrencyList() {
        return currencyList;
    }

    @Nullable
    public List<IBULocale> getLocaleList() {
        return localeList;
    }

    /**
     * A primitive long, so a missing JSON timestamp leaves 0. It has no setter, so only a
     * constructor, Gson or a parcel sets it.
     */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(16860);
        dest.writeLong(this.timestamp);
        dest.writeTypedList(this.localeList);
        dest.writeTypedList(this.currencyList);
        AppMethodBeat.o(16860);
    }

    /**
     * Overwrites all three fields in place; each typed list comes back as a new ArrayList, or as
     * null where null was written.
     */
    public void readFromParcel(Parcel source) {
        AppMethodBeat.i(16862);
        this.timestamp = source.readLong();
        this.localeList = source.createTypedArrayList(IBULocale.CREATOR);
        this.currencyList = source.createTypedArrayList(IBUCurrency.CREATOR);
        AppMethodBeat.o(16862);
    }

    public void setCurrencyList(List<IBUCurrency> currencyList) {
        this.currencyList = currencyList;
    }

    public void setLocaleList(List<IBULocale> localeList) {
        this.localeList = localeList;
    }

    public SiteInfo() {
    }

    /**
     * Reads in the same order as writeToParcel and readFromParcel; changing one without the others
     * would misread every field after the change.
     */
    protected SiteInfo(Parcel in) {
        AppMethodBeat.i(16863);
        this.timestamp = in.readLong();
        this.localeList = in.createTypedArrayList(IBULocale.CREATOR);
        this.currencyList = in.createTypedArrayList(IBUCurrency.CREATOR);
        AppMethodBeat.o(16863);
    }

    public static final Parcelable.Creator<SiteInfo> CREATOR;

    static {
        AppMethodBeat.i(16864);
        CREATOR = new Parcelable.Creator<SiteInfo>() {
            @Override
            public SiteInfo createFromParcel(Parcel source) {
                AppMethodBeat.i(16854);
                SiteInfo siteInfo = new SiteInfo(source);
                AppMethodBeat.o(16854);
                return siteInfo;
            }

            @Override
            public SiteInfo[] newArray(int size) {
                return new SiteInfo[size];
            }
        };
        AppMethodBeat.o(16864);
    }
}
