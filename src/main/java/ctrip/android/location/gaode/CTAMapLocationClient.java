/*
 * Runs a single-shot, high-accuracy AMap location request and reports its outcome to a caller's
 * listener, with a main-thread timeout as a fallback. startLocate records the start time, sequence
 * id and business type, configures a reused AMapLocationClient and posts a delayed timeout
 * message. Whichever arrives first, the SDK callback or the timeout, passes a result to the
 * listener (null on timeout), removes pending timeouts and stops the SDK client. Both paths log a
 * monitor metric tagged with the shared request state, and only the SDK callback then resets the
 * start time and sequence id.
 */
package ctrip.android.location.gaode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.location.BaseLocation;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationType;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;

import java.util.HashMap;

/**
 * 高德的Client
 */
public class CTAMapLocationClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String tag = "CTAMapLocationClient";

    private AMapLocationClient mLocationClient;
    /**
     * Both fields are -1 while no request has been recorded. startLocate sets them and the SDK
     * callback resets them, while the timeout path leaves them as they are.
     */
    private long mStartTime = -1, mSequenceId = -1;

    /**
     * 定位类型
     */
    protected CTLocationType mLocationType = CTLocationType.Unsetted;

    /**
     * Effective timeout in milliseconds. startLocate sets it to the larger of the caller's value
     * and the shared coordinate timeout.
     */
    private int timeOut = -1;

    private AMapLocationListener mAMapLocationListener;
    private String bizType = "";
    private static final int MSG_COORDINATE_TIMEOUT = 2;

    /**
     * Because the handler is bound to the main looper, the timeout runs on the main thread
     * whichever thread called startLocate.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void handleMessage(Message msg) {
            if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 21818, new Class[]{Message.class}).isSupported) {
                return;
            }
            switch (msg.what) {
                case MSG_COORDINATE_TIMEOUT:
                    fireClientTimeout();
                    break;
            }
        }
    };

    /**
     * Removes every queued timeout message of this instance's handler. Both the SDK callback and
     * the timeout path call it, so a leftover message cannot report a second, null result.
     */
    private void clearCoordinateTimeout() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21813, new Class[0]).isSupported) {
            return;
        }
        try {
            mHandler.removeMessages(MSG_COORDINATE_TIMEOUT);
        } catch (Exception e) {
        }
    }

    /**
     * Timeout path: stops the SDK request, passes null to the listener as the timeout signal, and
     * then logs a fail metric with timeOut set. Exceptions are printed and swallowed.
     */
    private void fireClientTimeout() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21812, new Class[0]).isSupported) {
            return;
        }
        try {
            stopLocate();
            if (mAMapLocationListener != null) {
                mAMapLocationListener.onLocationChanged(null);
            }
            clearCoordinateTimeout();
            logLocationFailMetrics(null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new option is built on every startLocate call, so settings from one request never carry
     * over to the next.
     */
    private AMapLocationClientOption getLocationOption() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21814, new Class[0]);
        if (proxyResult.isSupported) {
            return (AMapLocationClientOption) proxyResult.result;
        }
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位，取最近的定位结果
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        //设置返回地址信息
        option.setNeedAddress(true);
        //不允许模拟定位
        option.setMockEnable(false);
        //设置每次定位最长等待时间 20秒
        option.setHttpTimeOut(20000);
        //设置定位场景
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        return option;
    }

    /**
     * The fail type starts as CTLocationFailTypeCoordinate and is then narrowed: a timeout gives
     * Timeout; otherwise error code 12 gives NotEnabled and 7 gives KeyError. A non-timeout call
     * with a null location logs nothing.
     */
    private void logLocationFailMetrics(AMapLocation loc, boolean timeOut) {
        if(PatchProxy.proxy(new Object[]{loc, new Byte(timeOut ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21816, new Class[]{AMapLocation.class, Boolean.TYPE}).isSupported) {
            return;
        }
        try {
            HashMap<String, String> tags = new HashMap<>();
            CTLocation.CTLocationFailType type = CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate;
            if (timeOut) //超时
            {
                type = CTLocation.CTLocationFailType.CTLocationFailTypeTimeout;
            } else {
                if (loc == null)
                    return;
                if (loc.getErrorCode() == 12) {
                    type = CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled;
                } else if (loc.getErrorCode() == 7) {
                    type = CTLocation.CTLocationFailType.CTLocationFailTypeKeyError;
                }
                tags.put("errorInfo", loc.getErrorInfo());
                tags.put("errorCode", loc.getErrorCode() + "");
            }
            // Timeout reports carry no errorInfo or errorCode tags, only the request state added
            // from here on.
            tags.put("sequenceId", mSequenceId + "");
            tags.put("failType", type.ordinal() + "");
            tags.put("failReason", type + "");
            tags.put("locationType", mLocationType.name());
            tags.put("biztype", bizType);
            tags.put("gaode_deviceId", AMapLocationClient.getDeviceId(FoundationContextHolder.getApplication()));
            // Cost is the number of seconds since startLocate; for example, 2500 ms gives 2.5. It
            // stays 0 when no start time is recorded, and a cost of 0 is sent as 1.
            double cost = 0f;
            if (mStartTime > 0) {
                cost = (float) (System.currentTimeMillis() - mStartTime) / 1000;
            }
            UBTLogPrivateUtil.logMonitor("o_gaode_location_fail", cost == 0 ? 1 : cost, tags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs only while a start time is set and a location exists. The SDK callback calls this
     * before resetInfo, because the reset would set mStartTime to -1 and skip the metric.
     */
    private void logLocationSuccessMetrics(AMapLocation loc) {
        if(PatchProxy.proxy(new Object[]{loc}, this, changeQuickRedirect, false, 21815, new Class[]{AMapLocation.class}).isSupported) {
            return;
        }
        try {
            if (mStartTime <= 0 || loc == null)
                return;
            HashMap<String, String> tags = new HashMap<>();
            tags.put("latitude", String.valueOf(loc.getLatitude()));
            tags.put("longitude", String.valueOf(loc.getLongitude()));
            tags.put("provider", loc.getProvider());
            tags.put("source", loc.getLocationType() + "");
            tags.put("accuracy", String.valueOf(loc.getAccuracy()));
            tags.put("coordinateType", String.valueOf(AMapUtils.AMapCoordTypeToCTCoordinateType(loc).getValue()));
            tags.put("sequenceId", mSequenceId + "");
            // fromCache is always logged as 0 on this path.
            tags.put("fromCache", "0");
            tags.put("locationType", mLocationType.name());
            tags.put("trustedLevel", loc.getTrustedLevel() + "");
            tags.put("inDoorOrOut", loc.getConScenario() + "");
            tags.put("address", loc.getAddress());
            tags.put("aoiName", loc.getAoiName());
            tags.put("satellites", loc.getSatellites() + "");
            tags.put("time", loc.getTime() + "");
            tags.put("biztype", bizType);
            tags.put("gaode_deviceId", AMapLocationClient.getDeviceId(FoundationContextHolder.getApplication()));
            // mStartTime > 0 was checked above, so cost is always measured here; a duration of 0
            // ms is still sent as 1.
            double cost = (float) (System.currentTimeMillis() - mStartTime) / 1000;
            UBTLogPrivateUtil.logMonitor("o_gaode_location_success", cost == 0 ? 1 : cost, tags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始定位，超时后以 null 回调监听
     *
     * @param listener           定位结果监听
     * @param sequenceId         定位序号
     * @param millisecondTimeout 超时时间（毫秒），不小于默认的坐标超时时间
     * @param bizType            业务类型
     */
    public void startLocate(final AMapLocationListener listener, final long sequenceId, int millisecondTimeout, final String bizType) {
        if(PatchProxy.proxy(new Object[]{listener, new Long(sequenceId), new Integer(millisecondTimeout), bizType}, this, changeQuickRedirect, false, 21810, new Class[]{AMapLocationListener.class, Long.TYPE, Integer.TYPE, String.class}).isSupported) {
            return;
        }
        try {
            // The request state is written before the SDK client is started, so both metric
            // loggers read this request's values.
            mStartTime = System.currentTimeMillis();
            mSequenceId = sequenceId;
            this.bizType = bizType;

            // For example, a caller value of 3000 with a coordinate timeout of 8000 gives 8000:
            // the caller can lengthen the shared timeout but never shorten it.
            timeOut = Math.max(millisecondTimeout, BaseLocation.getCoordinateTimeOut());
            mAMapLocationListener = listener;
            // 初始化client
            if (mLocationClient == null)
                mLocationClient = new AMapLocationClient(FoundationContextHolder.getApplication());
            // 设置定位参数
            mLocationClient.setLocationOption(getLocationOption());
            // 设置定位回调监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if(PatchProxy.proxy(new Object[]{aMapLocation}, this, changeQuickRedirect, false, 21817, new Class[]{AMapLocation.class}).isSupported) {
                        return;
                    }
                    // Forwards the SDK result to the caller, then cancels the pending timeout.
                    // Error code 0 is logged as success, any other code as failure, and a null
                    // location logs nothing.
                    if (listener != null) {
                        listener.onLocationChanged(aMapLocation);
                    }
                    clearCoordinateTimeout();
                    if (aMapLocation != null) {
                        //定位成功打印
                        if(aMapLocation.getErrorCode() == 0){
                            logLocationSuccessMetrics(aMapLocation);
                        }else {
                            logLocationFailMetrics(aMapLocation, false);
                        }
                    }
                    // The reset comes after logging because both loggers read mStartTime and
                    // mSequenceId. The SDK client is then stopped, since the option asks for a
                    // single location.
                    resetInfo();
                    stopLocate();
                }
            });
            //启动定位
            mLocationClient.startLocation();
            // The timeout is posted after startLocation; if the SDK answers first, its callback
            // removes this message.
            mHandler.sendEmptyMessageDelayed(MSG_COORDINATE_TIMEOUT, timeOut);
        } catch (Exception e) {
            // Exceptions are only logged. If one occurs before the timeout is posted, the listener
            // gets no callback at all.
            LogUtil.e(tag, "startLocate exception.", e);
        }
    }

    /**
     * 停止当前定位
     */
    public void stopLocate() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21811, new Class[0]).isSupported) {
            return;
        }
        // Does nothing until startLocate has created the SDK client. It neither cancels a pending
        // timeout nor resets the request state.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    private void resetInfo() {
        mStartTime = -1;
        mSequenceId = -1;
    }

    /**
     * Read only by the metric loggers, as the locationType tag, so set it before startLocate.
     */
    public void setLocationType(CTLocationType mLocationType) {
        this.mLocationType = mLocationType;
    }
}
