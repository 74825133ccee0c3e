/*
 * Wraps a Google-backed map view inside a FrameLayout and exposes it through the IMapView
 * interface. initMap stores the caller's properties and callback. It then builds the inner
 * CGoogleMapView through initGoogleMap, unless one of two checks stops it first: a domestic start
 * point together with CTMapConfig.isOverseaDefaultGoogle2Baidu(), or an unavailable Google map
 * service. The built view is made the frame's only child and stored as mMapView. Public map calls
 * convert coordinates to mMapType where they do so and then forward to mMapView. Map, marker, zoom
 * and center events come back through the callback interfaces this class implements and are
 * relayed to the listeners set on it.
 */
package ctrip.android.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.google.CGoogleMapProps;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.google.CGoogleMarker;
import ctrip.android.map.google.OnGMapAttributesCallback;
import ctrip.android.map.google.OnGMapCenterChangeListener;
import ctrip.android.map.google.OnGMapLoadedCallback;
import ctrip.android.map.google.OnGMapZoomChangeListener;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.GeoUtils;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts both as the container and as the listener for the inner map view. initGoogleMap registers
 * this instance on the CGoogleMapView for load, zoom, center and route events, so those events
 * arrive here first and are then forwarded to whichever host listener is set.
 */
public class CMapView extends FrameLayout implements IMapView<BaseRouter>, OnGMapLoadedCallback, CMapMarkerCallback,
        OnGMapZoomChangeListener, OnGMapCenterChangeListener, CGoogleMapView.OnRouteLineCallback {

    private static final String TAG = "CMapView";

    public static final String NAVIGATION_MODE_DRIVING = "driving";
    public static final String NAVIGATION_MODE_TRANSIT = "transit";
    public static final String NAVIGATION_MODE_WALKING = "walking";

    /**
     * The Robust patch loader sets this static field when a patch targets this class. While no
     * patch is installed, each PatchProxy.proxy guard reports unsupported and the original method
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The single map implementation that everything delegates to. It stays null until
     * initGoogleMap runs, so methods that use it without a null check need initMap to have built
     * the view first.
     */
    private IMapView mMapView;
    /**
     * Target coordinate system for the GeoUtils conversions in moveToPosition, setMapCenter,
     * zoomToSpan, calculatePathInfo and the one-argument searchRoute. It starts as GOOGLE and is
     * set to GOOGLE again when the view is built.
     */
    private MapType mMapType = MapType.GOOGLE;
    private Context mContext;
    /**
     * Holds the same object the caller passed to initMap. initGoogleMap rewrites its center,
     * locale, country code and keys through setters, so the caller's instance sees those changes
     * too.
     */
    private CMapProps mMapProps;
    private OnMapLoadedCallBack mOnMapLoadedCallBack;
    private Bundle mSavedInstanceState;
    private CMapMarkerCallback mOnCMapMarkerCallback;
    private OnMapZoomChange mOnMapZoomChange;
    private OnMapCenterChange mOnMapCenterChange;
    private OnMapTypeChange mOnMapTypeChange;
    private OnNavigationClickListener mNavigationClickListener;
    /**
     * Built around the Google view in initGoogleMap and handed to the toolbar's location button in
     * showActionItems. It is null before the view exists.
     */
    private CMapLocation mapLocation;

    public CMapView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Only keeps the context. The map itself is not created until initMap, so a freshly
     * constructed or inflated CMapView has no child view.
     */
    private void initView(Context context) {
        this.mContext = context;
    }

    /**
     * Static pass-through to CGoogleMapView, so it can run before any CMapView instance exists.
     * unregisterGoogleKey undoes it the same way.
     */
    public static void registerGoogleKey(String key) {
        // If an installed patch supports this method, PatchProxy runs the patch and the original
        // body is skipped. Every guard of this form in the class follows the same pattern.
        if (PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 24957, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        CGoogleMapView.registerGoogleKey(key);
    }

    public static void unregisterGoogleKey() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24958, new Class[0], void.class).isSupported) {
            return;
        }
        CGoogleMapView.unRegisterGoogleKey();
    }

    /**
     * Same static forwarding as the key methods, applied to the business type string.
     */
    public static void registerBizType(String bizType) {
        if (PatchProxy.proxy(new Object[]{bizType}, null, changeQuickRedirect, true, 24959, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        CGoogleMapView.registerBizType(bizType);
    }

    public static void unregisterBizType() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24960, new Class[0], void.class).isSupported) {
            return;
        }
        CGoogleMapView.unRegisterBizType();
    }

    /**
     * Stores all three arguments before any check. Later calls, such as the refresh button in
     * showActionItems, can therefore read mMapProps even when no map gets built. Neither early
     * return calls onMapLoadedCallBack, and in both cases the frame is left without a map child.
     */
    public void initMap(CMapProps mapProperties, Bundle savedInstanceState, OnMapLoadedCallBack onMapLoadedCallBack) {
        if (PatchProxy.proxy(new Object[]{mapProperties, savedInstanceState, onMapLoadedCallBack}, this, changeQuickRedirect, false, 24955, new Class[]{CMapProps.class, Bundle.class, OnMapLoadedCallBack.class}, void.class).isSupported) {
            return;
        }
        mMapProps = mapProperties;
        mSavedInstanceState = savedInstanceState;
        mOnMapLoadedCallBack = onMapLoadedCallBack;
        // Stops here when two conditions hold. First, the start point, passed to CTCoordinate2D as
        // longitude then latitude, is domestic according to CTLocationUtil. Second,
        // CTMapConfig.isOverseaDefaultGoogle2Baidu() returns true. A null props object or a null
        // center skips this check entirely.
        if (mapProperties != null && mapProperties.getMapLatLng() != null && CTLocationUtil.isDemosticLocation(new CTCoordinate2D(mapProperties.getMapLatLng().getLongitude(), mapProperties.getMapLatLng().getLatitude())) && CTMapConfig.isOverseaDefaultGoogle2Baidu()) {
            return;
        }
        // Without the Google map service nothing is built and mMapView stays null.
        if (!CGoogleMapView.isGoogleMapServiceEnable()) {
            return;
        }

        initGoogleMap();

    }

    private void initGoogleMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24956, new Class[0], void.class).isSupported) {
            return;
        }
        // Guards against initMap being called with null props; mMapView is then left null.
        if (mMapProps == null) return;

        LogUtil.d(TAG, "start initGoogleMap");
        // Convert the initial center into the coordinate system used by the Google map
        CtripMapLatLng mapLatLng = mMapProps.getMapLatLng();
        mapLatLng = GeoUtils.convertGeoType(mapLatLng, MapType.GOOGLE);
        // The converted center is written back into mMapProps. This is why the refresh button
        // later passes it to the Google view without converting it a second time.
        mMapProps.setMapLatLng(mapLatLng);
        // Config values override the caller's only when they are non-null. A null locale, country
        // code or key list keeps whatever mMapProps already held.
        String localeCode = CTMapConfig.getLocaleCode();
        if (localeCode != null) {
            mMapProps.setLanguageReg(localeCode);
        }
        String countryCode = CTMapConfig.getCountryCode();
        if (countryCode != null) {
            mMapProps.setCountryCode(countryCode);
        }
        ArrayList<String> googleKeys = CTMapConfig.getGoogleKeys();
        if (googleKeys != null) {
            mMapProps.setGoogleKeys(googleKeys);
        }


        // Copies each setting into the Google-specific props one field at a time. A CMapProps
        // setting with no matching line here never reaches the map.
        CGoogleMapProps gMapProps = new CGoogleMapProps();
        gMapProps.setInitalLat(mMapProps.getMapLatLng().getLatitude());
        gMapProps.setInitalLng(mMapProps.getMapLatLng().getLongitude());
        gMapProps.setInitalZoomLevel(mMapProps.getInitalZoomLevel());
        gMapProps.setClearMode(mMapProps.isClearMode());
        gMapProps.setMaxZoomLevel(mMapProps.getMaxZoomLevel());
        gMapProps.setMinZoomLevel(mMapProps.getMinZoomLevel());
        gMapProps.setBizType(mMapProps.getBizType());
        gMapProps.setLanguageReg(mMapProps.getLanguageReg());
        gMapProps.setCountryCode(mMapProps.getCountryCode());
        gMapProps.setGoogleKeys(mMapProps.getGoogleKeys());
        CGoogleMapView gMapView = new CGoogleMapView(mContext, gMapProps);
        // Both bars start hidden; showActionItems and showNavigation turn them on later.
        gMapView.setNavBarVisibility(false);
        gMapView.setToolBarVisibility(false);
        // These four registrations are what make onMapLoaded, gMapZoomChange, gMapCenterChange and
        // onRouteLineCallback fire on this instance.
        gMapView.setGMapLoadCallback(CMapView.this);
        gMapView.setZoomChangeListener(CMapView.this);
        gMapView.setCenterChangeListener(CMapView.this);
        gMapView.setOnRouteLineCallback(this);
        gMapView.disableGooglePOIInfoWindow();
        gMapView.checkGoogleMapEnableByPing();

        mMapView = gMapView;
        mMapType = MapType.GOOGLE;

        mapLocation = new CMapLocation(gMapView);

        // Clears any earlier child, so repeated initialisation leaves exactly one map view filling
        // the frame.
        removeAllViews();
        addView(gMapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));

        // Only a listener set before initMap receives this type notice. Setting it afterwards
        // misses the notice.
        if (mOnMapTypeChange != null) {
            mOnMapTypeChange.onMapTypeChange(mMapType);
        }

    }

    @Override
    public CMapMarker addMarker(CtripMapMarkerModel mapMarkerModel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mapMarkerModel}, this, changeQuickRedirect, false, 24968, new Class[]{CtripMapMarkerModel.class}, CMapMarker.class);
        if (proxyResult.isSupported) {
            return (CMapMarker) proxyResult.result;
        }
        return addMarkerWithBubble(mapMarkerModel, null);
    }

    public CMapMarker addMarkerWithBubble(CtripMapMarkerModel mapMarkerModel, CtripMapMarkerModel bubbleMarkerModel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mapMarkerModel, bubbleMarkerModel}, this, changeQuickRedirect, false, 24970, new Class[]{CtripMapMarkerModel.class, CtripMapMarkerModel.class}, CMapMarker.class);
        if (proxyResult.isSupported) {
            return (CMapMarker) proxyResult.result;
        }
        if (mapMarkerModel == null) return null;
        CMapMarker result = null;
        // Converts the marker model's coordinate for the current map view before anything reads
        // mCoordinate.
        GeoUtils.convertGeoTypeForModel(mMapView, mapMarkerModel);
        if (bubbleMarkerModel != null) {
            // The bubble takes the marker's already converted coordinate. Any coordinate of its
            // own is replaced, so both end up at one point.
            bubbleMarkerModel.mCoordinate = mapMarkerModel.mCoordinate;
        }
        // Only the Google view can host markers here. For any other view, or a null view, the
        // method returns null without adding anything.
        if (mMapView != null && mMapView instanceof CGoogleMapView) {
            // Passing this as the marker callback routes taps and drags into onMarkerClick and the
            // drag methods further down.
            CGoogleMarker.MarkerBuilder builder = new CGoogleMarker.MarkerBuilder().setBindedMapView(((CGoogleMapView) mMapView)).setMapMarkerModel(mapMarkerModel).setMarkerCallback(this);
            CGoogleMarker googleMarker = builder.build();
            if (bubbleMarkerModel != null) {
                bubbleMarkerModel.mCoordinate = mapMarkerModel.mCoordinate;
                CGoogleMarker.MarkerBuilder bubbleBuilder = new CGoogleMarker.MarkerBuilder().setBindedMapView(((CGoogleMapView) mMapView)).setMapMarkerModel(bubbleMarkerModel).setMarkerCallback(this);
                CGoogleMarker bubble = bubbleBuilder.build();
                googleMarker.setBubble(bubble);
            }
            googleMarker.add();
            result = googleMarker;

        }
        return result;
    }

    @Override
    public void removeMarker(CMapMarker mapMarker) {
        if (PatchProxy.proxy(new Object[]{mapMarker}, this, changeQuickRedirect, false, 24971, new Class[]{CMapMarker.class}, void.class).isSupported) {
            return;
        }
        if (mapMarker == null) return;
        mMapView.removeMarker(mapMarker);
    }

    /**
     * Re-applies the marker's own mParamsModel, so callers change that model first and then call
     * this method. It does nothing unless both the view and the marker are the Google types.
     * Unlike addMarker, no coordinate conversion runs here.
     */
    public void updateMarker(CMapMarker mapMarker) {
        if (PatchProxy.proxy(new Object[]{mapMarker}, this, changeQuickRedirect, false, 24974, new Class[]{CMapMarker.class}, void.class).isSupported) {
            return;
        }
        if (mapMarker == null) return;
        if (mMapView instanceof CGoogleMapView && mapMarker instanceof CGoogleMarker) {
            CGoogleMarker cMarker = (CGoogleMarker) mapMarker;
            CtripMapMarkerModel mapMarkerModel = cMarker.mParamsModel;
            cMarker.update(mapMarkerModel);
        }
    }

    @Override
    public void clearMarker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24972, new Class[0], void.class).isSupported) {
            return;
        }
        // Does nothing before the map view exists.
        if (mMapView != null) mMapView.clearMarker();
    }

    @Override
    public void calculatePathInfo(CtripMapRouterModel routerModel, RouterSearchCallback routerSearchCallback) {
        if (PatchProxy.proxy(new Object[]{routerModel, routerSearchCallback}, this, changeQuickRedirect, false, 24965, new Class[]{CtripMapRouterModel.class, RouterSearchCallback.class}, void.class).isSupported) {
            return;
        }
        GeoUtils.convertGeoTypeForRouteModel(routerModel, mMapType);
        mMapView.calculatePathInfo(routerModel, routerSearchCallback);
    }

    /**
     * Recognises only the exact strings "refresh" and "location" in actionItems; any other entries
     * are ignored. Nothing happens unless the Google view supplies a toolbar.
     */
    public void showActionItems(List<String> actionItems) {
        if (PatchProxy.proxy(new Object[]{actionItems}, this, changeQuickRedirect, false, 24986, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        CtripMapToolBarView mapToolBarView = null;
        if (mMapView instanceof CGoogleMapView) {
            mapToolBarView = ((CGoogleMapView) mMapView).getMapToolBarView();
        }
        if (mapToolBarView != null) {
            // The toolbar becomes visible even when neither item is in the list, because
            // visibility is set before either check.
            mapToolBarView.setVisibility(VISIBLE);
            if (actionItems.contains("refresh")) {
                mapToolBarView.setRefreshVisibility(true);
                mapToolBarView.setRefreshButton(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        // Reads mMapProps at tap time. Its center was already converted to Google
                        // coordinates in initGoogleMap, so it goes straight to
                        // mMapView.moveToPosition rather than this class's converting
                        // moveToPosition.
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25003, new Class[]{View.class}, void.class).isSupported || mMapProps == null) {
                            return;
                        }
                        mMapView.moveToPosition(mMapProps.getMapLatLng(), true);
                    }
                });
            }
            if (actionItems.contains("location")) {
                mapToolBarView.setLocationVisibility(true);
                // Uses the CMapLocation created together with the view in initGoogleMap.
                mapToolBarView.setLocationButton(mapLocation);
            }
        }
    }

    /**
     * The inner listener reads mNavigationClickListener only when tapped.
     * setNavigationClickListener therefore works whether it is called before or after this method,
     * and a tap with no listener set does nothing.
     */
    public void showNavigation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24987, new Class[0], void.class).isSupported) {
            return;
        }
        if (mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).showNavigationBar();
            ((CGoogleMapView) mMapView).setOnNavigationListener(new OnNavigationClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNavigate() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25004, new Class[0], void.class).isSupported) {
                        return;
                    }
                    if (mNavigationClickListener != null) {
                        mNavigationClickListener.onNavigate();
                    }
                }
            });
        }
    }


    @Override
    public void clearRouter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24973, new Class[0], void.class).isSupported) {
            return;
        }
        // Does nothing before the map view exists.
        if (mMapView != null) mMapView.clearRouter();
    }


    @Override
    public void zoomToSpan(CtripMapLatLng southWest, CtripMapLatLng northEast) {
        if (PatchProxy.proxy(new Object[]{southWest, northEast}, this, changeQuickRedirect, false, 24963, new Class[]{CtripMapLatLng.class, CtripMapLatLng.class}, void.class).isSupported) {
            return;
        }
        southWest = GeoUtils.convertGeoType(southWest, mMapType);
        northEast = GeoUtils.convertGeoType(northEast, mMapType);
        mMapView.zoomToSpan(southWest, northEast);
    }

    @Override
    public void moveToPosition(CtripMapLatLng target, boolean animated) {
        // The boolean is placed in the proxy's argument array as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{target, new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24961, new Class[]{CtripMapLatLng.class, boolean.class}, void.class).isSupported) {
            return;
        }
        target = GeoUtils.convertGeoType(target, mMapType);
        mMapView.moveToPosition(target, animated);
    }

    @Override
    public void setMapCenter(CtripMapLatLng target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 24962, new Class[]{CtripMapLatLng.class}, void.class).isSupported) {
            return;
        }
        target = GeoUtils.convertGeoType(target, mMapType);
        mMapView.setMapCenter(target);
    }

    @Override
    public void setZoomLevel(double zoomLevel) {
        if (PatchProxy.proxy(new Object[]{new Double(zoomLevel)}, this, changeQuickRedirect, false, 24966, new Class[]{double.class}, void.class).isSupported) {
            return;
        }
        if (mMapView != null) mMapView.setZoomLevel(zoomLevel);
    }

    @Override
    public void searchRoute(CtripMapRouterModel routerModel) {
        if (PatchProxy.proxy(new Object[]{routerModel}, this, changeQuickRedirect, false, 24964, new Class[]{CtripMapRouterModel.class}, void.class).isSupported) {
            return;
        }
        GeoUtils.convertGeoTypeForRouteModel(routerModel, mMapType);
        mMapView.searchRoute(routerModel);
    }

    @Override
    public void hideAllBubbles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24969, new Class[0], void.class).isSupported) {
            return;
        }
        mMapView.hideAllBubbles();
    }

    @Override
    public void onMapLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24975, new Class[0], void.class).isSupported) {
            return;
        }
        if (mOnMapLoadedCallBack != null) {
            mOnMapLoadedCallBack.onMapLoaded(true);
        }

        if (mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).disableGooglePOIInfoWindow();
        }

    }

    @Override
    public void onMapLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24976, new Class[0], void.class).isSupported) {
            return;
        }
        if (mOnMapLoadedCallBack != null && !(mMapView instanceof CGoogleMapView)) {
            mOnMapLoadedCallBack.onMapLoaded(false);
        }
    }

    @Override
    public void onMarkerClick(CMapMarker mapMarker) {
        if (PatchProxy.proxy(new Object[]{mapMarker}, this, changeQuickRedirect, false, 24977, new Class[]{CMapMarker.class}, void.class).isSupported) {
            return;
        }
        if (mOnCMapMarkerCallback != null) {
            mOnCMapMarkerCallback.onMarkerClick(mapMarker);
        }
    }

    @Override
    public void onMarkerDrag(CMapMarker mapMarker) {
        if (PatchProxy.proxy(new Object[]{mapMarker}, this, changeQuickRedirect, false, 24978, new Class[]{CMapMarker.class}, void.class).isSupported) {
            return;
        }
        if (mOnCMapMarkerCallback != null) {
            mOnCMapMarkerCallback.onMarkerDrag(mapMarker);
        }
    }

    @Override
    public void onMarkerDragEnd(CMapMarker mapMarker) {
        if (PatchProxy.proxy(new Object[]{mapMarker}, this, changeQuickRedirect, false, 24979, new Class[]{CMapMarker.class}, void.class).isSupported) {
            return;
        }
        if (mOnCMapMarkerCallback != null) {
            mOnCMapMarkerCallback.onMarkerDragEnd(mapMarker);
        }
    }

    @Override
    public void onMarkerDragStart(CMapMarker mapMarker) {
        if (PatchProxy.proxy(new Object[]{mapMarker}, this, changeQuickRedirect, false, 24980, new Class[]{CMapMarker.class}, void.class).isSupported) {
            return;
        }
        if (mOnCMapMarkerCallback != null) {
            mOnCMapMarkerCallback.onMarkerDragStart(mapMarker);
        }
    }

    @Override
    public void gMapZoomChange(double zoomLevel) {
        if (PatchProxy.proxy(new Object[]{new Double(zoomLevel)}, this, changeQuickRedirect, false, 24981, new Class[]{double.class}, void.class).isSupported) {
            return;
        }
        if (mOnMapZoomChange != null) {
            mOnMapZoomChange.onMapZoomChange(zoomLevel);
        }

    }

    @Override
    public void gMapCenterChange(CtripMapLatLng center) {
        if (PatchProxy.proxy(new Object[]{center}, this, changeQuickRedirect, false, 24982, new Class[]{CtripMapLatLng.class}, void.class).isSupported) {
            return;
        }
        if (mOnMapCenterChange != null) {
            mOnMapCenterChange.onMapCenterChange(center);
        }
    }

    /**
     * The result arrives through the Google view's attribute callback. If the map view is not a
     * CGoogleMapView, onCMapPropertyCallback is never called.
     */
    public void getMapProperty(final OnCMapPropertyCallback onCMapPropertyCallback) {
        if (PatchProxy.proxy(new Object[]{onCMapPropertyCallback}, this, changeQuickRedirect, false, 24967, new Class[]{OnCMapPropertyCallback.class}, void.class).isSupported) {
            return;
        }
        if (mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).getMapPropterties(new OnGMapAttributesCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMapProperties(JSONObject json) {
                    if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25002, new Class[]{JSONObject.class}, void.class).isSupported) {
                        return;
                    }
                    // When json is null, an empty CMapProperty is still delivered.
                    CMapProperty property = new CMapProperty();
                    if (json != null) {
                        // Expects mapCenter with lat and lng, a zoomLevel number, and visibleRect
                        // with swLat, swLng, neLat and neLng. A missing nested object makes
                        // getJSONObject throw; the catch swallows it and leaves the later fields
                        // unset. For example, with no visibleRect the center and zoom are filled
                        // but the bound is not. A missing number makes optDouble return NaN
                        // instead.
                        try {
                            JSONObject center = json.getJSONObject("mapCenter");
                            CtripMapLatLng mapCenter = new CtripMapLatLng();
                            mapCenter.setLatLng(center.optDouble("lat"), center.optDouble("lng"));
                            property.setCenterLatLng(mapCenter);
                            property.setZoomLevel(json.optDouble("zoomLevel"));
                            JSONObject rect = json.getJSONObject("visibleRect");
                            CtripMapLatLngBounds bound = new CtripMapLatLngBounds();
                            CtripMapLatLng southWest = new CtripMapLatLng();
                            southWest.setLatLng(rect.optDouble("swLat"), rect.optDouble("swLng"));
                            bound.southwest = southWest;
                            CtripMapLatLng northEast = new CtripMapLatLng();
                            northEast.setLatLng(rect.optDouble("neLat"), rect.optDouble("neLng"));
                            bound.northeast = northEast;
                            property.setVisibleBound(bound);
                        } catch (Exception e) {
                        }
                    }
                    if (onCMapPropertyCallback != null) {
                        onCMapPropertyCallback.onCMapPropertyCallback(property);
                    }
                }
            });
        }
    }

    /**
     * Read when the navigation bar button is tapped; see showNavigation.
     */
    public void setNavigationClickListener(OnNavigationClickListener mListener) {
        this.mNavigationClickListener = mListener;
    }

    /**
     * Receives the marker taps and drags relayed by the onMarker methods.
     */
    public void setOnCMapMarkerCallback(CMapMarkerCallback onCMapMarkerCallback) {
        mOnCMapMarkerCallback = onCMapMarkerCallback;
    }

    public void setOnMapZoomChange(OnMapZoomChange onMapZoomChange) {
        this.mOnMapZoomChange = onMapZoomChange;
    }

    public void setOnMapTypeChange(OnMapTypeChange onMapTypeChange) {
        this.mOnMapTypeChange = onMapTypeChange;
    }

    public void setOnMapCenterChange(OnMapCenterChange onMapCenterChange) {
        this.mOnMapCenterChange = onMapCenterChange;
    }

    @Override
    public void enableMapCustomStyle(boolean mEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(mEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24994, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (mMapView != null) {
            mMapView.enableMapCustomStyle(mEnable);
        }
    }

    @Override
    public void convertLatLngToPoint(CtripMapLatLng target, OnMapCoordinateConvertedToPointListener listener) {
        if (PatchProxy.proxy(new Object[]{target, listener}, this, changeQuickRedirect, false, 24996, new Class[]{CtripMapLatLng.class, OnMapCoordinateConvertedToPointListener.class}, void.class).isSupported) {
            return;
        }
        if (mMapView != null) {
            mMapView.convertLatLngToPoint(target, listener);
        }
    }


    @Override
    public void clearAllPolyLineForProxyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24993, new Class[0], void.class).isSupported) {
            return;
        }
        mMapView.clearAllPolyLineForProxyView();
    }

    @Override
    public List<CMapMarker> getAllAnnotations() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24995, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (mMapView != null) {
            return mMapView.getAllAnnotations();
        }
        return null;
    }

    @Override
    public void clearCircle(String uuid) {
        if (PatchProxy.proxy(new Object[]{uuid}, this, changeQuickRedirect, false, 24992, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        mMapView.clearCircle(uuid);
    }

    @Override
    public void drawCircle(String tag, CtripMapLatLng latLngModel, int radiusInMeters, int strokeWidth, int strokeColor, int fillColor, Map mapOption) {
        if (PatchProxy.proxy(new Object[]{tag, latLngModel, new Integer(radiusInMeters), new Integer(strokeWidth), new Integer(strokeColor), new Integer(fillColor), mapOption}, this, changeQuickRedirect, false, 24991, new Class[]{String.class, CtripMapLatLng.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Map.class}, void.class).isSupported) {
            return;
        }
        mMapView.drawCircle(tag, latLngModel, radiusInMeters, strokeWidth, strokeColor, fillColor, mapOption);
    }

    @Override
    public void drawPolyline(List<CtripMapLatLng> points, int strokeColor, int strokeWidth, boolean dottedLine, boolean shouldClipRoute) {
        if (PatchProxy.proxy(new Object[]{points, new Integer(strokeColor), new Integer(strokeWidth), new Byte(dottedLine ? (byte) 1 : (byte) 0), new Byte(shouldClipRoute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24990, new Class[]{List.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        mMapView.drawPolyline(points, strokeColor, strokeWidth, dottedLine, shouldClipRoute);
    }

    @Override
    public void drawArcLine(CtripMapLatLng point1, CtripMapLatLng point2, int strokeWidth, int strokeColor, boolean isDotted, boolean isDoubled) {
        if (PatchProxy.proxy(new Object[]{point1, point2, new Integer(strokeWidth), new Integer(strokeColor), new Byte(isDotted ? (byte) 1 : (byte) 0), new Byte(isDoubled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24989, new Class[]{CtripMapLatLng.class, CtripMapLatLng.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        mMapView.drawArcLine(point1, point2, strokeWidth, strokeColor, isDotted, isDoubled);
    }

    @Override
    public void zoomToSpanWithPadding(CtripMapLatLng southWestLatLonModel, CtripMapLatLng northEastLatLonModel, Map<String, Integer> paddingModel, boolean isAnim) {
        if (PatchProxy.proxy(new Object[]{southWestLatLonModel, northEastLatLonModel, paddingModel, new Byte(isAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24997, new Class[]{CtripMapLatLng.class, CtripMapLatLng.class, Map.class, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        mMapView.zoomToSpanWithPadding(southWestLatLonModel, northEastLatLonModel, paddingModel, isAnim);
    }

    @Override
    public void zoomToSpanWithPadding(List<CtripMapLatLng> latLngModelList, Map<String, Integer> paddingModel, boolean isAnim) {
        if (PatchProxy.proxy(new Object[]{latLngModelList, paddingModel, new Byte(isAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24998, new Class[]{List.class, Map.class, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        mMapView.zoomToSpanWithPadding(latLngModelList, paddingModel, isAnim);
    }

    @Override
    public void searchRoute(CtripMapRouterModel routerModel, CMapRouterCallback<BaseRouter> routerSearchCallback) {
        if (PatchProxy.proxy(new Object[]{routerModel, routerSearchCallback}, this, changeQuickRedirect, false, 24999, new Class[]{CtripMapRouterModel.class, CMapRouterCallback.class}, void.class).isSupported) {
            return;
        }
        mMapView.searchRoute(routerModel, routerSearchCallback);
    }

    @Override
    public void setMapCenterWithZoomLevel(CtripMapLatLng centerLatLonModel, double zoomLevel, boolean isAnim) {
        if (PatchProxy.proxy(new Object[]{centerLatLonModel, new Double(zoomLevel), new Byte(isAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25000, new Class[]{CtripMapLatLng.class, Double.TYPE, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        mMapView.setMapCenterWithZoomLevel(centerLatLonModel, zoomLevel, isAnim);
    }

    @Override
    public void drawPolygon(List<CtripMapLatLng> latLngList, int strokeWidth, int strokeColor, int fillColor, boolean shouldClipRoute) {

    }

    @Override
    public void drawPolylineWithIdentify(String key, List<CtripMapLatLng> points, int strokeColor, int strokeWidth, boolean dottedLine, boolean shouldClipRoute) {

    }

    @Override
    public void drawPolylineWithIdentifyAndDisplayPriority(String key, int displayPriority, List<CtripMapLatLng> points, int strokeColor, int strokeWidth, boolean dottedLine, boolean shouldClipRoute) {

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24983, new Class[0], void.class).isSupported) {
            return;
        }
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24984, new Class[0], void.class).isSupported) {
            return;
        }
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24985, new Class[0], void.class).isSupported) {
            return;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onRouteLineCallback(String routerData) {

    }

    @Override
    public void removeRouterByIdentify(String identify) {

    }

    @Override
    public void setMapTouchable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25001, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        mMapView.setMapTouchable(enable);
    }

    /**
     * Returns null until initGoogleMap has run.
     */
    public IMapView getMapView() {
        return mMapView;
    }

    /**
     * Shows the close control and wires the listener in one step; it has no effect without the
     * Google view.
     */
    public void setCloseMapClickListener(final OnCloseMapClickListener closeListener) {
        if (PatchProxy.proxy(new Object[]{closeListener}, this, changeQuickRedirect, false, 24988, new Class[]{OnCloseMapClickListener.class}, void.class).isSupported) {
            return;
        }
        if (mMapView != null && mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).showCloseMap();
            ((CGoogleMapView) mMapView).setCloseMapClickListener(closeListener);
        }
    }


    public interface OnCloseMapClickListener {
        public void onCloseMap();
    }

    /**
     * Implemented by the host and called from the navigation-bar listener set up in
     * showNavigation.
     */
    public interface OnNavigationClickListener {
        public void onNavigate();
    }

    /**
     * Called from initGoogleMap with the map type just chosen.
     */
    public interface OnMapTypeChange {
        public void onMapTypeChange(MapType mapType);
    }

    /**
     * Receives centers exactly as the Google view reports them.
     */
    public interface OnMapCenterChange {
        public void onMapCenterChange(CtripMapLatLng latLng);
    }

    public interface OnMapZoomChange {
        public void onMapZoomChange(double zoom);
    }

    /**
     * Receives the parsed property from getMapProperty, which may be only partly filled.
     */
    public interface OnCMapPropertyCallback {
        void onCMapPropertyCallback(CMapProperty mapProperty);
    }

    /**
     * success is true when called from onMapLoaded and false when called from onMapLoadFailed.
     */
    public interface OnMapLoadedCallBack {
        void onMapLoaded(boolean success);
    }

}
