/*
 * Connects a React Native map component to CRNMapView. It creates and initializes the native view,
 * applies JS props through view setters, declares the event names JS may listen for, and passes
 * imperative commands on to the view. View creation happens in two steps that share the
 * mCrnMapInitProps field. First, the four-argument createViewInstance parses the "initialProps"
 * JSON into that field. Then React Native's base implementation calls the one-argument overload,
 * which hands the field to initMap. Commands arrive through receiveCommand and the generated
 * delegate, and most of the interface methods here simply pass their arguments to the CRNMapView
 * method of the same name. Nearly every method first calls PatchProxy.proxy with
 * changeQuickRedirect; when the returned result reports isSupported, that result is used and the
 * body is skipped.
 */
package ctrip.business.crn.newmap;

import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.StateWrapper;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.viewmanagers.CRNMapViewV3ManagerDelegate;
import com.facebook.react.viewmanagers.CRNMapViewV3ManagerInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.CTMapLogUtil;
import ctrip.android.reactnative.OnCRNBaiduMapLoaded;
import ctrip.business.crn.newmap.model.CRNMapInitProps;
import ctrip.business.crn.newmap.model.SimpleCoordinateV2;
import ctrip.business.crn.newmap.util.RNConvertUtil;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Extends SimpleViewManager, so the map view is managed as a leaf with no React children. It
 * implements the generated CRNMapViewV3ManagerInterface so that the generated delegate can call
 * the prop setters and command methods below by their interface signatures.
 */
public class CRNMapViewManager extends SimpleViewManager<CRNMapView>
        implements CRNMapViewV3ManagerInterface<CRNMapView> {
    /**
     * Static, so it is shared by every instance of this manager. Every PatchProxy.proxy call in
     * this class receives it. When it offers no replacement for a method, the proxy result is not
     * supported and the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This string is the component name that getName reports to React Native. JS refers to the
     * native component by this name, so changing it breaks the binding.
     */
    private static final String CRN_CLASS_NAME = "CRNMapViewV3";

    /**
     * Created once in the constructor and never replaced. getDelegate returns it, and
     * receiveCommand also routes every command through this same instance.
     */
    private final ViewManagerDelegate<CRNMapView> mDelegate;

    /**
     * Belongs to the manager rather than to one view, so it holds only the init props of the view
     * currently being created. The four-argument createViewInstance clears it and refills it, and
     * the one-argument overload then reads it during the same creation call.
     */
    private CRNMapInitProps mCrnMapInitProps;

    public CRNMapViewManager() {
        // The delegate is given this manager as its target, so props and commands it dispatches
        // land on the @ReactProp setters and interface methods of this class.
        mDelegate = new CRNMapViewV3ManagerDelegate<>(this);
    }

    /**
     * Native event names. Each one exported in getExportedCustomDirectEventTypeConstants becomes a
     * key there, with a JS-side registration name derived from it. These constants have package
     * visibility, so other classes in this package can refer to the same strings.
     */
    static final String EVENT_MARK_CLICK = "onAnnotationSelected";
    static final String EVENT_MARK_UNCLICK = "onAnnotationDeselected";
    static final String EVENT_BUBBLE_CLICK = "onCalloutViewClicked";
    static final String EVENT_ON_REGION_CHANGE = "onRegionChange";
    static final String EVENT_ON_REGION_CHANGED = "onRegionChanged";
    static final String EVENT_ON_MAP_READY = "onMapReady";
    static final String EVENT_ON_MAP_TOUCH = "onMapTouched";
    static final String EVENT_ON_MAP_POI_CLICKED = "onMapPOIClicked";
    static final String EVENT_ON_MAP_LONG_CLICK = "onMapLongClicked";
    static final String EVENT_ON_COMMAND_RESPONSE = "onCommandResponse";
    static final String EVENT_ON_ACTION_UP = "onActionUp";
    static final String EVENT_ON_ACTION_DOWN = "onActionDown";

    /**
     * These two are private to this class but are still exported alongside the package-visible
     * event names, so JS can register for them too.
     */
    private static final String EVENT_NAVIGATION_CLICK = "onNavigationButtonClicked";
    private static final String EVENT_ACTION_BUTTON_CLICK = "onActionButtonClicked";


    /**
     * React Native matches this name against the component name used in JS when it looks up which
     * manager creates the view.
     */
    @Override
    @NonNull
    public String getName() {
        return CRN_CLASS_NAME;
    }


    @Override
    @Nullable
    public ViewManagerDelegate<CRNMapView> getDelegate() {
        return mDelegate;
    }

    /**
     * Builds the table that React Native uses to route direct events. Each key is a native event
     * name, and each value is a one-entry map whose "registrationName" holds
     * RNConvertUtil.convertEventName applied to that same name. For example, the key "onMapReady"
     * maps to {"registrationName": convertEventName("onMapReady")}. Thirteen names are registered
     * in total.
     */
    @Override
    @Nullable
    public Map getExportedCustomDirectEventTypeConstants() {
        // When a replacement is supplied, its map is returned as-is and none of the entries below
        // are built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38039, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // The first seven entries go through the builder. The remaining six are added afterwards
        // in a single MapBuilder.of call.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(EVENT_MARK_CLICK, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_MARK_CLICK)));
        builder.put(EVENT_MARK_UNCLICK, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_MARK_UNCLICK)));
        builder.put(EVENT_BUBBLE_CLICK, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_BUBBLE_CLICK)));
        builder.put(EVENT_NAVIGATION_CLICK, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_NAVIGATION_CLICK)));
        builder.put(EVENT_ON_MAP_READY, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_MAP_READY)));
        builder.put(EVENT_ON_REGION_CHANGE, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_REGION_CHANGE)));
        builder.put(EVENT_ON_REGION_CHANGED, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_REGION_CHANGED)));
        Map build = builder.build();
        // Adds the second batch by writing into the map that build() just returned. This step
        // therefore depends on that map accepting puts. If one of these keys were also in the
        // first batch, its entry here would overwrite it.
        build.putAll(MapBuilder.of(
                EVENT_ON_MAP_TOUCH, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_MAP_TOUCH)),
                EVENT_ON_MAP_POI_CLICKED, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_MAP_POI_CLICKED)),
                EVENT_ON_MAP_LONG_CLICK, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_MAP_LONG_CLICK)),
                EVENT_ACTION_BUTTON_CLICK, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ACTION_BUTTON_CLICK)),
                EVENT_ON_ACTION_UP, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_ACTION_UP)),
                EVENT_ON_ACTION_DOWN, MapBuilder.of("registrationName", RNConvertUtil.convertEventName(EVENT_ON_ACTION_DOWN))
        ));
        return build;
    }

    // 内部获取地图类型方法
    private static MapType getMapTypeFormInt(int mapShowType) {
        // The static method is proxied with a null target, because there is no instance to pass.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(mapShowType)}, null, changeQuickRedirect, true, 37932, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return (MapType) result.result;
        }
        // BAIDU is both the first match and the fallback, so the result is never null. If
        // mapShowType equals BAIDU's value, the result is BAIDU. If it equals GOOGLE's value, the
        // result is GOOGLE. Any other int, such as a value that matches neither, also yields
        // BAIDU.
        MapType mapType = MapType.BAIDU;
        if (mapType.getValue() == mapShowType) {
            return mapType;
        } else if (MapType.GOOGLE.getValue() == mapShowType) {
            return MapType.GOOGLE;
        } else {
            return mapType;
        }
    }

    /**
     * Turns the parsed init props into a CMapProps, starts the map on the view, and then notifies
     * the hosting activity. When crnMapInitProps is null, the map still starts with defaults: a
     * null map type, zoom 10.0, overseas off, the operate layer off, and no biz type, Google key,
     * map id or coordinate.
     */
    private void initMap(CRNMapView mapView, final CRNMapInitProps crnMapInitProps) {
        if (PatchProxy.proxy(new Object[]{mapView, crnMapInitProps}, this, changeQuickRedirect, false, 37931, new Class[]{CRNMapView.class, CRNMapInitProps.class}).isSupported) {
            return;
        }
        // Returns before any props are read or any activity callback fires, so nothing is
        // initialized for a null view.
        if (mapView == null) {
            return;
        }

        // These locals hold defaults so that the code below runs the same way whether or not props
        // were supplied.
        MapType mapType = null;
        String bizType = null;
        String googleKey = null;
        String googleMapID = null;
        Double zoom = null;
        boolean bdShowOperateLayer = false;
        CtripMapLatLng mapLatLng = null;
        boolean isOverSea = false;

        if (crnMapInitProps != null) {
            // The map type is resolved only when props exist. With null props, mapType stays null
            // and is passed to mapView.initMap as null.
            mapType = getMapTypeFormInt(crnMapInitProps.showMapType);
            bizType = crnMapInitProps.biztype;
            googleKey = crnMapInitProps.googleKey;
            googleMapID = crnMapInitProps.googleMapId;
            zoom = crnMapInitProps.zoom;
            bdShowOperateLayer = crnMapInitProps.bdShowOperateLayer;
            // The coordinate's latitude, longitude and geo type are copied into a CtripMapLatLng.
            // Without a coordinate, mapLatLng stays null and the setMapLatLng step below is
            // skipped.
            if (crnMapInitProps.coordinate != null) {
                mapLatLng = new CtripMapLatLng();
                mapLatLng.setLatLng(crnMapInitProps.coordinate.getLatitude(), crnMapInitProps.coordinate.getLongitude());
                mapLatLng.setCoordinateType(crnMapInitProps.coordinate.getGeoType());
            }

            isOverSea = crnMapInitProps.isOversea;
        }
        CMapProps cMapProps = new CMapProps();
        // TextUtils.isEmpty is true for both null and "", so an empty string in the JSON is
        // treated the same as an absent field, and CMapProps keeps its own value.
        if (!TextUtils.isEmpty(bizType)) {
            cMapProps.setBizType(bizType);
        }
        if (!TextUtils.isEmpty(googleKey)) {
            // setGoogleKeys takes a list, so the single configured key is wrapped in a one-element
            // list. A key string k becomes [k].
            ArrayList<String> keys = new ArrayList<>();
            keys.add(googleKey);
            cMapProps.setGoogleKeys(keys);
        }

        if (!TextUtils.isEmpty(googleMapID)) {
            cMapProps.setGoogleMapId(googleMapID);
        }

        if (mapLatLng != null) {
            cMapProps.setMapLatLng(mapLatLng);
        }

        // zoom is a boxed Double, so an absent value (null) can be told apart from 0. A missing
        // zoom becomes 10.0, while an explicit 0.0 is passed through as 0.0.
        if (zoom != null) {
            cMapProps.setInitalZoomLevel(zoom);
        } else {
            cMapProps.setInitalZoomLevel(10.0d);
        }

        // Always applied, unlike the optional fields above. It is false when props are null or the
        // flag is unset.
        cMapProps.setShowOperateLayer(bdShowOperateLayer);

        // Must come before the activity callback below, so that the listener is told only after
        // initMap has been called on the view.
        mapView.initMap(cMapProps, mapType, isOverSea);

        // Any activity that implements OnCRNBaiduMapLoaded is notified once per initMap call,
        // whichever map type was chosen. Activities that do not implement it are skipped silently.
        if (mapView.getCurrentActivityFromContext() instanceof OnCRNBaiduMapLoaded) {
            ((OnCRNBaiduMapLoaded) mapView.getCurrentActivityFromContext()).onCRNBaiduMapLoaded();
        }
    }

    @NonNull
    @Override
    public CRNMapView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // This overload is the one React Native's base four-argument createViewInstance calls. It
        // must therefore read mCrnMapInitProps as the other overload left it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 37929, new Class[]{ThemedReactContext.class});
        if (result.isSupported) {
            return (CRNMapView) result.result;
        }
        CRNMapView mapView = new CRNMapView(reactContext);
        // Uses the field rather than a parameter, because this signature has no access to the
        // initial props. If this overload runs without the other one first, the field is whatever
        // the last creation left, which is null at startup.
        initMap(mapView, mCrnMapInitProps);
        return mapView;
    }

    @NonNull
    @Override
    public CRNMapView createViewInstance(int reactTag, @NonNull ThemedReactContext reactContext, @Nullable ReactStylesDiffMap initialProps, @Nullable StateWrapper stateWrapper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(reactTag), reactContext, initialProps, stateWrapper}, this, changeQuickRedirect, false, 37930, new Class[]{Integer.TYPE, ThemedReactContext.class, ReactStylesDiffMap.class, StateWrapper.class});
        if (result.isSupported) {
            return (CRNMapView) result.result;
        }
        // Cleared first so that a failed parse cannot leave the previous view's props in place for
        // this one.
        mCrnMapInitProps = null;
        // Any failure is caught and printed, and the field stays null. This covers a null
        // initialProps (which throws NullPointerException in Java), a missing "initialProps" key,
        // and JSON that fastjson cannot map onto CRNMapInitProps. Creation then continues with the
        // defaults in initMap.
        try {
            String initialPropsString = initialProps.getString("initialProps");
            mCrnMapInitProps = JSON.parseObject(initialPropsString, CRNMapInitProps.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The base implementation creates the view through the one-argument overload, so the
        // parsing above must finish before this call.
        return super.createViewInstance(reactTag, reactContext, initialProps, stateWrapper);
    }

    /**
     * The "initialProps" value is consumed once, at creation time in createViewInstance. This
     * setter is needed for the prop and the interface, but later changes to the prop do not reach
     * the map.
     */
    @ReactProp(name = "initialProps")
    @Override
    public void setInitialProps(CRNMapView view, @Nullable String jsonString) {
    }

    /**
     * Passes param, callback and callbackId unchanged to the view. Nothing is returned here, so
     * any reply depends on what the view does with these ids.
     */
    @Override
    public void regionToFitMapAnnotations(CRNMapView view, @Nullable String param, String callback, @Nullable final String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, param, callback, callbackId}, this, changeQuickRedirect, false, 37965, new Class[]{CRNMapView.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        view.regionToFitMapAnnotations(param, callback, callbackId);
    }

    /**
     * Passes the annotation JSON string to the view as-is, without parsing it here.
     */
    @Override
    public void selectAnnotationWithoutCallbackForProxyView(CRNMapView view, @Nullable final String annotation) {
        if (PatchProxy.proxy(new Object[]{view, annotation}, this, changeQuickRedirect, false, 37963, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.selectAnnotationWithoutCallbackForProxyView(annotation);
    }

    /**
     * Only the callbackId travels to the view. The screenshot result is not returned through this
     * void method.
     */
    @Override
    public void captureScreenShot(CRNMapView view, final String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, callbackId}, this, changeQuickRedirect, false, 38033, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.captureScreenShot(callbackId);
    }

    @Override
    public void getCurrentCenterProxyView(CRNMapView view, final String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, callbackId}, this, changeQuickRedirect, false, 37970, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.getCurrentCenterProxyView(callbackId);
    }

    @Override
    public void currentZoomLevelForProxyView(CRNMapView view, String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, callbackId}, this, changeQuickRedirect, false, 37971, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.currentZoomLevelForProxyView(callbackId);
    }

    /**
     * For the proxy argument array, the boolean is boxed as a Byte holding 1 or 0. The view still
     * receives the original boolean.
     */
    @Override
    public void showsUserLocationForProxyView(CRNMapView view, boolean isShow) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37961, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        view.showsUserLocationForProxyView(isShow);
    }

    /**
     * The single-coordinate and plural variants below share the same shape: a string payload plus
     * a convertType string, both passed through unparsed.
     */
    @Override
    public void convertCoordinateForProxyView(CRNMapView view, final String coordinateString, String convertType) {
        if (PatchProxy.proxy(new Object[]{view, coordinateString, convertType}, this, changeQuickRedirect, false, 37958, new Class[]{CRNMapView.class, String.class, String.class}).isSupported) {
            return;
        }
        view.convertCoordinateForProxyView(coordinateString, convertType);
    }

    @Override
    public void convertCoordinatesForProxyView(CRNMapView view, final String coordinateString, String convertType) {
        if (PatchProxy.proxy(new Object[]{view, coordinateString, convertType}, this, changeQuickRedirect, false, 37959, new Class[]{CRNMapView.class, String.class, String.class}).isSupported) {
            return;
        }
        view.convertCoordinatesForProxyView(coordinateString, convertType);
    }

    /**
     * Takes no arguments apart from the view, and neither does its disable counterpart below. Both
     * simply switch the custom style on the view.
     */
    @Override
    public void enableCustomMapStyleForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37956, new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        view.enableCustomMapStyleForProxyView();
    }

    @Override
    public void disableCustomMapStyleForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37957, new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        view.disableCustomMapStyleForProxyView();
    }

    @Override
    public void showCardsAnnotationsForProxyView(CRNMapView view, final String paramString) {
        if (PatchProxy.proxy(new Object[]{view, paramString}, this, changeQuickRedirect, false, 37955, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.showCardsAnnotationsForProxyView(paramString);
    }

    @Override
    public void sortPolylineByDisplayPriority(CRNMapView view) {
    }

    /**
     * Passes the view both as the receiver and as the first argument, as the CRNMapView method's
     * signature requires.
     */
    @Override
    public void getAnnotationListInScreen(CRNMapView view, String callbackString) {
        if (PatchProxy.proxy(new Object[]{view, callbackString}, this, changeQuickRedirect, false, 38015, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.getAnnotationListInScreen(view, callbackString);
    }

    @Override
    public void isAnnotationInArea(CRNMapView view, String area, String path, String callbackId) {
    }

    /**
     * The nullable callbackId is forwarded even when it is null. Whether a null id is accepted is
     * left to the view.
     */
    @Override
    public void indoorLocate(CRNMapView view, @Nullable final String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, callbackId}, this, changeQuickRedirect, false, 38035, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.indoorLocate(callbackId);
    }

    /**
     * Both coordinates arrive as strings and are passed on unparsed, along with the callbackId.
     */
    @Override
    public void calcMeterBetweenCoordinate(CRNMapView view, String startCoordinate, String endCoordinate, String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, startCoordinate, endCoordinate, callbackId}, this, changeQuickRedirect, false, 37992, new Class[]{CRNMapView.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        view.calcMeterBetweenCoordinate(startCoordinate, endCoordinate, callbackId);
    }

    /**
     * This method and the two visible-size queries below each pass only a callbackId, so results
     * go back through the view rather than through a return value here.
     */
    @Override
    public void getScaleBarSizeForProxyView(CRNMapView view, final String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, callbackId}, this, changeQuickRedirect, false, 37979, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.getScaleBarSizeForProxyView(callbackId);
    }

    @Override
    public void getVisibleMapWidthForProxyView(CRNMapView view, String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, callbackId}, this, changeQuickRedirect, false, 37978, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.getVisibleMapWidthForProxyView(callbackId);
    }

    @Override
    public void getVisibleMapHeightForProxyView(CRNMapView view, String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, callbackId}, this, changeQuickRedirect, false, 37977, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.getVisibleMapHeightForProxyView(callbackId);
    }

    /* 地图属性设置**/

    @ReactProp(name = "resetSelectedAnnotationOnMapTouch")
    public void resetSelectedAnnotationOnMapTouch(CRNMapView mapView, boolean needResetSelected) {
        // The flag is stored on the view through a setter with a different name from the prop,
        // setResetSelectedAnnotationOnMapTouch.
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(needResetSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37944, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        mapView.setResetSelectedAnnotationOnMapTouch(needResetSelected);
    }

    @ReactProp(name = "mapReferenceCoordinate")
    public void setMapReferenceCoordinate(CRNMapView mapView, ReadableMap initialCoordinate) {
        // The ReadableMap is converted to SimpleCoordinateV2 by ReactNativeJson. A null map, a
        // null view or a null conversion result leaves the view's current initial coordinate
        // unchanged.
        if (PatchProxy.proxy(new Object[]{mapView, initialCoordinate}, this, changeQuickRedirect, false, 37945, new Class[]{CRNMapView.class, ReadableMap.class}).isSupported) {
            return;
        }
        if (initialCoordinate != null) {
            SimpleCoordinateV2 coordinate = ReactNativeJson.convertToPOJO(initialCoordinate, SimpleCoordinateV2.class);
            if (mapView != null && coordinate != null) {
                mapView.setInitialCoordinate(coordinate);
            }
        }
    }

    @ReactProp(name = "minZoomLevel")
    public void setMinZoomLevel(CRNMapView mapView, float zoom) {
        // The float is passed on without clamping. No check here keeps it at or below the
        // maxZoomLevel prop.
        if (PatchProxy.proxy(new Object[]{mapView, new Float(zoom)}, this, changeQuickRedirect, false, 37937, new Class[]{CRNMapView.class, Float.TYPE}).isSupported) {
            return;
        }
        if (mapView != null) {
            mapView.setMinZoomLevel(zoom);
        }
    }

    @ReactProp(name = "maxZoomLevel")
    public void setMaxZoomLevel(CRNMapView mapView, float zoom) {
        // The float is passed on without clamping. No check here keeps it at or above the
        // minZoomLevel prop.
        if (PatchProxy.proxy(new Object[]{mapView, new Float(zoom)}, this, changeQuickRedirect, false, 37940, new Class[]{CRNMapView.class, Float.TYPE}).isSupported) {
            return;
        }
        if (mapView != null) {
            mapView.setMaxZoomLevel(zoom);
        }
    }

    @ReactProp(name = "customMapStyleID")
    public void setCustomMapStyleID(CRNMapView mapView, String customMapStyleID) {
        // Unlike setCustomMapStyleID2, this setter forwards null or empty ids to the view. The
        // null check here covers only the view.
        if (PatchProxy.proxy(new Object[]{mapView, customMapStyleID}, this, changeQuickRedirect, false, 37933, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        if (mapView != null) {
            mapView.setCustomMapStyleID(customMapStyleID);
        }
    }

    /**
     * The product name string is forwarded unchanged, including null.
     */
    @ReactProp(name = "productName")
    public void setProductName(CRNMapView mapView, String productName) {
        if (PatchProxy.proxy(new Object[]{mapView, productName}, this, changeQuickRedirect, false, 37941, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        if (mapView != null) {
            mapView.setProductName(productName);
        }
    }

    /**
     * This prop setter and the gesture setters that follow (touchable, rotate, overlook, scroll,
     * forbidden gestures) all follow the same pattern. Each skips a null view and otherwise
     * forwards its boolean to one view method.
     */
    @ReactProp(name = "showUserLocationDirection")
    public void setShowUserLocationDirection(CRNMapView mapView, boolean flag) {
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37949, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (mapView != null) {
            mapView.showUserLocationDirection(flag);
        }
    }

    @ReactProp(name = "mapTouchable")
    public void setMapTouchable(CRNMapView mapView, boolean flag) {
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37950, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (mapView != null) {
            mapView.setMapTouchable(flag);
        }
    }

    @ReactProp(name = "rotateEnabled")
    public void setRotateEnabled(CRNMapView mapView, boolean flag) {
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37947, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (mapView != null) {
            mapView.enableRotate(flag);
        }
    }

    @ReactProp(name = "overlookEnabled")
    public void setOverlookEnabled(CRNMapView mapView, boolean flag) {
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37946, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (mapView != null) {
            mapView.enableOverlook(flag);
        }
    }

    @ReactProp(name = "scrollEnabled")
    public void setScrollEnabled(CRNMapView mapView, boolean flag) {
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37938, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (mapView != null) {
            mapView.setScrollEnabled(flag);
        }
    }

    @ReactProp(name = "forbiddenGestures")
    public void forbiddenGestures(CRNMapView mapView, boolean flag) {
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37948, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (mapView != null) {
            mapView.forbiddenGestures(flag);
        }
    }

    /**
     * The boolean is forwarded directly to the view. Unlike the neighbouring setters, there is no
     * view null check here.
     */
    @ReactProp(name = "useDirectionModeForNav")
    public void setUseDirectionModeForNav(CRNMapView mapView, boolean useDirectionModeForNav) {
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(useDirectionModeForNav ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37942, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        mapView.setUseDirectionModeForNav(useDirectionModeForNav);
    }

    @ReactProp(name = "useDirectionModeWithTrafficForNav")
    public void setUseDirectionModeWithTrafficForNav(CRNMapView mapView, boolean useDirectionModeWithTrafficForNav) {
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(useDirectionModeWithTrafficForNav ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37943, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        mapView.setUseDirectionModeWithTrafficForNav(useDirectionModeWithTrafficForNav);
    }

    /**
     * The flag is passed straight to the view's setter of the same name.
     */
    @ReactProp(name = "changeCenterWithDoubleTouchPointEnabled")
    public void setChangeCenterWithDoubleTouchPointEnabled(CRNMapView mapView, boolean flag) {
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37939, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (mapView != null) {
            mapView.setChangeCenterWithDoubleTouchPointEnabled(flag);
        }
    }

    @ReactProp(name = "shownAnnotationList")
    public void setShownAnnotationList(CRNMapView mapView, String annotationIds) {
        if (PatchProxy.proxy(new Object[]{mapView, annotationIds}, this, changeQuickRedirect, false, 37951, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }

        // A null or empty string returns before the view is called, so clearing the prop to ""
        // does not tell the view anything.
        if (TextUtils.isEmpty(annotationIds)) {
            return;
        }

        // RNConvertUtil.convertJsonToArray turns the JSON id list into the form showAnnotationList
        // takes. Any exception during conversion or display is swallowed, and the view keeps its
        // previous annotation list.
        try {
            mapView.showAnnotationList(RNConvertUtil.convertJsonToArray(annotationIds));
        } catch (Exception e) {

        }
    }

    @ReactProp(name = "shownZoom")
    public void setShownZoom(CRNMapView mapView, float zoomLevel) {
        if (PatchProxy.proxy(new Object[]{mapView, new Float(zoomLevel)}, this, changeQuickRedirect, false, 37952, new Class[]{CRNMapView.class, Float.TYPE}).isSupported) {
            return;
        }
        // The prop name shownZoom is applied through setZoomLevel, as a float and without range
        // checks.
        mapView.setZoomLevel(zoomLevel);
    }

    @ReactProp(name = "showNavigationButton")
    public void setShowNavigationButton(CRNMapView mapView, boolean showNavigationButton) {
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(showNavigationButton ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37953, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // The flag is stored in both cases, but showNavigation is called only for true. Setting
        // false records the flag without any further call here.
        mapView.setShowNav(showNavigationButton);
        if (showNavigationButton) {
            mapView.showNavigation();
        }
    }

    @Override
    public void setCustomMapStyleID2(CRNMapView mapView, String styleId) {
        if (PatchProxy.proxy(new Object[]{mapView, styleId}, this, changeQuickRedirect, false, 37954, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        // Null or empty style ids return early. Any other id takes the same path as the
        // customMapStyleID prop, including its view null check.
        if (StringUtil.emptyOrNull(styleId)) {
            return;
        }
        setCustomMapStyleID(mapView, styleId);
    }

    /**
     * The region string and the animation flag are forwarded together for the view to parse and
     * apply.
     */
    @Override
    public void setCustomeMapRegionForProxyView(CRNMapView view, String region, boolean animation) {
        if (PatchProxy.proxy(new Object[]{view, region, new Byte(animation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37976, new Class[]{CRNMapView.class, String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        view.setCustomeMapRegionForProxyView(region, animation);
    }

    /**
     * Despite the name, this returns nothing. The annotation id string is handed to the view as it
     * stands.
     */
    @Override
    public void existAnnotationsForProxyView(CRNMapView view, String annotationIds) {
        if (PatchProxy.proxy(new Object[]{view, annotationIds}, this, changeQuickRedirect, false, 37960, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.existAnnotationsForProxyView(annotationIds);
    }

    /**
     * This method and currentZoomLevelForProxyView above both query zoom with a callbackId. Each
     * forwards to its own same-named view method.
     */
    @Override
    public void getCurrentZoomLevelForProxyView(CRNMapView view, String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, callbackId}, this, changeQuickRedirect, false, 37972, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.getCurrentZoomLevelForProxyView(callbackId);
    }

    /**
     * The V2 variant sends only a coordinate string and an animation flag. The variant below also
     * carries a float that is forwarded unchanged.
     */
    @Override
    public void setCenterCoordinateForProxyViewV2(CRNMapView view, String coordinateString, boolean animation) {
        if (PatchProxy.proxy(new Object[]{view, coordinateString, new Byte(animation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37966, new Class[]{CRNMapView.class, String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        view.setCenterCoordinateForProxyViewV2(coordinateString, animation);
    }

    /**
     * The center target is given as an annotation string instead of a coordinate, and is forwarded
     * with the animation flag.
     */
    @Override
    public void setCenterCoordinateAnnotationForProxyView(CRNMapView view, @Nullable String annotation, boolean animation) {
        if (PatchProxy.proxy(new Object[]{view, annotation, new Byte(animation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37967, new Class[]{CRNMapView.class, String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        view.setCenterCoordinateAnnotationForProxyView(annotation, animation);
    }

    @Override
    public void setCenterCoordinateForProxyView(CRNMapView view, final String coordinateString, final float paramFloat, boolean animation) {
        if (PatchProxy.proxy(new Object[]{view, coordinateString, new Float(paramFloat), new Byte(animation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37968, new Class[]{CRNMapView.class, String.class, Float.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        view.setCenterCoordinateForProxyView(coordinateString, paramFloat, animation);
    }

    @Override
    public void getCenterCoordinateForProxyView(CRNMapView view, String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, callbackId}, this, changeQuickRedirect, false, 37969, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.getCenterCoordinateForProxyView(callbackId);
    }

    /**
     * The selecting variant. selectAnnotationWithoutCallbackForProxyView above and
     * unSelectAnnotationForProxyView below are its siblings, and each goes to its own view method.
     */
    @Override
    public void selectAnnotationForProxyView(CRNMapView view, @Nullable String annotation) {
        if (PatchProxy.proxy(new Object[]{view, annotation}, this, changeQuickRedirect, false, 37962, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.selectAnnotationForProxyView(annotation);
    }

    @Override
    public void unSelectAnnotationForProxyView(CRNMapView view, String annotation) {
        if (PatchProxy.proxy(new Object[]{view, annotation}, this, changeQuickRedirect, false, 37964, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.unSelectAnnotationForProxyView(annotation);
    }

    @Override
    public void setAnnotationAnimationTypeString(CRNMapView view, @Nullable String animation) {
    }

    /**
     * Like several add-annotation commands, this passes the view both as receiver and as first
     * argument, along with the annotation JSON, the edge insets string and the contains-all flag.
     */
    @Override
    public void addMapAnnotationsForProxyViewV2WithPadding(CRNMapView view, @Nullable String annotation, @Nullable String edgeInsets, boolean isContainsAllAnnotations) {
        if (PatchProxy.proxy(new Object[]{view, annotation, edgeInsets, new Byte(isContainsAllAnnotations ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37974, new Class[]{CRNMapView.class, String.class, String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        view.addMapAnnotationsForProxyViewV2WithPadding(view, annotation, edgeInsets, isContainsAllAnnotations);
    }

    /**
     * Passes the view twice, once as receiver and once as an argument, with the annotation string.
     */
    @Override
    public void addMapAnnotationForProxyView(CRNMapView view, @Nullable String annotation) {
        if (PatchProxy.proxy(new Object[]{view, annotation}, this, changeQuickRedirect, false, 37980, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.addMapAnnotationForProxyView(view, annotation);
    }

    @Override
    public void addMapAnnotationsForProxyViewV2(CRNMapView view, @Nullable String annotation) {
        if (PatchProxy.proxy(new Object[]{view, annotation}, this, changeQuickRedirect, false, 37981, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.addMapAnnotationsForProxyViewV2(view, annotation);
    }

    /**
     * The AutoScale variants take no view argument. They forward the annotation string, the
     * animation flag and, in the callback form, a callbackId.
     */
    @Override
    public void addMapAnnotationsForProxyViewAutoScale(CRNMapView view, String annotation, boolean animation) {
        if (PatchProxy.proxy(new Object[]{view, annotation, new Byte(animation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37982, new Class[]{CRNMapView.class, String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        view.addMapAnnotationsForProxyViewAutoScale(annotation, animation);
    }

    /**
     * The nullable callbackId is the last argument and is forwarded even when null, together with
     * the annotation JSON, the insets and the animation flag.
     */
    @Override
    public void addMapAnnotationsAndUserLocationForProxyViewV2WithPadding(CRNMapView view, String annotation, String edgeInsets, boolean animation, @Nullable final String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, annotation, edgeInsets, new Byte(animation ? (byte) 1 : (byte) 0), callbackId}, this, changeQuickRedirect, false, 37975, new Class[]{CRNMapView.class, String.class, String.class, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        view.addMapAnnotationsAndUserLocationForProxyViewV2WithPadding(annotation, edgeInsets, animation, callbackId);
    }

    @Override
    public void addMapAnnotationsForProxyViewAutoScaleWithCallback(CRNMapView view, String annotation, boolean animation, final String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, annotation, new Byte(animation ? (byte) 1 : (byte) 0), callbackId}, this, changeQuickRedirect, false, 38030, new Class[]{CRNMapView.class, String.class, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        view.addMapAnnotationsForProxyViewAutoScaleWithCallback(annotation, animation, callbackId);
    }

    @Override
    public void addMapAnnotationsForProxyViewWithPaddingWithCallback(CRNMapView view, String annotation, String edgeInsets, boolean animation, final String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, annotation, edgeInsets, new Byte(animation ? (byte) 1 : (byte) 0), callbackId}, this, changeQuickRedirect, false, 38032, new Class[]{CRNMapView.class, String.class, String.class, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        view.addMapAnnotationsForProxyViewWithPaddingWithCallback(annotation, edgeInsets, animation, callbackId);
    }

    @Override
    public void addMapAnnotationsForProxyViewWithCallback(CRNMapView view, String annotation, final String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, annotation, callbackId}, this, changeQuickRedirect, false, 38031, new Class[]{CRNMapView.class, String.class, String.class}).isSupported) {
            return;
        }
        view.addMapAnnotationsForProxyViewWithCallback(annotation, callbackId);
    }

    /**
     * The plural add command also passes the view as an extra first argument, as the V2 and single
     * forms above do.
     */
    @Override
    public void addMapAnnotationsForProxyView(CRNMapView view, @Nullable String annotation) {
        if (PatchProxy.proxy(new Object[]{view, annotation}, this, changeQuickRedirect, false, 37973, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.addMapAnnotationsForProxyView(view, annotation);
    }

    /**
     * The singular remove takes one id. The plural form below takes an id-list string, and the
     * remove-all form takes nothing but the view.
     */
    @Override
    public void removeMapAnnotationForProxyView(CRNMapView view, String annotationId) {
        if (PatchProxy.proxy(new Object[]{view, annotationId}, this, changeQuickRedirect, false, 37983, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.removeMapAnnotationForProxyView(annotationId);
    }

    @Override
    public void removeMapAnnotationsForProxyView(CRNMapView view, String annotationIds) {
        if (PatchProxy.proxy(new Object[]{view, annotationIds}, this, changeQuickRedirect, false, 37984, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.removeMapAnnotationsForProxyView(annotationIds);
    }

    @Override
    public void removeAllMapAnnotationsForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37985, new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        view.removeAllMapAnnotationsForProxyView();
    }

    /**
     * The whole annotation is sent as one string, and the view works out which existing annotation
     * it refers to.
     */
    @Override
    public void updateAnnotationForProxyView(CRNMapView view, String annotationString) {
        if (PatchProxy.proxy(new Object[]{view, annotationString}, this, changeQuickRedirect, false, 37986, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.updateAnnotationForProxyView(annotationString);
    }

    @Override
    public void showCalloutViewWithModelForProxyView(CRNMapView view, String annotationId, String calloutViewRN) {
        if (PatchProxy.proxy(new Object[]{view, annotationId, calloutViewRN}, this, changeQuickRedirect, false, 37987, new Class[]{CRNMapView.class, String.class, String.class}).isSupported) {
            return;
        }
        view.showCalloutViewWithModelForProxyView(annotationId, calloutViewRN);
    }

    @Override
    public void removeCalloutViewForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37988, new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        view.removeCalloutViewForProxyView();
    }

    /**
     * This variant and the one below differ only in the view method called. Each takes just the
     * animation flag.
     */
    @Override
    public void zoomToFitMapAnnotationForProxyView(CRNMapView view, boolean animation) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(animation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37989, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        view.zoomToFitMapAnnotationForProxyView(animation);
    }

    @Override
    public void zoomToFitMapAnnotationWithUserLoacationForProxyView(CRNMapView view, boolean animation) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(animation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37990, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        view.zoomToFitMapAnnotationWithUserLoacationForProxyView(animation);
    }

    @Override
    public void refreshCurrentUserLocationActionForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37991, new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        view.refreshCurrentUserLocationActionForProxyView();
    }

    /**
     * The vehicle int is forwarded as-is; no mapping or range check happens here. The same applies
     * to the distance and draw-route commands that follow.
     */
    @Override
    public void calculateRouteETAForProxyView(CRNMapView view, String source, String dest, int vehicle, final String callbackString) {
        if (PatchProxy.proxy(new Object[]{view, source, dest, new Integer(vehicle), callbackString}, this, changeQuickRedirect, false, 37993, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, String.class}).isSupported) {
            return;
        }
        view.calculateRouteETAForProxyView(source, dest, vehicle, callbackString);
    }

    @Override
    public void calculateRouteDistanceForProxyView(CRNMapView view, String source, String dest, int vehicle, final String callbackString) {
        if (PatchProxy.proxy(new Object[]{view, source, dest, new Integer(vehicle), callbackString}, this, changeQuickRedirect, false, 37994, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, String.class}).isSupported) {
            return;
        }
        view.calculateRouteDistanceForProxyView(source, dest, vehicle, callbackString);
    }

    @Override
    public void clearRouteOverlayForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37995, new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        view.clearRouteOverlayForProxyView();
    }

    @Override
    public void drawRouteForProxyView(CRNMapView view, String source, String dest, int vehicle) {
        if (PatchProxy.proxy(new Object[]{view, source, dest, new Integer(vehicle)}, this, changeQuickRedirect, false, 37996, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE}).isSupported) {
            return;
        }
        view.drawRouteForProxyView(source, dest, vehicle);
    }

    /**
     * V2 adds color, lineWidth and showBubble to the base draw-route arguments. V3 below also adds
     * isHighLight and a callbackId. All are forwarded in their given order.
     */
    @Override
    public void drawRouteForProxyViewV2(CRNMapView view, String source, String dest, int vehicle, int color, float lineWidth, boolean showBubble) {
        if (PatchProxy.proxy(new Object[]{view, source, dest, new Integer(vehicle), new Integer(color), new Float(lineWidth), new Byte(showBubble ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37997, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        view.drawRouteForProxyViewV2(source, dest, vehicle, color, lineWidth, showBubble);
    }

    @Override
    public void drawRouteForProxyViewV3(CRNMapView view, String source, String dest, int vehicle, int color, float lineWidth, boolean showBubble, boolean isHighLight, String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, source, dest, new Integer(vehicle), new Integer(color), new Float(lineWidth), new Byte(showBubble ? (byte) 1 : (byte) 0), new Byte(isHighLight ? (byte) 1 : (byte) 0), callbackId}, this, changeQuickRedirect, false, 37998, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        view.drawRouteForProxyViewV3(source, dest, vehicle, color, lineWidth, showBubble, isHighLight, callbackId);
    }

    /**
     * Ten arguments are forwarded unchanged, in the order the interface declares them. This
     * includes a boolean named success that arrives as an input here.
     */
    @Override
    public void drawRouteWithWayPointsForProxyView(CRNMapView view, String origin, String destination, String wayPoints, int mode, int identifier, float lineWidth, boolean showBubble, boolean success, String callback) {
        if (PatchProxy.proxy(new Object[]{view, origin, destination, wayPoints, new Integer(mode), new Integer(identifier), new Float(lineWidth), new Byte(showBubble ? (byte) 1 : (byte) 0), new Byte(success ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 37999, new Class[]{CRNMapView.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        view.drawRouteWithWayPointsForProxyView(origin, destination, wayPoints, mode, identifier, lineWidth, showBubble, success, callback);
    }

    /**
     * The polyline commands share a pattern. Points and color arrive as strings and the widths as
     * numbers, and the LineId, DisplayPriority and Animation variants each add their extra
     * trailing argument.
     */
    @Override
    public void drawPolylineForProxyView(CRNMapView view, String points, String color, int lineWidth, float zoomInSize, boolean showLabel, boolean isHighlight) {
        if (PatchProxy.proxy(new Object[]{view, points, color, new Integer(lineWidth), new Float(zoomInSize), new Byte(showLabel ? (byte) 1 : (byte) 0), new Byte(isHighlight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38000, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        view.drawPolylineForProxyView(points, color, lineWidth, zoomInSize, showLabel, isHighlight);
    }

    @Override
    public void drawPolylineWithLineIdForProxyView(CRNMapView view, String points, String color, int lineWidth, float zoomInSize, boolean showLabel, boolean isHighlight, String callbackString) {
        if (PatchProxy.proxy(new Object[]{view, points, color, new Integer(lineWidth), new Float(zoomInSize), new Byte(showLabel ? (byte) 1 : (byte) 0), new Byte(isHighlight ? (byte) 1 : (byte) 0), callbackString}, this, changeQuickRedirect, false, 38001, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        view.drawPolylineWithLineIdForProxyView(points, color, lineWidth, zoomInSize, showLabel, isHighlight, callbackString);
    }

    @Override
    public void drawPolylineWithLineIdAndDisplayPriorityForProxyView(CRNMapView view, String points, String color, int lineWidth, float zoomInSize, boolean showLabel, boolean isHighlight, String callbackString, int displayPriority) {
        if (PatchProxy.proxy(new Object[]{view, points, color, new Integer(lineWidth), new Float(zoomInSize), new Byte(showLabel ? (byte) 1 : (byte) 0), new Byte(isHighlight ? (byte) 1 : (byte) 0), callbackString, new Integer(displayPriority)}, this, changeQuickRedirect, false, 38002, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, Integer.TYPE}).isSupported) {
            return;
        }
        view.drawPolylineWithLineIdAndDisplayPriorityForProxyView(points, color, lineWidth, zoomInSize, showLabel, isHighlight, callbackString, displayPriority);
    }

    @Override
    public void drawPolylineWithAnimationForProxyView(CRNMapView view, String points, String color, int lineWidth, boolean showLabel) {
        if (PatchProxy.proxy(new Object[]{view, points, color, new Integer(lineWidth), new Byte(showLabel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38003, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        view.drawPolylineWithAnimationForProxyView(points, color, lineWidth, showLabel);
    }

    @Override
    public void drawPolylineWithAnimationAndLineIdForProxyView(CRNMapView view, String points, String color, int lineWidth, boolean showLabel, String callbackString) {
        if (PatchProxy.proxy(new Object[]{view, points, color, new Integer(lineWidth), new Byte(showLabel ? (byte) 1 : (byte) 0), callbackString}, this, changeQuickRedirect, false, 38004, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        view.drawPolylineWithAnimationAndLineIdForProxyView(points, color, lineWidth, showLabel, callbackString);
    }

    @Override
    public void drawPolylineWithAnimationAndLineIdDisplayPriorityForProxyView(CRNMapView view, String points, String color, int lineWidth, boolean showLabel, String callbackString, int displayPriority) {
        if (PatchProxy.proxy(new Object[]{view, points, color, new Integer(lineWidth), new Byte(showLabel ? (byte) 1 : (byte) 0), callbackString, new Integer(displayPriority)}, this, changeQuickRedirect, false, 38005, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class, Integer.TYPE}).isSupported) {
            return;
        }
        view.drawPolylineWithAnimationAndLineIdDisplayPriorityForProxyView(points, color, lineWidth, showLabel, callbackString, displayPriority);
    }

    /**
     * The plural form takes all polylines as one JSON array string plus a single highlight flag
     * that applies to the whole call.
     */
    @Override
    public void drawPolylinesWithLineIdAndDisplayPriorityForProxyView(CRNMapView view, String jsonArrayString, boolean isHighLight) {
        if (PatchProxy.proxy(new Object[]{view, jsonArrayString, new Byte(isHighLight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38006, new Class[]{CRNMapView.class, String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        view.drawPolylinesWithLineIdAndDisplayPriorityForProxyView(jsonArrayString, isHighLight);
    }

    /**
     * Passes the view as an extra argument, as stopPolylineAnimation below also does.
     */
    @Override
    public void startPolylineAnimation(CRNMapView view, boolean isWaiting) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isWaiting ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38007, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        view.startPolylineAnimation(view, isWaiting);
    }

    @Override
    public void stopPolylineAnimation(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38008, new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        view.stopPolylineAnimation(view);
    }

    /**
     * For polygons, fillColor arrives as a string while strokeColor is an int. The two are
     * forwarded in their separate forms, together with zOrder.
     */
    @Override
    public void drawPolygonForProxyView(CRNMapView view, String points, String fillColor, int strokeColor, int lineWidth, int zOrder, boolean showLabel, boolean isHighlight) {
        if (PatchProxy.proxy(new Object[]{view, points, fillColor, new Integer(strokeColor), new Integer(lineWidth), new Integer(zOrder), new Byte(showLabel ? (byte) 1 : (byte) 0), new Byte(isHighlight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38009, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        view.drawPolygonForProxyView(points, fillColor, strokeColor, lineWidth, zOrder, showLabel, isHighlight);
    }

    @Override
    public void drawPolygonWithIdForProxyView(CRNMapView view, String points, String fillColor, int strokeColor, int lineWidth, int zOrder, boolean showLabel, boolean isHighlight, String callbackString) {
        if (PatchProxy.proxy(new Object[]{view, points, fillColor, new Integer(strokeColor), new Integer(lineWidth), new Integer(zOrder), new Byte(showLabel ? (byte) 1 : (byte) 0), new Byte(isHighlight ? (byte) 1 : (byte) 0), callbackString}, this, changeQuickRedirect, false, 38010, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        view.drawPolygonWithIdForProxyView(points, fillColor, strokeColor, lineWidth, zOrder, showLabel, isHighlight, callbackString);
    }

    @Override
    public void clearAllPolyLineForProxyView(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38011, new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        // The view is passed to itself, the same pattern as the other view-taking commands.
        view.clearAllPolyLineForProxyView(view);
    }

    @Override
    public void clearPolyLineWithLineIdForProxyView(CRNMapView view, String lineId) {
        if (PatchProxy.proxy(new Object[]{view, lineId}, this, changeQuickRedirect, false, 38012, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.clearPolyLineWithLineIdForProxyView(lineId);
    }

    @Override
    public void clearPolygonWithIdForProxyView(CRNMapView view, String polygonId) {
        if (PatchProxy.proxy(new Object[]{view, polygonId}, this, changeQuickRedirect, false, 38013, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.clearPolygonWithIdForProxyView(polygonId);
    }

    /**
     * drawArcline and drawArclineForProxyView order their arguments differently. Each is forwarded
     * in exactly the order it was received.
     */
    @Override
    public void drawArcline(CRNMapView view, String points, String fillColor, String callbackId, boolean showLabel, int strokeColor, int lineWidth, boolean isHighlight, boolean selected) {
        if (PatchProxy.proxy(new Object[]{view, points, fillColor, callbackId, new Byte(showLabel ? (byte) 1 : (byte) 0), new Integer(strokeColor), new Integer(lineWidth), new Byte(isHighlight ? (byte) 1 : (byte) 0), new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38017, new Class[]{CRNMapView.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        view.drawArcline(points, fillColor, callbackId, showLabel, strokeColor, lineWidth, isHighlight, selected);
    }

    @Override
    public void drawArclineForProxyView(CRNMapView view, String points, String imgName, int strokeColor, int lineWidth, boolean showLabel, boolean isHighlight) {
        if (PatchProxy.proxy(new Object[]{view, points, imgName, new Integer(strokeColor), new Integer(lineWidth), new Byte(showLabel ? (byte) 1 : (byte) 0), new Byte(isHighlight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38016, new Class[]{CRNMapView.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        view.drawArclineForProxyView(points, imgName, strokeColor, lineWidth, showLabel, isHighlight);
    }

    /**
     * Both annotation ids and the callBackId are forwarded unchanged. Computing the middle point
     * is left entirely to the view.
     */
    @Override
    public void getMiddleCoordinateOfAnnotation(CRNMapView view, String annotationId1, String annotationId2, String callBackId) {
        if (PatchProxy.proxy(new Object[]{view, annotationId1, annotationId2, callBackId}, this, changeQuickRedirect, false, 38018, new Class[]{CRNMapView.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        view.getMiddleCoordinateOfAnnotation(annotationId1, annotationId2, callBackId);
    }

    @Override
    public void navigateForProxyView(CRNMapView view, String startCoordinate, String endCoordinate, String navigationType) {
        if (PatchProxy.proxy(new Object[]{view, startCoordinate, endCoordinate, navigationType}, this, changeQuickRedirect, false, 38019, new Class[]{CRNMapView.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        view.navigateForProxyView(startCoordinate, endCoordinate, navigationType);
    }

    /**
     * The moveable-annotation commands (delete, add, exists) take at most one string each. That
     * string is passed straight through.
     */
    @Override
    public void deleteMoveableAnnotation(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38021, new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        view.deleteMoveableAnnotation();
    }

    @Override
    public void addMoveableAnnotationForProxyView(CRNMapView view, String annotation) {
        if (PatchProxy.proxy(new Object[]{view, annotation}, this, changeQuickRedirect, false, 38020, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.addMoveableAnnotationForProxyView(annotation);
    }

    @Override
    public void isMoveableAnnotationExist(CRNMapView view, String jsCallback) {
        if (PatchProxy.proxy(new Object[]{view, jsCallback}, this, changeQuickRedirect, false, 38022, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.isMoveableAnnotationExist(jsCallback);
    }

    /**
     * radius arrives as a float and the colors as ints, and all are forwarded together with the
     * point id used later by clearCircleForProxyView.
     */
    @Override
    public void drawCircleForProxyView(CRNMapView view, String pointId, String strCenterCoordinate, float radius, int lineColor, int fillColor, int lineWidth) {
        if (PatchProxy.proxy(new Object[]{view, pointId, strCenterCoordinate, new Float(radius), new Integer(lineColor), new Integer(fillColor), new Integer(lineWidth)}, this, changeQuickRedirect, false, 38023, new Class[]{CRNMapView.class, String.class, String.class, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        view.drawCircleForProxyView(pointId, strCenterCoordinate, radius, lineColor, fillColor, lineWidth);
    }

    @Override
    public void clearCircleForProxyView(CRNMapView view, String pointId) {
        if (PatchProxy.proxy(new Object[]{view, pointId}, this, changeQuickRedirect, false, 38024, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.clearCircleForProxyView(pointId);
    }

    /**
     * duration arrives as a string and is forwarded without parsing.
     */
    @Override
    public void moveAnnotationStartForProxyView(CRNMapView view, String annotationId, String duration) {
        if (PatchProxy.proxy(new Object[]{view, annotationId, duration}, this, changeQuickRedirect, false, 38025, new Class[]{CRNMapView.class, String.class, String.class}).isSupported) {
            return;
        }
        view.moveAnnotationStartForProxyView(annotationId, duration);
    }

    @Override
    public void showIndoorMapWithAnnotation(CRNMapView view, String annotationId, String floorName, final String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, annotationId, floorName, callbackId}, this, changeQuickRedirect, false, 38026, new Class[]{CRNMapView.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        view.showIndoorMapWithAnnotation(annotationId, floorName, callbackId);
    }

    /**
     * Both floorName and bid are nullable and are forwarded even when null.
     */
    @Override
    public void switchBaseIndoorMapFloor(CRNMapView view, @Nullable final String floorName, @Nullable final String bid) {
        if (PatchProxy.proxy(new Object[]{view, floorName, bid}, this, changeQuickRedirect, false, 38027, new Class[]{CRNMapView.class, String.class, String.class}).isSupported) {
            return;
        }
        view.switchBaseIndoorMapFloor(floorName, bid);
    }

    @Override
    public void getRegion(CRNMapView view, String callbackString) {
        if (PatchProxy.proxy(new Object[]{view, callbackString}, this, changeQuickRedirect, false, 38028, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        view.getRegion(callbackString);
    }

    /**
     * keywords may be null. It is forwarded with the city and callbackId exactly as received.
     */
    @Override
    public void districtSearchCity(CRNMapView view, String city, @Nullable String keywords, String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, city, keywords, callbackId}, this, changeQuickRedirect, false, 38029, new Class[]{CRNMapView.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        view.districtSearchCity(city, keywords, callbackId);
    }

    @Override
    public void isAnnotationInScreen(CRNMapView view, String annotationId, String callbackId) {
        if (PatchProxy.proxy(new Object[]{view, annotationId, callbackId}, this, changeQuickRedirect, false, 38014, new Class[]{CRNMapView.class, String.class, String.class}).isSupported) {
            return;
        }
        // The view is passed to itself along with the annotation id and callbackId.
        view.isAnnotationInScreen(view, annotationId, callbackId);
    }

    @Override
    public void drawHeatMapForProxyView(CRNMapView view, String heatMapId, String points) {
    }

    @Override
    public void showHeatMapForProxyView(CRNMapView view, boolean isShow) {

    }

    @Override
    public void removeHeatMapForProxyView(CRNMapView view) {

    }

    @Override
    public void setShowOperateLayer(CRNMapView view, boolean showOperateLayer) {

    }

    @ReactProp(name = "scaleBarPoint")
    @Override
    public void setScaleBarPoint(CRNMapView view, String pointString) {
        // Each prop value is a JSON string with integer x and y fields.
        if (PatchProxy.proxy(new Object[]{view, pointString}, this, changeQuickRedirect, false, 37934, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        // fastjson's getIntValue returns 0 for a missing field. For example, {"x":20} yields x =
        // 20 and y = 0, so the bar moves to Point(20, 0). A string with neither field yields (0,
        // 0) and returns early.
        JSONObject pointObject = JSON.parseObject(pointString);
        // A null view or a null parse result skips the update entirely.
        if (view != null && pointObject != null) {
            int x = pointObject.getIntValue("x");
            int y = pointObject.getIntValue("y");
            // (0, 0) keeps the default scale bar position
            if (x == 0 && y == 0) {
                return;
            }
            view.setScaleBarPoint(new Point(x, y));
        }
    }

    @Override
    public void setScaleBarPoint(CRNMapView view, int x, int y) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 38034, new Class[]{CRNMapView.class, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        // The command form forwards raw ints to a different setScaleBarPoint overload. Unlike the
        // prop form above, it has no (0, 0) early return.
        view.setScaleBarPoint(x, y);
    }

    @Override
    public void scaleMapAnnotationsForProxyView(CRNMapView view, String ids, String aroundDistance, boolean autoScaleElse) {

    }


    @ReactProp(name = "needFitAllAnnotations")
    @Override
    public void setNeedFitAllAnnotations(CRNMapView view, boolean needFitAllAnnotations) {
    }

    @ReactProp(name = "showMapType")
    @Deprecated
    @Override
    public void setShowMapType(CRNMapView view, int mapType) {
    }

    @ReactProp(name = "addAnnotationWithAnimation")
    @Override
    public void setAddAnnotationWithAnimation(CRNMapView view, boolean addAnnotationWithAnimation) {
        // Skips a null view. Otherwise the flag is stored on the view and applies to annotations
        // added afterwards.
        if (PatchProxy.proxy(new Object[]{view, new Byte(addAnnotationWithAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37936, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (view != null) {
            view.setAddAnnotationWithAnimation(addAnnotationWithAnimation);
        }
    }

    @ReactProp(name = "disableAddAnnotationWhileSelect")
    public void setDisableAddAnnotationWhileSelect(CRNMapView view, boolean disableAddAnnotationWhileSelect) {
        // Same pattern as the prop above: null view skipped, flag forwarded unchanged.
        if (PatchProxy.proxy(new Object[]{view, new Byte(disableAddAnnotationWhileSelect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37935, new Class[]{CRNMapView.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (view != null) {
            view.setDisableAddAnnotationWhileSelect(disableAddAnnotationWhileSelect);
        }
    }

    @Override
    public void drawRouteWithoutChangeScaleForProxyView(CRNMapView view, String source, String dest, int vehicle, int color, float lineWidth, boolean showBubble) {
    }

    @Override
    public void setGestureZoomAnimationEnabled(CRNMapView view, boolean enabled) {
    }

    @Override
    public void setLineWidthAdjustment(CRNMapView view, boolean enabled) {
    }

    @Override
    public void setProductName2(CRNMapView view, String productName) {
    }

    @Override
    public void disableCompass(CRNMapView view) {
    }

    @Override
    public void registerMapStyleForProxyView(CRNMapView view, String styleString) {
        if (PatchProxy.proxy(new Object[]{view, styleString}, this, changeQuickRedirect, false, 38036, new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        // The style string is handed to the view for registration without any checking here.
        view.registerMapStyleForProxyView(styleString);
    }

    @Override
    public void resumeMap(CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38037, new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        // Takes no arguments apart from the view. It resumes the map through the view's own
        // resumeMap.
        view.resumeMap();
    }

    @Override
    public void onDropViewInstance(@NonNull CRNMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38038, new Class[]{CRNMapView.class}).isSupported) {
            return;
        }

        // React Native's own drop handling runs first, and the view is destroyed afterwards.
        // Reversing the order would give the base manager a view that has already been torn down.
        super.onDropViewInstance(view);
        view.doDestroy();
    }

    @Override
    public void receiveCommand(@NonNull CRNMapView view, String commandId, @Nullable ReadableArray args) {
        if (PatchProxy.proxy(new Object[]{view, commandId, args}, this, changeQuickRedirect, false, 38040, new Class[]{CRNMapView.class, String.class, ReadableArray.class}).isSupported) {
            return;
        }
        // The delegate matches commandId to one of this class's interface methods and calls it
        // with the unpacked args.
        mDelegate.receiveCommand(view, commandId, args);
        // Logging happens only after dispatch returns, so a command that throws inside the
        // delegate is never logged.
        CTMapLogUtil.logAPICall(true, CRNMapViewManager.class, commandId);
    }
}
