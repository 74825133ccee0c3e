package ctrip.android.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Locale;

import ctrip.android.http.SOABodyHeadHelper;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Shared state and helpers of the location clients: the cached coordinate, address and city, the
 * mock coordinate, region checks (mainland, Hong Kong, Macau, Taiwan, ...), and the address
 * look-up of a coordinate (through the system Geocoder).
 */
public class CTLocationUtil {

    private static final String DOMAIN = "CTLocation";
    private static final String KEY_LAST_COORDINATE = "lastCoordinate";
    private static final String KEY_LAST_CITY = "lastCity";
    private static final String KEY_MOCK_COORDINATE = "mockCoordinate";
    private static final long USE_LOCATION_RATE_DURATION = 60 * 1000;

    /** Answer of an address/city look-up; any part may be null. */
    public interface LocationRequestCallback {
        void onFinish(CTCoordinate2D coordinate, CTGeoAddress address, CTCtripCity city);
    }

    private static volatile CTCoordinate2D cachedCoordinate;
    private static volatile CTGeoAddress cachedGeoAddress;
    private static volatile CTCtripCity cachedCtripCity;
    private static String cityEnv = "";
    private static String appId = "";

    // ---- cache ----

    public static CTCoordinate2D getCachedCoordinate() {
        return cachedCoordinate == null ? null : cachedCoordinate.clone();
    }

    public static void setCachedCoordinate(CTCoordinate2D coordinate) {
        cachedCoordinate = coordinate == null ? null : coordinate.clone();
    }

    /** The cached coordinate, else the one kept from the last run. */
    public static CTCoordinate2D getSDKCachedCoordinate() {
        CTCoordinate2D coordinate = getCachedCoordinate();
        if (coordinate != null) {
            return coordinate;
        }
        String json = CTKVStorage.getInstance().getString(DOMAIN, KEY_LAST_COORDINATE, "");
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(json, CTCoordinate2D.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps the coordinate for later runs too. */
    public static void setOrUpdateLastCoordinate(CTCoordinate2D coordinate) {
        if (coordinate != null) {
            CTKVStorage.getInstance().setString(DOMAIN, KEY_LAST_COORDINATE, JSON.toJSONString(coordinate));
        }
    }

    public static CTGeoAddress getCachedGeoAddress() {
        return cachedGeoAddress == null ? null : cachedGeoAddress.clone_2();
    }

    public static void setCachedGeoAddress(CTGeoAddress address) {
        cachedGeoAddress = address;
    }

    public static CTGeoAddress getSDKCachedGeoAddress() {
        return getCachedGeoAddress();
    }

    public static CTCtripCity getCachedCtripCity() {
        return cachedCtripCity;
    }

    public static void setCachedCtripCity(CTCtripCity city) {
        cachedCtripCity = city;
    }

    public static CTCtripCity getSDKCachedCtripCity() {
        if (cachedCtripCity != null) {
            return cachedCtripCity;
        }
        String json = CTKVStorage.getInstance().getString(DOMAIN, KEY_LAST_CITY, "");
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(json, CTCtripCity.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setOrUpdateLastCity(CTCtripCity city) {
        if (city != null) {
            CTKVStorage.getInstance().setString(DOMAIN, KEY_LAST_CITY, JSON.toJSONString(city));
        }
    }

    /** How long a fix stays fresh enough to answer from the cache, in ms. */
    public static long getUseLocationRateDuration() {
        return USE_LOCATION_RATE_DURATION;
    }

    /** Whether more than validTime ms have passed since timestamp. */
    public static boolean checkOverdue(long timestamp, long validTime) {
        return System.currentTimeMillis() - timestamp > validTime;
    }

    // ---- mock ----

    /** The coordinate set in the developer tools to replace real fixes, or null. */
    /** The coordinate of a Baidu fix (asked in gcj02), its radius as the accuracy. */
    public static CTCoordinate2D getCoordinateFromLocation(com.baidu.location.BDLocation location) {
        CTCoordinate2D coordinate = new CTCoordinate2D(location.getLongitude(), location.getLatitude(), location.getRadius(),
                CTCoordinateType.GCJ02);
        coordinate.provider = "baidu";
        return coordinate;
    }

    public static CTCoordinate2D getMockCoordinate() {
        String json = CTKVStorage.getInstance().getString(DOMAIN, KEY_MOCK_COORDINATE, "");
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(json, CTCoordinate2D.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the system's mock-location app setting is on (developer option). */
    public static boolean getSysMockEnable() {
        Context context = FoundationContextHolder.getContext();
        if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return false;
        }
        return !"0".equals(Settings.Secure.getString(context.getContentResolver(), "mock_location"));
    }

    // ---- state ----

    public static boolean isLocationServiceAvailable() {
        Context context = FoundationContextHolder.getContext();
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasLocationPermission(Context context) {
        if (context == null) {
            return false;
        }
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isValidLocation(CTCoordinate2D coordinate) {
        return coordinate != null
                && Math.abs(coordinate.latitude) <= 90 && Math.abs(coordinate.longitude) <= 180
                && !(coordinate.latitude == 0 && coordinate.longitude == 0);
    }

    /** Keeps location broadcasts inside this app. */
    public static void setAppPackage(Intent intent, Context context) {
        if (intent != null && context != null) {
            intent.setPackage(context.getPackageName());
        }
    }

    /** Environment and app id of the city service, set at start. */
    public static void setCtripCityParams(String env, String appId, String extra, Context context) {
        CTLocationUtil.cityEnv = env == null ? "" : env;
        CTLocationUtil.appId = appId == null ? "" : appId;
    }

    /** The city look-up needs the city service, which this app cannot reach: no city is asked for. */
    public static boolean getNeedCtripCity() {
        return false;
    }

    public static String getAPP_ID() {
        return appId != null && appId.length() > 0 ? appId : AppInfoConfig.getAppId();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getHeadJsonString() {
        return SOABodyHeadHelper.buildRequestHeadForFastjson(null).toJSONString();
    }

    // ---- look-ups ----

    /**
     * The address of the coordinate, from the system Geocoder (on a background thread); the city
     * stays null. The callback runs on the main thread.
     */
    public static void getCtripCityFromCoordinate(String bizType, long sequenceId, final CTCoordinate2D coordinate,
                                                  boolean needAddress, boolean needCtripCity, final LocationRequestCallback callback) {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                final CTGeoAddress address = geocode(coordinate);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFinish(coordinate, address, null);
                        }
                    }
                });
            }
        });
    }

    private static CTGeoAddress geocode(CTCoordinate2D coordinate) {
        Context context = FoundationContextHolder.getContext();
        if (context == null || coordinate == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(coordinate.latitude, coordinate.longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address a = addresses.get(0);
            CTGeoAddress address = new CTGeoAddress();
            address.coordinate = coordinate.clone();
            address.country = nonNull(a.getCountryName());
            address.countryShortName = nonNull(a.getCountryCode());
            address.province = nonNull(a.getAdminArea());
            address.city = nonNull(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
            address.district = nonNull(a.getSubLocality());
            address.street = nonNull(a.getThoroughfare());
            address.streetNumber = nonNull(a.getSubThoroughfare());
            address.formattedAddress = nonNull(a.getAddressLine(0));
            return address;
        } catch (Exception e) {
            return null;
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * A location from Wi-Fi and cell data needs the location service, which this app cannot
     * reach: the callback gets no result (the caller keeps its cache).
     */
    public static void getAidLocation(String requestJson, boolean needAddress, boolean needCache, final LocationRequestCallback callback) {
        if (callback != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish(null, null, null);
                }
            });
        }
    }

    // ---- regions (rough boxes) ----

    private static boolean inBox(CTCoordinate2D c, double minLat, double maxLat, double minLon, double maxLon) {
        return c != null && c.latitude >= minLat && c.latitude <= maxLat && c.longitude >= minLon && c.longitude <= maxLon;
    }

    public static boolean isHongkongLocation(CTCoordinate2D c) {
        return inBox(c, 22.13, 22.57, 113.82, 114.45);
    }

    public static boolean isMacauLocation(CTCoordinate2D c) {
        return inBox(c, 22.10, 22.22, 113.52, 113.61);
    }

    public static boolean isKinmenMatsuLocation(CTCoordinate2D c) {
        return inBox(c, 24.35, 24.56, 118.20, 118.50) || inBox(c, 25.90, 26.40, 119.80, 120.60);
    }

    public static boolean isTaiwanLocation(CTCoordinate2D c) {
        return inBox(c, 21.80, 25.40, 119.30, 122.10) || isKinmenMatsuLocation(c);
    }

    public static boolean isSouthKoreaLocation(CTCoordinate2D c) {
        return inBox(c, 33.0, 38.7, 124.5, 131.0);
    }

    /** Within China, Hong Kong, Macau and Taiwan included. */
    public static boolean isDemosticLocation(CTCoordinate2D c) {
        if (!inBox(c, 18.0, 53.6, 73.5, 135.1)) {
            return isTaiwanLocation(c);
        }
        if (isSouthKoreaLocation(c) || inBox(c, 37.6, 43.0, 124.3, 130.7) && !inBox(c, 39.0, 43.0, 124.3, 126.0)) {
            return false;
        }
        return !(c.longitude > 129.5 && c.latitude < 41.0);
    }

    public static boolean isOverseaLocation(CTCoordinate2D c) {
        return c != null && !isDemosticLocation(c);
    }

    public static boolean isMainlandLocation(CTCoordinate2D c) {
        return isDemosticLocation(c) && !isHongkongLocation(c) && !isMacauLocation(c) && !isTaiwanLocation(c);
    }
}
