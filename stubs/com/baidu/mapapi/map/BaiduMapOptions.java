// Stand-in for Baidu Map SDK: not the vendor's code; the first camera state and controls of a new MapView. Parcelable
// as the vendor's, so a fragment can keep it in its arguments.
package com.baidu.mapapi.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class BaiduMapOptions implements Parcelable {

    MapStatus mapStatus;
    boolean compassEnabled;
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }

    public BaiduMapOptions compassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mapStatus == null ? 0 : 1);
        if (mapStatus != null) {
            writeLatLng(out, mapStatus.target);
            out.writeFloat(mapStatus.zoom);
            writeLatLng(out, mapStatus.bound == null ? null : mapStatus.bound.northeast);
            writeLatLng(out, mapStatus.bound == null ? null : mapStatus.bound.southwest);
        }
        out.writeInt(compassEnabled ? 1 : 0);
        out.writeInt(zoomControlsEnabled ? 1 : 0);
    }

    private static void writeLatLng(Parcel out, LatLng point) {
        out.writeInt(point == null ? 0 : 1);
        if (point != null) {
            out.writeDouble(point.latitude);
            out.writeDouble(point.longitude);
        }
    }

    private static LatLng readLatLng(Parcel in) {
        return in.readInt() == 0 ? null : new LatLng(in.readDouble(), in.readDouble());
    }

    public static final Creator<BaiduMapOptions> CREATOR = new Creator<BaiduMapOptions>() {
        @Override
        public BaiduMapOptions createFromParcel(Parcel in) {
            BaiduMapOptions options = new BaiduMapOptions();
            if (in.readInt() != 0) {
                LatLng target = readLatLng(in);
                float zoom = in.readFloat();
                LatLng northeast = readLatLng(in);
                LatLng southwest = readLatLng(in);
                LatLngBounds bound = northeast == null ? null : new LatLngBounds.Builder().include(northeast).include(southwest).build();
                options.mapStatus = new MapStatus(target, zoom, bound);
            }
            options.compassEnabled = in.readInt() != 0;
            options.zoomControlsEnabled = in.readInt() != 0;
            return options;
        }

        @Override
        public BaiduMapOptions[] newArray(int size) {
            return new BaiduMapOptions[size];
        }
    };
}
