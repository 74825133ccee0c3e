package ctrip.android.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One location request of CTLocationManager: arms the timeout, serves the cache when allowed, asks the subclass's
 * source for a coordinate (innerStartLocating), then looks up the address and city of the coordinate. Listener
 * calls are posted to the main thread; the request ends (FINISHED) on the address/city, on a failure or on stop.
 */
public abstract class CTBaseLocationClient {

    public enum LocationStatus {
        STARTED,
        FINISHED
    }

    /** Told when the source answered (a coordinate, cached or fresh) or failed; the manager uses it for its queues. */
    public interface OnLocationResultListener {
        void onLocationReceived();

        void onLocationFailed();
    }

    public interface OnLocationStatusChangeListener {
        void onLocationStarted(CTBaseLocationClient client);

        void onLocationFinished(CTBaseLocationClient client);
    }

    private static final int MSG_CLIENT_TIMEOUT = 1;

    protected Context mContext;
    protected CTCoordinate2D mCoordinate;
    protected CTLocationListener mListener;
    protected List<CTLocationListener> mExtraLocationListeners;
    protected OnLocationResultListener mLocationResultListener;
    private OnLocationStatusChangeListener mStatusChangeListener;
    /**
     * Once FINISHED, later coordinates, address results and fails are ignored. prepare sets
     * STARTED again, so an instance can run another request.
     */
    protected LocationStatus mLocationStatus = LocationStatus.STARTED;
    protected CTLocationType mLocationType = CTLocationType.Unsetted;
    protected int mTimeout = -1;
    protected boolean mCanUseCache;
    protected boolean mNeedCtripCity;
    protected String mBizType;
    protected long mSequenceId;
    protected long mStartTime;

    /**
     * Bound to the main looper, so the timeout and all listener calls run on the main thread,
     * whatever thread the source answers on.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CLIENT_TIMEOUT) {
                fireClientTimeout();
            }
        }
    };

    public CTBaseLocationClient(Context context) {
        this.mContext = context;
    }

    /** Starts the source (an SDK, a mock); it answers through notifyCoordinateSuccess or notifyLocationFail. */
    protected abstract void innerStartLocating();

    /** Stops the source only. */
    protected void innerStopLocating() {
    }

    public void startLocating(String bizType, int timeout, boolean canUseCache, boolean needCtripCity,
                              CTLocationListener locationListener, CTLocationType locationType) {
        prepare(bizType, canUseCache, needCtripCity, locationListener, locationType);
        // The timeout is armed before the cache check, so a cache hit is also covered until finish
        // clears it.
        setStartTimeout(timeout);
        if (canUseCache && notifyCachedCoordinate()) {
            return;
        }
        innerStartLocating();
    }

    /** Answers from the cache only: no source is started; an empty cache fails with CacheExpire. */
    public void startLocatingUseCache(String bizType, int timeout, boolean needCtripCity,
                                      CTLocationListener locationListener, CTLocationType locationType) {
        // No timeout is armed here. The request ends through the address lookup or the CacheExpire
        // fail.
        prepare(bizType, true, needCtripCity, locationListener, locationType);
        if (!notifyCachedCoordinate()) {
            notifyLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCacheExpire, "cache expire");
        }
    }

    private void prepare(String bizType, boolean canUseCache, boolean needCtripCity,
                         CTLocationListener locationListener, CTLocationType locationType) {
        this.mBizType = bizType;
        this.mListener = locationListener;
        this.mCanUseCache = canUseCache;
        // A city is required only when the caller asks for one and the global setting allows it.
        this.mNeedCtripCity = needCtripCity && CTLocationUtil.getNeedCtripCity();
        this.mLocationType = locationType == null ? CTLocationType.Unsetted : locationType;
        // Used for the success latency log. It is set to -1 after the first success, so each start
        // logs only once.
        this.mStartTime = System.currentTimeMillis();
        this.mLocationStatus = LocationStatus.STARTED;
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onLocationStarted(this);
        }
    }

    private boolean notifyCachedCoordinate() {
        CTCoordinate2D cached = CTLocationUtil.getSDKCachedCoordinate();
        if (cached == null) {
            return false;
        }
        // The mark keeps the coordinate from being cached again and logs it with fromCache 1.
        cached.fromCache = true;
        notifyCoordinateSuccess(cached);
        return true;
    }

    /** The timeout never goes below the client minimum (BaseLocation.getClientLocateTimeOut()). */
    public void setStartTimeout(int millisecond) {
        // Asking for 3000 ms with a minimum of 5000 arms 5000. Removing first makes a new call
        // replace the earlier timeout rather than add one.
        mTimeout = Math.max(millisecond, BaseLocation.getClientLocateTimeOut());
        mHandler.removeMessages(MSG_CLIENT_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_CLIENT_TIMEOUT, mTimeout);
    }

    public void clearClientTimeout() {
        mHandler.removeMessages(MSG_CLIENT_TIMEOUT);
    }

    private void fireClientTimeout() {
        // The source is stopped first, then the request fails with Timeout.
        innerStopLocating();
        notifyLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeTimeout, "client timeout");
    }

    public void fireLocationFailTypeManualTypeNotAllow() {
        notifyLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeManualTypeNotAllow, "ManualTypeNotAllow");
    }

    /** A coordinate from the source or the cache: handed to the listeners, cached, then its address/city looked up. */
    public void notifyCoordinateSuccess(final CTCoordinate2D coordinate) {
        if (mLocationResultListener != null) {
            // The result listener is told before the FINISHED check, so the manager also hears
            // late or null answers.
            mLocationResultListener.onLocationReceived();
        }
        if (mLocationStatus == LocationStatus.FINISHED || coordinate == null) {
            return;
        }
        mCoordinate = coordinate;
        // Only fresh coordinates update the cache and the last-known coordinate.
        if (!coordinate.fromCache) {
            CTLocationUtil.setCachedCoordinate(coordinate);
            CTLocationUtil.setOrUpdateLastCoordinate(coordinate);
        }
        if (mStartTime > 0) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("appid", CTLocationUtil.getAPP_ID());
            data.put("latitude", String.valueOf(coordinate.latitude));
            data.put("longitude", String.valueOf(coordinate.longitude));
            data.put("provider", coordinate.provider);
            data.put("fromCache", coordinate.fromCache ? 1 : 0);
            data.put("sequenceId", mSequenceId);
            data.put("locationType", mLocationType.name());
            data.put("biztype", LocationLogUtil.formatLocationBizType(mBizType));
            // Latency in seconds: 2500 ms gives 2.5.
            BaseLocation.sendLocationSuccess(data, (System.currentTimeMillis() - mStartTime) / 1000.0d);
            LocationLogUtil.updateUBTGlobalGPSInfo(String.valueOf(coordinate.latitude), String.valueOf(coordinate.longitude));
            mStartTime = -1;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Listeners share one clone, so changes they make cannot reach the coordinate used
                // for geocoding.
                CTCoordinate2D copy = coordinate.clone();
                if (mListener != null) {
                    mListener.onCoordinateSuccess(copy);
                }
                for (CTLocationListener l : extraListeners()) {
                    l.onCoordinateSuccess(copy);
                }
                // The address lookup starts on the main thread, after every listener has heard the
                // coordinate.
                reverseGeoCoding(coordinate);
            }
        });
        // The broadcast goes out right away, before the posted listener calls run. A missing
        // coordinate type is sent as "".
        BaseLocation.sendCoordinateBroadcast(mContext, coordinate.latitude, coordinate.longitude,
                coordinate.coordinateType == null ? "" : coordinate.coordinateType.getName());
    }

    private void reverseGeoCoding(CTCoordinate2D coordinate) {
        // An invalid coordinate ends the request with no address, city or fail callback.
        if (!CTLocationUtil.isValidLocation(coordinate)) {
            finish();
            return;
        }
        // The cache is used only when both the address and the city are cached. Otherwise both are
        // looked up.
        if (mCanUseCache) {
            CTGeoAddress cachedAddress = CTLocationUtil.getSDKCachedGeoAddress();
            CTCtripCity cachedCity = CTLocationUtil.getSDKCachedCtripCity();
            if (cachedAddress != null && cachedCity != null) {
                notifyGeoAddressAndCtripCity(cachedAddress, cachedCity);
                return;
            }
        }
        CTLocationUtil.getCtripCityFromCoordinate(mBizType, mSequenceId, coordinate, true, mNeedCtripCity,
                new CTLocationUtil.LocationRequestCallback() {
                    @Override
                    public void onFinish(CTCoordinate2D coordinate2D, CTGeoAddress address, CTCtripCity city) {
                        if (address != null) {
                            CTLocationUtil.setCachedGeoAddress(address);
                        }
                        if (city != null) {
                            CTLocationUtil.setCachedCtripCity(city);
                            CTLocationUtil.setOrUpdateLastCity(city);
                        }
                        // Either the address or the city alone is enough for success.
                        if (address == null && city == null) {
                            notifyLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCtripCity, "lbs ctrip city fail");
                        } else {
                            notifyGeoAddressAndCtripCity(address, city);
                        }
                    }
                });
    }

    /** Ends a successful request with its address and city (a missing city fails it when the caller needs one). */
    public void notifyGeoAddressAndCtripCity(final CTGeoAddress geoAddress, final CTCtripCity ctripCity) {
        if (mLocationStatus == LocationStatus.FINISHED) {
            return;
        }
        // The listeners are collected before finish(), because finish clears the extra listeners.
        final List<CTLocationListener> listeners = new ArrayList<>();
        if (mListener != null) {
            listeners.add(mListener);
        }
        listeners.addAll(extraListeners());
        finish();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CTLocationListener l : listeners) {
                    if (geoAddress != null) {
                        // Each call gets its own copy, so one listener cannot change what another
                        // sees.
                        l.onGeoAddressSuccess(geoAddress.clone_2());
                    }
                    l.onLocationGeoAddressAndCtripCity(geoAddress == null ? null : geoAddress.clone_2(),
                            ctripCity == null ? null : ctripCity.copy());
                    if (ctripCity != null) {
                        l.onLocationCtripCity(ctripCity.copy());
                    } else if (mNeedCtripCity) {
                        l.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCtripCity);
                    }
                }
            }
        });
    }

    /** Fails the request once: the listeners hear the fail type, the fail is logged and broadcast. */
    public void notifyLocationFail(final CTLocation.CTLocationFailType failType, String failDetail) {
        if (mLocationResultListener != null) {
            mLocationResultListener.onLocationFailed();
        }
        if (mLocationStatus == LocationStatus.FINISHED) {
            return;
        }
        // The listeners are collected before finish(), which clears the extra listeners.
        final List<CTLocationListener> listeners = new ArrayList<>();
        if (mListener != null) {
            listeners.add(mListener);
        }
        listeners.addAll(extraListeners());
        long startTime = mStartTime;
        finish();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CTLocationListener l : listeners) {
                    l.onLocationFail(failType);
                }
            }
        });
        // The log and broadcast run at once on the caller's thread, before the posted listener
        // calls.
        LocationLogUtil.logLocationFail(failType, mBizType, mLocationType, mSequenceId, failDetail, null, startTime);
        BaseLocation.sendLocationFailBroadcast(mContext, String.valueOf(LocationLogUtil.formatTypeCode(failType)),
                String.valueOf(failType));
    }

    private void finish() {
        // The status is set first, so a call made from onLocationFinished already sees FINISHED.
        mLocationStatus = LocationStatus.FINISHED;
        clearClientTimeout();
        if (mExtraLocationListeners != null) {
            mExtraLocationListeners.clear();
        }
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onLocationFinished(this);
        }
    }

    /**
     * A synchronized copy, so iteration does not race with register or unregister on other
     * threads.
     */
    private synchronized List<CTLocationListener> extraListeners() {
        return mExtraLocationListeners == null ? new ArrayList<CTLocationListener>()
                : new ArrayList<>(mExtraLocationListeners);
    }

    /** Stops the source; the request stays open (its timeout still runs). */
    public void stopLocationManager() {
        innerStopLocating();
    }

    /** Cancels the request: the source stops and no listener hears from it any more. */
    public void stopLocating() {
        // Ends the request without calling any listener. A request that has already finished is
        // not finished twice.
        innerStopLocating();
        if (mLocationStatus != LocationStatus.FINISHED) {
            finish();
        }
    }

    /**
     * Extra listeners are cleared when a request finishes, so register after each start. A
     * listener added twice is called twice.
     */
    public synchronized void registerExtraLocationListener(CTLocationListener listener) {
        if (mExtraLocationListeners == null) {
            mExtraLocationListeners = new ArrayList<>();
        }
        mExtraLocationListeners.add(listener);
    }

    public synchronized void unRegisterExtraLocationListener(CTLocationListener listener) {
        if (mExtraLocationListeners != null) {
            mExtraLocationListeners.remove(listener);
        }
    }

    public void registerLocationReceivedListener(OnLocationResultListener locationResultListener) {
        // Only one result listener is held; setting one replaces the previous one.
        this.mLocationResultListener = locationResultListener;
    }

    public void setOnLocationStatusChangeListener(OnLocationStatusChangeListener listener) {
        this.mStatusChangeListener = listener;
    }

    public String getBizType() {
        return mBizType;
    }

    public void setBizType(String bizType) {
        this.mBizType = bizType;
    }

    public long getSequenceId() {
        return mSequenceId;
    }

    public void setSequenceId(long sequenceId) {
        this.mSequenceId = sequenceId;
    }
}
