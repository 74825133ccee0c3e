/*
 * Runs one-shot Baidu SDK location requests and reports one coordinate or failure per run to a
 * CTLocationListener. startLocating stores the caller's business type, sequence id and listener,
 * creates the LocationClient if needed, applies options through initLocation, registers this
 * object as the SDK listener and schedules a delayed timeout message. onReceiveLocation turns a
 * GPS, network or offline fix into a CTCoordinate2D and caches it; otherwise it falls back to the
 * SDK cached coordinate or reports a failure, and the timeout handler reports a timeout failure
 * instead. These paths share the mSDKResultNotified flag so later results are dropped, and the
 * success, failure and timeout paths each post a stop message that unregisters and releases the
 * client.
 */
package ctrip.android.location.baidu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.location.BaseLocation;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.location.LocationLogUtil;

import java.util.HashMap;

/**
 * 自封装百度定位SDK
 */
public class CTSimpleBDLocationClient extends BDAbstractLocationListener {

    /**
     * Read by every PatchProxy.proxy check in this class; when that check reports the call as
     * handled, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String tag = "CTSimpleBDLocationClient";


    /**
     * Message codes for mHandler: the timeout is posted with a delay by startLocating and removed
     * by clearCoordinateTimeout, while the stop code is posted by the outcome paths.
     */
    private static final int MSG_COORDINATE_TIMEOUT = 2;
    private static final int MSG_STOP_LOCATION = 3;
    /**
     * Bound to the main looper, so timeout and stop messages run on the main thread whichever
     * thread posted them; it dispatches to the static helpers below with the outer instance.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        static public ChangeQuickRedirect changeQuickRedirect;
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 21778, new Class[]{Message.class}).isSupported) {
                return;
            }
            switch ((msg.what)) {
                case MSG_COORDINATE_TIMEOUT:
                    fireTimeoutFromHandler(CTSimpleBDLocationClient.this);
                    break;
                case MSG_STOP_LOCATION:
                    stopLocatingFromHandler(CTSimpleBDLocationClient.this);
                    break;
            }
        }
    };
    private Context mContext;

    /**
     * Static bridges that let the anonymous handler reach the outer instance's private timeout and
     * stop logic.
     */
    static void fireTimeoutFromHandler(CTSimpleBDLocationClient simpleLocationClient) {
        simpleLocationClient.fireClientTimeout();
    }
    static void stopLocatingFromHandler(CTSimpleBDLocationClient simpleLocationClient) {
        simpleLocationClient.stopLocating();
    }
    /**
     * Coordinate system passed to setCoorType in initLocation; nothing in this class changes it.
     */
    private String coorType = "gcj02";
    private LocationClient mLocationClient;
    private String mBizType = "";
    /**
     * Timeout in milliseconds; startLocating overwrites it before each run.
     */
    private int timeOut = 15000;
    /**
     * Set by the first reported outcome of a run (fix, failure or timeout) and reset to false by
     * startLocating; while true, onReceiveLocation delivers nothing further.
     */
    private boolean mSDKResultNotified = false;
    /**
     * Sequence id of the current run, -1 until startLocating sets it; it is only written into
     * monitor logs.
     */
    private long seq = -1L;

    /**
     * Last SDK location type code; it is written and read only inside onReceiveLocation.
     */
    private int bdLocType;

    private CTLocationListener mListener;

    public CTSimpleBDLocationClient(Context context) {
        this.mContext = context;
    }

    private void clearCoordinateTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21775, new Class[0]).isSupported) {
            return;
        }
        mHandler.removeMessages(MSG_COORDINATE_TIMEOUT);
    }

    private void fireClientTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21774, new Class[0]).isSupported) {
            return;
        }
        // The timeout sets mSDKResultNotified, so a fix arriving after it does not reach the
        // listener; the client is stopped, as a late fix no longer stops it.
        mSDKResultNotified = true;
        mHandler.sendEmptyMessage(MSG_STOP_LOCATION);
        notifyLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeTimeout);
    }

    /**
     * 默认配置
     */
    private void initLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21770, new Class[0]).isSupported) {
            return;
        }
        // Options can only be applied to an existing client; startLocating creates it before
        // calling here.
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
        option.setCoorType(coorType);

        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000);

        //可选，设置是否使用gps
        option.setOpenGps(true);
        option.setOpenGnss(true);
        option.setIsNeedAddress(false);

        //可选，设置是否需要POI列表
        option.setIsNeedLocationPoiList(false);

        //可选，设置是否需要地址位置描述
        option.setIsNeedLocationDescribe(true);

        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(true);
        // Requests a one-shot location, in line with the single result each run reports.
        option.setOnceLocation(true);
        //保存配置
        mLocationClient.setLocOption(option);

    }

    /**
     * Sends a monitor event under the given type, logging errCode as bdLocType along with the SDK
     * location id, the run's sequence id and the business type; it is called only when a failed
     * fix has no cached fallback.
     */
    private void logBDLocationStatus(String type, int errCode, String bdLocID) {
        // The body sits inside the negated PatchProxy check instead of after an early return; the
        // effect is the same as in the other methods.
        if (!PatchProxy.proxy(new Object[]{type, new Integer(errCode), bdLocID}, this, changeQuickRedirect, false, 21777, new Class[]{String.class, Integer.TYPE, String.class}).isSupported) {
            HashMap<String, Object> msg = new HashMap<>();
            msg.put("bdLocType", String.valueOf(errCode));
            msg.put("bdLocID", bdLocID);
            msg.put("sequenceId", String.valueOf(this.seq));
            msg.put("provider", "backup_bd");
            msg.put("biztype", mBizType);

            LocationLogUtil.logMonitor(type, 1, msg);
        }
    }

    /**
     * @param isCache 只有BD返回定位结果，缓存的时候此参数才会为true
     */
    private void notifyCoordinateSuccess(CTCoordinate2D coordinate, boolean isCache) {
        if (PatchProxy.proxy(new Object[]{coordinate, new Byte(isCache ? (byte)1 : 0)}, this, changeQuickRedirect, false, 21772, new Class[]{CTCoordinate2D.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // The listener is optional; the pending timeout is removed either way, so it cannot later
        // report a timeout for a run that already succeeded.
        if (mListener != null) {
            mListener.onCoordinateSuccess(coordinate);
        }
        clearCoordinateTimeout();
    }

    private void notifyLocationFail(CTLocation.CTLocationFailType errorCode) {
        if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 21773, new Class[]{CTLocation.CTLocationFailType.class}).isSupported) {
            return;
        }
        if (mListener != null) {
            mListener.onLocationFail(errorCode);
        }

        // Clearing the timeout here also covers the timeout path itself, where the message has
        // already fired.
        clearCoordinateTimeout();
    }

    /**
     * Unregisters this listener, stops the SDK and drops the client, so the next startLocating
     * builds a fresh LocationClient; with no client it does nothing, and SDK exceptions are
     * printed and swallowed.
     */
    public void stopLocating() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21776, new Class[0]).isSupported) {
            return;
        }
        try {
            if (mLocationClient != null) {
                mLocationClient.unRegisterLocationListener(this);
                mLocationClient.stop();
                mLocationClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 21771, new Class[]{BDLocation.class}).isSupported) {
            return;
        }
        // A null location is ignored without ending the run, so the timeout stays pending.
        if (location == null) {
            return;
        }
        try {
            String bdLocID = location.getLocationID();
            bdLocType = location.getLocType();

            // Only GPS, network and offline types count as a fix; any other code takes the failure
            // branch.
            if (bdLocType == BDLocation.TypeGpsLocation || bdLocType == BDLocation.TypeNetWorkLocation || bdLocType == BDLocation.TypeOffLineLocation) {
                //百度定位成功
                CTCoordinate2D coordinate = CTLocationUtil.getCoordinateFromLocation(location);
                coordinate.fromWhere = location.getLocationWhere() == BDLocation.LOCATION_WHERE_IN_CN ? CTCoordinate2D.WHERE.WHERE_IN_CN : CTCoordinate2D.WHERE.WHERE_OUT_CN;
                // The flag is checked and set before anything else, so a second fix in the same
                // run is dropped; the stop is posted rather than done inline and is handled later
                // by the main-looper handler.
                if (!mSDKResultNotified) {
                    mSDKResultNotified = true;
                    mHandler.sendEmptyMessage(MSG_STOP_LOCATION);
                    // The fresh coordinate is stored as both the cached and the last coordinate
                    // before the listener sees it.
                    CTLocationUtil.setCachedCoordinate(coordinate);
                    CTLocationUtil.setOrUpdateLastCoordinate(coordinate);
                    notifyCoordinateSuccess(coordinate, true);
                }
            } else { //百度定位失败
                if (!mSDKResultNotified) {
                    mSDKResultNotified = true;
                    //尝试使用缓存，若无则回调错误
                    CTCoordinate2D coordinate = CTLocationUtil.getSDKCachedCoordinate();
                    if (coordinate != null) {
                        // Marked fromCache so the listener can tell it from a live fix; no failure
                        // is reported in this case.
                        coordinate.fromCache = true;
                        notifyCoordinateSuccess(coordinate, false);

                    } else {
                        logBDLocationStatus("o_bd_location_fail", bdLocType, bdLocID);
                        CTLocation.CTLocationFailType type = CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate;
                        // Example: code 505 lies in 502..699 and is reported as a key error, while
                        // 501 or 700 stays a coordinate failure.
                        if (bdLocType > 501 && bdLocType < 700) {
                            type = CTLocation.CTLocationFailType.CTLocationFailTypeKeyError; //定位 key 错误
                        }
                        notifyLocationFail(type);
                    }
                    // Posted after either the cached success or the failure notification, ending
                    // the run on both sub-paths.
                    mHandler.sendEmptyMessage(MSG_STOP_LOCATION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while processing is reported as a coordinate failure, which also
            // clears the pending timeout.
            notifyLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate);
        }
    }

    /**
     * Resets per-run state before touching the SDK; a client is reused across runs only if
     * stopLocating has not released it.
     */
    @SuppressLint("LongLogTag")
    public void startLocating(String type, int timeout, long seq, CTLocationListener listener) {
        if (PatchProxy.proxy(new Object[]{type, new Integer(timeout), new Long(seq), listener}, this, changeQuickRedirect, false, 21769, new Class[]{String.class, Integer.TYPE, Long.TYPE, CTLocationListener.class}).isSupported) {
            return;
        }
        this.mBizType = type;
        // The timeout is never shorter than BaseLocation.getCoordinateTimeOut(): a caller value of
        // 5000 with a base of 10000 gives 10000.
        this.timeOut = Math.max(timeout, BaseLocation.getCoordinateTimeOut());
        this.mListener = listener;
        this.mSDKResultNotified = false;
        this.seq = seq;

        if (mLocationClient == null) {
            try {
                // Privacy consent is set before constructing the client; if construction throws,
                // the error is logged and the method returns with no timeout scheduled and no
                // listener callback.
                LocationClient.setAgreePrivacy(true);
                mLocationClient = new LocationClient(mContext);
            }catch (Exception e){
                Log.e("CTSimpleBDLocationClient", "LocationClient init exception");
            }
            if (mLocationClient == null) {
                return;
            }
        }

        try {
            initLocation();
            if (mLocationClient != null) {
                // Registration happens on every start because stopLocating unregisters this object
                // and discards the client.
                mLocationClient.registerLocationListener(this);
                mLocationClient.start();
            }
            // Scheduled after start; unless a result clears it, fireClientTimeout runs after
            // timeOut milliseconds.
            mHandler.sendEmptyMessageDelayed(MSG_COORDINATE_TIMEOUT, timeOut);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
