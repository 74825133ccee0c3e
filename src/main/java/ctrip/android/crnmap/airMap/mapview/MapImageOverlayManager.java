/*
 * Exposes MapImageOverlay to React Native as CRNMapImageOverlay, mapping the image, transparency
 * and imageRegion props onto its setters and a remove command onto removeFromMap. Only a new image
 * triggers a redraw, and only once the overlay has been placed; transparency and region changes
 * wait until the overlay is next added. Region centres are converted to BD09 before they reach the
 * overlay, while spans pass through unchanged.
 */
package ctrip.android.crnmap.airMap.mapview;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.map.CtripMapLatLng;
import ctrip.geo.convert.GeoType;

import java.util.Map;

public class MapImageOverlayManager extends ViewGroupManager<MapImageOverlay> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id of the remove command; getCommandsMap publishes it and receiveCommand matches it.
     */
    private static final int REMOVE_FLAG = 1;

    public MapImageOverlayManager() {
    }

    @ReactProp(name = "image")
    public void setImageSource(MapImageOverlay mapOverlay, @Nullable String source) {
        if (PatchProxy.proxy(new Object[]{mapOverlay, source}, this, changeQuickRedirect, false, 16035, new Class[]{MapImageOverlay.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35550);
        if (mapOverlay != null) {
            mapOverlay.setImageSource(source);
            // An overlay that was never placed has no saved map to redraw on, so the new source
            // waits for the first addToMap(BaiduMap).
            if (mapOverlay.getImageOverlay() != null) {
                mapOverlay.addToMap();
            }
        }
        AppMethodBeat.o(35550);
    }

    @ReactProp(name = "transparency")
    public void setImageAlpha(MapImageOverlay mapOverlay, double alpha) {
        if (PatchProxy.proxy(new Object[]{mapOverlay, new Double(alpha)}, this, changeQuickRedirect, false, 16034, new Class[]{MapImageOverlay.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35547);
        if (mapOverlay != null) {
            mapOverlay.setImageAlpha(alpha);
        }
        AppMethodBeat.o(35547);
    }

    @ReactProp(name = "imageRegion")
    public void setImageRegion(MapImageOverlay mapOverlay, ReadableMap region) {
        if (PatchProxy.proxy(new Object[]{mapOverlay, region}, this, changeQuickRedirect, false, 16033, new Class[]{MapImageOverlay.class, ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35546);
        if (region != null && mapOverlay != null) {
            // A missing or empty coordinateType defaults to GCJ02's name, and missing numbers
            // default to 0.0. A region with only latitude and longitude therefore has zero spans,
            // and its sw and ne corners coincide.
            String coordinateType = region.hasKey("coordinateType") && !TextUtils.isEmpty(region.getString("coordinateType")) ? region.getString("coordinateType") : GeoType.GCJ02.getName();
            double latitude = region.hasKey("latitude") ? region.getDouble("latitude") : 0.0;
            double longitude = region.hasKey("longitude") ? region.getDouble("longitude") : 0.0;
            double latitudeDelta = region.hasKey("latitudeDelta") ? region.getDouble("latitudeDelta") : 0.0;
            double longitudeDelta = region.hasKey("longitudeDelta") ? region.getDouble("longitudeDelta") : 0.0;

            final CtripMapLatLng _tMapLatLng = new CtripMapLatLng();
            _tMapLatLng.setLatLng(latitude, longitude);
            _tMapLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(coordinateType));
            // Only the centre is converted to BD09; latitudeDelta and longitudeDelta are passed on
            // as given.
            _tMapLatLng.convetTypeLatLng(GeoType.BD09);
            mapOverlay.setLatLng(_tMapLatLng.getLatitude(), _tMapLatLng.getLongitude(), latitudeDelta, longitudeDelta);
        }
        AppMethodBeat.o(35546);
    }

    public MapImageOverlay createViewInstance(ThemedReactContext context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16032, new Class[]{ThemedReactContext.class}, MapImageOverlay.class);
        if (result.isSupported) {
            return (MapImageOverlay) result.result;
        }
        AppMethodBeat.i(35542);
        MapImageOverlay overlay = new MapImageOverlay(context);
        AppMethodBeat.o(35542);
        return overlay;
    }

    public void receiveCommand(MapImageOverlay root, int commandId, @Nullable ReadableArray args) {
        if (PatchProxy.proxy(new Object[]{root, new Integer(commandId), args}, this, changeQuickRedirect, false, 16037, new Class[]{MapImageOverlay.class, Integer.TYPE, ReadableArray.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35552);
        if (commandId == REMOVE_FLAG && root != null) {
            // removeFromMap ignores its map argument, so null is passed; other command ids and a
            // null view do nothing.
            root.removeFromMap(null);
        }
        AppMethodBeat.o(35552);
    }


    @Override
    public Map<String, Integer> getCommandsMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16036, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        AppMethodBeat.i(35551);
        // Publishes the name remove for id 1, which is how the JavaScript side refers to this
        // command.
        Map<String, Integer> map = MapBuilder.of("remove", Integer.valueOf(REMOVE_FLAG));
        AppMethodBeat.o(35551);
        return map;
    }

    @Override
    public String getName() {
        // React Native matches the JavaScript component to this manager by this name.
        return "CRNMapImageOverlay";
    }
}
