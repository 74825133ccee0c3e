package ctrip.business.crn.newmap;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapLocation;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.MapType;
import ctrip.android.map.model.Point;
import ctrip.android.map.navigation.model.CTMapNavigationLatLng;
import ctrip.android.map.util.GeoUtils;
import ctrip.business.map.CtripLatLng;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public class CRNMapView extends FrameLayout implements IMapView<BaseRouter>,
        CMapMarkerCallback, CMapMarkerUnSelectedCallback {
    private static final String TAG = "CRNMapProxyView";

    public static  ChangeQuickRedirect changeQuickRedirect;

    private MapType mMapType = MapType.BAIDU;
    private IMapView mMapView  ;
    private  CMapProps mMapProps;

    private ThemedReactContext mContext;

    private boolean isPaused = false;
    private boolean isDestroyed = false;
    private CMapLocation mapLocation;
    private List<OnMapLoadedExecutor> mExecutors;
    private boolean hasMapLoaded;
    private float maxZoomLevel = -1;
    private float minZoomLevel = -1;
    private boolean isShowNav;
    private boolean useDirectionModeForNav;
    private boolean useDirectionModeWithTrafficForNav;
    private boolean resetSelectedAnnotationOnMapTouch;
    private boolean disableAddAnnotationWhileSelect;


    private Map<String, JSONObject> annotations = new HashMap<>();
    private String markShowedBubbleKey = "";

    private CMapMarker mMovableMarker;

    // 当前选中的marker
    private String mCurrentSelectedMakerKey = null;

    private Map<String, CtripMapMarkerModel> markers = new ConcurrentHashMap<>();
    private Map<String, CMapMarker> mapMarkers = new ConcurrentHashMap<>();
    private Map<String, CtripMapMarkerModel> markerBubbles = new ConcurrentHashMap<>();

    private Map<String, ReadableMap> extensions = new ConcurrentHashMap<>();

    private List<CtripMapMarkerModel> markerModels = new CopyOnWriteArrayList<>();
    private Map<String, CtripMapLatLng> markerCoordinates = new ConcurrentHashMap<>();

    public CRNMapView(@NonNull ThemedReactContext context) {
        super(context);
        this.mContext = context;
    }

    private final Runnable measureAndLayout = new Runnable() {
        public static  ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            // Returns early when a hot patch has replaced this method; every PatchProxy check in
            // this class follows the same pattern.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37924, new Class[0]).isSupported) {
                return;
            }
            // Re-measures at the view's current size with EXACTLY specs, so the child map view is
            // laid out again without waiting for a layout pass.
            int width = MeasureSpec
                    .makeMeasureSpec(getWidth(),
                            MeasureSpec.EXACTLY);
            int height = MeasureSpec
                    .makeMeasureSpec(getHeight(),
                            MeasureSpec.EXACTLY);
            // Skips the pass while the view has no size yet, for example before it is attached, so
            // the map is never laid out at 0x0.
            if (width > 0 && height > 0) {
                measure(width, height);
                layout(getLeft() + getPaddingLeft(),
                        getTop() + getPaddingTop(),
                        getLeft() + getPaddingLeft() + getWidth(),
                        getTop() + getPaddingTop() + getHeight());
            }
        }
    };

    /**
     * Wraps the result in an "onCommandResponse" event keyed by the command UUID, so the JS side
     * can match the reply to the command it sent.
     */
    private void callbackToCRN(final String callback, final Object data) {
        if (PatchProxy.proxy(new Object[]{callback, data}, this, changeQuickRedirect, false, 37834,
                new Class[]{String.class, Object.class}).isSupported) {
            return;
        }
        // Each supported payload type is turned into a JSON string. Anything else goes through the
        // generic converter, so a null data value still yields a string for the event.
        String jsonStr = "";
        if (data instanceof String) {
            jsonStr = (String) data;
        } else if (data instanceof com.alibaba.fastjson.JSONObject) {
            jsonStr = ((com.alibaba.fastjson.JSONObject) data).toJSONString();
        } else if (data instanceof JSONObject) {
            jsonStr = data.toString();
        }  else if( data instanceof ReadableMap){
            jsonStr = MapConvertUtil.convertReadableMapToJsonString((ReadableMap) data);
        }else if( data instanceof ReadableArray){
            jsonStr = MapConvertUtil.convertReadableArrayToJsonString((ReadableArray) data);
        }else {
            jsonStr =  MapConvertUtil.convertObjectToJsonString(data);
        }

        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("commandUUID", callback);
        writableMap.putString("json", jsonStr);
        sendRNEvent("onCommandResponse", writableMap);
    }


    /**
     * Maps the lat/lng type onto the coordinate-system name used by navigation: BAIDU gives
     * "BD09", GPS gives "WGS84", COMMON gives "GCJ02".
     */
    private static CTMapNavigationLatLng createNavigationLatLng(CtripLatLng.CTLatLngType type, double latitude, double longitude) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, new Double(latitude), new Double(longitude)}, null, changeQuickRedirect, true, 37833, new Class[]{CtripLatLng.CTLatLngType.class, double.class, double.class});
        if(result.isSupported) {
            return (CTMapNavigationLatLng) result.result;
        }
        // Stays null for any other type, so the navigation point is created with no coordinate
        // type.
        String coordinateType = null;
        if (type == CtripLatLng.CTLatLngType.BAIDU)
            coordinateType = "BD09";
        if (type == CtripLatLng.CTLatLngType.GPS)
            coordinateType = "WGS84";
        if (type == CtripLatLng.CTLatLngType.COMMON)
            coordinateType = "GCJ02";

        return new CTMapNavigationLatLng(coordinateType, latitude, longitude);
    }




    /**
     * Builds an {x, y} map for the JS side. A null point gives an empty map rather than null.
     */
    private WritableMap createxyMap(final Point point) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 37749, new Class[]{Point.class});
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        final WritableMap writableMap = Arguments.createMap();

        if (point != null) {
            double x = point.x;
            double y = point.y;
            writableMap.putDouble("x", x);
            writableMap.putDouble("y", y);
        }

        return writableMap;
    }


    /**
     * Reverse lookup from a native marker to the key it was stored under in mapMarkers, matched by
     * marker key. This is a linear scan, and it returns null when the marker is null or not found.
     */
    private String findIdentifyByMarker(CMapMarker marker) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{marker}, this, changeQuickRedirect, false, 37733, new Class[]{CMapMarker.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        if (marker != null) {
            for (Map.Entry<String, CMapMarker> entry : mapMarkers.entrySet()) {
                // Assumes every stored marker has a non-null marker key, because equals is called
                // on it.
                if (entry.getValue().getMarkerKey()
                        .equals(marker.getMarkerKey())) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Finds an already added marker at the same coordinate as the model. The first match wins when
     * several markers share a position.
     */
    private CMapMarker findMarkerByCoordinate(CtripMapMarkerModel markerModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{markerModel}, this, changeQuickRedirect, false, 37734, new Class[]{CtripMapMarkerModel.class});
        if (result.isSupported) {
            return (CMapMarker) result.result;
        }
        if (markerModel != null) {
            // Converts the model's coordinate to the current map's geo type in place, so the
            // equals check below compares coordinates in the same system as the stored markers.
            // Note that this changes the caller's model.
            GeoUtils.convertGeoTypeV2(markerModel.mCoordinate, mMapType);
            for (Map.Entry<String, CMapMarker> entry : mapMarkers.entrySet()) {
                if (entry.getValue().mParamsModel.mCoordinate
                        .equals(markerModel.mCoordinate)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }


    /**
     * Returns the subset of annotations whose coordinate lies inside the visible map area, keyed
     * like annotations. It returns null only when annotations is null.
     */
    private Map<String, JSONObject> getAnnotationListInScreenInner(CMapProperty mapProps) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mapProps}, this, changeQuickRedirect, false, 37674, new Class[]{CMapProperty.class});
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map inScreenAnnotations = null;
        if (annotations != null) {
            inScreenAnnotations = new HashMap<>();

            for (Map.Entry<String, JSONObject> entry : annotations.entrySet()) {
                JSONObject value = entry.getValue();
                // The coordinate is stored as a JSON string holding latitude, longitude and
                // coordinatetype. Annotations without one are skipped.
                String coordinate = value.optString("coordinate");
                if (StringUtil.emptyOrNull(coordinate)) {
                    continue;
                }

                try {
                    JSONObject object = new JSONObject(coordinate);
                    // optDouble yields NaN when a field is missing, so such points reach the
                    // screen test with NaN values.
                    double latitude = object.optDouble("latitude");
                    double longitude = object.optDouble("longitude");
                    String type = object.optString("coordinatetype");
                    CtripMapLatLng latLng = new CtripMapLatLng();
                    latLng.setLatLng(latitude, longitude);
                    // The type is compared case-insensitively. An unrecognised or empty type
                    // becomes UNKNOWN instead of being dropped.
                    if ("wgs84".equalsIgnoreCase(type.toLowerCase())) {
                        latLng.setCoordinateType(GeoType.WGS84);
                    } else if ("gcj02".equals(type.toLowerCase())) {
                        latLng.setCoordinateType(GeoType.GCJ02);
                    } else if ("bd09".equals(type.toLowerCase())) {
                        latLng.setCoordinateType(GeoType.BD09);
                    } else {
                        latLng.setCoordinateType(GeoType.UNKNOWN);
                    }

                    // Each map implementation tests visibility its own way. Baidu checks against
                    // its live screen. Google checks against the visible bound passed in, or
                    // against null when mapProps is null.
                    if (mMapView instanceof CBaiduMapView) {
                        boolean pointInScreen = ((CBaiduMapView) (mMapView))
                                .isPointInScreen(latLng);
                        if (pointInScreen) {
                            inScreenAnnotations.put(entry.getKey(), value);
                        }
                    } else if (mMapView instanceof CGoogleMapView) {
                        boolean pointInScreen = ((CGoogleMapView) (mMapView))
                                .isPointInScreenWithBounds(mapProps != null ? mapProps
                                        .getVisibleBound() : null, latLng);
                        if (pointInScreen) {
                            inScreenAnnotations.put(entry.getKey(), value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return inScreenAnnotations;
        } else {
            return null;
        }
    }


}
