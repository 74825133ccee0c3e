package ctrip.android.map;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A map area, from its south-west corner to its north-east corner.
 */
public class CtripMapLatLngBounds implements Parcelable, Serializable {

    /**
     * Public and possibly null. Parcel writes a null corner and reads it back as null.
     */
    public CtripMapLatLng northeast;
    public CtripMapLatLng southwest;

    public CtripMapLatLngBounds() {
    }

    protected CtripMapLatLngBounds(Parcel in) {
        // Northeast is read first, matching the write order in writeToParcel.
        northeast = in.readParcelable(CtripMapLatLng.class.getClassLoader());
        southwest = in.readParcelable(CtripMapLatLng.class.getClassLoader());
    }

    public CtripMapLatLng getNortheast() {
        return northeast;
    }

    public CtripMapLatLng getSouthwest() {
        return southwest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both corners must be CtripMapLatLng, the class whose loader the reader uses.
        dest.writeParcelable(northeast, flags);
        dest.writeParcelable(southwest, flags);
    }

    public static final Creator<CtripMapLatLngBounds> CREATOR = new Creator<CtripMapLatLngBounds>() {
        @Override
        public CtripMapLatLngBounds createFromParcel(Parcel in) {
            return new CtripMapLatLngBounds(in);
        }

        @Override
        public CtripMapLatLngBounds[] newArray(int size) {
            return new CtripMapLatLngBounds[size];
        }
    };
}
