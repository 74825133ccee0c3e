/*
 * Shows a Google map in a WebView page read from assets and reports the point the user picks to
 * the hosting LocateActivity. onViewCreated loads the HTML and registers JsConsole and MapDataDAO
 * as JavaScript bridges. The page calls back through MapDataDAO, which either writes fields
 * directly or sends a message to handler, and handleMapMessage does the follow-up work there. Once
 * the map reports it has loaded, the fragment fits the view to the known points, then centers on
 * the server location or falls back through goLocationGeo, requestLocationUpdate and
 * onLocationResult to the device location. Calls from Java to the map are javascript: URLs, mostly
 * posted to the WebView, and mapLoaded gates the location work, so a fix that arrives earlier is
 * only stored.
 */
package com.ctrip.minotro.aphone.ui.locate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.EbkMyHandler;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.utils.AssetsUtils;
import com.android.common.utils.EbkLocationUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.view.webkit.HWebView;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.view.dialog.MyProgressDialog;
import com.ctrip.minotro.common.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

@EbkContentViewRes(R.layout.google_map_layout)
public class GoogleMapFragment extends EbkBaseFragment {
    /**
     * A redirect shared by every method of the fragment; when PatchProxy reports isSupported, the
     * method returns the redirect's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Lower bound of the clamped zoom level. */
    private static final int MIN_ZOOM_LEVEL = 10;
    /** Upper bound of the clamped zoom level. */
    private static final int MAX_ZOOM_LEVEL = 15;

    /**
     * The message codes that MapDataDAO sends through handler and that handleMapMessage switches
     * on.
     */
    private static final int MSG_MAP_LOADED = 101;
    private static final int MSG_MAP_LOAD_FAILED = 102;
    private static final int MSG_MARKER_CLICKED = 103;
    /**
     * Set in onViewCreated; the post and load helpers check it for null because they can be
     * reached before the view exists.
     */
    private HWebView webView;
    /**
     * Created in onViewCreated; onDestroy clears its queue so no map message is handled after
     * teardown.
     */
    private EbkMyHandler handler;
    /** {@code htmlLoaded = true} after {@code webView.loadDataWithBaseURL()} is called. */
    private boolean htmlLoaded;
    /** {@code mapLoaded = true} after {@link MapDataDAO#onMapLoaded()} is called. */
    private boolean mapLoaded;
    /**
     * The map center last reported by the page, with latitude and longitude already normalized by
     * EbkLocationUtils.
     */
    private LatLng mapCenter;
    /**
     * The raw zoom last reported by the page; it stays 0 until the first onMapZoomChanged.
     */
    private int zoomLevel;
    /**
     * A copy of the last valid device fix; once it is set, goLocationGeo reuses it instead of
     * querying LocationManager again.
     */
    private LatLng deviceLocation;
    /**
     * The picked point, set from the server location, from a device fix when createMarker is true,
     * or from a tap on the map; updateActivityLocation reports it to the activity.
     */
    private LatLng markerLocation;
    /**
     * Shown while the map page loads; cancelling it finishes the activity.
     */
    private MyProgressDialog loadingDialog;
    /**
     * Replaced by a new dialog on each location query and dismissed by onLocationResult.
     */
    private MyProgressDialog locationDialog;

    public static GoogleMapFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9023, new Class[0]);
        if (result.isSupported) {
            return (GoogleMapFragment) result.result;
        }
        AppMethodBeat.i(3976);
        GoogleMapFragment fragment = new GoogleMapFragment();
        AppMethodBeat.o(3976);
        return fragment;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9038, new Class[0]).isSupported) {
            return;
        }
        // Each AppMethodBeat.i is paired with an AppMethodBeat.o on every return path, including
        // early returns, so method tracing stays balanced.
        AppMethodBeat.i(4142);
        // Stops and destroys the WebView before the handler is cleared, so no JavaScript bridge
        // call can queue a message for a fragment that is going away.
        webView.stopLoading();
        webView.destroy();
        // A null token removes every pending message and runnable of the handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        AppMethodBeat.o(4142);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9024,
                new Class[]{View.class, Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3986);
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        initWebView();
        showLoadingDialog();
        // The asset page is edited as plain text before loading, so the page must contain the
        // exact substring language=zhCN for the replacement to take effect.
        String content = AssetsUtils.read(getActivity(), "google_map.html");
        // The entry is picked by the display language's index, so the order of
        // R.array.googleMap_language must match EbkLanguage's index order.
        content = content.replace("language=zhCN", "language=" + getResources().getStringArray(R.array.googleMap_language)
                [EbkLanguage.getDisplayLanguage().index]);
        // Exposes JsConsole to the page under the name console, so the page's log calls reach
        // Logger.
        webView.addJavascriptInterface(new JsConsole(), "console");
        // The page reports load results, center, zoom and taps through this object, named mapDAO.
        webView.addJavascriptInterface(new MapDataDAO(), "mapDAO");
        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
        // Set as soon as the load is requested, not when the page finishes loading; mapLoaded
        // tracks the latter.
        htmlLoaded = true;
        // Every message goes through handleMapMessage, which decides from msg.what what to do.
        handler = new EbkMyHandler(getActivity()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9051,
                        new Class[]{Message.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3940);
                super.handleMessage(msg);
                handleMapMessage(msg);
                AppMethodBeat.o(3940);
            }
        };
        AppMethodBeat.o(3986);
    }

    private void dismissLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9026, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4002);
        // Null-safe, because the dialog exists only after showLoadingDialog.
        if (loadingDialog == null) {
            AppMethodBeat.o(4002);
            return;
        }
        loadingDialog.dismiss();
        AppMethodBeat.o(4002);
    }

    /** Move map center to preset location and set marker. Preset location priority: Server location > Device location. */
    private void moveToInitialLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9035, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4097);
        LatLng latLng = getServerLatLng();
        // A valid server point is shown at MIN_ZOOM_LEVEL, 10, and gets the marker, and the device
        // location is then never queried.
        if(EbkLocationUtils.isValidLocation(latLng)){
            postMapCenterAndZoom(latLng, MIN_ZOOM_LEVEL);
            // Copies the point so markerLocation never shares the LatLng object held here.
            if (latLng != null)
                markerLocation = new LatLng(latLng.latitude, latLng.longitude);
            loadMarker(markerLocation);
            AppMethodBeat.o(4097);
            return;
        }
        // With no usable server point, falls back to the device location without placing a marker.
        goLocationGeo(false);
        AppMethodBeat.o(4097);
    }

    /**
     * Collects up to four valid points (the argument, the server location, the device fix and the
     * marker) and posts a zoom to their bounding box; repeated points do no harm, since only the
     * minimum and maximum count.
     */
    private void zoomToFitLocations(LatLng latLngServer) {
        if (PatchProxy.proxy(new Object[]{latLngServer}, this, changeQuickRedirect, false, 9036,
                new Class[]{LatLng.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4120);
        List<LatLng> points = new ArrayList<>();
        if (EbkLocationUtils.isValidLocation(latLngServer)) {
            points.add(latLngServer);
        }
        LatLng latLngServer1 = getServerLatLng();
        if (EbkLocationUtils.isValidLocation(latLngServer1)) {
            points.add(latLngServer1);
        }
        if (EbkLocationUtils.isValidLocation(deviceLocation)) {
            points.add(deviceLocation);
        }
        if (EbkLocationUtils.isValidLocation(markerLocation)) {
            points.add(markerLocation);
        }
        // With no valid point nothing is posted, and the map keeps its current view.
        if (points.isEmpty()) {
            AppMethodBeat.o(4120);
            return;
        }
        // The seeds of plus and minus 1024 lie beyond any real coordinate, so the first point
        // replaces all four. For example, (31.2, 121.4) and (31.3, 121.5) give the span (31.2,
        // 121.4) to (31.3, 121.5), and a single point gives a span of zero size.
        double latSpanMax = -1024, lonSpanMax = -1024;
        double latSpanMin = 1024, lonSpanMin = 1024;
        for (LatLng point : points) {
            if (point.latitude > latSpanMax) latSpanMax = point.latitude;
            if (point.latitude < latSpanMin) latSpanMin = point.latitude;
            if (point.longitude > lonSpanMax) lonSpanMax = point.longitude;
            if (point.longitude < lonSpanMin) lonSpanMin = point.longitude;
        }
        postZoomToSpan(latSpanMin, lonSpanMin, latSpanMax, lonSpanMax);
        AppMethodBeat.o(4120);
    }

    /** Returns the server location held by {@link LocateActivity}, or null if it is missing. */
    private LatLng getServerLatLng() {
        PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9029, new Class[0]);
        if (result1.isSupported) {
            return (LatLng) result1.result;
        }
        AppMethodBeat.i(4033);
        FragmentActivity activity = getActivity();
        // Any host other than LocateActivity has no server location, so null is returned.
        if (!(activity instanceof LocateActivity)) {
            AppMethodBeat.o(4033);
            return null;
        }
        LocateActivity locateActivity = (LocateActivity) activity;
        double latitude = locateActivity.getServerLat();
        double longitude = locateActivity.getServerLng();
        // A zero product is treated as missing, so a point with either coordinate at 0 counts as
        // no server location; for example, (0, 121.4) returns null.
        if (NumberUtils.isZero(latitude * longitude)) {
            AppMethodBeat.o(4033);
            return null;
        }
        LatLng result = new LatLng(latitude, longitude);
        AppMethodBeat.o(4033);
        return result;
    }

    private void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9027, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4009);
        // Turns off the WebView's own zoom and zoom controls, so zooming is left to the map page;
        // UTF-8 matches the encoding passed to loadDataWithBaseURL.
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        AppMethodBeat.o(4009);
    }

    /** Reads the last known location of the best provider, once location permissions are granted. */
    private void requestLocationUpdate(final boolean createMarker) {
        if (PatchProxy.proxy(new Object[]{new Byte(createMarker ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                9031, new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4059);
        // A true answer from the activity's permission check ends the call here without reading
        // any location.
        if (((LocateActivity) getBaseActivity()).checkAndRequestLocationPermissions()) {
            AppMethodBeat.o(4059);
            return;
        }
        // Goes on if either fine or coarse location is granted, and returns only when both are
        // denied.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AppMethodBeat.o(4059);
            return;
        }
        // The dialog is created before the query so that onLocationResult has one to dismiss.
        prepareLocationDialog();
        LocationManager mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The criteria ask for a free, low-power, fine-accuracy provider that need not give
        // bearing or altitude.
        Criteria criteria = new Criteria();
        criteria.setCostAllowed(false); // 是否允许付费
        criteria.setBearingRequired(false); // 是否包含方位角
        criteria.setAltitudeRequired(false); // 是否包含高度信息
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Both lookups go through the privacy gate; a denied provider lookup gives an empty name,
        // which is still passed to getLastKnownLocation.
        String provider = GoogleMapFragment$_boostWeave.proxyGetBestProvider(mLocationManager, criteria, true);
        //一般使用getLastKnownLocation获取位置，前提是已知provider
        Location lastLocation = GoogleMapFragment$_boostWeave.proxyGetLastKnownLocation(mLocationManager, provider);
        // A null fix (no cached location, or a denial by the gate) still goes to onLocationResult,
        // which dismisses the dialog and shows the failure message.
        if (lastLocation == null) {
            onLocationResult(null, createMarker);
        } else {
            onLocationResult(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), createMarker);
        }
        AppMethodBeat.o(4059);
    }

    /**
     * The public way to center on the device; every path that asks LocationManager for a fix
     * starts here.
     */
    public void goLocationGeo(boolean createMarker) {
        if (PatchProxy.proxy(new Object[]{new Byte(createMarker ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                9030, new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4043);
        // Before the map has loaded this does nothing, and moveToInitialLocation calls it again
        // once MSG_MAP_LOADED arrives.
        if (!mapLoaded) {
            AppMethodBeat.o(4043);
            return;
        }
        // A cached valid fix is reused at once, and no new query is made.
        if (EbkLocationUtils.isValidLocation(deviceLocation)) {
            onLocationResult(deviceLocation, createMarker);
            AppMethodBeat.o(4043);
            return;
        }
        // With location services off, the user sees the location_unable dialog and no query is
        // made.
        if (!EbkLocationUtils.isLocationFeatureEnabled(getActivity())) {
            getBaseActivity().showSingleDialog("LocationDialog", getString(R.string.got_it), getString(R.string.location_unable),
                    getString(R.string.location_unable_content), false, false);
            AppMethodBeat.o(4043);
            return;
        }
        requestLocationUpdate(createMarker);
        AppMethodBeat.o(4043);
    }

    private void prepareLocationDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9032, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4070);
        // Each call makes a new dialog and replaces the reference to the old one.
        locationDialog = MyProgressDialog.createProgressDialog(getActivity(), getString(R.string.location));
        locationDialog.setCancelable(true);
        // Shown only once the map has loaded; the only caller is reached through goLocationGeo,
        // which already requires mapLoaded.
        if (mapLoaded) locationDialog.show();
        AppMethodBeat.o(4070);
    }

    private void dismissLocationDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9033, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4075);
        if (locationDialog == null) {
            AppMethodBeat.o(4075);
            return;
        }
        locationDialog.dismiss();
        AppMethodBeat.o(4075);
    }

    private void postZoomToSpan(final double latSpanMin, final double lonSpanMin, final double latSpanMax,
                                final double lonSpanMax) {
        if (PatchProxy.proxy(new Object[]{new Double(latSpanMin), new Double(lonSpanMin), new Double(latSpanMax),
                new Double(lonSpanMax)}, this, changeQuickRedirect, false, 9044,
                new Class[]{double.class, double.class, double.class, double.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4173);
        // View.post queues the call for the UI thread, so callers on other threads can use this;
        // with no WebView the request is dropped.
        final View v = webView;
        if (v == null) {
            AppMethodBeat.o(4173);
            return;
        }
        v.post(() -> loadZoomToSpan(latSpanMin, lonSpanMin, latSpanMax, lonSpanMax));
        AppMethodBeat.o(4173);
    }

    /** Must run on the UI thread. */
    private void loadZoomToSpan(double latSpanMin, double lonSpanMin, double latSpanMax, double lonSpanMax) {
        if (PatchProxy.proxy(new Object[]{new Double(latSpanMin), new Double(lonSpanMin), new Double(latSpanMax),
                new Double(lonSpanMax)}, this, changeQuickRedirect, false, 9045,
                new Class[]{double.class, double.class, double.class, double.class}).isSupported) {
            return;
        }
        // The argument order (minimum latitude, minimum longitude, maximum latitude, maximum
        // longitude) must match the page's zoomToSpan. Java's double-to-string always writes '.',
        // so the literals parse in any locale.
        webView.loadUrl("javascript:zoomToSpan(" + latSpanMin + "," + lonSpanMin + "," +
                latSpanMax + "," + lonSpanMax + ")");
    }

    private void postMapCenterAndZoom(final LatLng latLng, final int zoomLevel) {
        if (PatchProxy.proxy(new Object[]{latLng, new Integer(zoomLevel)}, this, changeQuickRedirect, false, 9041,
                new Class[]{LatLng.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4157);
        View v = webView;
        // A null point is dropped here, so loadCenterAndZoom never dereferences null.
        if (v == null || latLng == null) {
            AppMethodBeat.o(4157);
            return;
        }
        v.post(() -> loadCenterAndZoom(latLng, zoomLevel));
        AppMethodBeat.o(4157);
    }

    /** Must run on the UI thread. */
    private void loadCenterAndZoom(LatLng latLng, int zoomLevel) {
        if (PatchProxy.proxy(new Object[]{latLng, new Integer(zoomLevel)}, this, changeQuickRedirect, false, 9046,
                new Class[]{LatLng.class, int.class}).isSupported) {
            return;
        }
        // The zoom level goes in as an integer literal, for example
        // setMapCenterAndZoom(31.2,121.4,15).
        webView.loadUrl("javascript:setMapCenterAndZoom(" + latLng.latitude + "," + latLng.longitude +
                "," + zoomLevel + ")");
    }

    private void postMapCenter(final LatLng latLng) {
        if (PatchProxy.proxy(new Object[]{latLng}, this, changeQuickRedirect, false, 9040,
                new Class[]{LatLng.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4155);
        View v = webView;
        // Same guard and posting as postMapCenterAndZoom, for a center without a zoom change.
        if (v == null || latLng == null) {
            AppMethodBeat.o(4155);
            return;
        }
        v.post(() -> loadMapCenter(latLng));
        AppMethodBeat.o(4155);
    }

    /** Must run on the UI thread. */
    private void loadMapCenter(LatLng latLng) {
        if (PatchProxy.proxy(new Object[]{latLng}, this, changeQuickRedirect, false, 9047,
                new Class[]{LatLng.class}).isSupported) {
            return;
        }
        webView.loadUrl("javascript:setMapCenter(" + latLng.latitude + "," + latLng.longitude + ")");
    }

    private void postMyLocation(final LatLng latLng) {
        if (PatchProxy.proxy(new Object[]{latLng}, this, changeQuickRedirect, false, 9039,
                new Class[]{LatLng.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4149);
        View v = webView;
        // Drops the call when there is no view or no point, as the other post helpers do.
        if (v == null || latLng == null) {
            AppMethodBeat.o(4149);
            return;
        }
        v.post(() -> loadMyLocation(latLng));
        AppMethodBeat.o(4149);
    }

    /** Must run on the UI thread. */
    private void loadMyLocation(LatLng latLng) {
        if (PatchProxy.proxy(new Object[]{latLng}, this, changeQuickRedirect, false, 9048,
                new Class[]{LatLng.class}).isSupported) {
            return;
        }
        // Passes the device fix to the page's setMyLocation; onLocationResult posts this after the
        // zoom to fit.
        webView.loadUrl("javascript:setMyLocation(" + latLng.latitude + "," + latLng.longitude + ")");
    }

    private void clearMapMarker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9042, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4161);
        View v = webView;
        if (v == null) {
            AppMethodBeat.o(4161);
            return;
        }
        // Unlike the post helpers, this calls loadUrl directly, so it must already be running on
        // the UI thread.
        webView.loadUrl("javascript:clearMarker()");
        AppMethodBeat.o(4161);
    }

    /** Must run on the UI thread. */
    private void loadMarker(LatLng latLng) {
        if (PatchProxy.proxy(new Object[]{latLng}, this, changeQuickRedirect, false, 9043,
                new Class[]{LatLng.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4166);
        WebView v = webView;
        // Unlike the other load methods, this checks for null itself, because callers pass
        // markerLocation directly.
        if (v == null || latLng == null) {
            AppMethodBeat.o(4166);
            return;
        }
        v.loadUrl("javascript:resetMarker(" + latLng.latitude + "," + latLng.longitude + ")");
        AppMethodBeat.o(4166);
    }

    private void updateActivityLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9037, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4134);
        // With no marker there is nothing to report.
        if (markerLocation == null) {
            AppMethodBeat.o(4134);
            return;
        }
        // Assumes the host is a LocateActivity; no instanceof check is made here, unlike in
        // getServerLatLng.
        LocateActivity activity = (LocateActivity) getActivity();
        activity.updateCurrentLocationAndDescText(markerLocation.latitude, markerLocation.longitude);
        AppMethodBeat.o(4134);
    }

    /** @param createMarker whether to also place the marker at the device location and report it to the activity. */
    private void onLocationResult(LatLng latLngDevice, boolean createMarker) {
        if (PatchProxy.proxy(new Object[]{latLngDevice, new Byte(createMarker ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 9034, new Class[]{LatLng.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4085);
        // Dismissed first, so every outcome, including an early return, clears the location
        // dialog.
        dismissLocationDialog();
        // Before the map has loaded, a valid fix is only cached in deviceLocation, for
        // goLocationGeo to reuse later.
        if (!mapLoaded) {
            if (EbkLocationUtils.isValidLocation(latLngDevice)) {
                deviceLocation = new LatLng(latLngDevice.latitude, latLngDevice.longitude);
            }
            AppMethodBeat.o(4085);
            return;
        }
        if (EbkLocationUtils.isValidLocation(latLngDevice)) {
            deviceLocation = new LatLng(latLngDevice.latitude, latLngDevice.longitude);
            // A fixed zoom of 15, the same value as MAX_ZOOM_LEVEL.
            int finalZoom = 15;
            // Both calls post to the same view, so they run in order: the fit to span first, then
            // the center-and-zoom of 15 on the device, whose view is the one that stays.
            zoomToFitLocations(latLngDevice);
            postMyLocation(deviceLocation);
            postMapCenterAndZoom(deviceLocation, finalZoom);
            if (createMarker) {
                markerLocation = new LatLng(latLngDevice.latitude, latLngDevice.longitude);
                // Called directly instead of posted, so it runs on the caller's thread, ahead of
                // the posted map calls.
                loadMarker(markerLocation);
                updateActivityLocation();
            }
            AppMethodBeat.o(4085);
            return;
        }
        // Reached when the map has loaded but the fix is null or invalid; the user sees the
        // location_fail dialog.
        getBaseActivity().showSingleDialog("LocationFailDialog", getString(R.string.got_it), "",
                getString(R.string.location_fail), true, true);
        AppMethodBeat.o(4085);
    }

    private void handleMapMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9028,
                new Class[]{Message.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4022);
        // Messages are dropped once the activity is gone or finishing, or the fragment is being
        // removed, because every branch uses the activity or the WebView.
        if (msg == null || getActivity() == null || getActivity().isFinishing() || isRemoving()) {
            AppMethodBeat.o(4022);
            return;
        }
        switch(msg.what) {
            case MSG_MAP_LOADED:
                // Set before the location steps, because goLocationGeo and onLocationResult check
                // it; passing null fits only the server, device and marker points that are already
                // known.
                mapLoaded = true;
                dismissLoadingDialog();
                zoomToFitLocations(null);
                moveToInitialLocation();
                break;
            case MSG_MAP_LOAD_FAILED:
                // A failure report that comes after a successful load is ignored, so a loaded map
                // is never closed.
                if(mapLoaded) break;
                mapLoaded = false;
                dismissLoadingDialog();
                getActivity().finish();
                // The activity is asked to finish before the toast, and the toast still uses it as
                // its context.
                ToastUtils.show(getActivity(), R.string.error_network_fail);
                break;
            case MSG_MARKER_CLICKED:
                // markerLocation was already written by onMapClickAddMarker; here it is only
                // reported to the activity.
                updateActivityLocation();
                break;
        }
        AppMethodBeat.o(4022);
    }

    private void showLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9025, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3996);
        loadingDialog = MyProgressDialog.createProgressDialog(getActivity(), getString(R.string.google_map_loading));
        loadingDialog.setCancelable(true);
        // Cancelling the loading dialog, for example with back, finishes the whole activity.
        loadingDialog.setOnCancelListener(dialog -> onLoadingCancelled(dialog));
        loadingDialog.show();
        AppMethodBeat.o(3996);
    }

    private void onLoadingCancelled(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 9049,
                new Class[]{DialogInterface.class}).isSupported) {
            return;
        }
        // Runs only through the loading dialog's cancel listener.
        getActivity().finish();
    }

    private int getClampedZoom() {
        // Keeps the zoom between 10 and 15: for example, 8 gives 10, 12 stays 12 and 18 gives 15;
        // before the page reports any zoom, the value 0 gives 10.
        return zoomLevel < MIN_ZOOM_LEVEL? MIN_ZOOM_LEVEL : (zoomLevel > MAX_ZOOM_LEVEL? MAX_ZOOM_LEVEL : zoomLevel);
    }

    /**
     * Exposed to the page as console, so the page's log calls reach Logger.d.
     */
    public final class JsConsole {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JavascriptInterface
        public void log(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9052,
                    new Class[]{String.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(3954);
            Logger.d(message);
            AppMethodBeat.o(3954);
        }
    }

    /**
     * The page's callbacks arrive here on the WebView's JavaScript bridge thread, not on the UI
     * thread. So callbacks only write fields or send messages to handler, and the UI work happens
     * in handleMapMessage.
     */
    public final class MapDataDAO {
        public static ChangeQuickRedirect changeQuickRedirect;

        @JavascriptInterface
        public void onMapLoaded() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9053, new Class[0]).isSupported) {
                return;
            }
            AppMethodBeat.i(3947);
            Logger.d("onMapLoaded");
            // Sends a message rather than loading the location here, so the dialog and WebView
            // calls happen through handleMapMessage.
            handler.sendEmptyMessage(MSG_MAP_LOADED);
            AppMethodBeat.o(3947);
        }

        @JavascriptInterface
        public void onMapLoadFailed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9054, new Class[0]).isSupported) {
                return;
            }
            AppMethodBeat.i(3953);
            Logger.d("onMapLoadFailed");
            handler.sendEmptyMessage(MSG_MAP_LOAD_FAILED);
            AppMethodBeat.o(3953);
        }

        @JavascriptInterface
        public void onMapCenterChanged(double newCenterLatitude, double newCenterLongitude) {
            if (PatchProxy.proxy(new Object[]{new Double(newCenterLatitude), new Double(newCenterLongitude)}, this,
                    changeQuickRedirect, false, 9055, new Class[]{double.class, double.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(3972);
            // The values are logged as reported, before EbkLocationUtils normalizes them.
            Logger.d("onMapCenterChanged() latitude=" + newCenterLatitude + " longitude=" + newCenterLongitude);
            mapCenter = new LatLng(EbkLocationUtils.clampLatitudeIntoRange(newCenterLatitude), EbkLocationUtils.wrapLogitudeIntoRange(newCenterLongitude));
            AppMethodBeat.o(3972);
        }

        @JavascriptInterface
        public void onMapZoomChanged(int newZoomLevel) {
            if (PatchProxy.proxy(new Object[]{new Integer(newZoomLevel)}, this, changeQuickRedirect, false, 9056,
                    new Class[]{int.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(3978);
            Logger.d("onMapZoomChanged() newZoomLevel=" + newZoomLevel);
            // Stored unclamped; getClampedZoom applies the 10 to 15 limits.
            zoomLevel = newZoomLevel;
            AppMethodBeat.o(3978);
        }

        @JavascriptInterface
        public String getLocateIcon() {
            // An asset URL, so the icon file must ship in the app's assets folder.
            return "file:///android_asset/ico_map_locate.png";
        }

        @JavascriptInterface
        public String getMarkerIcon() {
            return "file:///android_asset/ico_map_pin_small.png";
        }

        @JavascriptInterface
        public void onMapClickAddMarker(final double latitude, final double longitude) {
            if (PatchProxy.proxy(new Object[]{new Double(latitude), new Double(longitude)}, this,
                    changeQuickRedirect, false, 9057, new Class[]{double.class, double.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(3984);
            // Written on the bridge thread before the message is sent, so handleMapMessage reads
            // the new point when it reports it.
            markerLocation = new LatLng(latitude, longitude);
            handler.sendEmptyMessage(MSG_MARKER_CLICKED);
            AppMethodBeat.o(3984);
        }

        /**
         * Marker taps from the page are accepted and ignored.
         */
        @JavascriptInterface
        public void onMarkerClicked(int markerIdx) {}
    }
}
