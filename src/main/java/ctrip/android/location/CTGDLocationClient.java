/*
 * Drives a single location request. startLocating either answers from the SDK-cached coordinate or
 * starts AMap locating through CTAMapLocationManager, with a main-thread timeout armed by
 * setStartTimeout. A coordinate flows through notifyCoordinateSuccess to innerCoordinateSuccess,
 * which logs it and posts it to the main and extra listeners, then reverse-geocodes it in
 * reverseGeoCodingV2 into an address and city that notifyGeoAddressAndCtripCity delivers. Failures
 * reach notifyLocationFail from locationFail or the timeout, and it may try a backup lookup with
 * CTSimpleBDLocationClient before callBackLocationFail reports them. Both the geo delivery and the
 * failure path set the shared mLocationStatus to FINISHED, after which new coordinates are
 * dropped. Most methods first let PatchProxy take the call and run their own body only when it
 * reports the call as unsupported.
 */
package ctrip.android.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.location.baidu.CTSimpleBDLocationClient;
import ctrip.android.location.gaode.AMapUtils;
import ctrip.android.location.gaode.CTAMapLocationClient;
import ctrip.android.location.gaode.CTAMapLocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class CTGDLocationClient {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Message code for the client timeout; the handler and clearClientTimeout use the literal 1,
     * which equals it.
     */
    private static final int MSG_CLIENT_TIMEOUT = 1;

    protected CTCoordinate2D mCoordinate;
    protected CTLocationListener mListener;
    /**
     * STARTED from construction and set to FINISHED by callBackLocationFail or
     * notifyGeoAddressAndCtripCity; once FINISHED, notifyCoordinateSuccess drops coordinates and
     * notifyGeoAddressAndCtripCity ignores further results.
     */
    private CTBaseLocationClient.LocationStatus mLocationStatus;
    protected CTLocationType mLocationType = CTLocationType.Unsetted;
    /**
     * Set when the first AMap result, success or failure, is taken, so later AMap callbacks for
     * the same request are ignored; startLocating resets it to false.
     */
    private boolean mSDKResultNotified = false;
    /**
     * Replaced by the constructor with the client default and again by setStartTimeout; the same
     * value is handed to the AMap and backup lookups.
     */
    private int mTimeout = -1;
    /**
     * Read from config each time notifyLocationFail runs and reported as "1" or "0" in the success
     * data.
     */
    private boolean backupLocationIsOpen = false;

    protected boolean mCanUseCache;
    /**
     * True only when both the caller and CTLocationUtil.getNeedCtripCity() ask for a city; when
     * true, a geo result without a city is reported to listeners as a CtripCity failure.
     */
    protected boolean mNeedCtripCity;
    protected String mBizType;
    protected long mSequenceId;
    protected Context mContext;
    private CTAMapLocationClient aMapLocationClient;
    /**
     * Runs on the main looper, so the timeout and every posted listener callback reach listeners
     * on the main thread whatever thread the result came from.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 21574, new Class[]{Message.class}).isSupported) {
                switch (msg.what) {
                    case 1:
                        // Reached only if the delayed message from setStartTimeout was not removed
                        // first by clearAllTimeout.
                        CTGDLocationClient.this.fireClientTimeout();
                        return;
                    default:
                        return;
                }
            }
        }
    };

    protected CTBaseLocationClient.OnLocationResultListener mLocationResultListener;
    /**
     * Created lazily by registerExtraLocationListener and emptied after a geo delivery or a
     * failure, so extra listeners last for one result.
     */
    protected List<CTLocationListener> mExtraLocationListeners;
    /**
     * Positive while a request has not yet logged a success; constructUBTData sets it to -1, so
     * only the first coordinate after a start is timed and logged.
     */
    private long mStartTime;

    /**
     * The timeout starts at the client default here; it is only armed when setStartTimeout is
     * called.
     */
    public CTGDLocationClient(Context context) {
        this.mContext = context;
        this.mLocationStatus = CTBaseLocationClient.LocationStatus.STARTED;
        this.mTimeout = BaseLocation.getClientLocateTimeOut();
    }

    /**
     * Runs a second lookup with the same biz type, timeout and sequence id; its outcome is routed
     * back through this client, so status and listeners are handled the same way as for AMap
     * results.
     */
    private void backupLocation(final String rawError) {
        if (!PatchProxy.proxy(new Object[]{rawError}, this, changeQuickRedirect, false, 21564, new Class[]{String.class}).isSupported) {
            new CTSimpleBDLocationClient(this.mContext).startLocating(this.mBizType, this.mTimeout, getSequenceId(), new CTLocationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onCoordinateSuccess(CTCoordinate2D ctCoordinate2D) {
                    if (!PatchProxy.proxy(new Object[]{ctCoordinate2D}, this, changeQuickRedirect, false, 21579, new Class[]{CTCoordinate2D.class}).isSupported) {
                        // A non-null backup coordinate is cached like an AMap one and delivered
                        // with no AMapLocation attached.
                        if (ctCoordinate2D != null) {
                            CTLocationUtil.setCachedCoordinate(ctCoordinate2D);
                            CTLocationUtil.setOrUpdateLastCoordinate(ctCoordinate2D);
                            CTGDLocationClient.this.notifyCoordinateSuccess(ctCoordinate2D, null);
                            return;
                        }
                        // The fail detail distinguishes a null backup coordinate from an explicit
                        // backup failure, which passes an empty detail; both report fromGaode as
                        // false.
                        CTGDLocationClient.this.callBackLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate, rawError, false, "baidu backup coordinate is null");
                    }
                }

                public void onLocationFail(CTLocation.CTLocationFailType locationFailType) {
                    if (!PatchProxy.proxy(new Object[]{locationFailType}, this, changeQuickRedirect, false, 21578, new Class[]{CTLocation.CTLocationFailType.class}).isSupported) {
                        CTGDLocationClient.this.callBackLocationFail(locationFailType, rawError, false, "");
                    }
                }
            });
        }
    }

    /**
     * Ends the request as a failure: marks it FINISHED, informs the result listener, then hands
     * off to innerLocationFail for listener callbacks and logging.
     */
    private void callBackLocationFail(CTLocation.CTLocationFailType failType, String rawError, boolean fromGaode, String failDetail) {
        if (!PatchProxy.proxy(new Object[]{failType, rawError, new Byte(fromGaode ? (byte) 1 : 0), failDetail}, this, changeQuickRedirect, false, 21565, new Class[]{CTLocation.CTLocationFailType.class, String.class, Boolean.TYPE, String.class}).isSupported) {
            // Only the first failure changes the status and clears the timeout, but every call
            // still notifies the result listener and logs.
            if (this.mLocationStatus != CTBaseLocationClient.LocationStatus.FINISHED) {
                this.mLocationStatus = CTBaseLocationClient.LocationStatus.FINISHED;
                clearAllTimeout();
            }
            if (this.mLocationResultListener != null) {
                this.mLocationResultListener.onLocationFailed();
            }
            innerLocationFail(failType, rawError, fromGaode, failDetail);
        }
    }

    /**
     * Succeeds only when both a cached geo address and a cached city exist; then they are
     * delivered through notifyGeoAddressAndCtripCity before returning true. With only one of them
     * cached nothing is delivered and it returns false.
     */
    private boolean checkCachedGeoAddressAndCtripCity() {
        boolean canCachedCtripCity = false;
        boolean canCachedGeoAddress = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21568, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        CTGeoAddress cachedCtAddress = CTLocationUtil.getSDKCachedGeoAddress();
        CTCtripCity cachedCity = CTLocationUtil.getSDKCachedCtripCity();
        if (cachedCtAddress != null) {
            canCachedGeoAddress = true;
        }
        if (cachedCity != null) {
            canCachedCtripCity = true;
        }
        if (canCachedGeoAddress && canCachedCtripCity) {
            notifyGeoAddressAndCtripCity(cachedCtAddress, cachedCity);
        }
        if (canCachedGeoAddress && canCachedCtripCity) {
            return true;
        }
        return false;
    }

    /**
     * Exceptions from clearing are printed and swallowed, so a failure here does not stop the
     * caller.
     */
    private void cleanExtraLocationListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21552, new Class[0]).isSupported) {
            try {
                if (this.mExtraLocationListeners != null) {
                    this.mExtraLocationListeners.clear();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the success event map once per start: when mStartTime is not positive it returns an
     * empty map, and after filling it sets mStartTime to -1.
     */
    private HashMap<String, Object> constructUBTData(CTCoordinate2D coordinate2D, boolean isLocalCache) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coordinate2D, new Byte(isLocalCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 21573, new Class[]{CTCoordinate2D.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        HashMap<String, Object> data = new HashMap<>();
        String lat = String.valueOf(coordinate2D.latitude);
        String lon = String.valueOf(coordinate2D.longitude);
        String provider = coordinate2D.provider;
        if (this.mStartTime > 0) {
            data.put("appid", FileUtil.getAppId(this.mContext));
            data.put("latitude", lat);
            data.put("longitude", lon);
            data.put("provider", provider);
            data.put("source", coordinate2D.source);
            data.put("accuracy", String.valueOf(coordinate2D.accuracy));
            if (coordinate2D.coordinateType != null) {
                data.put("coordinateType", coordinate2D.coordinateType.getValue());
            } else {
                data.put("coordinateType", CTCoordinateType.UNKNOWN.getValue());
            }
            data.put("sequenceId", getSequenceId());
            // fromCache is 2 for a local-cache report, otherwise 1 or 0 from the coordinate's own
            // flag.
            if (isLocalCache) {
                data.put("fromCache", 2);
            } else {
                data.put("fromCache", Integer.valueOf(coordinate2D.fromCache ? 1 : 0));
            }
            data.put("locationType", this.mLocationType.name());
            // overThreshold is true only for a Force request answered from cache.
            data.put("overThreshold", Boolean.valueOf(this.mLocationType == CTLocationType.Force && coordinate2D.fromCache));
            if (this.mLocationType == CTLocationType.Force) {
                // Given in seconds; for example a duration of 60000 ms is logged as "60".
                data.put("threshold", "" + (CTLocationUtil.getUseLocationRateDuration() / 1000L));
            }
            data.put("biztype", LocationLogUtil.formatLocationBizType(this.mBizType));
            data.put("bdLocationHighAccuracy", "0");
            data.put("currentTimeZone", TimeZone.getDefault().getID());
            data.put("locationPolicy", CTLocationConfig.getLocationPolicy().getDescription());
            data.put("backupLocationIsOpen", this.backupLocationIsOpen ? "1" : "0");
            // Marks this start as logged, so innerCoordinateSuccess skips timing and logging for
            // later coordinates.
            this.mStartTime = -1;
        }
        return data;
    }

    /**
     * The raw error "-1" marks a timeout; with backup enabled this still triggers the backup
     * lookup.
     */
    private void fireClientTimeout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21569, new Class[0]).isSupported) {
            notifyLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeTimeout, "-1");
        }
    }

    /**
     * Stores the coordinate, logs it if this start has not logged a success yet, posts delivery to
     * the main thread, then sends the coordinate broadcast and the distance check on the calling
     * thread.
     */
    private void innerCoordinateSuccess(final CTCoordinate2D coordinate2D) {
        HashMap<String, Object> eventMap;
        double locationTime;
        String coordinateTypeString;
        if (!PatchProxy.proxy(new Object[]{coordinate2D}, this, changeQuickRedirect, false, 21562, new Class[]{CTCoordinate2D.class}).isSupported) {
            this.mCoordinate = coordinate2D;
            if (this.mStartTime > 0) {
                // Elapsed seconds since startLocating; for example 2500 ms gives 2.5.
                locationTime = (System.currentTimeMillis() - this.mStartTime) / 1000.0f;
                eventMap = constructUBTData(this.mCoordinate, false);
                BaseLocation.sendLocationSuccess(eventMap, locationTime);
                LocationLogUtil.updateUBTGlobalGPSInfo(String.valueOf(coordinate2D.latitude), String.valueOf(coordinate2D.longitude));
            } else {
                eventMap = null;
                locationTime = 0.0d;
            }
            final HashMap<String, Object> bindEventMap = eventMap;
            final double bindTime = locationTime;
            // Delivery and the reverse-geocode both run inside this posted task, so the geo lookup
            // only starts after the listeners have had the coordinate.
            this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21577, new Class[0]).isSupported) {
                        // mCoordinate is read when the task runs, not when it was posted, and each
                        // listener receives the same clone of it.
                        CTCoordinate2D copy = CTGDLocationClient.this.mCoordinate == null ? null : CTGDLocationClient.this.mCoordinate.clone_2();
                        if (CTGDLocationClient.this.mListener != null) {
                            CTGDLocationClient.this.mListener.onCoordinateSuccess(copy);
                        }
                        if (CTGDLocationClient.this.mExtraLocationListeners != null && CTGDLocationClient.this.mExtraLocationListeners.size() > 0) {
                            for (CTLocationListener l : CTGDLocationClient.this.mExtraLocationListeners) {
                                l.onCoordinateSuccess(copy);
                                try {
                                    // For each extra listener the same event map, with fromCache
                                    // overwritten to 2, is sent again with the original elapsed
                                    // time; any exception from that send is swallowed.
                                    if (bindEventMap != null && !bindEventMap.isEmpty()) {
                                        bindEventMap.put("fromCache", 2);
                                        BaseLocation.sendLocationSuccess(bindEventMap, bindTime);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        // Uses the coordinate passed in, not mCoordinate, for the address lookup.
                        CTGDLocationClient.this.reverseGeoCodingV2(coordinate2D);
                    }
                }
            });
            // An unknown coordinate type is broadcast as an empty string.
            if (this.mCoordinate == null || this.mCoordinate.coordinateType == null) {
                coordinateTypeString = "";
            } else {
                coordinateTypeString = this.mCoordinate.coordinateType.getName();
            }
            BaseLocation.sendCoordinateBroadcast(this.mContext, this.mCoordinate.latitude, this.mCoordinate.longitude, coordinateTypeString);
            LocationResultCheck.getInstance().checkLocationDistanceAbnormal(coordinate2D, System.currentTimeMillis());
        }
    }

    /**
     * Listener callbacks are posted to the main thread, but the logging, the broadcast and the
     * clearing of the extra listeners run right away on the calling thread. The extra listeners
     * are copied before posting, so they still receive this failure after the list is cleared.
     */
    private void innerLocationFail(CTLocation.CTLocationFailType failType, String rawError, boolean fromGaode, String failDetail) {
        if (!PatchProxy.proxy(new Object[]{failType, rawError, new Byte(fromGaode ? (byte) 1 : 0), failDetail}, this, changeQuickRedirect, false, 21566, new Class[]{CTLocation.CTLocationFailType.class, String.class, Boolean.TYPE, String.class}).isSupported) {
            final CTLocation.CTLocationFailType finalFailType = failType;
            // The extra listeners are copied into a new list; a null field stays null.
            final List<CTLocationListener> extraListeners = this.mExtraLocationListeners == null ? null : new ArrayList<>(this.mExtraLocationListeners);
            this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21580, new Class[0]).isSupported) {
                        if (CTGDLocationClient.this.mListener != null) {
                            CTGDLocationClient.this.mListener.onLocationFail(finalFailType);
                        }
                        if (extraListeners != null && extraListeners.size() > 0) {
                            for (CTLocationListener l : extraListeners) {
                                l.onLocationFail(finalFailType);
                            }
                        }
                    }
                }
            });
            // Extra failure data: the app id, the raw error code and whether the failure was
            // reported as from AMap.
            HashMap<String, Object> eventMap = new HashMap<>();
            int formatCode = LocationLogUtil.formatTypeCode(failType);
            eventMap.put("appid", FileUtil.getAppId(this.mContext));
            eventMap.put("rawErrorCode", rawError);
            eventMap.put("isGaoDe", fromGaode ? "1" : "0");
            // mStartTime is passed as it stands, so it is -1 if a success was already logged for
            // this start.
            LocationLogUtil.logLocationFail(failType, this.mBizType, this.mLocationType, getSequenceId(), failDetail, eventMap, this.mStartTime);
            BaseLocation.sendLocationFailBroadcast(this.mContext, String.valueOf(formatCode), String.valueOf(failType));
            cleanExtraLocationListener();
        }
    }

    /**
     * Keeps the returned client so innerStopLocating can stop it; results come back through the
     * listener below.
     */
    private void innerStartLocating() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21557, new Class[0]).isSupported) {
            this.aMapLocationClient = CTAMapLocationManager.getInstance().startLocating(new CTAMapLocationManager.IGaoDeLocationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onLocationSuccess(CTCoordinate2D coordinate, AMapLocation aMapLocation) {
                    if (!PatchProxy.proxy(new Object[]{coordinate, aMapLocation}, this, changeQuickRedirect, false, 21575, new Class[]{CTCoordinate2D.class, AMapLocation.class}).isSupported) {
                        // A null coordinate with a success callback is treated as a Coordinate
                        // failure and goes through the cache fallback in locationFail.
                        if (coordinate == null) {
                            CTGDLocationClient.this.locationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate, aMapLocation, AMapUtils.getGaodeLocationErrorString(aMapLocation, "gaode CTCoordinate2D is null"));
                        } else if (!CTGDLocationClient.this.mSDKResultNotified) {
                            CTGDLocationClient.this.mSDKResultNotified = true;
                            CTLocationUtil.setCachedCoordinate(coordinate);
                            CTLocationUtil.setOrUpdateLastCoordinate(coordinate);
                            CTGDLocationClient.this.notifyCoordinateSuccess(coordinate, aMapLocation);
                        }
                    }
                }

                public void onLocationFail(CTLocation.CTLocationFailType failType, AMapLocation aMapLocation) {
                    // A failure is ignored once any AMap result has been taken.
                    if (!PatchProxy.proxy(new Object[]{failType, aMapLocation}, this, changeQuickRedirect, false, 21576, new Class[]{CTLocation.CTLocationFailType.class, AMapLocation.class}).isSupported && !CTGDLocationClient.this.mSDKResultNotified) {
                        CTGDLocationClient.this.locationFail(failType, aMapLocation, AMapUtils.getGaodeLocationErrorString(aMapLocation, "gaode onLocationFail"));
                    }
                }
            }, this.mSequenceId, this.mLocationType, this.mTimeout, this.mBizType);
        }
    }

    /**
     * Marks the AMap result as taken, then prefers a cached coordinate over reporting the failure.
     */
    private void locationFail(CTLocation.CTLocationFailType failType, AMapLocation aMapLocation, String gaodeLocationErrorString) {
        if (!PatchProxy.proxy(new Object[]{failType, aMapLocation, gaodeLocationErrorString}, this, changeQuickRedirect, false, 21559, new Class[]{CTLocation.CTLocationFailType.class, AMapLocation.class, String.class}).isSupported) {
            this.mSDKResultNotified = true;
            // checkCachedCoordinate delivers the cached coordinate itself; the failure is reported
            // only when no cache exists.
            if (checkCachedCoordinate() == null) {
                notifyLocationFail(failType, gaodeLocationErrorString);
            }
        }
    }

    /**
     * Looks up the SDK-cached coordinate; if there is one it sets fromCache on it and delivers it
     * as a success before returning it. Returns null when nothing is cached.
     */
    public CTCoordinate2D checkCachedCoordinate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21567, new Class[0]);
        if (proxyResult.isSupported) {
            return (CTCoordinate2D) proxyResult.result;
        }
        CTCoordinate2D cachedCoordinate = CTLocationUtil.getSDKCachedCoordinate();
        if (cachedCoordinate != null) {
            cachedCoordinate.fromCache = true;
            notifyCoordinateSuccess(cachedCoordinate, (AMapLocation) null);
        }
        return cachedCoordinate;
    }

    /**
     * Only the client timeout exists, so this removes the pending timeout message.
     */
    public void clearAllTimeout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21555, new Class[0]).isSupported) {
            clearClientTimeout();
        }
    }

    public void clearClientTimeout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21554, new Class[0]).isSupported) {
            this.mHandler.removeMessages(1);
        }
    }

    /**
     * Reported as a failure with an empty raw error and fromGaode true, without the backup lookup.
     */
    public void fireLocationFailTypeManualTypeNotAllow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21570, new Class[0]).isSupported) {
            callBackLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeManualTypeNotAllow, "", true, "ctrip location key invalid, ManualTypeNotAllow");
        }
    }

    /**
     * Does nothing if AMap locating was never started; exceptions from stopping are printed and
     * swallowed.
     */
    public void innerStopLocating() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21558, new Class[0]).isSupported) {
            try {
                if (this.aMapLocationClient != null) {
                    this.aMapLocationClient.stopLocate();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The result listener is told a location arrived even when the request is already FINISHED or
     * the coordinate is null; only then is delivery gated.
     */
    public void notifyCoordinateSuccess(CTCoordinate2D coordinate2D, AMapLocation loc) {
        if (!PatchProxy.proxy(new Object[]{coordinate2D, loc}, this, changeQuickRedirect, false, 21561, new Class[]{CTCoordinate2D.class, AMapLocation.class}).isSupported) {
            if (this.mLocationResultListener != null) {
                this.mLocationResultListener.onLocationReceived();
            }
            if (this.mLocationStatus != CTBaseLocationClient.LocationStatus.FINISHED && coordinate2D != null) {
                innerCoordinateSuccess(coordinate2D);
            }
        }
    }

    /**
     * Accepts a result only while the request is not FINISHED and when at least one of the two
     * values is non-null; it then finishes the request, stops the timeout, and posts delivery to
     * the main thread.
     */
    public void notifyGeoAddressAndCtripCity(CTGeoAddress geoAddress, CTCtripCity ctCtripCity) {
        if (!PatchProxy.proxy(new Object[]{geoAddress, ctCtripCity}, this, changeQuickRedirect, false, 21572, new Class[]{CTGeoAddress.class, CTCtripCity.class}).isSupported && this.mLocationStatus != CTBaseLocationClient.LocationStatus.FINISHED && (geoAddress != null || ctCtripCity != null)) {
            this.mLocationStatus = CTBaseLocationClient.LocationStatus.FINISHED;
            clearAllTimeout();
            final CTGeoAddress finalGeoAddress = geoAddress;
            final CTCtripCity finalCtripCity = ctCtripCity;
            this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21582, new Class[0]).isSupported) {
                        // Listeners get copies, so the cached address and city objects are not
                        // handed out.
                        CTGeoAddress cloneAddress = finalGeoAddress == null ? null : finalGeoAddress.clone_2();
                        CTCtripCity tcCity2 = finalCtripCity == null ? null : finalCtripCity.copy();
                        if (CTGDLocationClient.this.mListener != null) {
                            if (cloneAddress != null) {
                                CTGDLocationClient.this.mListener.onGeoAddressSuccess(cloneAddress);
                            }
                            // The combined callback fires when either value is present; the city
                            // callback fires only with a city, otherwise a CtripCity failure is
                            // sent if a city was required.
                            if (!(cloneAddress == null && tcCity2 == null)) {
                                CTGDLocationClient.this.mListener.onLocationGeoAddressAndCtripCity(cloneAddress, tcCity2);
                            }
                            if (tcCity2 != null) {
                                CTGDLocationClient.this.mListener.onLocationCtripCity(tcCity2);
                            } else if (CTGDLocationClient.this.mNeedCtripCity) {
                                CTGDLocationClient.this.mListener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCtripCity);
                            }
                        }
                        if (CTGDLocationClient.this.mExtraLocationListeners != null && CTGDLocationClient.this.mExtraLocationListeners.size() > 0) {
                            for (CTLocationListener l : CTGDLocationClient.this.mExtraLocationListeners) {
                                if (cloneAddress != null) {
                                    l.onGeoAddressSuccess(cloneAddress);
                                }
                                if (!(cloneAddress == null && tcCity2 == null)) {
                                    l.onLocationGeoAddressAndCtripCity(cloneAddress, tcCity2);
                                }
                                if (tcCity2 != null) {
                                    l.onLocationCtripCity(tcCity2);
                                } else if (CTGDLocationClient.this.mNeedCtripCity) {
                                    l.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCtripCity);
                                }
                            }
                        }
                        // Extra listeners are dropped after this delivery, ending their
                        // registration for the request.
                        CTGDLocationClient.this.cleanExtraLocationListener();
                    }
                }
            });
        }
    }

    /**
     * Checks the oversea backup setting on each failure; when on, the failure is only reported if
     * the backup lookup also fails.
     */
    public void notifyLocationFail(CTLocation.CTLocationFailType failType, String rawError) {
        if (!PatchProxy.proxy(new Object[]{failType, rawError}, this, changeQuickRedirect, false, 21563, new Class[]{CTLocation.CTLocationFailType.class, String.class}).isSupported) {
            this.backupLocationIsOpen = CTLocationConfig.isOverseaBackUpLocationEnable();
            if (this.backupLocationIsOpen) {
                backupLocation(rawError);
            } else {
                callBackLocationFail(failType, rawError, true, "gaode location fail");
            }
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice per event.
     */
    public void registerExtraLocationListener(CTLocationListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 21551, new Class[]{CTLocationListener.class}).isSupported) {
            if (this.mExtraLocationListeners == null) {
                this.mExtraLocationListeners = new ArrayList<>();
            }
            this.mExtraLocationListeners.add(listener);
        }
    }

    /**
     * Invalid coordinates are skipped with no callback. With cache allowed and both a cached
     * address and city present, those are delivered and a monitor event is logged; otherwise a
     * network lookup is made.
     */
    public void reverseGeoCodingV2(CTCoordinate2D coordinate2D) {
        if (!PatchProxy.proxy(new Object[]{coordinate2D}, this, changeQuickRedirect, false, 21571, new Class[]{CTCoordinate2D.class}).isSupported && CTLocationUtil.isValidLocation(coordinate2D)) {
            // Because of the short-circuit, the cache is not read at all when mCanUseCache is
            // false.
            if (!this.mCanUseCache || !checkCachedGeoAddressAndCtripCity()) {
                String bizType = this.mBizType;
                long sequenceId = this.mSequenceId;
                boolean needCtripCity = this.mNeedCtripCity;
                CTLocationUtil.LocationRequestCallback callback = new CTLocationUtil.LocationRequestCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onFinish(CTCoordinate2D coordinate2D, CTGeoAddress address, CTCtripCity city) {
                        if (!PatchProxy.proxy(new Object[]{coordinate2D, address, city}, this, changeQuickRedirect, false, 21581, new Class[]{CTCoordinate2D.class, CTGeoAddress.class, CTCtripCity.class}).isSupported) {
                            // An empty lookup falls back to cached values, even when the request
                            // did not allow cache, and fails with CtripCity only if that also
                            // yields nothing.
                            if (address == null && city == null) {
                                if (!CTGDLocationClient.this.checkCachedGeoAddressAndCtripCity()) {
                                    CTGDLocationClient.this.callBackLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCtripCity, "", true, "lbs ctrip city fail");
                                }
                            } else {
                                // Only the non-null parts are written to the caches before
                                // delivery.
                                if (address != null) {
                                    CTLocationUtil.setCachedGeoAddress(address);
                                }
                                if (city != null) {
                                    CTLocationUtil.setCachedCtripCity(city);
                                    CTLocationUtil.setOrUpdateLastCity(city);
                                }
                                CTGDLocationClient.this.notifyGeoAddressAndCtripCity(address, city);
                            }
                        }
                    }
                };
                CTLocationUtil.getCtripCityFromCoordinate(bizType, sequenceId, coordinate2D, true, needCtripCity, callback);
                return;
            }
            // The lookup was answered from cache, so this records fromCache 1 for monitoring.
            HashMap<String, Object> diagnoseData = new HashMap<>();
            diagnoseData.put("sequenceId", getSequenceId());
            diagnoseData.put("fromCache", 1);
            diagnoseData.put("biztype", getBizType() == null ? "" : getBizType());
            diagnoseData.put("locationPolicy", CTLocationConfig.getLocationPolicy().getDescription());
            LocationLogUtil.logMonitor("o_lbs_from", 1, diagnoseData);
        }
    }

    /**
     * The timeout is never shorter than the client default: for example 3000 ms against a default
     * of 15000 ms arms 15000 ms.
     */
    public void setStartTimeout(int millisecond) {
        if (!PatchProxy.proxy(new Object[]{new Integer(millisecond)}, this, changeQuickRedirect, false, 21553, new Class[]{Integer.TYPE}).isSupported) {
            this.mTimeout = Math.max(millisecond, BaseLocation.getClientLocateTimeOut());
            // Each call posts another delayed message; clearClientTimeout removes all pending ones
            // at once.
            this.mHandler.sendEmptyMessageDelayed(1, (long) this.mTimeout);
        }
    }

    /**
     * Resets the per-request state and arms the timeout before anything can be delivered.
     */
    public void startLocating(String bizType, int timeout, boolean canUseCache, boolean needCtripCity, CTLocationListener locationListener, CTLocationType locationType) {
        if (!PatchProxy.proxy(new Object[]{bizType, new Integer(timeout), new Byte(canUseCache ? (byte) 1 : 0), new Byte(needCtripCity ? (byte) 1 : 0), locationListener, locationType}, this, changeQuickRedirect, false, 21556, new Class[]{String.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, CTLocationListener.class, CTLocationType.class}).isSupported) {
            this.mSDKResultNotified = false;
            this.mBizType = bizType;
            this.mStartTime = System.currentTimeMillis();
            setStartTimeout(timeout);
            this.mListener = locationListener;
            this.mCanUseCache = canUseCache;
            this.mNeedCtripCity = needCtripCity && CTLocationUtil.getNeedCtripCity();
            this.mLocationType = locationType;
            // With cache allowed, a cached coordinate is delivered and AMap is not started; AMap
            // runs only when cache is disallowed or empty.
            if (!canUseCache) {
                innerStartLocating();
            } else if (checkCachedCoordinate() == null) {
                innerStartLocating();
            }
        }
    }

    /**
     * Answers only from the SDK cache: no timeout is armed and AMap is never started.
     */
    public void startLocatingUseCache(String bizType, int timeout, boolean needCtripCity, CTLocationListener locationListener, CTLocationType locationType) {
        if (!PatchProxy.proxy(new Object[]{bizType, new Integer(timeout), new Byte(needCtripCity ? (byte) 1 : 0), locationListener, locationType}, this, changeQuickRedirect, false, 21560, new Class[]{String.class, Integer.TYPE, Boolean.TYPE, CTLocationListener.class, CTLocationType.class}).isSupported) {
            this.mStartTime = System.currentTimeMillis();
            this.mBizType = bizType;
            this.mListener = locationListener;
            this.mCanUseCache = true;
            this.mNeedCtripCity = needCtripCity && CTLocationUtil.getNeedCtripCity();
            this.mLocationType = locationType;
            // A cached coordinate is delivered as a success, which then continues into
            // reverse-geocoding.
            CTCoordinate2D lastCoordinate = CTLocationUtil.getSDKCachedCoordinate();
            if (lastCoordinate != null) {
                lastCoordinate.fromCache = true;
                notifyCoordinateSuccess(lastCoordinate, (AMapLocation) null);
                return;
            }
            // No cached coordinate ends the request with a CacheExpire failure.
            callBackLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeCacheExpire, "", true, "cache expire");
        }
    }

    public String getBizType() {
        return this.mBizType;
    }

    /**
     * Stays 0 unless setSequenceId is called; it is passed to AMap, the geo lookup and every log
     * entry.
     */
    public long getSequenceId() {
        return this.mSequenceId;
    }

    public void registerLocationReceivedListener(CTBaseLocationClient.OnLocationResultListener locationResultListener) {
        this.mLocationResultListener = locationResultListener;
    }

    public void setBizType(String bizType) {
        this.mBizType = bizType;
    }

    /**
     * Read when locating starts and when results are logged, so it takes effect only if set before
     * startLocating.
     */
    public void setSequenceId(long sequenceId) {
        this.mSequenceId = sequenceId;
    }
}
