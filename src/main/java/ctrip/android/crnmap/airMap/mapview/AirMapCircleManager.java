/*
 * Exposes a map circle overlay to React Native as the AIRMapCircle component: createViewInstance
 * makes each AirMapCircle, and each @ReactProp setter passes one JS prop to it. The center is read
 * from a coordinate map and converted to BD-09 before it is set. Stroke width is scaled from dp to
 * pixels using display metrics taken once in the constructor. Each method first lets a hot patch
 * take over, then brackets its body with AppMethodBeat i and o calls that share an id, closing it
 * on early returns as well.
 */
package ctrip.android.crnmap.airMap.mapview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.map.CtripMapLatLng;
import ctrip.geo.convert.GeoType;

public class AirMapCircleManager extends ViewGroupManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only density is read, in setStrokeWidth; the metrics are taken once and never refreshed.
     */
    private final DisplayMetrics metrics;

    public AirMapCircleManager(ReactApplicationContext reactContext) {
        super();
        AppMethodBeat.i(34474);
        // On API 17 and later the real metrics of the default display are used; older versions
        // fall back to the resource metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) reactContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = reactContext.getResources().getDisplayMetrics();
        }
        AppMethodBeat.o(34474);
    }

    @Override
    public String getName() {
        return "AIRMapCircle";
    }

    /**
     * Returns the same AirMapCircle as createViewInstance, typed as a plain View.
     */
    public View createViewInstance_2(ThemedReactContext context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15760, new Class[]{ThemedReactContext.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return createViewInstance(context);
    }

    @Override
    @ReactProp(defaultFloat = 1.0f, name = "zIndex")
    public void setZIndex(View view, float value) {
        if (PatchProxy.proxy(new Object[]{view, new Float(value)}, this, changeQuickRedirect, false, 15759, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Casts and hands off to the AirMapCircle overload; any other view type throws
        // ClassCastException.
        setZIndex((AirMapCircle) view, value);
    }


    @Override
    public AirMapCircle createViewInstance(ThemedReactContext context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15752, new Class[]{ThemedReactContext.class}, AirMapCircle.class);
        if (proxy.isSupported) {
            return (AirMapCircle) proxy.result;
        }
        AppMethodBeat.i(34475);
        AirMapCircle airMapCircle = new AirMapCircle(context);
        AppMethodBeat.o(34475);
        return airMapCircle;
    }

    @ReactProp(name = "center")
    public void setCenter(AirMapCircle view, ReadableMap map) {

        if (PatchProxy.proxy(new Object[]{view, map}, this, changeQuickRedirect, false, 15753, new Class[]{AirMapCircle.class, ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(34479);
        // A null map, as when the prop is cleared, leaves the current center untouched.
        if (map == null) {
            AppMethodBeat.o(34479);
            return;
        }
        //百度地图本身的坐标系是bd-09,所以我们在传递进来进行一次转换
        String type = GeoType.GCJ02.getName();
        // The coordinate type falls back to the GCJ-02 name unless a non-empty coordinateType is
        // given.
        if (map.hasKey("coordinateType") && !TextUtils.isEmpty(map.getString("coordinateType"))) {
            type = map.getString("coordinateType");
        }

        // A missing latitude or longitude counts as 0, so a map with only one of them still yields
        // a point.
        double lat = 0;
        if (map.hasKey("latitude")) {
            lat = map.getDouble("latitude");
        }
        double lon = 0;
        if (map.hasKey("longitude")) {
            lon = map.getDouble("longitude");
        }
        CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
        ctripMapLatLng.setLatLng(lat, lon);
        ctripMapLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(type));
        // Converts in place to BD-09 and reads the result back. For example, {latitude: 31.2,
        // longitude: 121.4} with no type is treated as GCJ-02 and shifted into BD-09 before the
        // LatLng is built.
        ctripMapLatLng.convetTypeLatLng(GeoType.BD09);
        lat = ctripMapLatLng.getLatitude();
        lon = ctripMapLatLng.getLongitude();
        LatLng point = new LatLng(lat, lon);
        view.setCenter(point);

        AppMethodBeat.o(34479);
    }

    @ReactProp(name = "radius", defaultDouble = 0d)
    public void setRadius(AirMapCircle view, double radius) {

        if (PatchProxy.proxy(new Object[]{view, new Double(radius)}, this, changeQuickRedirect, false, 15754, new Class[]{AirMapCircle.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(34480);
        // The radius is passed unchanged; it defaults to 0 when the prop is absent.
        view.setRadius(radius);
        AppMethodBeat.o(34480);
    }

    @ReactProp(name = "strokeWidth", defaultFloat = 1f)
    public void setStrokeWidth(AirMapCircle view, float width) {

        if (PatchProxy.proxy(new Object[]{view, new Float(width)}, this, changeQuickRedirect, false, 15755, new Class[]{AirMapCircle.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(34483);
        // Converts dp to pixels: a width of 2 on a display with density 3 gives 6.
        view.setStrokeWidth(width * metrics.density);
        AppMethodBeat.o(34483);
    }

    @ReactProp(customType = "Color", name = "fillColor", defaultInt = Color.RED)
    public void setFillColor(AirMapCircle view, int color) {

        if (PatchProxy.proxy(new Object[]{view, new Integer(color)}, this, changeQuickRedirect, false, 15756, new Class[]{AirMapCircle.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(34484);
        // The Color custom type delivers the colour as a packed int; red is applied when the prop
        // is missing or removed.
        view.setFillColor(color);
        AppMethodBeat.o(34484);
    }

    @ReactProp(customType = "Color", name = "strokeColor", defaultInt = Color.RED)
    public void setStrokeColor(AirMapCircle view, int color) {

        if (PatchProxy.proxy(new Object[]{view, new Integer(color)}, this, changeQuickRedirect, false, 15757, new Class[]{AirMapCircle.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(34486);
        // Stroke colour follows the same int form and red default as the fill colour.
        view.setStrokeColor(color);
        AppMethodBeat.o(34486);
    }

    @ReactProp(name = "zIndex", defaultFloat = 1f)
    public void setZIndex(AirMapCircle view, float zIndex) {

        if (PatchProxy.proxy(new Object[]{view, new Float(zIndex)}, this, changeQuickRedirect, false, 15758, new Class[]{AirMapCircle.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(34490);
        // The z index is passed unscaled, with a default of 1.
        view.setZIndex(zIndex);
        AppMethodBeat.o(34490);
    }
}
