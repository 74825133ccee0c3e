/*
 * Carries one currency (id, name, symbol and Shark key) that Gson can fill through the @Expose
 * fields and that Android can pass between components as a Parcelable. writeToParcel, the Parcel
 * constructor and readFromParcel all use the same field order: id, name, symbol, sharkKey. A
 * change to one of them must be made in all three, or values are read into the wrong fields.
 */
package com.ctrip.ibu.localization.site.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class IBUCurrency implements Parcelable, Serializable {

    @Expose
    private Long id;

    @Expose
    private String name;

    @Expose
    private String symbol;

    @Expose
    private String sharkKey;

    /**
     * Creator that Android uses to rebuild instances and that SiteInfo hands to
     * createTypedArrayList; createFromParcel passes the parcel to the protected constructor, and
     * newArray only allocates.
     */
    public static final Parcelable.Creator<IBUCurrency> CREATOR;

    static {
        AppMethodBeat.i(16767);
        CREATOR = new Parcelable.Creator<IBUCurrency>() {
            @Override
            public IBUCurrency createFromParcel(Parcel source) {
                AppMethodBeat.i(16749);
                IBUCurrency currency = new IBUCurrency(source);
                AppMethodBeat.o(16749);
                return currency;
            }

            @Override
            public IBUCurrency[] newArray(int size) {
                return new IBUCurrency[size];
            }
        };
        AppMethodBeat.o(16767);
    }

    public IBUCurrency(Long id, String name, String symbol, String sharkKey) {
        this.id = id;
        this.name = name;
        this.symbol = symbol;
        this.sharkKey = sharkKey;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(16758);
        String curStr = "IBUCurrency{"
                + "id=" + id
                + ", name='" + name + '\''
                + ", symbol='" + symbol + '\''
                + ", sharkKey='" + sharkKey + '\''
                + '}';
        AppMethodBeat.o(16758);
        return curStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(16761);
        // writeValue is used for the boxed Long so a null id survives the round trip, which
        // writeLong could not carry. readValue with Long's class loader reads it back.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.symbol);
        dest.writeString(this.sharkKey);
        AppMethodBeat.o(16761);
    }

    /**
     * Overwrites this instance's fields in place, with reads that match the Parcel constructor
     * step for step, so the two must change together.
     */
    public void readFromParcel(Parcel source) {
        AppMethodBeat.i(16763);
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.name = source.readString();
        this.symbol = source.readString();
        this.sharkKey = source.readString();
        AppMethodBeat.o(16763);
    }

    /**
     * Leaves every field null until setters or a deserializer fill them.
     */
    public IBUCurrency() {
    }

    protected IBUCurrency(Parcel in) {
        AppMethodBeat.i(16766);
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.symbol = in.readString();
        this.sharkKey = in.readString();
        AppMethodBeat.o(16766);
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSharkKey() {
        return sharkKey;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSharkKey(String sharkKey) {
        this.sharkKey = sharkKey;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
