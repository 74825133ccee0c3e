/*
 * Turns a list of points from React Native into a filled Baidu map polygon and keeps it in step
 * with later property changes. Each setter stores its value in a field. addToMap builds
 * PolygonOptions from those fields once, through getPolygonOptions, and keeps the returned Polygon
 * overlay. While that overlay exists, each setter also pushes its value onto it. removeFromMap
 * drops the overlay reference, so setters go back to updating fields only. Every incoming point
 * passes through CtripMapLatLng and is converted to BD09 before it is stored.
 */
package ctrip.android.crnmap.airMap.mapview;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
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

public class AirMapPolygon extends AirMapFeature {
    /**
     * The Robust library sets this field. Each non-trivial method first offers its call to
     * PatchProxy with it and returns early when the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the BD09 points built by setCoordinates and stays null until that method is first
     * called.
     */
    private List<LatLng> coordinates;
    private int fillColor;
    private boolean geodesic;
    /**
     * Holds the live overlay returned by addOverlay. It is null before addToMap and after
     * removeFromMap, and every setter checks it to decide whether to touch the map.
     */
    private Polygon polygon;
    private PolygonOptions polygonOptions;
    private int strokeColor;
    /**
     * Stores whole pixels: setStrokeWidth truncates its float, so 2.9 becomes 2.
     */
    private int strokeWidth;
    private int zIndex;

    public AirMapPolygon(Context context) {
        super(context);
    }

    private PolygonOptions createPolygonOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15905, new Class[0], PolygonOptions.class);
        if (proxy.isSupported) {
            return (PolygonOptions) proxy.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same id for Matrix method
        // tracing.
        AppMethodBeat.i(35233);
        // Reads every current field at once. Values set after this call reach the map only through
        // the setters acting on the live overlay, not through these options.
        PolygonOptions stroke = new PolygonOptions().fillColor(this.fillColor).points(this.coordinates).zIndex(this.zIndex).stroke(new Stroke(this.strokeWidth, this.strokeColor));
        AppMethodBeat.o(35233);
        return stroke;
    }

    @Override // ctrip.android.crnmap.airMap.mapview.AirMapFeature
    public void addToMap(BaiduMap baiduMap) {
        if (PatchProxy.proxy(new Object[]{baiduMap}, this, changeQuickRedirect, false, 15906, new Class[]{BaiduMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35234);
        // The overlay Baidu returns is kept so that later setters and removeFromMap can act on it.
        this.polygon = (Polygon) baiduMap.addOverlay(getPolygonOptions());
        AppMethodBeat.o(35234);
    }

    @Override // ctrip.android.crnmap.airMap.mapview.AirMapFeature
    public Object getFeature() {
        return this.polygon;
    }

    public PolygonOptions getPolygonOptions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15904, new Class[0], PolygonOptions.class);
        if (proxy.isSupported) {
            return (PolygonOptions) proxy.result;
        }
        AppMethodBeat.i(35230);
        // Options are built only on the first call. If building throws, the field stays null, this
        // call returns null, and the next call tries again.
        if (this.polygonOptions == null) {
            try {
                this.polygonOptions = createPolygonOptions();
            } catch (Exception unused) {
            }
        }
        PolygonOptions polygonOptions = this.polygonOptions;
        AppMethodBeat.o(35230);
        return polygonOptions;
    }

    @Override // ctrip.android.crnmap.airMap.mapview.AirMapFeature
    public void removeFromMap(BaiduMap baiduMap) {
        if (PatchProxy.proxy(new Object[]{baiduMap}, this, changeQuickRedirect, false, 15907, new Class[]{BaiduMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35236);
        Polygon polygon = this.polygon;
        // The null check makes removal before addToMap, or a repeated removal, do nothing.
        if (polygon != null) {
            polygon.remove();
            this.polygon = null;
        }
        AppMethodBeat.o(35236);
    }

    public void setCoordinates(ReadableArray readableArray) {
        if (PatchProxy.proxy(new Object[]{readableArray}, this, changeQuickRedirect, false, 15899, new Class[]{ReadableArray.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35219);
        // Replaces the whole list rather than appending to it, so each call carries the full set
        // of points.
        this.coordinates = new ArrayList(readableArray.size());
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableMap map = readableArray.getMap(i);
            // A missing or empty coordinateType falls back to the GCJ02 name.
            String name = (!map.hasKey("coordinateType") || TextUtils.isEmpty(map.getString("coordinateType"))) ? GeoType.GCJ02.getName() : map.getString("coordinateType");
            // A missing latitude or longitude becomes 0.0 instead of the point being skipped.
            double latitude = map.hasKey("latitude") ? map.getDouble("latitude") : 0.0d;
            double longitude = map.hasKey("longitude") ? map.getDouble("longitude") : 0.0d;
            CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
            ctripMapLatLng.setLatLng(latitude, longitude);
            ctripMapLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(name));
            // Converts each point to BD09 so all stored points share one system. For example,
            // {latitude: 31.2, longitude: 121.4} with no type is read as GCJ02 and stored after
            // conversion.
            ctripMapLatLng.convetTypeLatLng(GeoType.BD09);
            LatLng latLng = new LatLng(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
            this.coordinates.add(i, latLng);
        }
        Polygon polygon = this.polygon;
        if (polygon != null && this.coordinates.size() >= 3) {
            // On a live polygon the new points are applied only when there are at least three.
            polygon.setPoints(this.coordinates);
        }
        AppMethodBeat.o(35219);
    }

    public void setFillColor(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 15900, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35222);
        // The value is stored even without an overlay, so options built later use it.
        this.fillColor = value;
        Polygon polygon = this.polygon;
        if (polygon != null) {
            polygon.setFillColor(value);
        }
        AppMethodBeat.o(35222);
    }

    public void setGeodesic(boolean value) {
        this.geodesic = value;
    }

    public void setStrokeColor(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 15901, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35224);
        this.strokeColor = value;
        Polygon polygon = this.polygon;
        if (polygon != null) {
            // A Stroke bundles width and color, so a color change rebuilds it with the currently
            // stored width.
            polygon.setStroke(new Stroke(this.strokeWidth, value));
        }
        AppMethodBeat.o(35224);
    }

    public void setStrokeWidth(float value) {
        if (PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 15902, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35225);
        // The cast truncates toward zero, so 1.8 becomes 1. setStrokeColor later reuses this
        // stored whole value.
        this.strokeWidth = (int) value;
        Polygon polygon = this.polygon;
        if (polygon != null) {
            polygon.setStroke(new Stroke(this.strokeWidth, this.strokeColor));
        }
        AppMethodBeat.o(35225);
    }

    public void setZIndex(float value) {
        if (PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 15903, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35227);
        // Truncated like the stroke width, so 2.5 yields zIndex 2.
        this.zIndex = (int) value;
        Polygon polygon = this.polygon;
        if (polygon != null) {
            polygon.setZIndex(this.zIndex);
        }
        AppMethodBeat.o(35227);
    }
}
