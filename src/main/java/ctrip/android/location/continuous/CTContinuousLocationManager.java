/*
 * Lets callers subscribe to continuous location updates by business type through one process-wide
 * instance that owns a single shared location client. startContinuousLocate checks the bizType
 * against an allow-list, then the fine-location permission and the location service, and on
 * success registers the caller's listener under a generated tag. It creates the Gaode or Baidu
 * client on first use and starts it if it is not already locating. The client reports to one
 * internal listener that fans each result out to every registered listener. Stopping by tag
 * removes one listener and stops the client once none remain, stopAllContinuousLocate clears them
 * all, and each successful start or stop sends a monitor event.
 */
package ctrip.android.location.continuous;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationConfig;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.location.LocationLogUtil;
import ctrip.android.location.LocationPolicy;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CTContinuousLocationManager {
    private Context mContext;
    /**
     * Double-checked singleton; volatile lets other threads see a fully built instance without
     * taking the lock.
     */
    private static volatile CTContinuousLocationManager mContinuousLocationManager;
    /**
     * Keyed by the tag returned from startContinuousLocate; the client keeps running while this
     * map is non-empty.
     */
    private ConcurrentHashMap<String, IContinuousLocationListener> locationListenerMap = new ConcurrentHashMap<>();
    private IContinuousLocationListener continuousLocationListener;
    private ContinuousBaseLocation continuousLocateClient;

    private boolean hasReadConfig = false;
    /**
     * Maximum age of a cached coordinate in milliseconds (5 * 60 * 1000 = 300000); replaced from
     * remote config once it is read.
     */
    private long configCacheValidTime = 5 * 60 * 1000;
    /**
     * Stays null until the remote config yields a non-empty list, so the built-in defaults apply
     * until then.
     */
    private HashSet<String> cachedBizTypeConfig = null;
    private final static String tag = "CTContinuousLocationManager";

    private CTContinuousLocationManager(Context context) {
        if ((context instanceof Application)) {
            mContext = context;
        } else {
            mContext = context.getApplicationContext();
        }
    }

    /**
     * The context is only used when the first call creates the instance; later calls ignore it.
     */
    public static CTContinuousLocationManager getInstance(Context context) {
        if (mContinuousLocationManager == null) {
            synchronized (CTContinuousLocationManager.class) {
                if (mContinuousLocationManager == null) {
                    mContinuousLocationManager = new CTContinuousLocationManager(context);
                }
            }
        }
        return mContinuousLocationManager;
    }

    /**
     * Get the cached latitude and longitude
     *
     * @return
     */
    public CTCoordinate2D getCachedContinuousLocate() {
        // Null until a start has created the client; after that, expiry is decided by the client
        // using getConfigCacheValidTime.
        if (continuousLocateClient == null) {
            return null;
        }
        return continuousLocateClient.getCachedContinueCoordinate2D();
    }

    /**
     * Check if the location business type is legal
     * @param bizType
     * @return
     */
    private boolean isAllowToLocate(String bizType) {

        if (TextUtils.isEmpty(bizType)) {
            return false;
        }
        //获取本地默认的业务类型
        HashSet _cached_setting_biztype_set = getDefaultBizType();
        //获取app配置文件中业务类型
        HashSet configCache = getBizTypeConfig();
        // A non-empty remote list replaces the defaults entirely: with a remote list of ["a"], "a"
        // is allowed and the three built-in types are not.
        if (configCache != null && !configCache.isEmpty()) {
            _cached_setting_biztype_set = configCache;//以app配置文件中的为最高准则
        }
        return ((_cached_setting_biztype_set != null)
                && (!_cached_setting_biztype_set.isEmpty())
                && _cached_setting_biztype_set.contains(bizType)) ? true : false;
    }

    /**
     * Get business linkage configuration from application configuration
     * @return
     */
    private HashSet<String> getBizTypeConfig() {
        if (FoundationLibConfig.getBaseInfoProvider() == null) {
            return cachedBizTypeConfig;
        }
        // hasReadConfig is set only when a config object arrives, so a missing config is requested
        // again on the next check.
        if (hasReadConfig == false) {
            try {
                JSONObject object = FoundationLibConfig.getBaseInfoProvider().getMobileConfigModelByCategory("ContinuedLocationConfig");
                if (object != null) {
                    cachedBizTypeConfig = parseConfigLocationBizTypeList(object.optJSONArray("biztypeList"));

                    // The config value is in seconds: the default 300 becomes 300 * 1000 = 300000
                    // ms.
                    long contized_valid_time = object.optLong("locationCacheValidTime", 300);
                    configCacheValidTime = contized_valid_time * 1000;
                    hasReadConfig = true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return cachedBizTypeConfig;
    }

    /**
     * Get the configuration business type through local settings
     * @return
     */
    private HashSet<String> getDefaultBizType() {
        HashSet<String> def_setting_biztype_set = new HashSet<>();
        def_setting_biztype_set.add("Base-continue-test-559e9554");//测试业务线，请勿使用
        def_setting_biztype_set.add("Search-homepage-nearby-f8b06158");//Search homepage nearby
        def_setting_biztype_set.add("hotel-lvmap-nav-4bb795e0");//Hotel hotel guidance
        return def_setting_biztype_set;
    }

    /**
     * Parse the jsonarray configuration of business type
     * @param jsonArray
     * @return
     */
    private HashSet<String> parseConfigLocationBizTypeList(JSONArray jsonArray) {
        // Both a missing and an empty array return null, which makes isAllowToLocate fall back to
        // the defaults.
        if (jsonArray == null) {
            return null;
        }
        if (jsonArray.length() < 1) {
            return null;
        }
        HashSet<String> _cached_setting_biztype_set = new HashSet<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                _cached_setting_biztype_set.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            // If an element cannot be read as a string, the entries read before it are still
            // returned.
            LogUtil.e(tag, "parseConfigLocationBizTypeList exception", e);
        }
        return _cached_setting_biztype_set;
    }

    /**
     * Start continuous location ，return the locateTag
     * @param bizType
     * @param listener
     * @return
     */
    public String startContinuousLocate(String bizType, IContinuousLocationListener listener) {
        //构造定位识别
        String locateTag = "cloc_" + System.nanoTime();//cloc_12341313241352345
        // Invalid input still returns a fresh tag, but no callback fires and nothing is
        // registered, so stopping that tag returns false.
        if (TextUtils.isEmpty(bizType) || listener == null) {
            return locateTag;//错误的时候也要返回，先这样
        }
        //checking if allow locate
        if (!this.isAllowToLocate(bizType)) {
            // A disallowed bizType gets a failure callback and no listener is registered.
            listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeManualTypeNotAllow, "", bizType + " is not valid", null);
            return locateTag;
        }
        //add checking for android 6.0 permission check
        if (PermissionChecker.checkSelfPermission(FoundationContextHolder.getContext(), "android.permission.ACCESS_FINE_LOCATION") == PermissionChecker.PERMISSION_DENIED) {
            listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled, "", "ACCESS_FINE_LOCATION denied", null);
            return locateTag;
        }
        if (!CTLocationUtil.isLocationServiceAvailable()) {
            listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled, "", "location service no available", null);
            return locateTag;
        }
        try {
            if (locationListenerMap != null) {
                // The listener is registered before the client exists, so it receives the very
                // first result once locating starts.
                locationListenerMap.put(locateTag, listener);
            }
            if (continuousLocateClient == null) {
                    // The Gaode client is chosen only for the GD_BD policy; any other policy,
                    // including null, gets the Baidu client.
                    if(CTLocationConfig.getLocationPolicy() == LocationPolicy.GD_BD ){
                        //if use gaode
                        continuousLocateClient = new CTGDContinuousLocationClient(mContext);
                    }else{
                        //use Baidu as default
                        continuousLocateClient = new CTBDContinuousLocationClient(mContext);
                    }
                // Must follow client creation, because setListener only attaches the fan-out
                // listener when a client is present.
                setListener();
            }
            // A second start while already locating only adds its listener and shares the running
            // client.
            if (continuousLocateClient != null && !continuousLocateClient.isLocating()) {
                continuousLocateClient.startContinuousLocation();
            }
            //业务统计
            sendLocationSuccess(bizType, "start", locateTag, null);
        } catch (Exception e) {
            // Exceptions are only printed; the tag is still returned and the start event may not
            // have been logged.
            e.printStackTrace();
        }
        return locateTag;
    }

    /**
     * Stop all continuous location，remove listeners
     *
     * @param bizType
     * @return
     */
    public boolean stopAllContinuousLocate(String bizType) {
        // Returns false only if clearing or stopping throws; in that case no stopAll event is
        // logged.
        boolean result = true;
        try {
            if (locationListenerMap != null && !locationListenerMap.isEmpty()) {
                locationListenerMap.clear();
            }
            if (continuousLocateClient != null) {
                continuousLocateClient.stopContinuousLocation();
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
            return result;
        }
        try {
            sendLocationSuccess(bizType, "stopAll", "", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Stop continuous location ,remove listener
     *
     * @param bizType
     * @param locateTag
     * @return
     */
    public boolean stopContinuousLocate(String bizType, String locateTag) {
        boolean result = false;
        // An empty map returns false immediately, so stopping an unknown tag cannot stop the
        // client.
        if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(locateTag) || locationListenerMap == null
                || locationListenerMap.isEmpty()) {
            return result;
        }
        try {
            if (locationListenerMap.containsKey(locateTag)) {
                locationListenerMap.remove(locateTag);
                result = true;
            }
            // Stops the shared client only when the last registered tag has been removed; other
            // callers keep receiving updates.
            if (locationListenerMap.isEmpty()) {
                continuousLocateClient.stopContinuousLocation();
            }
            // Logged whenever no exception occurs, even if the tag was not registered and the
            // result is false.
            sendLocationSuccess(bizType, "stop", locateTag, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void sendLocationSuccess(String bizType, String type, String locateTag, HashMap<String, Object> params) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("bizType", bizType);
            hashMap.put("status", type);
            hashMap.put("locateTag", locateTag);
            // Records which policy is active; an unset policy is logged as an empty string.
            hashMap.put("provider", CTLocationConfig.getLocationPolicy() == null ? "" : CTLocationConfig.getLocationPolicy().getDescription());
            hashMap.put("listenerSize", locationListenerMap == null ? "0" : locationListenerMap.size());
            // Caller params are merged last, so they override the base keys of the same name.
            if (params != null && !params.isEmpty()) {
                hashMap.putAll(params);
            }
            LocationLogUtil.logMonitor("o_continuous_location", 1, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set location listener
     */
    private void setListener() {
        // One adapter per client; every result is routed through callbackSuccess or callbackFail
        // to all registered tags.
        continuousLocationListener = new IContinuousLocationListener() {
            @Override
            public void onCoordinateSuccess(CTCoordinate2D coordinate2D) {
                callbackSuccess(coordinate2D);
            }

            @Override
            public void onLocationFail(CTLocation.CTLocationFailType type, String errorCode, String errorMessage, Map<String, String> locationInfo) {
                callbackFail(type, errorCode, errorMessage, locationInfo);
            }
        };
        if (continuousLocateClient != null) {
            continuousLocateClient.setLocationListener(continuousLocationListener);
        }
    }

    private void callbackSuccess(CTCoordinate2D coordinate2D) {
        try {
            if (locationListenerMap != null && !locationListenerMap.isEmpty()) {
                // Iteration over a ConcurrentHashMap tolerates listeners being added or removed
                // during delivery; an exception from one listener stops delivery to the ones after
                // it.
                for (Map.Entry<String, IContinuousLocationListener> listener : locationListenerMap.entrySet()) {
                    if (listener != null && listener.getValue() != null) {
                        listener.getValue().onCoordinateSuccess(coordinate2D);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void callbackFail(CTLocation.CTLocationFailType type, String errorCode, String errorMessage, Map<String, String> locationInfo) {
        try {
            if (locationListenerMap != null && !locationListenerMap.isEmpty()) {
                // Same fan-out as callbackSuccess: every registered listener receives the same
                // failure.
                for (Map.Entry<String, IContinuousLocationListener> listener : locationListenerMap.entrySet()) {
                    if (listener != null && listener.getValue() != null) {
                        listener.getValue().onLocationFail(type, errorCode, errorMessage, locationInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by the client when deciding whether its cached coordinate has expired.
     */
    public long getConfigCacheValidTime() {
        return configCacheValidTime;
    }

    public Context getContext() {
        return mContext;
    }

}
