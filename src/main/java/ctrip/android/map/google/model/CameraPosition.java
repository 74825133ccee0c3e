/*
 * Holds a map camera state (center, zoom and visible bounds) so it can be passed as a Parcelable
 * or stored as a Serializable. writeToParcel writes the three fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR builds instances through that
 * constructor. Most parcel methods first let a ChangeQuickRedirect handler take over the call.
 */
package ctrip.android.map.google.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;

import java.io.Serializable;

public class CameraPosition implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Map center; a null value is written as null and read back as null by the parcel round trip.
     */
    public CtripMapLatLng center;

    /**
     * 地图缩放比例
     */
    public float zoom;

    /**
     * 地图展示区域
     */
    public CtripMapLatLngBounds bound;

    public CameraPosition(CtripMapLatLng center, float zoom, CtripMapLatLngBounds bound) {
        this.center = center;
        this.zoom = zoom;
        this.bound = bound;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 25933, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The order center, zoom, bound must match the Parcel constructor; swapping two writes
        // would misread every later value.
        dest.writeParcelable(this.center, flags);
        dest.writeFloat(this.zoom);
        dest.writeParcelable(this.bound, flags);

    }

    public CameraPosition(Parcel in) {
        // Each nested object is read with its own class's loader so that its Creator can be found.
        this.center = in.readParcelable(CtripMapLatLng.class.getClassLoader());
        this.zoom = in.readFloat();
        this.bound = in.readParcelable(CtripMapLatLngBounds.class.getClassLoader());
    }

    /**
     * Required by Parcelable; Android looks up this static field by name to rebuild instances.
     */
    public static final Parcelable.Creator<CameraPosition> CREATOR = new Parcelable.Creator<CameraPosition>() {

        public CameraPosition createFromParcelInternal(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 25934, new Class[]{Parcel.class}, CameraPosition.class);
            if (result.isSupported) {
                return (CameraPosition) result.result;
            }
            return new CameraPosition(source);
        }

        public CameraPosition[] newArrayInternal(int size) {
            return new CameraPosition[size];
        }

        // Delegates to createFromParcelInternal, which has its own redirect check, so a handler
        // can step in at either level.
        @Override
        public CameraPosition createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 25936, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return (CameraPosition) result.result;
            }
            return createFromParcelInternal(parcel);
        }

        @Override
        public CameraPosition[] newArray(int size) {
            // Without a handler, the result is an array of nulls of the requested size.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 25935, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (CameraPosition[]) result.result;
            }
            return newArrayInternal(size);
        }
    };
}
