/*
 * Draws a line through points from React Native as a Baidu map polyline and keeps it in step with
 * later property changes. Setters store their values in fields. Once addToMap has placed the
 * overlay built by getPolylineOptions, the setters also apply their values to that live Polyline.
 * removeFromMap drops the overlay, so setters return to updating fields only. Points are converted
 * to BD09 on arrival, and option building pads the list so the options always carry at least two
 * points.
 */
package ctrip.android.crnmap.airMap.mapview;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.map.CtripMapLatLng;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.List;

public class AirMapPolyline extends AirMapFeature {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The defaults of color 0 and width 1 apply when their setters are never called.
     */
    private int color = 0;
    private List<LatLng> coordinates;
    private boolean geodesic;
    /**
     * Null before addToMap and after removeFromMap; every setter tests it before touching the map.
     */
    private Polyline polyline;
    private PolylineOptions polylineOptions;
    private int width = 1;
    private int zIndex;

    public AirMapPolyline(Context context) {
        super(context);
    }

    private PolylineOptions createPolylineOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15926, new Class[0], PolylineOptions.class);
        if (proxy.isSupported) {
            return (PolylineOptions) proxy.result;
        }
        AppMethodBeat.i(35277);
        // Pads the point list: null or empty input becomes two copies of a fixed point, and a
        // single point [A] becomes [A, A]. Lists of two or more points are left as they are.
        ArrayList arrayList = new ArrayList();
        List<LatLng> list = this.coordinates;
        if (list == null || list.isEmpty()) {
            arrayList.add(new LatLng(39.97923d, 116.357428d));
            arrayList.add(new LatLng(39.97923d, 116.357428d));
            // The padded list replaces the field, so later reads of coordinates see the padded
            // points too.
            this.coordinates = arrayList;
        } else if (this.coordinates.size() < 2) {
            arrayList.add(this.coordinates.get(0));
            arrayList.add(this.coordinates.get(0));
            this.coordinates = arrayList;
        }
        PolylineOptions points = new PolylineOptions().points(this.coordinates);
        // Reads the current color, width and zIndex once. Changes made afterwards reach the map
        // only through the setters acting on the overlay.
        PolylineOptions zIndex = points.color(this.color).width(this.width).zIndex(this.zIndex);
        AppMethodBeat.o(35277);
        return zIndex;
    }

    @Override // ctrip.android.crnmap.airMap.mapview.AirMapFeature
    public void addToMap(BaiduMap baiduMap) {
        if (PatchProxy.proxy(new Object[]{baiduMap}, this, changeQuickRedirect, false, 15927, new Class[]{BaiduMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35279);
        // The returned overlay is kept so that setters and removeFromMap can act on it.
        this.polyline = (Polyline) baiduMap.addOverlay(getPolylineOptions());
        AppMethodBeat.o(35279);
    }

    @Override // ctrip.android.crnmap.airMap.mapview.AirMapFeature
    public Object getFeature() {
        return this.polyline;
    }

    public PolylineOptions getPolylineOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15925, new Class[0], PolylineOptions.class);
        if (proxy.isSupported) {
            return (PolylineOptions) proxy.result;
        }
        AppMethodBeat.i(35274);
        // Built only on the first call. If building throws, the field stays null, this call
        // returns null, and the next call tries again.
        if (this.polylineOptions == null) {
            try {
                this.polylineOptions = createPolylineOptions();
            } catch (Exception unused) {
            }
        }
        PolylineOptions polylineOptions = this.polylineOptions;
        AppMethodBeat.o(35274);
        return polylineOptions;
    }

    @Override // ctrip.android.crnmap.airMap.mapview.AirMapFeature
    public void removeFromMap(BaiduMap baiduMap) {
        if (PatchProxy.proxy(new Object[]{baiduMap}, this, changeQuickRedirect, false, 15928, new Class[]{BaiduMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35281);
        Polyline polyline = this.polyline;
        // The null check makes removal before addToMap, or a repeated removal, do nothing.
        if (polyline != null) {
            polyline.remove();
            this.polyline = null;
        }
        AppMethodBeat.o(35281);
    }

    public void setColor(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 15922, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35268);
        // The value is stored even without an overlay, so options built later carry it.
        this.color = value;
        Polyline polyline = this.polyline;
        if (polyline != null) {
            polyline.setColor(value);
        }
        AppMethodBeat.o(35268);
    }

    public void setCoordinates(ReadableArray readableArray) {
        if (PatchProxy.proxy(new Object[]{readableArray}, this, changeQuickRedirect, false, 15921, new Class[]{ReadableArray.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35266);
        // Replaces the whole list on every call instead of appending to it.
        this.coordinates = new ArrayList(readableArray.size());
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableMap map = readableArray.getMap(i);
            // A missing or empty coordinateType defaults to the GCJ02 name, and a missing latitude
            // or longitude defaults to 0.0.
            String name = (!map.hasKey("coordinateType") || TextUtils.isEmpty(map.getString("coordinateType"))) ? GeoType.GCJ02.getName() : map.getString("coordinateType");
            double latitude = map.hasKey("latitude") ? map.getDouble("latitude") : 0.0d;
            double longitude = map.hasKey("longitude") ? map.getDouble("longitude") : 0.0d;
            CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
            ctripMapLatLng.setLatLng(latitude, longitude);
            ctripMapLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(name));
            // Every point is converted to BD09 before it is stored. For example, {latitude: 31.2,
            // longitude: 121.4} with no type is treated as GCJ02 and converted.
            ctripMapLatLng.convetTypeLatLng(GeoType.BD09);
            LatLng latLng = new LatLng(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
            this.coordinates.add(i, latLng);
        }
        Polyline polyline = this.polyline;
        if (polyline != null) {
            List<LatLng> list = this.coordinates;
            // A live polyline is updated only when there are two or more points. A shorter list is
            // still kept in the field but is not applied to the overlay.
            if (list != null && list.size() >= 2) {
                this.polyline.setPoints(this.coordinates);
            }
        }
        AppMethodBeat.o(35266);
    }

    public void setGeodesic(boolean value) {
        this.geodesic = value;
    }

    public void setWidth(float value) {
        if (PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 15923, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35270);
        // The float is truncated to whole pixels, so 3.7 becomes 3.
        this.width = (int) value;
        Polyline polyline = this.polyline;
        if (polyline != null) {
            polyline.setWidth(this.width);
        }
        AppMethodBeat.o(35270);
    }

    public void setZIndex(float value) {
        if (PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 15924, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35271);
        // Truncated like the width, so 1.9 yields zIndex 1.
        this.zIndex = (int) value;
        Polyline polyline = this.polyline;
        if (polyline != null) {
            polyline.setZIndex(this.zIndex);
        }
        AppMethodBeat.o(35271);
    }
}
