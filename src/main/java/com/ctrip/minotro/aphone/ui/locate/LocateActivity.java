/*
 * Lets a hotel user view and save the hotel's map coordinates. On create it loads the saved point
 * from the server through GetGeoLoader (only when logged in), then puts a Baidu or Google map
 * fragment into the page. The map reports picked points through updateCurrentLocationAndDescText,
 * and the save button or the back-press dialog sends the current point through SetGeoLoader. The
 * activity shares two coordinate pairs with both loaders: the server point, which is the last
 * loaded or saved value, and the current point, which is the unsaved pick. A product of zero for
 * either pair means "no point".
 */
package com.ctrip.minotro.aphone.ui.locate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.android.app.permission.CoPermissionUtils;
import com.android.app.permission.PermissionListener;
import com.android.common.app.EbkBaseActivity;
import com.android.common.dialog.app.EbkHandleDialogFragmentEvent;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.GetHotelGeoResult;
import com.ctrip.minotro.common.model.SetHotelGeoResult;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Each method first asks PatchProxy whether a patch handles the call; if so it returns at once,
 * with the patch's result where there is one. AppMethodBeat.i/o calls bracket each body and must
 * stay paired on every return path.
 */
public class LocateActivity extends EbkBaseActivity implements View.OnClickListener, PermissionListener, EbkHandleDialogFragmentEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag of the "save before leaving?" dialog; onPositiveBtnClick and onNegativeBtnClick act only
     * on dialogs carrying this tag.
     */
    private final String finishDialogTag = "dialog_tag_finish";
    private BaiDuMapFragment baiDuMapFragment;
    private GoogleMapFragment googleMapFragment;
    /**
     * Point last picked on the map and not yet saved; reset to 0 after a successful save, so back
     * press stops prompting and the save button does nothing until a new pick arrives.
     */
    private double currentLat, currentLng;
    /**
     * Point last read from or written to the server; stays 0 when not logged in or when loading
     * fails.
     */
    private double serverLat, serverLng;
    private TextView latView, lngView, descView;
    /**
     * Kept so isSubmitting can tell whether a save request is still running.
     */
    private SetGeoLoader setGeoLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9060, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3992);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locate_activity);

        // Tapping the locate area asks for location permission first and then centres the map on
        // the device position.
        findViewById(R.id.locate_layout).setOnClickListener(this);
        getTitleBar().setMenuText(R.string.save);
        getTitleBar().getMenuTextView().setOnClickListener(this);

        latView = (TextView) findViewById(R.id.lat_tv);
        lngView = (TextView) findViewById(R.id.lng_tv);
        descView = (TextView) findViewById(R.id.desc_tv);

        loadLocation();
        EBKTrace.tracePageLoad(getClass());
        AppMethodBeat.o(3992);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9075, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4116);
        // The product test treats a missing coordinate as "nothing picked", e.g. 31.2 × 0 = 0, so
        // the page closes without a prompt. It also closes when the pick equals the server point;
        // otherwise the tagged dialog asks whether to save.
        if (NumberUtils.isZero(currentLat * currentLng) || (NumberUtils.isEquals(serverLat, currentLat) && NumberUtils.isEquals(serverLng, currentLng))) {
            super.onBackPressed();
        } else {
            String msg = getString(R.string.locate_ask_save);
            showDialog(EbkDialogType.EXCUTE, finishDialogTag, getString(ctrip.android.ai.R.string.cancel), getString(R.string.save), "", msg);
        }
        AppMethodBeat.o(4116);
    }

    private void updateDescText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9064, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4032);
        // desc2 is shown when no server point exists or the pick differs from it in either axis;
        // desc3 only when both axes match a non-zero server point.
        if (NumberUtils.isZero(serverLat * serverLng) || !NumberUtils.isEquals(currentLat, serverLat) || !NumberUtils.isEquals(currentLng, serverLng)) {
            descView.setText(R.string.locate_desc2);
        } else {
            descView.setText(R.string.locate_desc3);
        }
        AppMethodBeat.o(4032);
    }

    private void loadLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9061, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3999);
        // Logged-out users get the map straight away, with no server request and the server point
        // left at 0.
        if (!Storage.isLoggedIn(getApplicationContext())) {
            showMapFragment();
            AppMethodBeat.o(3999);
            return;
        }
        // Placeholders stay until GetGeoLoader fills in the server values; on failure they are not
        // replaced, and only a toast is shown.
        latView.setText(R.string.locating);
        lngView.setText(R.string.locating);
        new GetGeoLoader(this).execute();
        AppMethodBeat.o(3999);
    }

    /**
     * 加载地图
     */
    private void showMapFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9062, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4008);
        if (!EbkHotelInfoHelper.isOverseasHotel()) {
            baiDuMapFragment = BaiDuMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.map_layout, baiDuMapFragment).commitAllowingStateLoss();
        } else {
            googleMapFragment = GoogleMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.map_layout, googleMapFragment).commitAllowingStateLoss();
        }
        AppMethodBeat.o(4008);
    }

    /**
     * Callback for the map fragment when a point is picked: stores it as the current point, shows
     * it in the two text views and refreshes the hint text.
     */
    public void updateCurrentLocationAndDescText(double lat, double lng) {
        if (PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng)}, this, changeQuickRedirect, false, 9063, new Class[]{Double.TYPE, Double.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(4023);
        currentLat = lat;
        currentLng = lng;
        latView.setText(String.valueOf(currentLat));
        lngView.setText(String.valueOf(currentLng));
        updateDescText();
        AppMethodBeat.o(4023);
    }

    public double getServerLat() {
        return serverLat;
    }

    public double getServerLng() {
        return serverLng;
    }

    /**
     * True while a save request is still running; used to ignore repeated taps on save or the
     * dialog's positive button.
     */
    private boolean isSubmitting() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9073, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(4098);
        if (setGeoLoader != null && setGeoLoader.isRunning()) {
            AppMethodBeat.o(4098);
            return true;
        }
        AppMethodBeat.o(4098);
        return false;
    }

    private void submitLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9074, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4107);
        if (isSubmitting()) {
            AppMethodBeat.o(4107);
            return;
        }
        // A new loader is made for each save, because the old one is only checked for isRunning
        // and never reused.
        setGeoLoader = new SetGeoLoader(this);
        setGeoLoader.execute();
        AppMethodBeat.o(4107);
    }

    /**
     * 请求定位到当前位置
     */
    private void requestCurrentLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9066, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4045);
        if (baiDuMapFragment != null) {
            baiDuMapFragment.requestLocation();
        }
        if (googleMapFragment != null) {
            googleMapFragment.goLocationGeo(true);
        }
        AppMethodBeat.o(4045);
    }

    /**
     * 地图显示服务器定位点
     */
    private void updateMapMarker(double lat, double lng) {
        if (PatchProxy.proxy(new Object[]{new Double(lat), new Double(lng)}, this, changeQuickRedirect, false, 9065, new Class[]{Double.TYPE, Double.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(4036);
        if (NumberUtils.isZero(lat * lng)) {
            AppMethodBeat.o(4036);
            return;
        }
        if (baiDuMapFragment != null) {
            baiDuMapFragment.updateCurrentMarker(lat, lng);
        }
        AppMethodBeat.o(4036);
    }

    /**
     * Returns what the base class's requestPermissions returns. onClick locates at once only on
     * false; otherwise it waits for onPermissionsGranted2 with the same code 102.
     */
    public boolean checkAndRequestLocationPermissions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9068, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(4058);
        boolean requested = requestPermissions(102, false, EbkAppGlobal.getLocationPermissionList());
        AppMethodBeat.o(4058);
        return requested;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 9069, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4067);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppMethodBeat.o(4067);
    }

    @Override
    public void onPermissionsGranted2(int requestCode, int[] grantResults, String... permissions) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 9070, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4074);
        switch (requestCode) {
            case 102:
                // Rechecks every permission that was asked for under this code, so the map locates
                // only when all of them are now granted.
                boolean permissionsGranted = CoPermissionUtils.isAllPermissionGrantedByList(this, getRequestPermission(requestCode));
                if (permissionsGranted) {
                    // 请求定位到当前
                    requestCurrentLocation();
                }
                break;
            default:
                break;
        }
        AppMethodBeat.o(4074);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9067, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4052);
        switch (v.getId()) {
            case R.id.locate_layout:
                boolean requested = checkAndRequestLocationPermissions();
                if (!requested) {
                    requestCurrentLocation();
                }
                break;
            // Save is ignored while no point has been picked (lat × lng is zero), for example
            // right after a successful save.
            case R.id.titleBarMenuTv:
                if (!NumberUtils.isZero(currentLat * currentLng)) {
                    submitLocation();
                }
                break;
        }
        AppMethodBeat.o(4052);
    }


    @Override
    public void onPositiveBtnClick(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 9071, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4083);
        if (finishDialogTag.equals(tag)) {
            // Submits the current point; the activity stays open, since only the negative button
            // calls finish.
            submitLocation();
        }
        AppMethodBeat.o(4083);
    }

    @Override
    public void onNegativeBtnClick(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 9072, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4087);
        if (finishDialogTag.equals(tag)) {
            finish();
        }
        AppMethodBeat.o(4087);
    }

    /**
     * Reads the saved hotel point: doInBackground calls requestHotelGeo, and both onPostExecute
     * and handleResult route the result into handleGeoResult.
     */
    public class GetGeoLoader extends MinoTroLoader {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GetGeoLoader(Activity activity) {
            super(activity, R.string.log_hotel_geo_info);
        }

        public GetHotelGeoResult requestHotelGeo(Object... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9078, new Class[]{Object[].class});
            if (proxyResult.isSupported) {
                return (GetHotelGeoResult) proxyResult.result;
            }
            AppMethodBeat.i(3979);
            GetHotelGeoResult result = MinoTroApi.getHotelGeo(LocateActivity.this);
            AppMethodBeat.o(3979);
            return result;
        }

        /**
         * Every path shows the map and returns true. When the base handleResult returns true, the
         * rest is skipped; otherwise a successful result with data sets the server point, and any
         * other result shows the failure toast.
         */
        public boolean handleGeoResult(GetHotelGeoResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9079, new Class[]{GetHotelGeoResult.class});
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            AppMethodBeat.i(3987);
            if (super.handleResult(result)) {
                showMapFragment();
                AppMethodBeat.o(3987);
                return true;
            }
            if (result.isSuccess() && result.data != null) {
                // Set before showMapFragment runs, so the new fragment can read them through
                // getServerLat and getServerLng.
                serverLat = result.data.Lat;
                serverLng = result.data.Lon;
                latView.setText(String.valueOf(serverLat));
                lngView.setText(String.valueOf(serverLng));
                // On the first load the Baidu fragment does not exist yet, so this call returns
                // without drawing; the map is created on the next line.
                updateMapMarker(serverLat, serverLng);
                showMapFragment();
                AppMethodBeat.o(3987);
                return true;
            }
            showMapFragment();
            ToastUtils.show(LocateActivity.this, R.string.get_geo_failed);
            AppMethodBeat.o(3987);
            return true;
        }

        @Override
        public boolean handleResult(ApiResult apiResult) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 9080, new Class[]{ApiResult.class});
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return handleGeoResult((GetHotelGeoResult) apiResult);
        }

        @Override
        public boolean onPostExecute(Object result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9081, new Class[]{Object.class});
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return handleGeoResult((GetHotelGeoResult) result);
        }

        @Override
        public Object doInBackground(Object[] params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9082, new Class[]{Object[].class});
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return requestHotelGeo(params);
        }
    }

    /**
     * Saves the current point: doInBackground calls requestSetHotelGeo, and onPostExecute and
     * handleResult both route the result into handleSetGeoResult.
     */
    public class SetGeoLoader extends MinoTroLoader {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Copy of the point actually sent, so a new pick made while the request runs is not
         * recorded as the server value.
         */
        private double submitLat, submitLng;

        public SetGeoLoader(Activity activity) {
            super(activity, R.string.log_hotel_geo_info_submit);
        }

        public SetHotelGeoResult requestSetHotelGeo(Object... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9083, new Class[]{Object[].class});
            if (proxyResult.isSupported) {
                return (SetHotelGeoResult) proxyResult.result;
            }
            AppMethodBeat.i(3990);
            // Taken at request time on the background call, not when the loader was created.
            submitLat = currentLat;
            submitLng = currentLng;
            SetHotelGeoResult result = MinoTroApi.setHotelGeo(LocateActivity.this, submitLat, submitLng);
            AppMethodBeat.o(3990);
            return result;
        }

        public boolean handleSetGeoResult(SetHotelGeoResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9084, new Class[]{SetHotelGeoResult.class});
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            AppMethodBeat.i(4003);
            if (super.handleResult(result)) {
                AppMethodBeat.o(4003);
                return true;
            }
            // Success needs both isSuccess and a true Data flag. The sent point then becomes the
            // server point, and the current point is cleared so back press and save treat the page
            // as unchanged.
            if (result.isSuccess() && result.Data) {
                currentLat = 0;
                currentLng = 0;
                serverLat = submitLat;
                serverLng = submitLng;
                updateMapMarker(submitLat, submitLng);
                // desc1 is set directly here; updateDescText is not called, so desc2 and desc3 are
                // not chosen until the next pick.
                descView.setText(R.string.locate_desc1);
                ToastUtils.show(LocateActivity.this, R.string.set_geo_success);
                AppMethodBeat.o(4003);
                return true;
            }
            // On failure the current point is kept, so the user can press save again.
            ToastUtils.show(LocateActivity.this, R.string.set_geo_failed);
            AppMethodBeat.o(4003);
            return true;
        }

        @Override
        public boolean handleResult(ApiResult apiResult) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 9085, new Class[]{ApiResult.class});
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return handleSetGeoResult((SetHotelGeoResult) apiResult);
        }

        @Override
        public boolean onPostExecute(Object result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9086, new Class[]{Object.class});
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // Delivers the request result to the same handler as handleResult; the cast assumes
            // doInBackground returned a SetHotelGeoResult.
            return handleSetGeoResult((SetHotelGeoResult) result);
        }

        @Override
        public Object doInBackground(Object[] params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9087, new Class[]{Object[].class});
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return requestSetHotelGeo(params);
        }
    }
}
