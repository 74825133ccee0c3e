/*
 * Holds the settings of one circle overlay and mirrors them onto a map. Each setter stores its
 * value in a field and, once addToMap has placed the circle, also pushes it to the live Circle.
 * addToMap adds the options from getCircleOptions, which are built from the fields on first use
 * and then kept, so settings changed after that first build reach only the live circle, not a
 * later addToMap. removeFromMap needs addToMap to have run first, since circle is null until then.
 */
package ctrip.android.crnmap.airMap.mapview;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AirMapCircle extends AirMapFeature {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LatLng center;
    private Circle circle;
    private CircleOptions circleOptions;
    private int fillColor;
    private int radius;
    private int strokeColor;
    private int strokeWidth;
    private int zIndex;

    public AirMapCircle(Context context) {
        super(context);
    }

    private CircleOptions createCircleOptions() {
        // When the patch proxy reports isSupported its result is returned in place of this body;
        // every method here opens with the same check and then brackets its work with matching
        // AppMethodBeat i and o ids.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15749, new Class[0], CircleOptions.class);
        if (result.isSupported) {
            return (CircleOptions) result.result;
        }
        AppMethodBeat.i(34465);
        // A Stroke carries width and color together, so both fields go into one object; radius,
        // stroke width and z-index are the int values already truncated by the setters.
        CircleOptions circleOptions = new CircleOptions().fillColor(this.fillColor).stroke(new Stroke(this.strokeWidth, this.strokeColor)).center(this.center).radius(this.radius).zIndex(this.zIndex);
        AppMethodBeat.o(34465);
        return circleOptions;
    }

    @Override
    public void addToMap(BaiduMap map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 15750, new Class[]{BaiduMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34468);
        // The overlay returned for CircleOptions is cast to Circle and kept so the setters and
        // removeFromMap can reach it.
        this.circle = (Circle) map.addOverlay(getCircleOptions());
        AppMethodBeat.o(34468);
    }

    public CircleOptions getCircleOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15748, new Class[0], CircleOptions.class);
        if (result.isSupported) {
            return (CircleOptions) result.result;
        }
        AppMethodBeat.i(34463);
        // Built once and reused: a second addToMap gets the same options object with the values
        // from the first build.
        if (this.circleOptions == null) {
            this.circleOptions = createCircleOptions();
        }
        CircleOptions circleOptions = this.circleOptions;
        AppMethodBeat.o(34463);
        return circleOptions;
    }

    @Override
    public Object getFeature() {
        // Null until addToMap has run.
        return this.circle;
    }

    @Override
    public void removeFromMap(BaiduMap map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 15751, new Class[]{BaiduMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34470);
        this.circle.remove();
        AppMethodBeat.o(34470);
    }

    public void setCenter(LatLng center) {
        if (PatchProxy.proxy(new Object[]{center}, this, changeQuickRedirect, false, 15742, new Class[]{LatLng.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34446);
        this.center = center;
        Circle circle = this.circle;
        if (circle != null) {
            circle.setCenter(center);
        }
        AppMethodBeat.o(34446);
    }

    public void setFillColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 15744, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34453);
        this.fillColor = color;
        Circle circle = this.circle;
        if (circle != null) {
            circle.setFillColor(color);
        }
        AppMethodBeat.o(34453);
    }

    public void setRadius(double radius) {
        if (PatchProxy.proxy(new Object[]{new Double(radius)}, this, changeQuickRedirect, false, 15743, new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34449);
        // The cast drops the fraction toward zero: 150.9 becomes 150 and -2.5 becomes -2.
        this.radius = (int) radius;
        Circle circle = this.circle;
        if (circle != null) {
            circle.setRadius(this.radius);
        }
        AppMethodBeat.o(34449);
    }

    public void setStrokeColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 15745, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34456);
        this.strokeColor = color;
        Circle circle = this.circle;
        if (circle != null) {
            // A new Stroke pairs the new color with the stored width, since one Stroke holds both.
            circle.setStroke(new Stroke(this.strokeWidth, color));
        }
        AppMethodBeat.o(34456);
    }

    public void setStrokeWidth(float width) {
        if (PatchProxy.proxy(new Object[]{new Float(width)}, this, changeQuickRedirect, false, 15746, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34459);
        // Width 2.7 is stored as 2, and the stroke is rebuilt with the stored color.
        this.strokeWidth = (int) width;
        Circle circle = this.circle;
        if (circle != null) {
            circle.setStroke(new Stroke(this.strokeWidth, this.strokeColor));
        }
        AppMethodBeat.o(34459);
    }

    public void setZIndex(float zIndex) {
        if (PatchProxy.proxy(new Object[]{new Float(zIndex)}, this, changeQuickRedirect, false, 15747, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34461);
        this.zIndex = (int) zIndex;
        // Circle is an Overlay, so the z-index goes through the Overlay type; 1.9 is stored as 1.
        Overlay overlay = this.circle;
        if (overlay != null) {
            overlay.setZIndex(this.zIndex);
        }
        AppMethodBeat.o(34461);
    }
}
