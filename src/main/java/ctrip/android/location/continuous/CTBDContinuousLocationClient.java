/*
 * Wraps a Baidu LocationClient for continuous location and forwards each SDK result through the
 * callbacks inherited from ContinuousBaseLocation. The constructor builds the client on the
 * application context, registers an anonymous listener and then applies options. GPS, network and
 * offline fixes become CTCoordinate2D success callbacks, while other location types, null results
 * and SDK diagnostic messages become coordinate failures carrying the SDK code and text.
 * startContinuousLocation and stopContinuousLocation start and stop that same client and keep the
 * inherited isLocating flag in step with it.
 */
package ctrip.android.location.continuous;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationUtil;

public class CTBDContinuousLocationClient extends ContinuousBaseLocation {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String tag = "CTBDContinuousLocationClient";
    /**
     * Created once in the constructor and reused across start and stop; if construction throws it
     * stays null and the other methods here do nothing.
     */
    private LocationClient mLocationClient;

    public CTBDContinuousLocationClient(Context context) {
        this.mContext = context;
        try {
            // Built on the application context rather than the context passed in.
            mLocationClient = new LocationClient(mContext.getApplicationContext());
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    if (PatchProxy.proxy(new Object[]{bdLocation}, this, changeQuickRedirect, false, 21782, new Class[]{BDLocation.class}).isSupported) {
                        return;
                    }
                    // A null result is reported as a failure with code -1, unlike the one-shot
                    // client, which ignores it.
                    if (bdLocation == null) {
                        locationFailCallback(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate, "-1", "BDLocation is null", null);
                        return;
                    }
                    int bdLocType = bdLocation.getLocType();
                    if (bdLocType == BDLocation.TypeGpsLocation || bdLocType == BDLocation.TypeNetWorkLocation || bdLocType == BDLocation.TypeOffLineLocation) {
                        //百度定位成功
                        CTCoordinate2D coordinate = CTLocationUtil.getCoordinateFromLocation(bdLocation);
                        coordinate.fromWhere = bdLocation.getLocationWhere() == BDLocation.LOCATION_WHERE_IN_CN ? CTCoordinate2D.WHERE.WHERE_IN_CN : CTCoordinate2D.WHERE.WHERE_OUT_CN;
                        // Each fix is forwarded as it arrives; this listener makes no cache update
                        // itself.
                        locationSuccessCallback(coordinate);
                    } else {
                        //百度定位失败
                        locationFailCallback(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate, String.valueOf(bdLocType), bdLocation.getLocTypeDescription(), null);
                    }
                }

                @Override
                public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                    if (PatchProxy.proxy(new Object[]{new Integer(locType), new Integer(diagnosticType), diagnosticMessage}, this, changeQuickRedirect, false, 21783, new Class[]{Integer.TYPE, Integer.TYPE, String.class}).isSupported) {
                        return;
                    }
                    // Diagnostic messages are reported as coordinate failures with the SDK text,
                    // so a failure callback can arrive between successful fixes.
                    locationFailCallback(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate, String.valueOf(locType), diagnosticMessage, null);
                }
            });
        } catch (Exception e) {

        }
        // Runs even if client construction failed; initLocationOptions then returns at its null
        // check.
        initLocationOptions();
    }

    private void initLocationOptions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21781, new Class[0]).isSupported) {
            return;
        }
        // 客户端创建失败时无可配置对象
        if (mLocationClient == null) {
            return;
        }
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        option.setCoorType("gcj02");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000);

        option.setIsNeedAddress(false);
        // Unlike the one-shot client, altitude is requested here.
        option.setIsNeedAltitude(true);
        option.setIsNeedLocationPoiList(false);
        // 可选，设置是否使用gps
        option.setOpenGps(true);
        // 可选，设置是否当GPS有效时按照1S1次频率输出GPS结果
        option.setLocationNotify(true);

        option.setIgnoreKillProcess(true);
        //保存配置
        mLocationClient.setLocOption(option);
    }

    /**
     * 开始持续性定位
     */
    @Override
    public void startContinuousLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21779, new Class[0]).isSupported) {
            return;
        }
        if (mLocationClient != null) {
            // Starts when either the SDK reports not started or isLocating is false; for example,
            // isStarted true with isLocating false still calls start and sets the flag.
            if (!mLocationClient.isStarted() || !isLocating) {
                mLocationClient.start();
                isLocating = true;
            }
        }
    }

    /**
     * 停止持续性定位
     */
    @Override
    public void stopContinuousLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21780, new Class[0]).isSupported) {
            return;
        }
        if (mLocationClient != null) {
            // Mirrors the start check: stops when either the SDK reports started or isLocating is
            // true, then clears the flag.
            if (mLocationClient.isStarted() || isLocating) {
                mLocationClient.stop();
                isLocating = false;
            }
        }
    }

}
