/*
 * Lets a caller offer the user a choice of installed map apps and hand a route to the chosen one
 * by launching it with a built URI. The entry points (openNavigation, the popMapNavigationDialog
 * variants and popMapNavigationDialogV2) store the route data in instance fields. They then
 * rebuild the list of installed apps with the last-used one first, show a picker, and on selection
 * call an openBaiduMap, openAutoNaviMap or openGoogleMap builder. The class is a process-wide
 * singleton whose static Context is replaced by each getInstance call, so getInstance must receive
 * a live Context before any other method runs. The chosen app's tag is persisted in shared
 * preferences so the next list starts with it.
 */
package ctrip.android.crnmap.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.crnmap.model.MapNavigationModel;
import ctrip.android.minotro.crn.R;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.model.CtripLatLng;
import ctrip.android.map.model.MapModel;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.GeoUtils;
import ctrip.android.map.navigation.widget.GoogleMapNavigationTipsDialog;
import ctrip.android.util.DeviceInfoUtil;
import ctrip.android.map.util.CtripAlertDialog;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.List;

public class MapNavigationUtil {

    /**
     * Passed around as preNav; getStrings uses these values only to pick which "no map app" toast
     * to show when the list is empty.
     */
    public static int NormalNav = 1;
    public static int OverseaNav = 2;
    /**
     * Opened once in the static initializer and shared by all calls; it holds only the MAP_TAG
     * entry with the last chosen app's tag.
     */
    private static final SharedPreferences mapCacheSettings;
    private static final SharedPreferences.Editor mapCacheSettingsEditor;
    private static final String MAP_CACHE_NAME = "MapNavigationUtil";
    /**
     * Preference key under which saveSelectMap stores the tag and addLastMapToTop reads it back.
     */
    private static final String MAP_TAG = "map_type_tag";
    /**
     * Display names become the picker rows, while the matching *_TAG constants are what gets
     * persisted and matched when a row is chosen.
     */
    private static final String BAIDU_MAP_NAME = "百度地图";
    private static final String GOOGLE_MAP_NAME = "Google Maps";
    private static final String AUTONAVI_MAP_NAME = "高德地图";
    private static final String BAIDU_MAP_TAG = "baidu";
    private static final String GOOGLE_MAP_TAG = "google";
    private static final String AUTONAVI_MAP_TAG = "autonavi";
    private static final double AUTO_NAVI_SUPPORT_MIN_VERSION_NO = 413.0;
    /**
     * Compared with the integer versionCode from getVersionCode; an uninstalled package yields 0
     * and so also falls below it.
     */
    private static final double AUTO_NAVI_SUPPORT_MIN_VERSION_CODE = 153;
    /**
     * Created eagerly, so every caller shares mMapList, mCoordsData and mMapNavigationModel, and a
     * second dialog opened elsewhere overwrites the first one's route data.
     */
    private static MapNavigationUtil instance = new MapNavigationUtil();
    /**
     * Replaced on every getInstance call; all toasts, dialogs, package checks and startActivity
     * calls use whichever Context was passed last.
     */
    private static Context mContext;

    /**
     * Rebuilt by initialMapList before each picker; the picker's row index is used directly as an
     * index into this list, so rebuilding it while a picker is open can shift which app a row maps
     * to.
     */
    private ArrayList<MapModel> mMapList;
    /**
     * NAVIGATE_MODE_DRIV is the Baidu default when no mode is given, and openAutoNaviMap maps the
     * transit and walking strings to its numeric t parameter.
     */
    private final String NAVIGATE_MODE_TRANS = "transit";    //公交方式
    private final String NAVIGATE_MODE_DRIV = "driving";     //驾乘方式
    private final String NAVIGATE_MODE_WALK = "walking";     //步行方式
    private final String NAV_GOOGLE_MAP_NAME = "GoogleMap";  //自定义类GoogleMap名称
    private final String NAV_GAODE_MAP_NAME = "AMap";        //自定义类高德地图名称
    private final String NAV_BAIDU_MAP_NAME = "BaiduMap";    //自定义类百度地图名称

    /**
     * Destination bundle read with the keys "mGeoLongStr" and "mGeoLatStr", plus
     * "mGeoLongStr_google" and "mGeoLatStr_google" for the Google branch of the legacy pickers; it
     * is read when the user taps a row, not when the dialog opens.
     */
    private Bundle mCoordsData;

    /**
     * Set only by popMapNavigationDialogV2 and never cleared in this class. While non-null, its
     * isNavigateFromUserLocation flag makes the 8-argument openBaiduMap and both openAutoNaviMap
     * builders leave out the origin, and that includes later legacy calls.
     */
    private MapNavigationModel mMapNavigationModel;

    static {
        // Runs when the class is first loaded, so FoundationContextHolder must already hold a
        // Context by then; MODE_PRIVATE keeps the file private to this app.
        mapCacheSettings = FoundationContextHolder.getContext().getSharedPreferences(MAP_CACHE_NAME, Context.MODE_PRIVATE);
        // One editor is reused for every saveSelectMap call.
        mapCacheSettingsEditor = mapCacheSettings.edit();
    }

    private MapNavigationUtil() {
        mMapList = new ArrayList<>();
    }

    /**
     * Always returns the same instance; the only work done is swapping the static Context.
     */
    public static MapNavigationUtil getInstance(Context ct) {
        mContext = ct;
        return instance;
    }

    /**
     * 返回当前可选的第三方导航应用
     */
    public List<MapModel> getSupportedMap() {
        // Rebuilds from what is installed right now and returns the field's current list object; a
        // later rebuild replaces the field rather than altering the list already returned.
        initialMapList();
        return mMapList;
    }

    /**
     * Builds a Baidu intent URI that always includes the origin and always tags the coordinates as
     * gcj02. For example, oLat "31.2", oLon "121.4", no names and a null mode give
     * "origin=latlng:31.2,121.4|name:起点", then the destination with "|name:终点", then
     * "&mode=driving&coord_type=gcj02".
     */
    private void openBaiduMap(String oLon, String oLat, String Where, String dLon, String dLat, String dWhere, String mode) {
        Intent intent = null;
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("intent://map/direction?");
            buffer.append("origin=latlng:");
            // Latitude comes first in the latlng pair, even though the parameters list longitude
            // first.
            buffer.append(oLat + "," + oLon);
            if (!TextUtils.isEmpty(Where)) {
                buffer.append("|name:" + Where);
            } else {
                buffer.append("|name:" + "起点");
            }

            buffer.append("&destination=");
            buffer.append("latlng:");
            buffer.append(dLat + "," + dLon);
            if (!TextUtils.isEmpty(dWhere)) {
                buffer.append("|name:" + dWhere);
            } else {
                buffer.append("|name:" + "终点");
            }
            buffer.append(String.format("&mode=%s", TextUtils.isEmpty(mode) ? NAVIGATE_MODE_DRIV : mode));
            buffer.append("&coord_type=" + "gcj02");
            buffer.append("&src=travelapp|travelappWireless");
            // The part after '#' is what Intent.getIntent reads to set the bdapp scheme and to
            // restrict the intent to the Baidu package.
            buffer.append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            LogUtil.d("baidu intentUri" + buffer.toString());
            // Intent.getIntent parses the intent: URI form. A malformed string throws
            // URISyntaxException, which the catch turns into a toast and an early return before
            // startActivity.
            intent = Intent.getIntent(buffer.toString());
            // NEW_TASK is needed because mContext may be a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            CommonUtil.showToast(mContext.getString(R.string.map_navigation_not_support_tip));
            return;
        }
        // Sits outside the try, so it runs only after the intent was built without error.
        mContext.startActivity(intent);
    }

    //调用百度地图导航
    private void openBaiduMap(String oLon, String oLat, String Where, String dLon, String dLat, String dWhere, String coordinate_type, String mode) {
        // Variant that honours mMapNavigationModel and a caller-given coordinate type. When
        // isNavigateFromUserLocation is set, the origin is left out and the query starts with
        // "destination=", which lets the Baidu app use its own location; in that case Where is
        // ignored.
        Intent intent = null;
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("intent://map/direction?");
            if (TextUtils.isEmpty(Where)) {
                Where = "起点";
            }
            if (mMapNavigationModel != null && mMapNavigationModel.isNavigateFromUserLocation()) {
                buffer.append("destination=");
            } else {
                buffer.append("origin=latlng:");
                buffer.append(oLat + "," + oLon);
                buffer.append("|name:" + Where);
                buffer.append("&destination=");
            }
            // If either destination value is empty, only "|name:..." follows "destination=", so
            // the target is given by name alone.
            if (!StringUtil.emptyOrNull(dLat) && !StringUtil.emptyOrNull(dLon)) {
                buffer.append("latlng:");
                buffer.append(dLat + "," + dLon);
            }
            if (!TextUtils.isEmpty(dWhere)) {
                buffer.append("|name:" + dWhere);
            } else {
                buffer.append("|name:" + "终点");
            }
            buffer.append(String.format("&mode=%s", TextUtils.isEmpty(mode) ? NAVIGATE_MODE_DRIV : mode));
            // Any non-empty string is passed as is. openBaiduMapProxy supplies "gcj02", "bd09ll"
            // or "wgs84", while openNavigation forwards its caller's raw coordinate_type.
            if (!StringUtil.emptyOrNull(coordinate_type)) {
                buffer.append("&coord_type=" + coordinate_type);
            } else {
                buffer.append("&coord_type=" + "gcj02");
            }
            buffer.append("&src=travelapp|travelappWireless");
            buffer.append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            LogUtil.d("baidu intentUri" + buffer.toString());
            intent = Intent.getIntent(buffer.toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            CommonUtil.showToast(mContext.getString(R.string.map_navigation_not_support_tip));
            return;
        }
        mContext.startActivity(intent);
    }

    /**
     * Maps the enum to a Baidu coord_type string: COMMON gives "gcj02", BAIDU gives "bd09ll", and
     * any other value, including null, gives "wgs84". It then delegates, and any exception is only
     * printed.
     */
    private void openBaiduMapProxy(String oLon, String oLat, String Where, String dLon, String dLat, String dWhere, CtripLatLng.CTLatLngType latLngType, String mode) {
        try {
            String coordType = latLngType == CtripLatLng.CTLatLngType.COMMON ? "gcj02" : (latLngType == CtripLatLng.CTLatLngType.BAIDU ? "bd09ll" : "wgs84");
            openBaiduMap(oLon, oLat, Where, dLon, dLat, dWhere, coordType, mode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //调用Google地图导航
    private void openGoogleMap(String oLon, String oLat, String Where, String dLon, String dLat, String dWhere, String coordinate_type, String mode) {
        // Converting variant: both points are parsed with the given coordinate type and converted
        // to the Google system through GeoUtils before going into a Google Maps web URL. An empty
        // destination gives a toast. An empty origin makes parseLatlngFromStr return null, and
        // then nothing is launched and no toast is shown.
        if (!TextUtils.isEmpty(dLat) && !TextUtils.isEmpty(dLon)) {
            CtripMapLatLng coordLatlng = parseLatlngFromStr(oLat, oLon, coordinate_type);
            CtripMapLatLng coorDlatlng = parseLatlngFromStr(dLat, dLon, coordinate_type);
            if (coordLatlng != null && coorDlatlng != null) {
                CtripMapLatLng googleOlatlng = GeoUtils.convertGeoType(coordLatlng, MapType.GOOGLE);
                CtripMapLatLng googleDlatlng = GeoUtils.convertGeoType(coorDlatlng, MapType.GOOGLE);

                StringBuffer buffer = new StringBuffer();
                buffer.append("http://maps.google.com/maps?");
                buffer.append("saddr=" + googleOlatlng.getLatitude() + "," + googleOlatlng.getLongitude());
                buffer.append("&daddr=" + googleDlatlng.getLatitude() + "," + googleDlatlng.getLongitude());
                if (!TextUtils.isEmpty(mode)) {
                    // The mode is passed through unchanged; with no mode the URL carries no
                    // directionsmode and the app picks one.
                    buffer.append(String.format("&directionsmode=%s", mode));
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buffer.toString()));
                intent.addFlags(0);
                // Pins the intent to the Google Maps activity, so if that activity is missing,
                // startActivity throws and the catch below shows the toast.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    LogUtil.e("start google map exception:" + e);
                    CommonUtil.showToast(mContext.getString(R.string.map_navigation_not_support_tip));
                }
            }
        } else {
            CommonUtil.showToast("导航信息获取失败，暂时无法导航，建议检查手机内存或者网络后再试");
        }
    }

    //调用Google地图导航
    private void openGoogleMap(String oLon, String oLat, String Where, String dLon, String dLat, String dWhere, String mode) {
        // Puts the strings into the URL exactly as given, with no coordinate conversion; the
        // legacy navigationHandle feeds it the "_google" bundle values.
        if (!TextUtils.isEmpty(dLat) && !TextUtils.isEmpty(dLon)) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("http://maps.google.com/maps?");
            buffer.append("saddr=" + oLat + "," + oLon);
            buffer.append("&daddr=" + dLat + "," + dLon);
            if (!TextUtils.isEmpty(mode)) {
                buffer.append(String.format("&directionsmode=%s", mode));
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buffer.toString()));
            intent.addFlags(0);
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                LogUtil.e("start google map exception:" + e);
                CommonUtil.showToast(mContext.getString(R.string.map_navigation_not_support_tip));
            }
        } else {
            CommonUtil.showToast("导航信息获取失败，暂时无法导航，建议检查手机内存或者网络后再试");
        }
    }

    //调用高德地图导航
    private void openAutoNaviMap(String oLon, String oLat, String Where, String dLon, String dLat, String dWhere, String mode) {
        // Raw variant: the strings go into the URI untouched. Route planning needs the app's
        // versionCode to be at least AUTO_NAVI_SUPPORT_MIN_VERSION_CODE, and an uninstalled app
        // reads as 0 and gets the same toast.
        try {
            if (TextUtils.isEmpty(dLat) || TextUtils.isEmpty(dLon)) {
                CommonUtil.showToast("导航信息获取失败，暂时无法导航，建议检查手机内存或者网络后再试");
                return;
            }
            LogUtil.d("toLatitude:" + dLat + "toLongitude:" + dLon);
            double versionNo = getVersionCode(mContext, "com.autonavi.minimap");
            LogUtil.d("versionNo:" + versionNo);
            // 版本过低时不支持路线规划
            if (versionNo < AUTO_NAVI_SUPPORT_MIN_VERSION_CODE) {
                CommonUtil.showToast(mContext.getString(R.string.map_navigation_not_support_tip));
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("androidamap://route");
                stringBuffer.append("?sourceApplication=travelapp");

                // With a user-location model the start coordinates are left out, but sname is
                // still sent.
                if (mMapNavigationModel == null || !mMapNavigationModel.isNavigateFromUserLocation()) {
                    stringBuffer.append("&slat=" + oLat + "&slon=" + oLon);
                }

                stringBuffer.append("&sname=" + (TextUtils.isEmpty(Where) ? "起点" : Where));
                stringBuffer.append("&dlat=" + dLat + "&dlon=" + dLon);
                stringBuffer.append("&dname=" + (TextUtils.isEmpty(dWhere) ? "终点" : dWhere));
                stringBuffer.append("&dev=0&m=0");

                // The mode maps to t case-insensitively: "transit" gives 1 and "walking" gives 4.
                // Anything else, including "driving", empty or unknown values, stays 2; for
                // example "Walking" gives t=4.
                int t = 2;    //默认方式 驾车
                if (!TextUtils.isEmpty(mode)) {
                    if (NAVIGATE_MODE_TRANS.equalsIgnoreCase(mode)) {
                        t = 1;
                    } else if (NAVIGATE_MODE_WALK.equalsIgnoreCase(mode)) {
                        t = 4;
                    }
                }

                stringBuffer.append("&t=" + t);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // setPackage limits resolution to that one app; if nothing resolves, startActivity
                // throws and the catch shows the toast.
                intent.setPackage("com.autonavi.minimap");
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e("start auto naviMap exception:" + e);
            CommonUtil.showToast(mContext.getString(R.string.map_navigation_not_support_tip));
        }
    }

    //调用高德地图导航
    private void openAutoNaviMap(String oLon, String oLat, String Where, String dLon, String dLat, String dWhere, String coordinate_type, String mode) {

        // Converting variant: both points are parsed with coordinate_type and converted to the
        // GAODE system before the URI is built, so the input may be in any type that
        // parseLatlngFromStr recognises. An empty origin makes parseLatlngFromStr return null, and
        // the method then ends without launching anything or showing a toast.
        try {
            if (TextUtils.isEmpty(dLat) || TextUtils.isEmpty(dLon)) {
                CommonUtil.showToast("导航信息获取失败，暂时无法导航，建议检查手机内存或者网络后再试");
                return;
            }
            //基础信息判断，location坐标要转换为高德坐标
            CtripMapLatLng coordOLatlng = parseLatlngFromStr(oLat, oLon, coordinate_type);
            CtripMapLatLng coorDLatlng = parseLatlngFromStr(dLat, dLon, coordinate_type);
            if (coordOLatlng != null && coorDLatlng != null) {
                CtripMapLatLng gaodeOLatlng = GeoUtils.convertGeoType(coordOLatlng, MapType.GAODE);
                CtripMapLatLng gaodeDLatlng = GeoUtils.convertGeoType(coorDLatlng, MapType.GAODE);
                // Logs the raw destination strings, not the converted values.
                LogUtil.d("toLatitude:" + dLat + "toLongitude:" + dLon);
                double versionNo = getVersionCode(mContext, "com.autonavi.minimap");
                LogUtil.d("versionNo:" + versionNo);
                // 版本过低时不支持路线规划
                if (versionNo < AUTO_NAVI_SUPPORT_MIN_VERSION_CODE) {
                    CommonUtil.showToast(mContext.getString(R.string.map_navigation_not_support_tip));
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("androidamap://route");
                    stringBuffer.append("?sourceApplication=travelapp");

                    if (mMapNavigationModel == null || !mMapNavigationModel.isNavigateFromUserLocation()) {
                        // Unlike the raw variant, the converted start and end coordinates are
                        // written here.
                        stringBuffer.append("&slat=" + gaodeOLatlng.getLatitude() + "&slon=" + gaodeOLatlng.getLongitude());
                    }

                    stringBuffer.append("&sname=" + (TextUtils.isEmpty(Where) ? "起点" : Where));
                    stringBuffer.append("&dlat=" + gaodeDLatlng.getLatitude() + "&dlon=" + gaodeDLatlng.getLongitude());
                    stringBuffer.append("&dname=" + (TextUtils.isEmpty(dWhere) ? "终点" : dWhere));
                    stringBuffer.append("&dev=0&m=0");

                    int t = 2;    //默认方式 驾车
                    if (!TextUtils.isEmpty(mode)) {
                        if (NAVIGATE_MODE_TRANS.equalsIgnoreCase(mode)) {
                            t = 1;
                        } else if (NAVIGATE_MODE_WALK.equalsIgnoreCase(mode)) {
                            t = 4;
                        }
                    }

                    stringBuffer.append("&t=" + t);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setPackage("com.autonavi.minimap");
                    mContext.startActivity(intent);
                }
            }
        } catch (Exception e) {
            LogUtil.e("start auto naviMap exception:" + e);
            CommonUtil.showToast(mContext.getString(R.string.map_navigation_not_support_tip));
        }
    }

    /**
     * Returns null when either string is empty. A non-numeric string is only printed, and the
     * object is still returned without setLatLng having run. Type names match case-insensitively:
     * "BD09" or "bd09ll" give BD09, "WGS84" gives WGS84, "GCJ02" gives GCJ02, and anything else,
     * including null, gives UNKNOWN. For example, ("31.2", "121.4", "bd09ll") yields a BD09 point.
     */
    private CtripMapLatLng parseLatlngFromStr(String lat, String lng, String coordinate_type) {
        CtripMapLatLng coorDlatlng = null;
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            coorDlatlng = new CtripMapLatLng();
            try {
                coorDlatlng.setLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if ("BD09".equalsIgnoreCase(coordinate_type) || "bd09ll".equalsIgnoreCase(coordinate_type))
                coorDlatlng.setCoordinateType(GeoType.BD09);
            else if ("WGS84".equalsIgnoreCase(coordinate_type)) coorDlatlng.setCoordinateType(GeoType.WGS84);
            else if ("GCJ02".equalsIgnoreCase(coordinate_type)) coorDlatlng.setCoordinateType(GeoType.GCJ02);
            else coorDlatlng.setCoordinateType(GeoType.UNKNOWN);
        }

        return coorDlatlng;
    }

    //重新设置地图列表
    private void initialMapList() {
        // Starts from a new list each time. The last-used installed app goes first, then the
        // others in the fixed order AutoNavi, Baidu, Google, each added only if installed and not
        // equal to the stored tag. For example, a stored "google" with all three installed gives
        // Google, AutoNavi, Baidu. A stored "baidu" with Baidu uninstalled gives AutoNavi, Google,
        // because both steps skip Baidu.
        mMapList = new ArrayList<>();
        String lastMapTag = addLastMapToTop();
        if (null != lastMapTag) {
            if (DeviceInfoUtil.isAppInstalled(mContext, "com.autonavi.minimap") && !lastMapTag.equals(AUTONAVI_MAP_TAG)) {
                MapModel mapModel = new MapModel();
                mapModel.setName(AUTONAVI_MAP_NAME);
                mapModel.setTag(AUTONAVI_MAP_TAG);
                mMapList.add(mapModel);
            }
            if (DeviceInfoUtil.isAppInstalled(mContext, "com.baidu.BaiduMap") && !lastMapTag.equals(BAIDU_MAP_TAG)) {
                MapModel mapModel = new MapModel();
                mapModel.setName(BAIDU_MAP_NAME);
                mapModel.setTag(BAIDU_MAP_TAG);
                mMapList.add(mapModel);
            }
            if (DeviceInfoUtil.isAppInstalled(mContext, "com.google.android.apps.maps") && !lastMapTag.equals(GOOGLE_MAP_TAG)) {
                MapModel mapModel = new MapModel();
                mapModel.setName(GOOGLE_MAP_NAME);
                mapModel.setTag(GOOGLE_MAP_TAG);
                mMapList.add(mapModel);
            }
        }
    }

    /**
     * Reads the stored tag and, if that app is still installed, adds it to the freshly emptied
     * list so it becomes the first entry. The tag is returned even when the app is gone or the
     * value is empty or unknown, and initialMapList uses it only to avoid a duplicate entry.
     */
    private String addLastMapToTop() {
        String lastMapTag = mapCacheSettings.getString(MAP_TAG, "");
        if (!StringUtil.emptyOrNull(lastMapTag)) {
            if (lastMapTag.equals(BAIDU_MAP_TAG)) {
                if (DeviceInfoUtil.isAppInstalled(mContext, "com.baidu.BaiduMap")) {
                    MapModel mapModel = new MapModel();
                    mapModel.setName(BAIDU_MAP_NAME);
                    mapModel.setTag(BAIDU_MAP_TAG);
                    mMapList.add(mapModel);
                }
            } else if (lastMapTag.equals(AUTONAVI_MAP_TAG)) {
                if (DeviceInfoUtil.isAppInstalled(mContext, "com.autonavi.minimap")) {
                    MapModel mapModel = new MapModel();
                    mapModel.setName(AUTONAVI_MAP_NAME);
                    mapModel.setTag(AUTONAVI_MAP_TAG);
                    mMapList.add(mapModel);
                }
            } else if (lastMapTag.equals(GOOGLE_MAP_TAG)) {
                if (DeviceInfoUtil.isAppInstalled(mContext, "com.google.android.apps.maps")) {
                    MapModel mapModel = new MapModel();
                    mapModel.setName(GOOGLE_MAP_NAME);
                    mapModel.setTag(GOOGLE_MAP_TAG);
                    mMapList.add(mapModel);
                }
            }

        }
        return lastMapTag;
    }

    /**
     * 开启导航页面
     *
     * @param mapName 第三方导航应用
     * @param oLon    起点经度
     * @param oLat    起点纬度
     * @param Where   起点名称
     * @param bundle  终点
     * @param dWhere  终点名称
     */
    public void openNavigation(String mapName, String oLon, String oLat, String Where, Bundle bundle, String dWhere, String coordinate_type) {
        // Skips the picker and launches the named app directly. Names match case-insensitively
        // against "BaiduMap", "GoogleMap" and "AMap"; any other name, a null bundle or an empty
        // bundle does nothing. All three branches use the plain bundle keys, the caller's
        // coordinate_type and no mode, so Baidu and AutoNavi default to driving and Google gets no
        // directionsmode.
        LogUtil.d("openNavigation params :" + mapName + " " + oLon + " " + bundle);
        this.mCoordsData = bundle;
        if (null != mCoordsData && mCoordsData.size() > 0) {
            if ("BaiduMap".equalsIgnoreCase(mapName)) {
                openBaiduMap(oLon, oLat, Where, mCoordsData.getString("mGeoLongStr"), mCoordsData.getString("mGeoLatStr"), dWhere, coordinate_type, null);
            } else if ("GoogleMap".equalsIgnoreCase(mapName)) {
                openGoogleMap(oLon, oLat, Where, mCoordsData.getString("mGeoLongStr"), mCoordsData.getString("mGeoLatStr"), dWhere, coordinate_type, null);
            } else if ("AMap".equalsIgnoreCase(mapName)) {
                openAutoNaviMap(oLon, oLat, Where, mCoordsData.getString("mGeoLongStr"), mCoordsData.getString("mGeoLatStr"), dWhere, coordinate_type, null);
            }

        }
    }

    /**
     * 弹出第三方导航应用选择对话框
     *
     * @param oLon                起点经度
     * @param oLat                起点纬度
     * @param Where               起点名称
     * @param longAndLatitudeBean 终点经纬度
     * @param dWhere              终点名称
     */
    @Deprecated
    public void popMapNavigationDialog(String oLon, String oLat, String Where, Bundle longAndLatitudeBean, String dWhere) {
        // Picks preNav from the "_google" destination: a point in Taiwan or overseas gives
        // OverseaNav, otherwise NormalNav. A missing or non-numeric value makes Double.valueOf
        // throw, and the catch falls back to NormalNav. preNav only changes which toast appears
        // for an empty list.
        int preNavType = NormalNav;
        if (null != longAndLatitudeBean && longAndLatitudeBean.size() > 0) {
            try {
                double testLon = Double.valueOf(longAndLatitudeBean.getString("mGeoLongStr_google"));
                double testLat = Double.valueOf(longAndLatitudeBean.getString("mGeoLatStr_google"));
                CTCoordinate2D testCoord = new CTCoordinate2D(testLon, testLat, 10.0);
                boolean isOverseeLocation = CTLocationUtil.isTaiwanLocation(testCoord) || CTLocationUtil.isOverseaLocation(testCoord);
                preNavType = isOverseeLocation ? OverseaNav : NormalNav;
            } catch (Exception e) {
                e.printStackTrace();

                preNavType = NormalNav;
            }
        }

        popMapNavigationDialog(oLon, oLat, Where, longAndLatitudeBean, dWhere, preNavType);
    }

    @Deprecated
    public void popMapNavigationDialog(String slng, String slat, String sname, Bundle d, String dname, int preNav) {
        // Stores the bundle for the click handler and uses the picker that has no coordinate type
        // or callback, passing null as the mode, so Baidu and AutoNavi use their raw-coordinate
        // builders.
        this.mCoordsData = d;
        navigationHandle(slng, slat, sname, dname, preNav, null);
    }

    @Deprecated
    public void popMapNavigationDialog(String slng, String slat, String sname, Bundle d, String dname, int preNav, CtripLatLng.CTLatLngType ctCtLatLngType) {
        // Forwards an empty mode and no callback; every builder treats an empty mode like no mode.
        popMapNavigationDialog(slng, slat, sname, d, dname, preNav, ctCtLatLngType, "", null);
    }

    @Deprecated
    public void popMapNavigationDialog(String slng, String slat, String sname, Bundle d, String dname, int preNav, CtripLatLng.CTLatLngType ctCtLatLngType, String navigateMode, OnMapSelectedCallback callback) {
        // Stores the bundle, then shows the picker that converts coordinates according to
        // ctCtLatLngType and reports the choice through callback.
        this.mCoordsData = d;
        navigationHandle(slng, slat, sname, dname, preNav, ctCtLatLngType, navigateMode, callback);
    }

    //MapNavigationModel 封装替换
    public void popMapNavigationDialogV2(@NonNull MapNavigationModel mapNavigationModel, @Nullable OnMapSelectedCallback mapSelectedCallback) {
        //校验
        checkNavigationModel(mapNavigationModel);
        // The check above only shows development toasts and never stops this flow. The model is
        // stored so that the click handler, and the builders' user-location check, can read it
        // later.
        this.mMapNavigationModel = mapNavigationModel;
        //初始化列表
        initialMapList();
        // The business type's value goes where legacy calls pass NormalNav or OverseaNav, so a
        // toast for an empty list appears only if it equals 1 or 2. A null result, meaning no app
        // is installed or the Activity is finishing, means no dialog is shown.
        String[] strings = getStrings(mapNavigationModel.getBusinessType().getValue());
        if (strings == null) {
            return;
        }

        CtripAlertDialog.showAlert(mContext, null, strings, null, new CtripAlertDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int which) {
                LogUtil.d("onItemSelected message");
                // A row index past the app list is reported to the callback as an empty name, and
                // nothing is launched.
                if (which >= mMapList.size()) {
                    if (mapSelectedCallback != null) {
                        mapSelectedCallback.selectedMapCallback("");
                    }
                    return;
                }
                MapModel mapModel = mMapList.get(which);
                String tag = mapModel.getTag();
                switch (tag) {
                    case BAIDU_MAP_TAG:
                        // Baidu gets the enum coordinate type through openBaiduMapProxy, while
                        // AutoNavi and Google below get the same mapping as a string from
                        // parseStrFromLatlngType. The model's coordinate values are turned into
                        // strings by concatenation.
                        openBaiduMapProxy(mMapNavigationModel.getFromLongitude() + "", mMapNavigationModel.getFromLatitude() + "", mMapNavigationModel.getFromWhere(),
                                mMapNavigationModel.getToLongitude() + "", mMapNavigationModel.getToLatitude() + "", mMapNavigationModel.getToWhere(),
                                mMapNavigationModel.getCoordinateType(), mMapNavigationModel.getNavigationType());
                        // The tag is saved after the launch attempt even when that attempt ended
                        // in a failure toast, because the builders catch their own errors.
                        saveSelectMap(mapModel.getTag());
                        if (mapSelectedCallback != null) {
                            mapSelectedCallback.selectedMapCallback("BaiduMap");
                        }
                        break;
                    case AUTONAVI_MAP_TAG:
                        openAutoNaviMap(mMapNavigationModel.getFromLongitude() + "", mMapNavigationModel.getFromLatitude() + "", mMapNavigationModel.getFromWhere(),
                                mMapNavigationModel.getToLongitude() + "", mMapNavigationModel.getToLatitude() + "", mMapNavigationModel.getToWhere(),
                                parseStrFromLatlngType(mMapNavigationModel.getCoordinateType()), mMapNavigationModel.getNavigationType());
                        saveSelectMap(mapModel.getTag());
                        if (mapSelectedCallback != null) {
                            mapSelectedCallback.selectedMapCallback("AMap");
                        }
                        break;
                    case GOOGLE_MAP_TAG:
                        // Google launches only after a confirmation dialog. Declining reopens the
                        // whole picker with the same model and callback, which re-reads the
                        // installed apps; the callback fires only on confirm.
                        new GoogleMapNavigationTipsDialog(mContext, new GoogleMapNavigationTipsDialog.DialogClickCallback() {
                            @Override
                            public void onNegativeBtnClick() {
                                popMapNavigationDialogV2(mMapNavigationModel, mapSelectedCallback);
                            }

                            @Override
                            public void onPositiveBtnClick() {
                                openGoogleMap(mMapNavigationModel.getFromLongitude() + "", mMapNavigationModel.getFromLatitude() + "", mMapNavigationModel.getFromWhere(),
                                        mMapNavigationModel.getToLongitude() + "", mMapNavigationModel.getToLatitude() + "", mMapNavigationModel.getToWhere(),
                                        parseStrFromLatlngType(mMapNavigationModel.getCoordinateType()), mMapNavigationModel.getNavigationType());
                                saveSelectMap(mapModel.getTag());
                                if (mapSelectedCallback != null) {
                                    mapSelectedCallback.selectedMapCallback("GoogleMap");
                                }
                            }
                        }).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //MapNavigationModel,校验合法性出参
    private void checkNavigationModel(@NonNull MapNavigationModel mapNavigationModel) {

        // A missing coordinate type ends the check early. Otherwise COMMON maps to GCJ02, GPS to
        // WGS84 and others to UNKNOWN, and only a GCJ02 destination in Taiwan or overseas is
        // flagged. Both problems produce a toast only in development packages, and other builds
        // continue silently.
        if (mapNavigationModel.getCoordinateType() == null) {
            if (ctrip.android.basebusiness.env.Package.isDEVPackage()) {
                Toast.makeText(mContext, "coordinateType is empty!", Toast.LENGTH_LONG).show();
            }
            return;
        }
        //设置坐标系
        CTCoordinate2D coord = new CTCoordinate2D(mapNavigationModel.getToLongitude(), mapNavigationModel.getToLatitude());
        switch (mapNavigationModel.getCoordinateType()) {
            case COMMON:
                coord.setCoordinateType(CTCoordinateType.GCJ02);
                break;
            case GPS:
                coord.setCoordinateType(CTCoordinateType.WGS84);
                break;
            default:
                coord.setCoordinateType(CTCoordinateType.UNKNOWN);
                break;
        }
        //COMMON、但是海外区域返回---返回错误提醒
        if (coord.getCoordinateType() == CTCoordinateType.GCJ02 &&
                (CTLocationUtil.isTaiwanLocation(coord) || CTLocationUtil.isOverseaLocation(coord))) {
            if (ctrip.android.basebusiness.env.Package.isDEVPackage()) {
                Toast.makeText(mContext, "coordinateType is illegal!", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Legacy picker with no coordinate type or callback. Baidu and AutoNavi use the raw 7-argument
     * builders with the plain bundle keys, Google uses the "_google" keys, and nothing is reported
     * back; an out-of-range row does nothing.
     */
    private void navigationHandle(final String slng, final String slat, final String sname, final String dname, final int preNav, final String navigationType) {
        //初始化列表
        initialMapList();
        String[] strings = getStrings(preNav);
        if (strings == null) {
            return;
        }

        CtripAlertDialog.showAlert(mContext, null, strings, null, new CtripAlertDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int which) {
                LogUtil.d("onItemSelected message");
                if (which < mMapList.size()) {
                    MapModel mapModel = mMapList.get(which);
                    if (mapModel.getTag().equals(BAIDU_MAP_TAG)) {
                        // mCoordsData is read at click time, so a later call that replaced it
                        // changes the destination used here.
                        if (null != mCoordsData && mCoordsData.size() > 0) {
                            openBaiduMap(slng, slat, sname, mCoordsData.getString("mGeoLongStr"), mCoordsData.getString("mGeoLatStr"), dname, navigationType);
                            saveSelectMap(mapModel.getTag());
                        }
                    } else if (mapModel.getTag().equals(GOOGLE_MAP_TAG)) {
                        if (null != mCoordsData && mCoordsData.size() > 0) {

                            new GoogleMapNavigationTipsDialog(mContext, new GoogleMapNavigationTipsDialog.DialogClickCallback() {
                                @Override
                                public void onNegativeBtnClick() {
                                    // Declining Google reopens this same picker with the same
                                    // arguments.
                                    navigationHandle(slng, slat, sname, dname, preNav, navigationType);
                                }

                                @Override
                                public void onPositiveBtnClick() {
                                    openGoogleMap(slng, slat, sname, mCoordsData.getString("mGeoLongStr_google"), mCoordsData.getString("mGeoLatStr_google"), dname,
                                            navigationType);
                                    saveSelectMap(mapModel.getTag());
                                }
                            }).show();
                        }
                    } else if (mapModel.getTag().equals(AUTONAVI_MAP_TAG)) {
                        if (null != mCoordsData && mCoordsData.size() > 0) {
                            openAutoNaviMap(slng, slat, sname, mCoordsData.getString("mGeoLongStr"), mCoordsData.getString("mGeoLatStr"), dname, navigationType);
                            saveSelectMap(mapModel.getTag());
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as the other navigationHandle, but coordinates are converted according to
     * ctCtLatLngType. The callback receives "BaiduMap", "GoogleMap" or "AMap" after a launch
     * attempt, and an out-of-range row reports an empty name. With a null or empty bundle, nothing
     * is launched and the callback is not called.
     */
    private void navigationHandle(final String slng, final String slat, final String sname, final String dname, final int preNav, final CtripLatLng.CTLatLngType ctCtLatLngType, final String navigationType, final OnMapSelectedCallback callback) {
        //初始化列表
        initialMapList();
        String[] strings = getStrings(preNav);
        if (strings == null) {
            return;
        }

        CtripAlertDialog.showAlert(mContext, null, strings, null, new CtripAlertDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int which) {
                LogUtil.d("onItemSelected message");
                if (which < mMapList.size()) {
                    MapModel mapModel = mMapList.get(which);
                    if (mapModel.getTag().equals(BAIDU_MAP_TAG)) {
                        if (null != mCoordsData && mCoordsData.size() > 0) {
                            openBaiduMapProxy(slng, slat, sname, mCoordsData.getString("mGeoLongStr"), mCoordsData.getString("mGeoLatStr"), dname, ctCtLatLngType, navigationType);
                            saveSelectMap(mapModel.getTag());
                            if (callback != null) {
                                callback.selectedMapCallback("BaiduMap");
                            }
                        }
                    } else if (mapModel.getTag().equals(GOOGLE_MAP_TAG)) {
                        if (null != mCoordsData && mCoordsData.size() > 0) {

                            new GoogleMapNavigationTipsDialog(mContext, new GoogleMapNavigationTipsDialog.DialogClickCallback() {
                                @Override
                                public void onNegativeBtnClick() {
                                    navigationHandle(slng, slat, sname, dname, preNav, ctCtLatLngType, navigationType, callback);
                                }

                                @Override
                                public void onPositiveBtnClick() {
                                    // Google still reads the "_google" keys, but the conversion
                                    // treats them as being in the type given by ctCtLatLngType.
                                    openGoogleMap(slng, slat, sname, mCoordsData.getString("mGeoLongStr_google"), mCoordsData.getString("mGeoLatStr_google"), dname, parseStrFromLatlngType(ctCtLatLngType),
                                            navigationType);
                                    saveSelectMap(mapModel.getTag());
                                    if (callback != null) {
                                        callback.selectedMapCallback("GoogleMap");
                                    }
                                }
                            }).show();
                        }
                    } else if (mapModel.getTag().equals(AUTONAVI_MAP_TAG)) {
                        if (null != mCoordsData && mCoordsData.size() > 0) {
                            openAutoNaviMap(slng, slat, sname, mCoordsData.getString("mGeoLongStr"), mCoordsData.getString("mGeoLatStr"), dname, parseStrFromLatlngType(ctCtLatLngType),
                                    navigationType);
                            saveSelectMap(mapModel.getTag());
                            if (callback != null) {
                                callback.selectedMapCallback("AMap");
                            }
                        }
                    }
                } else if (callback != null) {
                    callback.selectedMapCallback("");
                }
            }
        });
    }

    private String parseStrFromLatlngType(CtripLatLng.CTLatLngType ctCtLatLngType) {
        // COMMON gives "gcj02", BAIDU gives "bd09ll", and anything else, including null, gives
        // "wgs84"; each result is a name that parseLatlngFromStr recognises.
        String coordType = ctCtLatLngType == CtripLatLng.CTLatLngType.COMMON ? "gcj02" : (ctCtLatLngType == CtripLatLng.CTLatLngType.BAIDU ? "bd09ll" : "wgs84");
        return coordType;
    }

    //弹窗条目信息设置
    @Nullable
    private String[] getStrings(int preNav) {
        // An empty list shows a toast chosen by preNav (other values show none) and returns null,
        // so callers skip the dialog.
        if (mMapList.size() == 0) {
            if (preNav == OverseaNav)
                CommonUtil.showToast(mContext.getString(R.string.no_google_map_tip));
            else if (preNav == NormalNav)
                CommonUtil.showToast(mContext.getString(R.string.no_map_tip));
            return null;
        }

        // Names are copied in list order, so row i of the dialog corresponds to mMapList.get(i).
        String[] strings = new String[mMapList.size()];
        int index = 0;
        for (MapModel mapModel : mMapList) {
            strings[index] = mapModel.getName();
            index++;
        }

        // A finishing Activity also yields null, so no dialog is attached to a closing window.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing())
            return null;
        return strings;
    }

    private void saveSelectMap(String key) {
        // commit writes synchronously on the calling thread, so the tag is stored before the next
        // initialMapList reads it.
        mapCacheSettingsEditor.putString(MAP_TAG, key);
        mapCacheSettingsEditor.commit();
    }

    /**
     * Strips every dot from versionName and parses what remains, so "4.1.3" becomes "413" and then
     * 413.0; an uninstalled package or an empty name gives 0.
     */
    private double getVeisonName(Context context, String packageName) {
        String packageVersion = "";
        double version = 0d;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            packageVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(packageVersion)){
            version = Double.parseDouble(packageVersion.replace(".", ""));
        }
        return version;
    }

    /**
     * Returns the package's integer versionCode, or 0 when the package is not installed.
     */
    private int getVersionCode(Context context,String packageName) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Receives "BaiduMap", "AMap" or "GoogleMap" after a launch attempt, or "" when the chosen row
     * lies past the app list.
     */
    public interface OnMapSelectedCallback {
        void selectedMapCallback(String name);
    }
}
