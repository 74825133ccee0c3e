/*
 * Serves as the app's one entry point for saved state. Plain values go through StorageUtils into a
 * single named store (STORAGE_NAME); login, hotel and region fields are passed on to CrnStorage;
 * tokens go to EbkSenderHandler and IM identity to EbkChatLogin. Remote configuration documents
 * are kept as JSON strings under the CONFIG_ keys, and the getConfigValue family parses one on
 * each call and picks a field, answering null or a fixed default on any failure. The hotel list is
 * stored in HotelInfo form, converted to Hotel on read and rewritten once if it is found in the
 * older field layout. logout clears the session state on a background thread.
 */
package com.ctrip.minotro.common.storage;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.EbkTokenCheckHelper;
import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.HomeRole;
import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.Hotel.MinoTro.sender.model.entity.TraceWhiteListEntity;
import com.Hotel.MinoTro.sender.model.request.LogoutForEbkAppRequestType;
import com.android.app.trace.DebugTrace;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.utils.AppUtils;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StorageUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.TerminalUtils;
import com.android.common.utils.encryption.MyMd5;
import com.annimon.stream.Stream;
import com.chat.EbkChatLogin;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.web.PooledWebViewActivity;
import com.ctrip.minotro.common.model.ChooseHotelResult;
import com.ctrip.minotro.common.model.GetHotelListResult;
import com.ctrip.minotro.common.model.Hotel;
import com.ctrip.minotro.common.model.HotelInfo;
import com.ctrip.minotro.common.model.Permission;
import com.ctrip.minotro.common.utils.EBKRefactorUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.pushsdkv2.utils.StorageUtil;
import ctrip.foundation.FoundationContextHolder;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most methods share one shape. They pass their arguments to PatchProxy.proxy with
 * changeQuickRedirect and a fixed index, and when the answer isSupported they return that answer
 * (or simply end) without running the body. AppMethodBeat.i and AppMethodBeat.o bracket the body
 * with the same number, and every early return closes its own pair, so a new return path needs its
 * own closing call. The Boolean arguments are packed as a Byte of 1 or 0 before they are handed to
 * PatchProxy.
 */
public class Storage {

    /**
     * The name of the single StorageUtils store that every get, put and contains wrapper here
     * passes. It is assigned in the static block just below, which runs before the key fields and
     * before any method can be called.
     */
    public static final String STORAGE_NAME;
    /**
     * Handed to every PatchProxy.proxy call in this class; PatchProxy reads it to decide whether a
     * replacement for the calling method should run instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        AppMethodBeat.i(6654);
        // Removing the dots from "com.Hotel.MinoTro" gives "comHotelMinoTro", which is also the
        // fallback, so the store name is the same either way. Changing it orphans every value
        // already saved.
        String packageName = StringUtils.replace("com.Hotel.MinoTro", ".", "");
        STORAGE_NAME = StringUtils.isNullOrWhiteSpace(packageName) ? "comHotelMinoTro" : packageName;
        AppMethodBeat.o(6654);
    }

    /**
     * Many keys are stored as the MyMd5.MD5 digest of a label rather than the label itself, so the
     * store holds the digest. Changing a label, or moving a key between its hashed and plain form,
     * leaves any value saved under the old key unread.
     */
    public static final String KEY_USER_PWD_ACCOUNT = MyMd5.MD5("UserPwdAccount");
    public static final String KEY_USER_MOBILE_ACCOUNT = MyMd5.MD5("UserMobileAccount");
    public static final String KEY_USER_ACCOUNT = MyMd5.MD5("UserAccount");
    public static final String KEY_C_MOBILE = MyMd5.MD5("CMobile");
    public static final String KEY_C_TOKEN = MyMd5.MD5("CToken");
    public static final String KEY_EBK_USER_INFO = MyMd5.MD5("Ebk_UserInfo");
    public static final String KEY_USER_NAME = MyMd5.MD5("UserName");
    public static final String KEY_LOGIN_NAME = MyMd5.MD5("LoginName");
    private static final String KEY_COOKIE = MyMd5.MD5("cookie");
    public static final String KEY_LANGUAGE_COUNTRY_CODE = "Language_Country_Code";
    /**
     * Holds the raw short language code that setLanguageParams writes and getLanguageParams reads;
     * getLanguageCode turns that code into a locale tag.
     */
    private static final String KEY_LANGUAGE_COUNTRY_PARAMS = "Language_Country_Params";
    public static final String KEY_COMPANY_TYPE = "key_company_type";
    public static final String KEY_HUID = MyMd5.MD5("Huid");
    public static final String KEY_QHUID = MyMd5.MD5("QHuid");
    public static final String KEY_HOTEL_NAME = "HotelName";
    public static final String KEY_HOTEL_NAME_EN = "HotelNameEn";
    public static final String KEY_HOTEL = MyMd5.MD5("Hotel");
    public static final String KEY_HOTEL_H = MyMd5.MD5("Hotel_H");
    public static final String KEY_CHOOSE_HOTEL_CODE = MyMd5.MD5("Choose_HotelCode");
    public static final String KEY_CHOOSE_ALL = MyMd5.MD5("Choose_All");
    public static final String KEY_CHOOSE_HOTEL = MyMd5.MD5("Choose_Hotel");
    public static final String KEY_HOTEL_LIST = MyMd5.MD5("HotelList");
    public static final String KEY_MASTER_HOTEL_ID = MyMd5.MD5("MasterHotelId");
    public static final String KEY_HOTEL_BELONG_TO_NAME = "HotelBelongToName";
    private static final String KEY_HOTEL_DISPLAY_NAME = "HotelDisplayName";
    public static final String KEY_HOTEL_COMPANY = MyMd5.MD5("HotelCompany");
    public static final String KEY_HOTEL_COUNTRY = "Hotel_Country";
    public static final String KEY_HOTEL_PROVINCE = "Hotel_Province";
    public static final String KEY_HOTEL_CITY = "Hotel_City";
    /**
     * Plain-text keys. Methods further down sometimes spell these strings out as literals, for
     * example "HotelDisplayName" and "last_latitude_longitude", so renaming one of these constants
     * does not move the values those methods read and write.
     */
    public static final String KEY_EBK_IM_CLIENT_WHITELISTING = "EbkIM_ClientWhitelisting";
    /**
     * These are the push settings that setPushEnabled, setPushBeginTime and setPushEndTime write;
     * logout resets them to on, with no begin or end time.
     */
    private static final String KEY_PUSH_ENABLED = "PushEnabled";
    private static final String KEY_PUSH_BEGIN_TIME = "PushBeginTime";
    private static final String KEY_PUSH_END_TIME = "PushEndTime";
    /**
     * These are the image type list cache and its refresh flag, written by setImageTypeListJson
     * and setNeedRefreshImageTypeList and reset by logout.
     */
    private static final String KEY_IMAGE_TYPE_LIST_JSON = "KEY_IMAGE_TYPE_LIST_JSON";
    private static final String KEY_NEED_REFRESH_IMAGE_TYPE_LIST = "KEY_NEED_REFRESH_IMAGE_TYPE_LIST";
    public static final String KEY_PERMISSION_LIST = MyMd5.MD5("PermissionList");
    /**
     * The same key is also exposed as KEY_SELECT_ALL_HOTELS, so setSwitchedHotelAll,
     * getSelectAllHotels and hasSelectAllHotelsSetting all use one stored entry.
     */
    public static final String KEY_SWITCHED_HOTEL_ALL = "SwitchedHotel_ALL";
    public static final String KEY_LAST_LATITUDE_LONGITUDE = "last_latitude_longitude";
    public static final String KEY_PRIVACY_IS_SHOW = "privacy_is_Show_V2";
    public static final String KEY_IS_CLOSE_IM_NOTIFY = "is_close_im_notify";
    /**
     * This key is the same string as KEY_APP_VERSION_CODE, so both constants name one stored int.
     * saveVersionCode, saveVersionCodeSync, getVersionCode and getSavedVersionCode all read or
     * write it.
     */
    public static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_UPGRADE_FLAG = "upgrade_flag";
    public static final String KEY_MAIN_FRAGMENT_FIRST_OPEN = "main_fragment_first_open_540";
    public static final String KEY_APP_VERSION_CODE = "version_code";
    public static final String KEY_CTRIP_PUSH_SDK_TOKEN = MyMd5.MD5("ctrip_push_sdk_token");
    public static final String KEY_UNIQUE_PUSH_ID = MyMd5.MD5("unique_push_id");
    /**
     * The CONFIG_ names are keys under which whole remote configuration documents are stored as
     * JSON strings. getConfigValue(configKey, key) parses the document on each call and picks out
     * one field.
     */
    public static final String CONFIG_EBK_CONFIG = "EbkConfig";
    public static final String CONFIG_EBK_DEBUG = "EbkDebug";
    public static final String CONFIG_URL = "URL";
    public static final String CONFIG_EBK_SWITCH = "EbkSwitch";
    public static final String CONFIG_ROOM_INFO_SWITCH = "EBKRoomInfoSwitch";
    public static final String CONFIG_LOGIN_CONFIG = "EBKLoginConfig";
    public static final String CONFIG_ROOM_PRICE_SWITCH = "EBKRoomPriceSwitch";
    public static final String CONFIG_HOTEL_INFO_SWITCH = "EBKHotelInfoSwitch";
    public static final String CONFIG_ORDER_CALENDAR = "EBKOrderCalendar";
    public static final String CONFIG_APP_LIST_SWITCH = "EBKAppListSwitch";
    public static final String CONFIG_APP_LIST_SWITCH_V2 = "EBKAppListSwitchV2";
    public static final String CONFIG_UPDATE_APP = "updateAPP";
    public static final String CONFIG_TEST_FLIGHT_APP = "EBKTestFlightAPP";

    /** Tab 配置 */
    public static final String CONFIG_NEW_TAB_BAR = "EBKNewTabBarConfig";

    /** 中台的推送开关 */
    public static final String CONFIG_NEW_SERVER_PUSH_SDK = "EBKNewSeverPushSDK";
    public static final String CONFIG_CHANGE_PRICE_SWITCH = "EBKChangePriceSwitch";
    public static final String CONFIG_PRICING_ASSISTANT_SWITCH = "EBKPricingAssistantSwitch";
    /**
     * The route document. Its sections are named by the ROUTE_ constants below: getRouteConfig
     * reads an object section, and getRouteConfigString reads a top-level string.
     */
    public static final String CONFIG_ROUTE = "EBKRouteConfig";
    public static final String CONFIG_BIZTYPE = "EBKBiztypeConfig";
    public static final String CONFIG_RN_HOME_SWITCH = "RNHomeSwitch";
    public static final String CONFIG_APP_DATA = "AppDataConfig";
    public static final String CONFIG_REQUEST_LOG_WHITE_LIST = "EBKRequestLogWhiteList";
    public static final String CONFIG_APP_IM = "APPIMConfig";
    public static final String CONFIG_MEDIA_UPLOAD = "EBKMediaUploadConfig";
    public static final String CONFIG_TRACE_HOOK = "EBKTraceHook";
    public static final String CONFIG_CHAT_SWITCH = "EBKChatSwitch";
    public static final String CONFIG_APP_SWITCH = "EBKAppSwitchConfig";
    public static final String CONFIG_APP_LOADING_SWITCH = "EBKAPPLoadingSwitchConfig";
    /** app灰度配置 */
    public static final String CONFIG_APP_GRAYSCALE = "EBKAppGrayscale";
    public static final String CONFIG_LAUNCH = "EBKLaunchConfig";
    public static final String CONFIG_FACE_VERIFY = "EBKFaceVerify";
    public static final String CONFIG_HOOK = "EBKHookConfig";
    public static final String CONFIG_APP_ANDROID_SWITCH = "EBKAppAndroidSwitchConfig";

    private static final String KEY_OUT_URL_SCHEME = "out_url_scheme";
    public static final String KEY_WIFI_SSID = "wifi_ssid";
    /**
     * Stores a random UUID that getDeviceId creates the first time it finds this key empty, and
     * then reuses.
     */
    private static final String KEY_DEVICE_ID = "key_deviceid";
    public static final String KEY_NEW_VERSION_NAME = "new_version_name";
    public static final String KEY_APP_WIDGET_ADD = "app_widget_add";
    public static final String KEY_CURRENT_LOGIN_MODE = "current_login_mode";
    public static final String KEY_HOTEL_STAR = "hotel_star";
    public static final String KEY_GRID_CLICK_TIME = "grid_click_time";
    public static final String KEY_WORK_TABLE_SETTING = "work_table_setting";
    /** learn模块 map版本信息 */
    public static final String KEY_LEARN_MAP_VERSION = "learn_map_version";
    /** 当前登录用户选择的默认globalRole */
    public static final String KEY_CURRENT_ROLE = "current_role";
    /** 主岛 */
    public static final String ROUTE_MAINLAND = "mainland";
    /**
     * ROUTE_MAINLAND, ROUTE_OVERSEA and ROUTE_GAT name object sections read through
     * getRouteConfig. ROUTE_COMMON, ROUTE_XTRAO_CONFIG and ROUTE_URLS_WITHOUT_LOGIN name entries
     * that getRouteConfigString returns as JSON text, which the getters then parse with Gson.
     */
    public static final String ROUTE_COMMON = "common";
    public static final String ROUTE_XTRAO_CONFIG = "xtraoConfig";
    public static final String ROUTE_OVERSEA = "oversea";
    public static final String ROUTE_GAT = "GAT";
    public static final String ROUTE_URLS_WITHOUT_LOGIN = "urlsWithoutLogin";
    /**
     * Read by isOrderVoiceEnabled with a default of true, so order voice stays on until
     * setOrderVoiceEnabled(false) is saved.
     */
    public static final String KEY_ORDER_VOICE_SWITCH = "order_voice_switch";

    public Storage() {
    }

    /**
     * Returns the saved home role. When nothing is saved it adopts the tab MainHelper has selected
     * and saves it, and when there is no tab either it answers "director".
     */
    public static String getCurrentRole() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11185, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(6363);
            // An empty or missing entry counts as unset. That is the case before the first save
            // and after setCurrentRole is given an empty string.
            if (StringUtils.isEmptyOrNull(getString(EbkAppGlobal.getApplicationContext(), KEY_CURRENT_ROLE, ""))) {
                String role = MainHelper.getInstance().getSelectedTab();
                if (!StringUtils.isEmptyOrNull(role)) {
                    setCurrentRole(role);
                } else {
                    // This fallback is returned but not saved, so the next call asks MainHelper
                    // again and saves a tab if one has been selected by then.
                    role = "director";
                }

                AppMethodBeat.o(6363);
                return role;
            } else {
                // The default of "director" here only matters if the entry disappears between the
                // two reads; the check above has already found a non-empty value.
                String role = getString(EbkAppGlobal.getApplicationContext(), KEY_CURRENT_ROLE, "director");
                AppMethodBeat.o(6363);
                return role;
            }
        }
    }

    /**
     * Reads the media upload config's "imageUploadSwitch". A missing value gives false.
     */
    public static boolean isImageUploadEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11211, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6552);

            boolean enabled;
            try {
                Object value = getConfigValue("EBKMediaUploadConfig", "imageUploadSwitch");
                if (value == null) {
                    enabled = false;
                } else {
                    // A value that is not a Boolean, such as the string "true", throws
                    // ClassCastException; the catch below turns that into false.
                    enabled = (Boolean)value;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(6552);
                return false;
            }

            AppMethodBeat.o(6552);
            return enabled;
        }
    }

    /**
     * Saves the last known position as the text "lat,lng", which getLastLatLng parses back into
     * two numbers.
     */
    public static void saveLastLatLng(Context context, double latitude, double longitude) {
        Object[] args = new Object[]{context, latitude, longitude};
        if (!PatchProxy.proxy(args, (Object)null, changeQuickRedirect, true, 11148, new Class[]{Context.class, Double.TYPE, Double.TYPE}).isSupported) {
            AppMethodBeat.i(6089);
            // A product that NumberUtils.isZero treats as zero means there is no position, so an
            // empty string is stored. For example (31.2, 0.0) gives 0 and clears the entry, while
            // (31.2, 121.5) is stored as "31.2,121.5". logout uses (0, 0) to clear the entry this
            // way.
            if (NumberUtils.isZero(latitude * longitude)) {
                putStringSync(context, "last_latitude_longitude", "");
                AppMethodBeat.o(6089);
            } else {
                putStringSync(context, "last_latitude_longitude", latitude + "," + longitude);
                AppMethodBeat.o(6089);
            }

        }
    }

    /**
     * Picks the HomeRole whose key equals getCurrentRole() from the role list of the current
     * region. The result is never null: when nothing matches, a fresh HomeRole with default fields
     * is returned.
     */
    public static HomeRole getCurrentHomeRole() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11183, new Class[0]);
        if (result.isSupported) {
            return (HomeRole)result.result;
        } else {
            AppMethodBeat.i(6343);
            Iterator<HomeRole> iterator = getHomeRoles().iterator();

            HomeRole role;
            do {
                if (!iterator.hasNext()) {
                    // Reached when the list is exhausted without a match, including when the role
                    // list is empty.
                    role = new HomeRole();
                    AppMethodBeat.o(6343);
                    return role;
                }

                // The loop runs again while the role has no key or its key differs from the
                // current role. getCurrentRole() is evaluated once per element, so it can save a
                // tab as a side effect even on the first comparison.
                role = iterator.next();
            } while(role.key == null || !role.key.equals(getCurrentRole()));

            AppMethodBeat.o(6343);
            return role;
        }
    }

    /**
     * Same rule as isImageUploadEnabled, applied to "videoUploadSwitch": a missing, non-Boolean or
     * unreadable value gives false.
     */
    public static boolean isVideoUploadEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11212, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6557);

            boolean enabled;
            try {
                Object value = getConfigValue("EBKMediaUploadConfig", "videoUploadSwitch");
                if (value == null) {
                    enabled = false;
                } else {
                    enabled = (Boolean)value;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(6557);
                return false;
            }

            AppMethodBeat.o(6557);
            return enabled;
        }
    }

    /**
     * Saves the permission list as JSON under the hashed permission key; getPermissions parses it
     * back.
     */
    public static void savePermissions(List<Permission> permissions) {
        if (!PatchProxy.proxy(new Object[]{permissions}, (Object)null, changeQuickRedirect, true, 11142, new Class[]{List.class}).isSupported) {
            AppMethodBeat.i(6050);
            String json = JSONUtils.toJson(permissions);
            // When the serialization is blank, the key is removed instead of storing an empty
            // string. clearPermissions and logout both rely on this method when they pass null.
            if (StringUtils.isNullOrWhiteSpace(json)) {
                StorageUtils.removeStorage(EbkAppGlobal.getApplicationContext(), STORAGE_NAME, KEY_PERMISSION_LIST);
                AppMethodBeat.o(6050);
            } else {
                putStringSync(EbkAppGlobal.getApplicationContext(), KEY_PERMISSION_LIST, json);
                AppMethodBeat.o(6050);
            }
        }
    }

    /**
     * The login mode lives in CrnStorage, not in this store; setLoginMode writes it there, and
     * logout resets it to 0.
     */
    public static int getLoginMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11171, new Class[0]);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(6264);
            int loginMode = CrnStorage.getLoginMode();
            AppMethodBeat.o(6264);
            return loginMode;
        }
    }

    /**
     * Returns the version name saved by setNewVersionName, or "" when none has been saved.
     */
    public static String getNewVersionName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11167, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(6237);
            String versionName = getString(EbkAppGlobal.getApplicationContext(), KEY_NEW_VERSION_NAME, "");
            AppMethodBeat.o(6237);
            return versionName;
        }
    }

    /**
     * Unlike putStringSync, this returns nothing, so the caller cannot learn whether StorageUtils
     * saved the value.
     */
    public static void putString(Context context, String key, String value) {
        if (!PatchProxy.proxy(new Object[]{context, key, value}, (Object)null, changeQuickRedirect, true, 11064, new Class[]{Context.class, String.class, String.class}).isSupported) {
            AppMethodBeat.i(5472);
            StorageUtils.putString(context, STORAGE_NAME, key, value);
            AppMethodBeat.o(5472);
        }
    }

    /**
     * Returns a device id built on a random UUID that is persisted the first time it is needed. In
     * the foreground the stored id is passed to TerminalUtils.getDeviceId, and that call's answer
     * is returned.
     */
    public static String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11133, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5994);
            String deviceId = getAppStringOrDefault(KEY_DEVICE_ID, "");
            if (StringUtils.isEmptyOrNull(deviceId)) {
                // The UUID is saved right away, so later calls, and later launches if the store
                // keeps it, see the same id.
                deviceId = UUID.randomUUID().toString();
                putAppString(KEY_DEVICE_ID, deviceId);
            }

            try {
                // In the background the stored id is returned as it is
                if (!AppUtils.isRunningForeground(EbkApplicationImpl.getContext())) {
                    AppMethodBeat.o(5994);
                    return deviceId;
                }
            } catch (Exception e) {
                // If the foreground check throws, execution falls through to the TerminalUtils
                // path, as if the app were in the foreground.
                e.printStackTrace();
            }

            String terminalDeviceId = TerminalUtils.getDeviceId(FEbkBaseApplicationImpl.mContext, deviceId);
            AppMethodBeat.o(5994);
            return terminalDeviceId;
        }
    }

    /**
     * Returns a boxed Boolean; it is true unless false has been saved under
     * KEY_ORDER_VOICE_SWITCH.
     */
    public static Boolean isOrderVoiceEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11208, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6529);
            Boolean enabled = getBoolean(EbkAppGlobal.getApplicationContext(), KEY_ORDER_VOICE_SWITCH, true);
            AppMethodBeat.o(6529);
            return enabled;
        }
    }

    /**
     * Writes through FEbkBaseApplicationImpl.mContext, while the getApp reads use
     * EbkAppGlobal.getApplicationContext(). Both go to the same STORAGE_NAME store.
     */
    public static void putAppString(String key, String value) {
        if (!PatchProxy.proxy(new Object[]{key, value}, (Object)null, changeQuickRedirect, true, 11063, new Class[]{String.class, String.class}).isSupported) {
            AppMethodBeat.i(5466);
            putString(FEbkBaseApplicationImpl.mContext, key, value);
            AppMethodBeat.o(5466);
        }
    }

    /**
     * Picks the hotel name for the UI language. The default language uses the CrnStorage hotel
     * name, and any other language uses the stored English name. A null context returns null.
     */
    public static String getLocalizedHotelName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11077, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5576);
            String hotelName;
            if (context == null) {
                AppMethodBeat.o(5576);
                return null;
            } else {
                boolean defaultLanguage = EbkLanguage.isDefaultLanguage(context);
                if (defaultLanguage) {
                    hotelName = getHotelName();
                } else {
                    hotelName = getHotelNameEn(context);
                }

                // When the English name is blank or missing, the default name is used instead. For
                // example, with English selected and only a Chinese name saved, the Chinese name
                // is shown.
                if (!defaultLanguage && StringUtils.isNullOrWhiteSpace(hotelName)) {
                    hotelName = getHotelName();
                }

                AppMethodBeat.o(5576);
                return hotelName;
            }
        }
    }

    /**
     * The overseas role list comes from the EbkConfig field "homeRoleOverSea"; the mainland list
     * comes from "homeRole".
     */
    private static List<HomeRole> getOverseaHomeRoles() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11180, new Class[0]);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(6308);
            List<HomeRole> roles = parseHomeRoles("homeRoleOverSea");
            AppMethodBeat.o(6308);
            return roles;
        }
    }

    /**
     * Returns the success flag StorageUtils.putStringSync reports. Most setters in this class
     * ignore that flag.
     */
    public static boolean putStringSync(Context context, String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, value}, (Object)null, changeQuickRedirect, true, 11062, new Class[]{Context.class, String.class, String.class});
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(5453);
            boolean saved = StorageUtils.putStringSync(context, STORAGE_NAME, key, value);
            AppMethodBeat.o(5453);
            return saved;
        }
    }

    /**
     * Reads a field of the "AppDataConfig" document through getConfigValue. It returns null when
     * the document or the field is missing or cannot be parsed.
     */
    @Nullable
    public static Object getAppDataConfig(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11189, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6394);
            Object value = getConfigValue("AppDataConfig", key);
            AppMethodBeat.o(6394);
            return value;
        }
    }

    /**
     * Parses the permission JSON saved by savePermissions. The result is never null: a blank entry
     * or a parse failure gives an empty list.
     */
    public static List<Permission> getPermissions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11143, new Class[0]);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(6058);
            String json = getStringOrEmpty(EbkAppGlobal.getApplicationContext(), KEY_PERMISSION_LIST);
            List permissions = null;

            try {
                if (!StringUtils.isNullOrWhiteSpace(json)) {
                    // Gson needs the TypeToken so that the elements come back as Permission
                    // objects rather than maps.
                    permissions = (List)(new Gson()).fromJson(json, (new TypeToken<List<Permission>>() {
                    }).getType());
                }
            } catch (Exception e) {
                Logger.d(e);
            }

            List resultList;
            if (permissions == null) {
                resultList = new ArrayList();
            } else {
                resultList = permissions;
            }

            AppMethodBeat.o(6058);
            return resultList;
        }
    }

    /**
     * Stores a refreshed service token with its expiry. It does nothing when the context is null
     * or the token is blank, so a blank answer cannot wipe the current token.
     */
    public static void updateSToken(Context context, String sToken, int expiry) {
        if (!PatchProxy.proxy(new Object[]{context, sToken, expiry}, (Object)null, changeQuickRedirect, true, 11141, new Class[]{Context.class, String.class, Integer.TYPE}).isSupported) {
            AppMethodBeat.i(6045);
            if (context != null && !StringUtils.isNullOrWhiteSpace(sToken)) {
                // System.nanoTime() is a monotonic clock value, not wall-clock time, so the saved
                // timestamp can only be compared with other nanoTime readings. The logged figure
                // comes from a second nanoTime call and differs slightly from the saved one.
                EbkTokenCheckHelper.setLatestRefreshTokenTimestamp(System.nanoTime());
                Logger.d("refreshToken -- refreshToken 最近一次刷新refreshToken时间：" + System.nanoTime() + "纳秒");
                // The expiry is written before the token. A reader that sees the new token
                // therefore finds the new expiry already in place.
                setTokenExpiry(expiry);
                setSToken(sToken);
                AppMethodBeat.o(6045);
            } else {
                AppMethodBeat.o(6045);
            }

        }
    }

    /**
     * Saves a token refreshed by the CRN plugin. {@code loginType} is the login type read when the
     * refresh was sent: a token answered for an earlier login (the type changed in between) is
     * dropped; otherwise it is stored as {@link #updateSToken} does, keeping the current expiry.
     */
    public static void saveRefreshToken(Context context, String token, int loginType) {
        if (loginType != CrnStorage.getLoginType()) {
            return;
        }
        // A blank token still stores nothing here, because updateSToken drops it. The expiry
        // passed in is the one already stored, so it is rewritten unchanged.
        updateSToken(context, token, getTokenExpiry());
    }

    /**
     * Reads a field of the "EBKAppListSwitchV2" document, or returns null when it is missing or
     * cannot be parsed.
     */
    @Nullable
    public static Object getAppListSwitchV2(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11196, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6439);
            Object value = getConfigValue("EBKAppListSwitchV2", key);
            AppMethodBeat.o(6439);
            return value;
        }
    }

    /**
     * False until setPrivacyShown(true) has been saved.
     */
    public static boolean isPrivacyShown(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11105, new Class[]{Context.class});
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(5805);
            boolean shown = getBooleanOrFalse(context, KEY_PRIVACY_IS_SHOW);
            AppMethodBeat.o(5805);
            return shown;
        }
    }

    /**
     * Saved through the non-Sync putString; getOutUrlScheme reads it back, with "" when unset.
     */
    public static void setOutUrlScheme(String scheme) {
        if (!PatchProxy.proxy(new Object[]{scheme}, (Object)null, changeQuickRedirect, true, 11160, new Class[]{String.class}).isSupported) {
            AppMethodBeat.i(6184);
            putAppString(KEY_OUT_URL_SCHEME, scheme);
            AppMethodBeat.o(6184);
        }
    }

    /**
     * Parses the EbkConfig document and returns one field. When the document has a "configContent"
     * object, only that object is searched. A missing key, an empty entry or invalid JSON throws
     * inside the try and gives null.
     */
    @Nullable
    public static Object getEbkConfig(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11186, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6372);

            Object value;
            try {
                JSONObject config = new JSONObject(getAppString("EbkConfig"));
                // For example, {"configContent":{"homeRole":[…]}} and {"homeRole":[…]} both answer
                // the key "homeRole". With the wrapper present, a key that exists only at the top
                // level is not found.
                if (config.optJSONObject("configContent") != null) {
                    value = config.optJSONObject("configContent").get(key);
                    AppMethodBeat.o(6372);
                    return value;
                }

                // JSONObject.get throws for a missing key rather than returning null, and the
                // catch turns that into null.
                value = config.get(key);
            } catch (Exception e) {
                Logger.d("getEbkConfig exception");
                AppMethodBeat.o(6372);
                return null;
            }

            AppMethodBeat.o(6372);
            return value;
        }
    }

    /**
     * The province lives in CrnStorage; getCrnFlag returns the same value.
     */
    public static int getProvince() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11153, new Class[0]);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(6117);
            int province = CrnStorage.getProvince();
            AppMethodBeat.o(6117);
            return province;
        }
    }

    /**
     * Saved with putBooleanSync; isAppWidgetAdded reads it with a default of false.
     */
    public static void setAppWidgetAdded(boolean added) {
        if (!PatchProxy.proxy(new Object[]{new Byte(added ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 11168, new Class[]{Boolean.TYPE}).isSupported) {
            AppMethodBeat.i(6245);
            putBooleanSync(EbkAppGlobal.getApplicationContext(), KEY_APP_WIDGET_ADD, added);
            AppMethodBeat.o(6245);
        }
    }

    /**
     * Same lookup as getEbkConfig, applied to the "EbkDebug" document, including the configContent
     * rule and null on any failure.
     */
    @Nullable
    public static Object getEbkDebug(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11187, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6381);

            Object value;
            try {
                JSONObject config = new JSONObject(getAppString("EbkDebug"));
                if (config.optJSONObject("configContent") != null) {
                    value = config.optJSONObject("configContent").get(key);
                    AppMethodBeat.o(6381);
                    return value;
                }

                value = config.get(key);
            } catch (Exception e) {
                Logger.d("getEbkDebug exception");
                AppMethodBeat.o(6381);
                return null;
            }

            AppMethodBeat.o(6381);
            return value;
        }
    }

    /**
     * Reads a field of "RNHomeSwitch", or returns null when it is missing or cannot be parsed.
     */
    @Nullable
    public static Object getRnHomeSwitch(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11210, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6548);
            Object value = getConfigValue("RNHomeSwitch", key);
            AppMethodBeat.o(6548);
            return value;
        }
    }

    /**
     * Stored under a hashed key; logout writes null here.
     */
    public static void setCMobile(Context context, String value) {
        if (!PatchProxy.proxy(new Object[]{context, value}, (Object)null, changeQuickRedirect, true, 11118, new Class[]{Context.class, String.class}).isSupported) {
            AppMethodBeat.i(5890);
            putStringSync(context, KEY_C_MOBILE, value);
            AppMethodBeat.o(5890);
        }
    }

    /**
     * Reads a field of "EBKLoginConfig"; isForgetPwdEnabled reads "forgetPwdEnabled" through it.
     */
    @Nullable
    public static Object getLoginConfig(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11194, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6429);
            Object value = getConfigValue("EBKLoginConfig", key);
            AppMethodBeat.o(6429);
            return value;
        }
    }

    /**
     * Turns the EbkConfig array under the given key into HomeRole objects by serializing it back
     * to text and parsing that with JSONUtils. A missing key yields an empty list, and any failure
     * also yields an empty list.
     */
    private static List<HomeRole> parseHomeRoles(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11181, new Class[]{String.class});
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(6321);

            List roles;
            try {
                // This starts as an empty array, so a missing key serializes as "[]" and parses to
                // an empty list.
                JSONArray array = new JSONArray();
                // getEbkConfig parses the whole document twice here. A value that is not a
                // JSONArray throws ClassCastException and ends in the catch below.
                if (getEbkConfig(key) != null) {
                    array = (JSONArray)getEbkConfig(key);
                }

                Type type = (new TypeToken<ArrayList<HomeRole>>() {
                }).getType();
                // The ArrayList TypeToken makes JSONUtils build HomeRole elements rather than
                // generic maps.
                roles = (List)JSONUtils.fromJson(array.toString(), type);
            } catch (Exception e) {
                e.printStackTrace();
                roles = new ArrayList();
                AppMethodBeat.o(6321);
                return roles;
            }

            AppMethodBeat.o(6321);
            return roles;
        }
    }

    /**
     * Stored under a hashed key; logout writes null here.
     */
    public static void setCToken(Context context, String value) {
        if (!PatchProxy.proxy(new Object[]{context, value}, (Object)null, changeQuickRedirect, true, 11120, new Class[]{Context.class, String.class}).isSupported) {
            AppMethodBeat.i(5903);
            putStringSync(context, KEY_C_TOKEN, value);
            AppMethodBeat.o(5903);
        }
    }

    /**
     * The shared lookup behind most config getters. It parses the JSON string stored under
     * configKey, searches its "configContent" object when there is one and the top level
     * otherwise, and returns the raw value, such as a Boolean, String or JSONArray. For example,
     * "EBKMediaUploadConfig" = {"configContent":{"videoChannel":"x"}} with key "videoChannel"
     * returns "x".
     */
    @Nullable
    public static Object getConfigValue(String configKey, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configKey, key}, (Object)null, changeQuickRedirect, true, 11206, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6517);

            Object value;
            try {
                // An unset config is stored as "" by getAppString, and new JSONObject("") throws,
                // so a config that has never been saved gives null through the catch.
                JSONObject config = new JSONObject(getAppString(configKey));
                if (config.optJSONObject("configContent") != null) {
                    value = config.optJSONObject("configContent").get(key);
                    AppMethodBeat.o(6517);
                    return value;
                }

                // For a missing key this throws, which is how a missing field becomes null.
                value = config.get(key);
            } catch (Exception e) {
                // The log line names the document, for example "getEBKTraceHook exception", but
                // not the field.
                Logger.d(String.format("get%s exception", new Object[]{configKey}));
                AppMethodBeat.o(6517);
                return null;
            }

            AppMethodBeat.o(6517);
            return value;
        }
    }

    /**
     * The service token is held by EbkSenderHandler, not in this store; updateSToken and setSToken
     * write it there.
     */
    public static String getSToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11130, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5962);
            String sToken = EbkSenderHandler.getSToken();
            AppMethodBeat.o(5962);
            return sToken;
        }
    }

    /**
     * Kept in CrnStorage; getMasterHotelNameEn reads it.
     */
    public static void setMasterHotelNameEn(String name) {
        if (!PatchProxy.proxy(new Object[]{name}, (Object)null, changeQuickRedirect, true, 11097, new Class[]{String.class}).isSupported) {
            AppMethodBeat.i(5753);
            CrnStorage.setMasterHotelNameEn(name);
            AppMethodBeat.o(5753);
        }
    }

    /**
     * Reads a field of the push SDK document saved under "EBKNewSeverPushSDK", or returns null.
     */
    @Nullable
    public static Object getNewServerPushSdkConfig(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11191, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6414);
            Object value = getConfigValue("EBKNewSeverPushSDK", key);
            AppMethodBeat.o(6414);
            return value;
        }
    }

    /**
     * Maps the saved short language code to a locale tag: "cn" gives "zh-CN", "en" gives "en-US",
     * "jp" gives "ja-JP", "kr" gives "ko-KR", "th" gives "th-TH" and "vi" gives "vi-VN". Any other
     * code gives "zh-CN".
     */
    public static String getLanguageCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11158, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(6164);
            // getLanguageParams already turns a blank or missing entry into "en", so a device with
            // nothing saved gets "en-US", not the "zh-CN" default. That call also starts the
            // background ordinal update each time.
            String language = getLanguageParams(EbkAppGlobal.getApplicationContext());
            int index;
            // The first switch reduces the string to an index, and the second switch maps the
            // index to a tag; adding a language needs a case in both.
            switch(language) {
                case "cn":
                    index = 0;
                    break;
                case "en":
                    index = 1;
                    break;
                case "jp":
                    index = 2;
                    break;
                case "kr":
                    index = 3;
                    break;
                case "th":
                    index = 4;
                    break;
                case "vi":
                    index = 5;
                    break;
                // An unlisted code gets index -1, which falls to the default branch below.
                default:
                    index = -1;
                    break;
            }

            String code;
            switch(index) {
                case 0:
                    code = "zh-CN";
                    AppMethodBeat.o(6164);
                    return code;
                case 1:
                    code = "en-US";
                    AppMethodBeat.o(6164);
                    return code;
                case 2:
                    code = "ja-JP";
                    AppMethodBeat.o(6164);
                    return code;
                case 3:
                    code = "ko-KR";
                    AppMethodBeat.o(6164);
                    return code;
                case 4:
                    code = "th-TH";
                    AppMethodBeat.o(6164);
                    return code;
                case 5:
                    code = "vi-VN";
                    AppMethodBeat.o(6164);
                    return code;
                default:
                    code = "zh-CN";
                    AppMethodBeat.o(6164);
                    return code;
            }
        }
    }

    /**
     * Kept in CrnStorage; getMasterHotelName reads it.
     */
    public static void setMasterHotelName(String name) {
        if (!PatchProxy.proxy(new Object[]{name}, (Object)null, changeQuickRedirect, true, 11095, new Class[]{String.class}).isSupported) {
            AppMethodBeat.i(5744);
            CrnStorage.setMasterHotelName(name);
            AppMethodBeat.o(5744);
        }
    }

    /**
     * Reads a field of "EBKRoomInfoSwitch", or returns null.
     */
    @Nullable
    public static Object getRoomInfoSwitch(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11193, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6422);
            Object value = getConfigValue("EBKRoomInfoSwitch", key);
            AppMethodBeat.o(6422);
            return value;
        }
    }

    /**
     * Reads a string with "" as the default for a missing key.
     */
    public static String getStringOrEmpty(Context context, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key}, (Object)null, changeQuickRedirect, true, 11052, new Class[]{Context.class, String.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5358);
            String value = getString(context, key, "");
            AppMethodBeat.o(5358);
            return value;
        }
    }

    /**
     * The choose-all flag lives in CrnStorage; it decides whether getSelectedHotelCodes returns
     * every hotel or only the current one.
     */
    public static void setChooseAll(boolean chooseAll) {
        if (!PatchProxy.proxy(new Object[]{new Byte(chooseAll ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 11083, new Class[]{Boolean.TYPE}).isSupported) {
            AppMethodBeat.i(5613);
            CrnStorage.saveChooseAll(chooseAll);
            AppMethodBeat.o(5613);
        }
    }

    /**
     * Reads a field of "EBKRoomPriceSwitch", or returns null.
     */
    @Nullable
    public static Object getRoomPriceSwitch(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11195, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6433);
            Object value = getConfigValue("EBKRoomPriceSwitch", key);
            AppMethodBeat.o(6433);
            return value;
        }
    }

    /**
     * Every string read in this class ends here, always using the STORAGE_NAME store.
     */
    public static String getString(Context context, String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defaultValue}, (Object)null, changeQuickRedirect, true, 11055, new Class[]{Context.class, String.class, String.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5380);
            String value = StorageUtils.getString(context, STORAGE_NAME, key, defaultValue);
            AppMethodBeat.o(5380);
            return value;
        }
    }

    /**
     * The chosen hotel code is kept in CrnStorage as text. saveChooseHotelResult stores "-1" when
     * no hotel came back, and logout stores null.
     */
    public static void setHotelCode(String hotelCode) {
        if (!PatchProxy.proxy(new Object[]{hotelCode}, (Object)null, changeQuickRedirect, true, 11079, new Class[]{String.class}).isSupported) {
            AppMethodBeat.i(5584);
            CrnStorage.saveChooseHotelCode(hotelCode);
            AppMethodBeat.o(5584);
        }
    }

    @Nullable
    public static HashMap<String, String> getCommonRouteConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11200, new Class[0]);
        if (result.isSupported) {
            return (HashMap)result.result;
        } else {
            AppMethodBeat.i(6465);

            HashMap map;
            try {
                // getRouteConfigString returns "" for a missing entry; Gson gives null for that,
                // and null is replaced below.
                String json = getRouteConfigString("common");
                map = (HashMap)(new Gson()).fromJson(json, (new TypeToken<HashMap<String, String>>() {
                }).getType());
            } catch (Exception e) {
                map = null;
            }

            if (map == null) {
                map = new HashMap();
            }

            AppMethodBeat.o(6465);
            return map;
        }
    }

    /**
     * Reads from the app context with "" as the default; the config lookups depend on that empty
     * default.
     */
    public static String getAppString(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11053, new Class[]{String.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5366);
            String value = getStringOrEmpty(EbkAppGlobal.getApplicationContext(), key);
            AppMethodBeat.o(5366);
            return value;
        }
    }

    /**
     * The account id (huid) is kept in CrnStorage as text; getHuid parses it to a long, and logout
     * stores null.
     */
    public static void setHuid(String huid) {
        if (!PatchProxy.proxy(new Object[]{huid}, (Object)null, changeQuickRedirect, true, 11107, new Class[]{String.class}).isSupported) {
            AppMethodBeat.i(5818);
            CrnStorage.saveHuid(huid);
            AppMethodBeat.o(5818);
        }
    }

    /**
     * Two-level lookup in "EBKRouteConfig": first the section object, then the key inside it,
     * under "configContent" when that wrapper exists. For example,
     * {"configContent":{"GAT":{"host":"h"}}} with the section "GAT" and the key "host" returns
     * "h".
     */
    public static Object getRouteConfig(String section, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{section, key}, (Object)null, changeQuickRedirect, true, 11203, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6490);
            Object value;
            try {
                JSONObject config = new JSONObject(getAppString("EBKRouteConfig"));
                if (config.optJSONObject("configContent") != null) {
                    JSONObject content = config.optJSONObject("configContent");
                    if (content.optJSONObject(section) != null) {
                        value = content.optJSONObject(section).get(key);
                        AppMethodBeat.o(6490);
                        return value;
                    }

                    // With the wrapper present, a missing section answers null without looking at
                    // the top level.
                    value = null;
                    AppMethodBeat.o(6490);
                    return value;
                }

                // This branch is used only when the document has no "configContent" wrapper.
                if (config.optJSONObject(section) != null) {
                    value = config.optJSONObject(section).get(key);
                    AppMethodBeat.o(6490);
                    return value;
                }

                value = null;
            } catch (Exception e) {
                Logger.d(String.format("get%s exception", new Object[]{"EBKRouteConfig"}));
                AppMethodBeat.o(6490);
                return null;
            }

            AppMethodBeat.o(6490);
            return value;
        }
    }

    /**
     * Same as getAppString, except that the caller chooses the value returned for a missing key.
     */
    public static String getAppStringOrDefault(String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue}, (Object)null, changeQuickRedirect, true, 11054, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5372);
            String value = getString(EbkAppGlobal.getApplicationContext(), key, defaultValue);
            AppMethodBeat.o(5372);
            return value;
        }
    }

    /**
     * Uses the non-Sync putInt; saveVersionCodeSync writes the same key through putIntSync.
     */
    public static void saveVersionCode(@NonNull Context context, int versionCode) {
        if (!PatchProxy.proxy(new Object[]{context, versionCode}, (Object)null, changeQuickRedirect, true, 11098, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            AppMethodBeat.i(5759);
            putInt(context, KEY_VERSION_CODE, versionCode);
            AppMethodBeat.o(5759);
        }
    }

    /**
     * Returns a top-level entry of "EBKRouteConfig" as text. Unlike getRouteConfig, it does not
     * look inside "configContent", and optString gives "" for a missing key, so a missing key
     * returns "" rather than null.
     */
    public static String getRouteConfigString(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11204, new Class[]{String.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(6499);

            String value;
            try {
                JSONObject config = new JSONObject(getAppString("EBKRouteConfig"));
                // optString turns a nested object or array into its JSON text, which is how
                // getCommonRouteConfig and getUrlsWithoutLogin get something Gson can parse.
                if (config.optString(key) != null) {
                    value = config.optString(key);
                    AppMethodBeat.o(6499);
                    return value;
                }

                value = null;
            } catch (Exception e) {
                Logger.d(String.format("get%s exception", new Object[]{"EBKRouteConfig"}));
                AppMethodBeat.o(6499);
                return null;
            }

            AppMethodBeat.o(6499);
            return value;
        }
    }

    /**
     * The login token is held by EbkSenderHandler; isLoggedIn treats a non-empty token as logged
     * in.
     */
    public static String getToken(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11128, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5949);
            String token = EbkSenderHandler.getToken(context);
            AppMethodBeat.o(5949);
            return token;
        }
    }

    /**
     * Stored under a hashed key; getPushSdkToken reads it with "" as the default.
     */
    public static void setPushSdkToken(@NonNull Context context, String token) {
        if (!PatchProxy.proxy(new Object[]{context, token}, (Object)null, changeQuickRedirect, true, 11131, new Class[]{Context.class, String.class}).isSupported) {
            AppMethodBeat.i(5969);
            putStringSync(context, KEY_CTRIP_PUSH_SDK_TOKEN, token);
            AppMethodBeat.o(5969);
        }
    }

    /**
     * Looks up a key in the "GAT" section of the route document.
     */
    @Nullable
    public static Object getGatRouteConfig(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11199, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6457);
            Object value = getRouteConfig("GAT", key);
            AppMethodBeat.o(6457);
            return value;
        }
    }

    /**
     * Reads the "keyList" array of "EBKTraceHook" as strings. The result is never null: a missing
     * value, a non-array value or a failure gives the entries collected so far, which is usually
     * none.
     */
    public static List<String> getTraceHookKeyList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11216, new Class[0]);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(6585);
            List<String> keyList = new ArrayList<>();

            try {
                Object value = getConfigValue("EBKTraceHook", "keyList");
                if (value == null) {
                    AppMethodBeat.o(6585);
                    return keyList;
                }

                // A value of any other type, such as a string, is ignored without error and the
                // list stays empty.
                if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray)value;

                    for(int index = 0; index < array.length(); ++index) {
                        keyList.add(array.getString(index));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(6585);
                return keyList;
            }

            AppMethodBeat.o(6585);
            return keyList;
        }
    }

    /**
     * Overwrites the role that getCurrentRole returns. Saving an empty string makes getCurrentRole
     * fall back to MainHelper again.
     */
    public static void setCurrentRole(String role) {
        if (!PatchProxy.proxy(new Object[]{role}, (Object)null, changeQuickRedirect, true, 11184, new Class[]{String.class}).isSupported) {
            AppMethodBeat.i(6350);
            putStringSync(EbkAppGlobal.getApplicationContext(), KEY_CURRENT_ROLE, role);
            AppMethodBeat.o(6350);
        }
    }

    /**
     * Looks up a key in the "mainland" section of the route document.
     */
    @Nullable
    public static Object getMainlandRouteConfig(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11197, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6445);
            Object value = getRouteConfig("mainland", key);
            AppMethodBeat.o(6445);
            return value;
        }
    }

    /**
     * Returns the push id saved by setUniquePushId, or "" when none is saved.
     */
    public static String getUniquePushId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11163, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(6207);
            String pushId = getString(context, KEY_UNIQUE_PUSH_ID, "");
            AppMethodBeat.o(6207);
            return pushId;
        }
    }

    /**
     * Writes to CrnStorage; logout passes 0.
     */
    public static void setLoginMode(int loginMode) {
        if (!PatchProxy.proxy(new Object[]{loginMode}, (Object)null, changeQuickRedirect, true, 11170, new Class[]{Integer.TYPE}).isSupported) {
            AppMethodBeat.i(6255);
            CrnStorage.saveLoginMode(loginMode);
            AppMethodBeat.o(6255);
        }
    }

    /**
     * Looks up a key in the "oversea" section of the route document.
     */
    @Nullable
    public static Object getOverseaRouteConfig(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11198, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6452);
            Object value = getRouteConfig("oversea", key);
            AppMethodBeat.o(6452);
            return value;
        }
    }

    public static String getOutUrlScheme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11161, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(6190);
            String scheme = getAppStringOrDefault(KEY_OUT_URL_SCHEME, "");
            AppMethodBeat.o(6190);
            return scheme;
        }
    }

    /**
     * Stores the chosen hotel as JSON in CrnStorage; getHotel parses it back.
     */
    public static void saveHotel(Hotel hotel) {
        if (!PatchProxy.proxy(new Object[]{hotel}, (Object)null, changeQuickRedirect, true, 11084, new Class[]{Hotel.class}).isSupported) {
            AppMethodBeat.i(5622);
            String json = JSONUtils.toJson(hotel);
            // A blank serialization leaves the previously chosen hotel in place instead of
            // clearing it.
            if (!StringUtils.isNullOrWhiteSpace(json)) {
                CrnStorage.saveChooseHotel(json);
            }

            AppMethodBeat.o(5622);
        }
    }

    /**
     * Parses the route document's "urlsWithoutLogin" entry as a list of strings. The result is
     * never null: a missing, empty or invalid entry gives an empty list.
     */
    @Nullable
    public static List<String> getUrlsWithoutLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11202, new Class[0]);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(6477);
            List urls = null;

            try {
                // Any exception in the lookup or the parse is dropped silently, and urls stays
                // null.
                String json = getRouteConfigString("urlsWithoutLogin");
                urls = (List)(new Gson()).fromJson(json, (new TypeToken<ArrayList<String>>() {
                }).getType());
            } catch (Exception e) {
            }

            List resultList;
            if (urls == null) {
                resultList = new ArrayList();
            } else {
                resultList = urls;
            }

            AppMethodBeat.o(6477);
            return resultList;
        }
    }

    /**
     * Returns the account saved under the hashed password-login key, or "".
     */
    public static String getUserPwdAccount(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11116, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5873);
            String account = getString(context, KEY_USER_PWD_ACCOUNT, "");
            AppMethodBeat.o(5873);
            return account;
        }
    }

    /**
     * Kept in CrnStorage; getHotelBelongToName and getCrnStringTwo read it, and logout stores
     * null.
     */
    public static void setHotelBelongToName(String name) {
        if (!PatchProxy.proxy(new Object[]{name}, (Object)null, changeQuickRedirect, true, 11111, new Class[]{String.class}).isSupported) {
            AppMethodBeat.i(5842);
            CrnStorage.saveHotelBelongToName(name);
            AppMethodBeat.o(5842);
        }
    }

    /**
     * Same as getCommonRouteConfig, but for the "xtraoConfig" entry; it gives an empty map on any
     * failure.
     */
    @Nullable
    public static HashMap<String, String> getXtraoRouteConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11201, new Class[0]);
        if (result.isSupported) {
            return (HashMap)result.result;
        } else {
            AppMethodBeat.i(6470);

            HashMap map;
            try {
                String json = getRouteConfigString("xtraoConfig");
                map = (HashMap)(new Gson()).fromJson(json, (new TypeToken<HashMap<String, String>>() {
                }).getType());
            } catch (Exception e) {
                map = null;
            }

            if (map == null) {
                map = new HashMap();
            }

            AppMethodBeat.o(6470);
            return map;
        }
    }

    /**
     * Returns the account saved under the hashed mobile-login key, or "".
     */
    public static String getUserMobileAccount(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11117, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5881);
            String account = getString(context, KEY_USER_MOBILE_ACCOUNT, "");
            AppMethodBeat.o(5881);
            return account;
        }
    }

    /**
     * Kept in CrnStorage; getCity reads it.
     */
    public static void setCity(int city) {
        if (!PatchProxy.proxy(new Object[]{city}, (Object)null, changeQuickRedirect, true, 11154, new Class[]{Integer.TYPE}).isSupported) {
            AppMethodBeat.i(6122);
            CrnStorage.saveCity(city);
            AppMethodBeat.o(6122);
        }
    }

    /**
     * Reads a field of the "EbkSwitch" document, or returns null; isUseOldDataCenterCard reads its
     * flag through it.
     */
    @Nullable
    public static Object getEbkSwitch(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11188, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6389);
            Object value = getConfigValue("EbkSwitch", key);
            AppMethodBeat.o(6389);
            return value;
        }
    }

    /**
     * The user name comes from CrnStorage; nothing in this class writes KEY_USER_NAME.
     */
    public static String getUserName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11123, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5918);
            String userName = CrnStorage.getUserName();
            AppMethodBeat.o(5918);
            return userName;
        }
    }

    /**
     * Kept in CrnStorage; saveChooseHotelResult also copies the country into EbkChatStorage.
     */
    public static void setCountry(int country) {
        if (!PatchProxy.proxy(new Object[]{country}, (Object)null, changeQuickRedirect, true, 11150, new Class[]{Integer.TYPE}).isSupported) {
            AppMethodBeat.i(6102);
            CrnStorage.saveCountry(country);
            AppMethodBeat.o(6102);
        }
    }

    /**
     * Parses "EBKRequestLogWhiteList" into a TraceWhiteListEntity. Unlike the other config
     * getters, this document is read as a whole, with no configContent lookup. A blank entry or a
     * parse failure returns null.
     */
    public static TraceWhiteListEntity getTraceWhiteList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11205, new Class[0]);
        if (result.isSupported) {
            return (TraceWhiteListEntity)result.result;
        } else {
            AppMethodBeat.i(6510);

            TraceWhiteListEntity entity;
            try {
                String json = getAppString("EBKRequestLogWhiteList");
                if (StringUtils.isNullOrWhiteSpace(json)) {
                    entity = null;
                    AppMethodBeat.o(6510);
                    return entity;
                }

                entity = (TraceWhiteListEntity)JSONUtils.fromJson(json, TraceWhiteListEntity.class);
            } catch (Exception e) {
                Logger.d(String.format("get%s exception", new Object[]{"EBKRequestLogWhiteList"}));
                entity = null;
                AppMethodBeat.o(6510);
                return entity;
            }

            AppMethodBeat.o(6510);
            return entity;
        }
    }

    /**
     * Reads the same key as getVersionCode, with 0 when nothing is saved.
     */
    public static int getSavedVersionCode(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11101, new Class[]{Context.class});
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(5774);
            int versionCode = getIntOrZero(context, KEY_VERSION_CODE);
            AppMethodBeat.o(5774);
            return versionCode;
        }
    }

    /**
     * The literal "HotelDisplayName" equals KEY_HOTEL_DISPLAY_NAME, which getHotelDisplayName
     * reads.
     */
    public static void setHotelDisplayName(Context context, String name) {
        if (!PatchProxy.proxy(new Object[]{context, name}, (Object)null, changeQuickRedirect, true, 11113, new Class[]{Context.class, String.class}).isSupported) {
            AppMethodBeat.i(5855);
            putStringSync(context, "HotelDisplayName", name);
            AppMethodBeat.o(5855);
        }
    }

    /**
     * Reads a field of the "URL" document, or returns null.
     */
    @Nullable
    public static Object getUrlConfig(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11192, new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        } else {
            AppMethodBeat.i(6416);
            Object value = getConfigValue("URL", key);
            AppMethodBeat.o(6416);
            return value;
        }
    }

    /**
     * Returns the SSID saved by setWifiSsid, or "".
     */
    public static String getWifiSsid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11165, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(6220);
            String ssid = getAppStringOrDefault(KEY_WIFI_SSID, "");
            AppMethodBeat.o(6220);
            return ssid;
        }
    }

    /**
     * Kept in CrnStorage; getHotelName reads it, and getLocalizedHotelName uses it for the default
     * language.
     */
    public static void setHotelName(String hotelName) {
        if (!PatchProxy.proxy(new Object[]{hotelName}, (Object)null, changeQuickRedirect, true, 11074, new Class[]{String.class}).isSupported) {
            AppMethodBeat.i(5551);
            CrnStorage.saveHotelName(hotelName);
            AppMethodBeat.o(5551);
        }
    }

    /**
     * Maps are stored and read by StorageUtils under STORAGE_NAME. This class does not show what
     * is returned for a missing key.
     */
    public static HashMap<String, String> getHashMap(Context context, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key}, (Object)null, changeQuickRedirect, true, 11072, new Class[]{Context.class, String.class});
        if (result.isSupported) {
            return (HashMap)result.result;
        } else {
            AppMethodBeat.i(5539);
            HashMap<String, String> map = StorageUtils.getHashMap(context, STORAGE_NAME, key);
            AppMethodBeat.o(5539);
            return map;
        }
    }

    /**
     * The home page's chosen tools: account (huid) to the JSON list of its tool items.
     */
    public static HashMap<String, String> getWorkTableSetting() {
        return getHashMap(EbkAppGlobal.getApplicationContext(), KEY_WORK_TABLE_SETTING);
    }

    /**
     * Stores the map under the key getWorkTableSetting reads. A caller typically gets the map,
     * changes one account's entry and passes the whole map back.
     */
    public static void saveWorkTableSetting(HashMap<String, String> setting) {
        putHashMap(EbkAppGlobal.getApplicationContext(), KEY_WORK_TABLE_SETTING, setting);
    }

    /**
     * The key of the JSON list of the tab items the account took off the home page.
     */
    public static String getRemovedTabItemsKey() {
        // The key is built per account. For example, huid 12345 gives "removed_tab_items_12345",
        // so each account on the device keeps its own list.
        return "removed_tab_items_" + getHuid();
    }

    /**
     * The limited-sale level of the account; above 1, batch room status changes keep limited sale on.
     */
    public static int getLimitedSaleLevel() {
        // A missing value reads as 0, which is at or below 1, so limited sale is not kept on.
        return getAppInt("limited_sale_level");
    }

    /**
     * Whether the login page offers "forgot password"; the login config turns it on.
     */
    public static boolean isForgetPwdEnabled() {
        Object enabled = getLoginConfig("forgetPwdEnabled");
        // The value goes through String.valueOf, so either a Boolean true or the string "true" (in
        // any case) turns it on. A missing value or anything else leaves it off.
        return enabled != null && Boolean.parseBoolean(String.valueOf(enabled));
    }

    /**
     * A failed WeChat binding drops the login that was kept for it.
     */
    public static void clearBindWechatInfo(Context context) {
        // This runs the full logout below, which clears the token, hotel and push state on a
        // background thread.
        logout(context);
    }

    /**
     * A single-hotel account (company type H) sees no hotel name on its orders; accounts over
     * several hotels do, as the chat page shows it for them.
     */
    public static boolean isHideHotelName(Context context) {
        return isCompanyTypeH();
    }

    /**
     * Auto-confirm is an order-processing setting: available to an account that may process
     * orders, which (as on the home page) is one with no permission list or with ORDER_PROCESS.
     */
    public static boolean isAutoConfirmAvailable(Context context) {
        // An empty list from getPermissions, which includes a parse failure, is enough on its own;
        // the module permission check runs only when the list has entries.
        return getPermissions().isEmpty() || EbkAppGlobal.hasModulePermission("ORDER_PROCESS");
    }

    // Settings of the older order, group-order and room-status screens.
    public static final String KEY_SHOW_ORDER_COUNTS = "ShowOrderCounts";
    public static final String KEY_HIDE_ORDER_HEADER = "HideOrderHeader";
    public static final String KEY_ORDER_LIST_OPENED = "OrderListOpened";
    public static final String KEY_SHOW_HOTEL_DESC = "ShowHotelDesc";
    public static final String KEY_ORDER_SEARCH_FLAG = "OrderSearchFlag";
    public static final String KEY_SHOW_ORDER_GUIDE = "ShowOrderGuide";
    public static final String KEY_HAS_NEW_ORDER = "HasNewOrder";
    /**
     * An alias, not a separate entry: it is the same stored flag as KEY_SWITCHED_HOTEL_ALL.
     */
    public static final String KEY_SELECT_ALL_HOTELS = KEY_SWITCHED_HOTEL_ALL;
    public static final String KEY_ACCESS_LEVEL = "AccessLevel";

    /** The order list's tab counts show unless turned off. */
    public static boolean isShowOrderCounts(Context context) {
        return getBoolean(context, KEY_SHOW_ORDER_COUNTS, true);
    }

    /** The order list's hotel header shows unless hidden. */
    public static boolean isOrderHeaderHidden(Context context) {
        return getBoolean(context, KEY_HIDE_ORDER_HEADER, false);
    }

    /**
     * Another name for isOrderHeaderHidden; both read the same flag with a default of false.
     */
    public static boolean isHideOrderHeader(Context context) {
        return isOrderHeaderHidden(context);
    }

    /**
     * Saved with putBooleanSync; nothing in this class reads it back.
     */
    public static void setOrderListOpened(Context context, boolean opened) {
        putBooleanSync(context, KEY_ORDER_LIST_OPENED, opened);
    }

    /** The hotel description of the order rows shows unless turned off. */
    public static boolean isShowHotelDesc(Context context) {
        return getBoolean(context, KEY_SHOW_HOTEL_DESC, true);
    }

    /**
     * Saved with putBooleanSync under KEY_ORDER_SEARCH_FLAG.
     */
    public static void setOrderSearchFlag(Context context, boolean searching) {
        putBooleanSync(context, KEY_ORDER_SEARCH_FLAG, searching);
    }

    /** The group order guide shows until it is closed once. */
    public static boolean isShowOrderGuide(Context context) {
        return getBoolean(context, KEY_SHOW_ORDER_GUIDE, true);
    }

    /**
     * Writing false hides the guide, since isShowOrderGuide defaults to true only while nothing is
     * saved.
     */
    public static void setShowOrderGuide(Context context, boolean show) {
        putBooleanSync(context, KEY_SHOW_ORDER_GUIDE, show);
    }

    public static final String KEY_SHOW_NOVICE_GUIDE = "ShowNoviceGuide";
    public static final String KEY_CIRCLE_TIPS_CLICKED = "CircleTipsClicked";

    /** Cleared once the home's novice guide has been gone through. */
    public static void setShowNoviceGuide(boolean show) {
        putBooleanSync(EbkAppGlobal.getApplicationContext(), KEY_SHOW_NOVICE_GUIDE, show);
    }

    /** Set when the tip of the home's tips overlay is tapped. */
    public static void setCircleTipsClicked(boolean clicked) {
        putBooleanSync(EbkAppGlobal.getApplicationContext(), KEY_CIRCLE_TIPS_CLICKED, clicked);
    }

    /** Set when a new order is pushed; the order lists reload and clear it. */
    public static boolean hasNewOrder(Context context) {
        return getBoolean(context, KEY_HAS_NEW_ORDER, false);
    }

    /**
     * The setter that the order lists and the push handler share; the order lists write false
     * after they reload.
     */
    public static void setHasNewOrder(Context context, boolean hasNew) {
        putBooleanSync(context, KEY_HAS_NEW_ORDER, hasNew);
    }

    /** Whether the "all hotels" choice has been stored (setSwitchedHotelAll). */
    public static boolean hasSelectAllHotelsSetting(Context context) {
        // The context argument is not used; contains always checks the app store, and the result
        // is true even when false is saved.
        return contains(KEY_SELECT_ALL_HOTELS);
    }

    /**
     * Returns false when nothing is saved; use hasSelectAllHotelsSetting to tell an unset flag
     * from a saved false.
     */
    public static boolean getSelectAllHotels(Context context) {
        return getBoolean(context, KEY_SELECT_ALL_HOTELS, false);
    }

    /** The account's access level for room operations; 1 (may act) unless a lower one is stored. */
    public static int getAccessLevel(Context context) {
        return getInt(context, KEY_ACCESS_LEVEL, 1);
    }

    /**
     * The hotel's picture catalogue as the photo page last loaded it (JSON), which the photo type
     * page reads.
     */
    public static void saveHotelPicturesJson(Context context, String json) {
        // Saved with the non-Sync putString; getHotelPictureJson reads it with "" as the default.
        putString(context, "hotel_pictures_json", json);
    }

    public static String getHotelPictureJson(Context context) {
        return getStringOrEmpty(context, "hotel_pictures_json");
    }

    /**
     * Returns a boxed Boolean that is false until setAppWidgetAdded(true) is saved.
     */
    public static Boolean isAppWidgetAdded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11169, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6249);
            Boolean added = getBoolean(EbkAppGlobal.getApplicationContext(), KEY_APP_WIDGET_ADD, false);
            AppMethodBeat.o(6249);
            return added;
        }
    }

    /**
     * The literal "HotelNameEn" equals KEY_HOTEL_NAME_EN, which getHotelNameEn reads; logout
     * stores null here.
     */
    public static void setHotelNameEn(Context context, String hotelNameEn) {
        if (!PatchProxy.proxy(new Object[]{context, hotelNameEn}, (Object)null, changeQuickRedirect, true, 11076, new Class[]{Context.class, String.class}).isSupported) {
            AppMethodBeat.i(5561);
            putStringSync(context, "HotelNameEn", hotelNameEn);
            AppMethodBeat.o(5561);
        }
    }

    public static Set<String> getStringSet(Context context, String key) {
        // A copy, so callers may add to it and write it back with putStringSet.
        Set<String> set = StorageUtils.getStringSet(context, STORAGE_NAME, key, null);
        // A missing key yields an empty set, so callers never need a null check.
        return set == null ? new HashSet<>() : new HashSet<>(set);
    }

    /**
     * Writes the set as given; getStringSet returns copies, so a caller has to call this again
     * after adding to one.
     */
    public static void putStringSet(Context context, String key, Set<String> value) {
        StorageUtils.putStringSet(context, STORAGE_NAME, key, value);
    }

    /**
     * The order settings keep, under "order_setting_redpoint", the accounts (huid) that have
     * opened the push tutorial; this is the current account's mark.
     */
    public static String getOrderRedPointMark() {
        // For example, huid 12345 gives the mark "12345". The mark must be the same text that gets
        // added to the "order_setting_redpoint" set.
        return String.valueOf(getHuid());
    }

    /** The order settings red point shows until the current account has opened the push tutorial. */
    public static boolean isShowOrderRedPoint() {
        // The set is read from the app context with getStringSet, so a missing set means the red
        // point shows.
        return !getStringSet(EbkAppGlobal.getApplicationContext(), "order_setting_redpoint").contains(getOrderRedPointMark());
    }

    /** The account's hotels, from the stored hotel list. */
    public static List<Hotel> getHotelForH(Context context, boolean sorted) {
        // getHotelList already returns an empty list rather than null; the sorted flag orders the
        // hotels by numeric hotel code.
        List<Hotel> hotels = getHotelList(sorted);
        return hotels == null ? new ArrayList<>() : hotels;
    }

    /** The chosen hotel, as saveHotel stored it. */
    public static Hotel getHotel(Context context) {
        // Reads the JSON that saveHotel stored in CrnStorage and parses it with JSONUtils.
        return JSONUtils.fromJson(CrnStorage.getChooseHotel(), Hotel.class);
    }

    /** A value of the app's cached config (EbkConfig); null when missing. */
    public static Object getCacheObject(String key) {
        return getEbkConfig(key);
    }

    /** The Qunar user id kept for this account; empty when none is stored. */
    public static String getQHuId() {
        // The QHuid key is hashed; "" means nothing is stored.
        return getAppStringOrDefault(KEY_QHUID, "");
    }

    /**
     * Same as getHashMap, using the application context.
     */
    public static HashMap<String, String> getAppHashMap(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11071, new Class[]{String.class});
        if (result.isSupported) {
            return (HashMap)result.result;
        } else {
            AppMethodBeat.i(5527);
            HashMap<String, String> map = getHashMap(EbkAppGlobal.getApplicationContext(), key);
            AppMethodBeat.o(5527);
            return map;
        }
    }

    /**
     * Read from CrnStorage; true means all of the account's hotels are selected.
     */
    public static boolean isChooseAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11082, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(5602);
            boolean chooseAll = CrnStorage.isChooseAll();
            AppMethodBeat.o(5602);
            return chooseAll;
        }
    }

    /**
     * Kept in CrnStorage; getProvince and getCrnFlag read it.
     */
    public static void setProvince(int province) {
        if (!PatchProxy.proxy(new Object[]{province}, (Object)null, changeQuickRedirect, true, 11152, new Class[]{Integer.TYPE}).isSupported) {
            AppMethodBeat.i(6111);
            CrnStorage.saveProvince(province);
            AppMethodBeat.o(6111);
        }
    }

    /**
     * The region decides which EbkConfig role array is used: "homeRoleOverSea" for overseas hotels
     * and "homeRole" otherwise. The result is never null, since parseHomeRoles falls back to an
     * empty list.
     */
    public static List<HomeRole> getHomeRoles() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11178, new Class[0]);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(6299);
            List<HomeRole> roles;
            if (EbkHotelInfoHelper.isOverseasHotel()) {
                roles = getOverseaHomeRoles();
                AppMethodBeat.o(6299);
            } else {
                roles = getMainlandHomeRoles();
                AppMethodBeat.o(6299);
            }

            return roles;
        }
    }

    /**
     * The literal comes first in the comparison, so a null company type gives false rather than an
     * exception.
     */
    public static boolean isCompanyTypeH() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11109, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(5831);
            boolean matches = "H".equals(getCompanyType());
            AppMethodBeat.o(5831);
            return matches;
        }
    }

    /**
     * Stored with putIntSync; getHotelStar reads it with 0 as the default.
     */
    public static void setHotelStar(int star) {
        if (!PatchProxy.proxy(new Object[]{star}, (Object)null, changeQuickRedirect, true, 11176, new Class[]{Integer.TYPE}).isSupported) {
            AppMethodBeat.i(6286);
            putIntSync(EbkAppGlobal.getApplicationContext(), KEY_HOTEL_STAR, star);
            AppMethodBeat.o(6286);
        }
    }

    public static String getHotelBelongToName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11112, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5847);
            String name = CrnStorage.getHotelBelongToName();
            AppMethodBeat.o(5847);
            return name;
        }
    }

    /**
     * getCompanyType is read twice, once for each letter; a null type gives false.
     */
    public static boolean isCompanyTypeVOrS() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11110, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(5835);
            boolean matches = "V".equals(getCompanyType()) || "S".equals(getCompanyType());
            AppMethodBeat.o(5835);
            return matches;
        }
    }

    /**
     * logout calls this twice, first with null and then with "".
     */
    public static void setImageTypeListJson(Context context, String json) {
        if (!PatchProxy.proxy(new Object[]{context, json}, (Object)null, changeQuickRedirect, true, 11145, new Class[]{Context.class, String.class}).isSupported) {
            AppMethodBeat.i(6068);
            putStringSync(context, KEY_IMAGE_TYPE_LIST_JSON, json);
            AppMethodBeat.o(6068);
        }
    }

    /**
     * The huid is stored as text in CrnStorage and parsed here with NumberUtils.parseLong.
     */
    public static long getHuid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11106, new Class[0]);
        if (result.isSupported) {
            return (Long)result.result;
        } else {
            AppMethodBeat.i(5814);
            long huid = NumberUtils.parseLong(CrnStorage.getHuid());
            AppMethodBeat.o(5814);
            return huid;
        }
    }

    /**
     * Reads "disableHotelList" from AppDataConfig. A missing value gives false, and a non-Boolean
     * value throws ClassCastException, which the catch turns into false.
     */
    public static boolean isHotelListDisabledConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11172, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6268);

            boolean disabled;
            try {
                // AppDataConfig is parsed twice here, once for the null check and once for the
                // value.
                if (getAppDataConfig("disableHotelList") == null) {
                    disabled = false;
                } else {
                    disabled = (Boolean)getAppDataConfig("disableHotelList");
                }
            } catch (Exception e) {
                disabled = false;
                AppMethodBeat.o(6268);
                return disabled;
            }

            AppMethodBeat.o(6268);
            return disabled;
        }
    }

    /**
     * The value is stored as text; getCloseImNotify reads it back with "F" as the default.
     */
    public static void setCloseImNotify(@NonNull Context context, String value) {
        if (!PatchProxy.proxy(new Object[]{context, value}, (Object)null, changeQuickRedirect, true, 11103, new Class[]{Context.class, String.class}).isSupported) {
            AppMethodBeat.i(5791);
            putStringSync(context, KEY_IS_CLOSE_IM_NOTIFY, value);
            AppMethodBeat.o(5791);
        }
    }

    public static int getCountry() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11151, new Class[0]);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(6106);
            int country = CrnStorage.getCountry();
            AppMethodBeat.o(6106);
            return country;
        }
    }

    /**
     * When the switch is on, getHotelCodesString returns "" and getSelectedHotelCodes returns an
     * empty list.
     */
    public static boolean isHotelListDisabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11090, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(5714);
            boolean disabled = isHotelListDisabledConfig();
            AppMethodBeat.o(5714);
            return disabled;
        }
    }

    /**
     * The token expiry lives in CrnStorage; updateSToken writes it before the token itself.
     */
    public static void setTokenExpiry(int expiry) {
        if (!PatchProxy.proxy(new Object[]{expiry}, (Object)null, changeQuickRedirect, true, 11124, new Class[]{Integer.TYPE}).isSupported) {
            AppMethodBeat.i(5924);
            CrnStorage.setTokenExpiry(expiry);
            AppMethodBeat.o(5924);
        }
    }

    /**
     * Returns the name saved by setHotelDisplayName, or "".
     */
    public static String getHotelDisplayName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11114, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5860);
            String name = getString(context, "HotelDisplayName", "");
            AppMethodBeat.o(5860);
            return name;
        }
    }

    /**
     * Logged in means EbkSenderHandler holds a non-empty token; TextUtils.isEmpty treats null as
     * empty.
     */
    public static boolean isLoggedIn(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11137, new Class[]{Context.class});
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6017);
            boolean loggedIn = !TextUtils.isEmpty(getToken(context));
            AppMethodBeat.o(6017);
            return loggedIn;
        }
    }

    /**
     * Kept in CrnStorage. saveChooseHotelResult calls this only for ids above 0.
     */
    public static void setMasterHotelId(int masterHotelId) {
        if (!PatchProxy.proxy(new Object[]{masterHotelId}, (Object)null, changeQuickRedirect, true, 11092, new Class[]{Integer.TYPE}).isSupported) {
            AppMethodBeat.i(5724);
            CrnStorage.saveMasterHotelId(masterHotelId);
            AppMethodBeat.o(5724);
        }
    }

    /**
     * Reads the stored hotel list, which holds HotelInfo JSON, and converts it to Hotel objects,
     * optionally sorted by numeric hotel code. The result is never null; a missing or broken list
     * gives an empty one.
     */
    public static List<Hotel> getHotelList(boolean sorted) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(sorted ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 11085, new Class[]{Boolean.TYPE});
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(5646);
            String hotelListJson = CrnStorage.getHotelList();

            List<Hotel> hotels;
            try {
                // For a null string Gson returns null, and toHotelList then catches the failed
                // loop and returns an empty list, so an unset list ends up empty rather than null.
                List<HotelInfo> hotelInfos = (new Gson()).fromJson(hotelListJson, (new TypeToken<List<HotelInfo>>() {
                }).getType());
                hotels = toHotelList(hotelInfos);
            } catch (Exception e) {
                Logger.d(e);
                hotels = null;
            }

            try {
                // If the stored string is null, contains throws, the migration is skipped, and the
                // catch below logs the error.
                boolean hasHotelKey = hotelListJson.contains("MasterHotelID");
                boolean hasHotelInfoKey = hotelListJson.contains("masterHotelId");
                // The stored list still uses the Hotel field names: store it again in the HotelInfo form
                if (hotels != null && !hotels.isEmpty() && hasHotelKey && !hasHotelInfoKey) {
                    try {
                        // The Hotel-form JSON parses into HotelInfo without error but with its
                        // fields unset, so it is parsed again as Hotel. If that second parse
                        // fails, the converted list is kept.
                        hotels = (new Gson()).fromJson(hotelListJson, (new TypeToken<List<Hotel>>() {
                        }).getType());
                    } catch (Exception e) {
                        Logger.d(e);
                    }

                    // The list is written back in the HotelInfo form, so later reads take the
                    // plain path. For example, a list stored with "MasterHotelID" fields is
                    // rewritten once with "masterHotelId" fields.
                    String fixedJson = JSONUtils.toJson(toHotelInfoList(hotels));
                    CrnStorage.saveHotelList(fixedJson);
                    DebugTrace.trace52600HotelListFixLog(StringUtils.changeNullOrWhiteSpace(hotelListJson), StringUtils.changeNullOrWhiteSpace(fixedJson));
                }
            } catch (Exception e) {
                Logger.d(e);
            }

            try {
                // Only a non-empty list is sorted when sorted is true. If sorting throws, the
                // error is dropped and the unsorted list is returned below.
                if (hotels != null && !hotels.isEmpty() && sorted) {
                    List<Hotel> sortedHotels = Stream.of(hotels).sorted((first, second) -> {
                        return compareHotelCode(first, second);
                    }).toList();
                    AppMethodBeat.o(5646);
                    return sortedHotels;
                }
            } catch (Exception e) {
            }

            if (hotels == null) {
                hotels = new ArrayList<>();
            }

            AppMethodBeat.o(5646);
            return hotels;
        }
    }

    /**
     * Passed on to EbkHotelInfoHelper; getHomeRoles uses isOverseasHotel from the same helper.
     */
    public static boolean isMainland() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11175, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6283);
            boolean mainland = EbkHotelInfoHelper.isMainland();
            AppMethodBeat.o(6283);
            return mainland;
        }
    }

    /**
     * logout writes false here.
     */
    public static void setNeedRefreshImageTypeList(Context context, boolean needRefresh) {
        if (!PatchProxy.proxy(new Object[]{context, new Byte(needRefresh ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 11146, new Class[]{Context.class, Boolean.TYPE}).isSupported) {
            AppMethodBeat.i(6076);
            putBooleanSync(context, KEY_NEED_REFRESH_IMAGE_TYPE_LIST, needRefresh);
            AppMethodBeat.o(6076);
        }
    }

    /**
     * Bill lists: a payment page that closes marks the three lists (expense, awaiting payment,
     * income) stale; each list reads and clears its own mark when it resumes.
     */
    private static final String KEY_BILL_EXPENSE_STALE = "BillList_Expense_Stale";
    private static final String KEY_BILL_NEED_PAY_STALE = "BillList_NeedPay_Stale";
    private static final String KEY_BILL_INCOME_STALE = "BillList_Income_Stale";

    /**
     * All three flags are set together, and each list clears only its own, so reloading one list
     * leaves the other two marked.
     */
    public static void setBillListsStale(Context context) {
        putBooleanSync(context, KEY_BILL_EXPENSE_STALE, true);
        putBooleanSync(context, KEY_BILL_NEED_PAY_STALE, true);
        putBooleanSync(context, KEY_BILL_INCOME_STALE, true);
    }

    /**
     * Reads a flag and clears it. For example, right after setBillListsStale the first
     * needForceRefresh call returns true and a second returns false. Nothing is written when the
     * flag is already false.
     */
    private static boolean takeBillListStale(Context context, String key) {
        boolean stale = getBooleanOrFalse(context, key);
        if (stale) {
            putBooleanSync(context, key, false);
        }
        return stale;
    }

    /** expense list: whether it must reload now (cleared by the read) */
    public static boolean needForceRefresh(Context context) {
        return takeBillListStale(context, KEY_BILL_EXPENSE_STALE);
    }

    /** awaiting-payment list: whether it must reload now (cleared by the read) */
    public static boolean needRefreshBillList(Context context) {
        return takeBillListStale(context, KEY_BILL_NEED_PAY_STALE);
    }

    /** income list: whether it must reload now (cleared by the read) */
    public static boolean refreshOnResume(Context context) {
        return takeBillListStale(context, KEY_BILL_INCOME_STALE);
    }

    /**
     * Reports whether the key exists at all, whatever its value.
     */
    public static boolean contains(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11061, new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(5441);
            boolean contained = StorageUtils.contains(EbkAppGlobal.getApplicationContext(), STORAGE_NAME, key);
            AppMethodBeat.o(5441);
            return contained;
        }
    }

    /**
     * Returns the numeric codes of the stored hotels in ascending order. Hotels with a null or
     * blank code are dropped before parsing; the list is read unsorted, and the codes are sorted
     * here.
     */
    public static List<Integer> getHotelCodes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11088, new Class[0]);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(5699);
            List<Integer> hotelCodes = Stream.of(getHotelList(false)).filter((hotel) -> {
                return hasHotelCode(hotel);
            }).map((hotel) -> {
                return parseHotelCode(hotel);
            }).sorted().toList();
            AppMethodBeat.o(5699);
            return hotelCodes;
        }
    }

    /**
     * Reads "rnIMList" from APPIMConfig. A missing value is unboxed from null and throws inside
     * the try, and a non-Boolean value throws ClassCastException, so both give true; only a saved
     * false turns it off.
     */
    @Deprecated
    @Nullable
    public static boolean isRnImList() {
        AppMethodBeat.i(6400);

        boolean enabled;
        try {
            enabled = (Boolean)getConfigValue("APPIMConfig", "rnIMList");
        } catch (Exception e) {
            e.printStackTrace();
            enabled = true;
            AppMethodBeat.o(6400);
            return enabled;
        }

        AppMethodBeat.o(6400);
        return enabled;
    }

    /**
     * Stored with putStringSync; getNewVersionName reads it.
     */
    public static void setNewVersionName(String versionName) {
        if (!PatchProxy.proxy(new Object[]{versionName}, (Object)null, changeQuickRedirect, true, 11166, new Class[]{String.class}).isSupported) {
            AppMethodBeat.i(6229);
            putStringSync(EbkAppGlobal.getApplicationContext(), KEY_NEW_VERSION_NAME, versionName);
            AppMethodBeat.o(6229);
        }
    }

    /**
     * Called from logout after all stored state is cleared.
     */
    private static void logoutChat() {
        if (!PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11139, new Class[0]).isSupported) {
            AppMethodBeat.i(6031);
            EbkChatLogin.logout();
            AppMethodBeat.o(6031);
        }
    }

    /**
     * Joins the numeric hotel codes with ";". For example, codes 205 and 101 give "101;205", since
     * getHotelCodes sorts them first. An empty list gives "".
     */
    public static String getHotelCodesString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11089, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5708);
            String codes;
            // When the hotel list is switched off by config, the answer is "" without reading the
            // list.
            if (isHotelListDisabled()) {
                codes = "";
                AppMethodBeat.o(5708);
                return codes;
            } else {
                List<Integer> hotelCodes = getHotelCodes();
                StringBuffer buffer = new StringBuffer();
                Iterator<Integer> iterator = hotelCodes.iterator();

                while(iterator.hasNext()) {
                    Integer hotelCode = iterator.next();
                    buffer.append(hotelCode.toString());
                    buffer.append(";");
                }

                // This removes the trailing separator the loop appends after the last code.
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }

                codes = buffer.toString();
                AppMethodBeat.o(5708);
                return codes;
            }
        }
    }

    /**
     * Reads "showTraditionalChinese" from EbkConfig. A missing value gives false, and a
     * non-Boolean value throws ClassCastException, which the catch turns into false.
     */
    public static boolean isShowTraditionalChinese() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11182, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6329);

            boolean show;
            try {
                if (getEbkConfig("showTraditionalChinese") == null) {
                    show = false;
                } else {
                    show = (Boolean)getEbkConfig("showTraditionalChinese");
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(6329);
                return false;
            }

            AppMethodBeat.o(6329);
            return show;
        }
    }

    /**
     * Stored under the key isOrderVoiceEnabled reads.
     */
    public static void setOrderVoiceEnabled(boolean enabled) {
        if (!PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 11207, new Class[]{Boolean.TYPE}).isSupported) {
            AppMethodBeat.i(6525);
            putBooleanSync(EbkAppGlobal.getApplicationContext(), KEY_ORDER_VOICE_SWITCH, enabled);
            AppMethodBeat.o(6525);
        }
    }

    /**
     * Clears by passing null to savePermissions, which removes the key when the serialization is
     * blank.
     */
    public static void clearPermissions() {
        if (!PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11140, new Class[0]).isSupported) {
            AppMethodBeat.i(6036);
            savePermissions((List)null);
            AppMethodBeat.o(6036);
        }
    }

    /**
     * Read from CrnStorage; getCrnStringP returns the same value.
     */
    public static String getHotelName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11075, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5556);
            String hotelName = CrnStorage.getHotelName();
            AppMethodBeat.o(5556);
            return hotelName;
        }
    }

    /**
     * Only a saved Boolean true in EbkSwitch's "isUseOldDataCenterCard" turns this on; a missing
     * value gives false.
     */
    public static boolean isUseOldDataCenterCard() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11174, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6274);
            boolean useOld = false;
            if (getEbkSwitch("isUseOldDataCenterCard") != null && (Boolean)getEbkSwitch("isUseOldDataCenterCard")) {
                useOld = true;
            }

            AppMethodBeat.o(6274);
            return useOld;
        }
    }

    /**
     * Uses the non-Sync putBoolean, unlike most boolean setters here.
     */
    public static void setPrivacyShown(@NonNull Context context, boolean shown) {
        if (!PatchProxy.proxy(new Object[]{context, new Byte(shown ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 11104, new Class[]{Context.class, Boolean.TYPE}).isSupported) {
            AppMethodBeat.i(5797);
            putBoolean(context, KEY_PRIVACY_IS_SHOW, shown);
            AppMethodBeat.o(5797);
        }
    }

    /**
     * Returns the account saved under the hashed account key, or "".
     */
    public static String getUserAccount(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11115, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5866);
            String account = getString(context, KEY_USER_ACCOUNT, "");
            AppMethodBeat.o(5866);
            return account;
        }
    }

    /**
     * Returns "" when no English name is saved, which lets getLocalizedHotelName fall back.
     */
    public static String getHotelNameEn(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11078, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5581);
            String hotelNameEn = getStringOrEmpty(context, KEY_HOTEL_NAME_EN);
            AppMethodBeat.o(5581);
            return hotelNameEn;
        }
    }

    public static boolean isDefaultEnabled() {
        return true;
    }

    /**
     * logout writes null here.
     */
    public static void setPushBeginTime(Context context, String time) {
        if (!PatchProxy.proxy(new Object[]{context, time}, (Object)null, changeQuickRedirect, true, 11135, new Class[]{Context.class, String.class}).isSupported) {
            AppMethodBeat.i(6006);
            putStringSync(context, KEY_PUSH_BEGIN_TIME, time);
            AppMethodBeat.o(6006);
        }
    }

    /**
     * Reads "appCallTelAlertSwitch" from EBKAppSwitchConfig. A missing value gives true, the text
     * "T" as StringUtils.equalsStr matches it gives true, and any other text gives false. A
     * non-string value throws ClassCastException, so that case gives false.
     */
    public static boolean isCallTelAlertEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11218, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6603);

            boolean enabled;
            try {
                Object value = getConfigValue("EBKAppSwitchConfig", "appCallTelAlertSwitch");
                // A missing switch leaves the alert on. Turning it off needs a value other than
                // "T" in the config.
                if (value == null) {
                    enabled = true;
                    AppMethodBeat.o(6603);
                    return enabled;
                }

                enabled = StringUtils.equalsStr((String)value, "T", true);
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(6603);
                return false;
            }

            AppMethodBeat.o(6603);
            return enabled;
        }
    }

    /**
     * Returns the star saved by setHotelStar or saveChooseHotelResult, or 0 when none is saved.
     */
    public static int getHotelStar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11177, new Class[0]);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(6290);
            int star = getInt(EbkAppGlobal.getApplicationContext(), KEY_HOTEL_STAR, 0);
            AppMethodBeat.o(6290);
            return star;
        }
    }

    /**
     * Compares numerically so that "9" sorts before "12", which a plain string comparison would
     * reverse. A code that NumberUtils cannot parse counts as 0.
     */
    private static int compareHotelCode(Hotel first, Hotel second) {
        Object[] args = new Object[]{first, second};
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, changeQuickRedirect, true, 11224, new Class[]{Hotel.class, Hotel.class});
        return result.isSupported ? (Integer)result.result : NumberUtils.parseInteger(first.HotelCode, 0).compareTo(NumberUtils.parseInteger(second.HotelCode, 0));
    }

    /**
     * logout writes true here.
     */
    public static void setPushEnabled(Context context, boolean enabled) {
        if (!PatchProxy.proxy(new Object[]{context, new Byte(enabled ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 11134, new Class[]{Context.class, Boolean.TYPE}).isSupported) {
            AppMethodBeat.i(5999);
            putBooleanSync(context, KEY_PUSH_ENABLED, enabled);
            AppMethodBeat.o(5999);
        }
    }

    /**
     * Reads a boolean with false as the default for a missing key.
     */
    public static boolean getBooleanOrFalse(Context context, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key}, (Object)null, changeQuickRedirect, true, 11059, new Class[]{Context.class, String.class});
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(5422);
            boolean value = getBoolean(context, key, false);
            AppMethodBeat.o(5422);
            return value;
        }
    }

    /**
     * Read from CrnStorage; nothing in this class writes it.
     */
    public static String getHotelAlias() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11073, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5546);
            String alias = CrnStorage.getHotelAlias();
            AppMethodBeat.o(5546);
            return alias;
        }
    }

    /**
     * This is the filter that getHotelCodes applies before parsing, so null hotels and blank codes
     * never reach parseHotelCode.
     */
    private static boolean hasHotelCode(Hotel hotel) {
        Object[] args = new Object[]{hotel};
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, changeQuickRedirect, true, 11223, new Class[]{Hotel.class});
        return result.isSupported ? (Boolean)result.result : hotel != null && !StringUtils.isNullOrWhiteSpace(hotel.HotelCode);
    }

    /**
     * logout writes null here.
     */
    public static void setPushEndTime(Context context, String time) {
        if (!PatchProxy.proxy(new Object[]{context, time}, (Object)null, changeQuickRedirect, true, 11136, new Class[]{Context.class, String.class}).isSupported) {
            AppMethodBeat.i(6009);
            putStringSync(context, KEY_PUSH_END_TIME, time);
            AppMethodBeat.o(6009);
        }
    }

    /**
     * Every boolean read in this class ends here, in the STORAGE_NAME store.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 11060, new Class[]{Context.class, String.class, Boolean.TYPE});
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(5433);
            boolean value = StorageUtils.getBoolean(context, STORAGE_NAME, key, defaultValue);
            AppMethodBeat.o(5433);
            return value;
        }
    }

    /**
     * Reads "ibuException" from EBKTraceHook. A missing, non-Boolean or unreadable value gives
     * false.
     */
    public static boolean isIbuExceptionHookEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11217, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6594);

            boolean enabled;
            try {
                Object value = getConfigValue("EBKTraceHook", "ibuException");
                if (value == null) {
                    enabled = false;
                } else {
                    enabled = (Boolean)value;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(6594);
                return false;
            }

            AppMethodBeat.o(6594);
            return enabled;
        }
    }

    /**
     * Parses a code that hasHotelCode has already checked as non-blank.
     */
    private static Integer parseHotelCode(Hotel hotel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hotel}, (Object)null, changeQuickRedirect, true, 11222, new Class[]{Hotel.class});
        return result.isSupported ? (Integer)result.result : NumberUtils.parseInt(hotel.HotelCode);
    }

    /**
     * Writes to EbkSenderHandler. logout passes null, and updateSToken passes only non-blank
     * tokens.
     */
    public static void setSToken(String sToken) {
        if (!PatchProxy.proxy(new Object[]{sToken}, (Object)null, changeQuickRedirect, true, 11129, new Class[]{String.class}).isSupported) {
            AppMethodBeat.i(5955);
            EbkSenderHandler.setSToken(sToken);
            AppMethodBeat.o(5955);
        }
    }

    /**
     * Returns the stored mobile number, or "".
     */
    public static String getCMobile(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11119, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5895);
            String value = getStringOrEmpty(context, KEY_C_MOBILE);
            AppMethodBeat.o(5895);
            return value;
        }
    }

    /**
     * Reads the "noRead" array of APPIMConfig as strings. A missing value makes array.toString()
     * throw, and a non-array value fails its cast; either way the catch leaves the initial empty
     * list, so the result is not null.
     */
    @Nullable
    public static List<String> getImNoReadList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11190, new Class[0]);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(6411);
            List<String> noReadList = new ArrayList<>();

            try {
                JSONArray array = (JSONArray)getConfigValue("APPIMConfig", "noRead");
                Type type = (new TypeToken<ArrayList<String>>() {
                }).getType();
                noReadList = (List)JSONUtils.fromJson(array.toString(), type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppMethodBeat.o(6411);
            return noReadList;
        }
    }

    /**
     * Sets EbkSenderHandler.langTypeOrdinal to the position of the code in R.array.languageParams,
     * or to -1 when the code is not in that array. The third argument only carries the emitted
     * value and is not used.
     */
    private static void applyLanguageOrdinal(Context context, String languageParams, Integer ignored) throws Exception {
        if (!PatchProxy.proxy(new Object[]{context, languageParams, ignored}, (Object)null, changeQuickRedirect, true, 11219, new Class[]{Context.class, String.class, Integer.class}).isSupported) {
            EbkSenderHandler.langTypeOrdinal = Stream.of(context.getResources().getStringArray(R.array.languageParams)).toList().indexOf(languageParams);
        }
    }

    /**
     * Stored under the key that KEY_SELECT_ALL_HOTELS also names.
     */
    public static void setSwitchedHotelAll(Context context, boolean switched) {
        if (!PatchProxy.proxy(new Object[]{context, new Byte(switched ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 11147, new Class[]{Context.class, Boolean.TYPE}).isSupported) {
            AppMethodBeat.i(6080);
            putBooleanSync(context, KEY_SWITCHED_HOTEL_ALL, switched);
            AppMethodBeat.o(6080);
        }
    }

    /**
     * Returns the stored C token, or "".
     */
    public static String getCToken(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11121, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5911);
            String value = getStringOrEmpty(context, KEY_C_TOKEN);
            AppMethodBeat.o(5911);
            return value;
        }
    }

    /**
     * The IM user id is held by EbkChatLogin; saveImUid writes it there.
     */
    public static String getImUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11159, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(6179);
            String imUid = EbkChatLogin.getIMUid();
            AppMethodBeat.o(6179);
            return imUid;
        }
    }

    /**
     * Same effect as applyLanguageOrdinal; this is the one setLanguageParams runs after saving a
     * new code.
     */
    private static void applySavedLanguageOrdinal(Context context, String languageParams, Integer ignored) throws Exception {
        if (!PatchProxy.proxy(new Object[]{context, languageParams, ignored}, (Object)null, changeQuickRedirect, true, 11221, new Class[]{Context.class, String.class, Integer.class}).isSupported) {
            EbkSenderHandler.langTypeOrdinal = Stream.of(context.getResources().getStringArray(R.array.languageParams)).toList().indexOf(languageParams);
        }
    }

    /**
     * The login token is held by EbkSenderHandler; logout passes null.
     */
    public static void setToken(@NonNull Context context, String token) {
        if (!PatchProxy.proxy(new Object[]{context, token}, (Object)null, changeQuickRedirect, true, 11127, new Class[]{Context.class, String.class}).isSupported) {
            AppMethodBeat.i(5942);
            EbkSenderHandler.setToken(context, token);
            AppMethodBeat.o(5942);
        }
    }

    public static String getMasterHotelNameEn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11096, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5747);
            String name = CrnStorage.getMasterHotelNameEn();
            AppMethodBeat.o(5747);
            return name;
        }
    }

    /**
     * The mainland role list comes from the EbkConfig field "homeRole".
     */
    private static List<HomeRole> getMainlandHomeRoles() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11179, new Class[0]);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(6302);
            List<HomeRole> roles = parseHomeRoles("homeRole");
            AppMethodBeat.o(6302);
            return roles;
        }
    }

    /**
     * Logs a failure from the ordinal update that setLanguageParams starts.
     */
    private static void logLanguageError(Throwable throwable) throws Exception {
        if (!PatchProxy.proxy(new Object[]{throwable}, (Object)null, changeQuickRedirect, true, 11220, new Class[]{Throwable.class}).isSupported) {
            Logger.d(throwable);
        }
    }

    /**
     * Stored under a hashed key; getUniquePushId reads it with "" as the default.
     */
    public static void setUniquePushId(Context context, String pushId) {
        if (!PatchProxy.proxy(new Object[]{context, pushId}, (Object)null, changeQuickRedirect, true, 11162, new Class[]{Context.class, String.class}).isSupported) {
            AppMethodBeat.i(6197);
            putStringSync(context, KEY_UNIQUE_PUSH_ID, pushId);
            AppMethodBeat.o(6197);
        }
    }

    public static String getMasterHotelName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11094, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5738);
            String name = CrnStorage.getMasterHotelName();
            AppMethodBeat.o(5738);
            return name;
        }
    }

    /**
     * Reads an int with 0 as the default for a missing key.
     */
    public static int getIntOrZero(Context context, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key}, (Object)null, changeQuickRedirect, true, 11057, new Class[]{Context.class, String.class});
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(5400);
            int value = getInt(context, key, 0);
            AppMethodBeat.o(5400);
            return value;
        }
    }

    /**
     * Copies the hotel chosen at login into the stored hotel fields. When the answer carries no
     * hotel code, the hotel code is set to "-1". A master hotel id above 0 is saved, and
     * choose-all is then reset.
     */
    public static void saveChooseHotelResult(Context context, ChooseHotelResult chooseHotelResult) {
        Object[] args = new Object[]{context, chooseHotelResult};
        if (!PatchProxy.proxy(args, (Object)null, changeQuickRedirect, true, 11209, new Class[]{Context.class, ChooseHotelResult.class}).isSupported) {
            AppMethodBeat.i(6540);
            // Both a null data block and a blank hotel code take the "-1" branch.
            if (chooseHotelResult.data != null && !StringUtils.isNullOrWhiteSpace(chooseHotelResult.data.Hotel)) {
                Hotel hotel = new Hotel();
                ChooseHotelResult.Data data = chooseHotelResult.data;
                hotel.HotelCode = data.Hotel;
                hotel.HotelName = data.HotelName;
                hotel.HotelBelongToName = data.HotelBelongToName;
                hotel.MasterHotelID = data.masterHotelId;
                // Each field goes to its own setter, mostly into CrnStorage; the assembled Hotel
                // is saved last, and the country is also handed to EbkChatStorage.
                setHotelName(chooseHotelResult.data.HotelName);
                setCountry(chooseHotelResult.data.Country);
                setHotelCode(chooseHotelResult.data.Hotel);
                setHotelBelongToName(chooseHotelResult.data.HotelBelongToName);
                setProvince(chooseHotelResult.data.province);
                setCity(chooseHotelResult.data.city);
                setHotelStar(chooseHotelResult.data.star);
                saveHotel(hotel);
                EbkChatStorage.setHotelCountry(chooseHotelResult.data.Country);
            } else {
                // "-1" is stored as the hotel code, and getHotelCodeInt parses it to -1.
                setHotelCode("-1");
            }

            try {
                // When data is null, this read throws and the catch logs it, so neither the master
                // hotel id nor the choose-all reset is applied in that case.
                int masterHotelId = chooseHotelResult.data.masterHotelId;
                // An id of 0 or less leaves the previously saved master hotel id in place.
                if (masterHotelId > 0) {
                    setMasterHotelId(masterHotelId);
                }

                setChooseAll(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppMethodBeat.o(6540);
        }
    }

    /**
     * A null userInfo is stored as "", which clears the saved user info.
     */
    public static void saveUserInfo(@NonNull Context context, EbkUserInfoEntity userInfo) {
        if (!PatchProxy.proxy(new Object[]{context, userInfo}, (Object)null, changeQuickRedirect, true, 11126, new Class[]{Context.class, EbkUserInfoEntity.class}).isSupported) {
            AppMethodBeat.i(5935);
            putStringSync(context, KEY_EBK_USER_INFO, userInfo == null ? "" : JSONUtils.toJson(userInfo));
            AppMethodBeat.o(5935);
        }
    }

    /**
     * Returns the code as text; saveChooseHotelResult may have stored "-1", and logout stores
     * null.
     */
    public static String getHotelCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11080, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5589);
            String hotelCode = CrnStorage.getChooseHotelCode();
            AppMethodBeat.o(5589);
            return hotelCode;
        }
    }

    /**
     * Every int read in this class ends here, in the STORAGE_NAME store.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defaultValue}, (Object)null, changeQuickRedirect, true, 11058, new Class[]{Context.class, String.class, Integer.TYPE});
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(5412);
            int value = StorageUtils.getInt(context, STORAGE_NAME, key, defaultValue);
            AppMethodBeat.o(5412);
            return value;
        }
    }

    /**
     * Ends the session without blocking the caller. A background thread sends a logout request
     * when a service token exists, then clears the tokens, hotel, push, permission and cookie
     * state and logs out of chat and the pooled web views. A null context falls back to the
     * application context, and when that is also null nothing happens.
     */
    public static void logout(final Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11138, new Class[]{Context.class}).isSupported) {
            AppMethodBeat.i(6027);
            DebugTrace.traceCustomLog("APP_Logout", "logout");
            final Context targetContext = context != null ? context : EbkAppGlobal.getApplicationContext();
            if (targetContext == null) {
                AppMethodBeat.o(6027);
            } else {
                (new Thread() {
                    // This field is declared inside the anonymous Thread, so the run method's
                    // PatchProxy call reads this field rather than the class field.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11226, new Class[0]).isSupported) {
                            AppMethodBeat.i(5328);
                            // The server is told only when a service token exists; local clearing
                            // below happens either way.
                            if (!StringUtils.isEmptyOrNull(EbkSenderHandler.getSToken())) {
                                LogoutForEbkAppRequestType request = new LogoutForEbkAppRequestType();
                                // The request carries the push token from the push SDK's
                                // StorageUtil.
                                request.setClientToken(StorageUtil.getPushToken(FoundationContextHolder.getContext()));
                                EbkSender.logoutForEbkApp(EbkAppGlobal.getApplicationContext(), request, new EbkSenderCallback<EbkBFFBaseResponse>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public boolean onSuccess(Context callbackContext, @NonNull EbkBFFBaseResponse response) {
                                        PatchProxyResult result = PatchProxy.proxy(new Object[]{callbackContext, response}, this, changeQuickRedirect, false, 11227, new Class[]{Context.class, IRetResponse.class});
                                        if (result.isSupported) {
                                            return (Boolean)result.result;
                                        }
                                        // The callback returns false whatever the response is, and
                                        // the local clearing does not wait for it.
                                        return false;
                                    }
                                });
                            }

                            // The tokens are cleared first, so isLoggedIn turns false before the
                            // remaining fields are reset.
                            setToken(targetContext, (String)null);
                            setSToken((String)null);
                            // A timestamp of 0 marks the token as never refreshed for
                            // EbkTokenCheckHelper.
                            EbkTokenCheckHelper.setLatestRefreshTokenTimestamp(0L);
                            setHotelCode((String)null);
                            setHotelName((String)null);
                            setHotelDisplayName(targetContext, (String)null);
                            setHotelNameEn(targetContext, (String)null);
                            setHotelBelongToName((String)null);
                            // Login mode 0 and push enabled with no begin or end time are the
                            // values restored for the next login.
                            setLoginMode(0);
                            setPushEnabled(targetContext, true);
                            setPushBeginTime(targetContext, (String)null);
                            setPushEndTime(targetContext, (String)null);
                            setImageTypeListJson(targetContext, (String)null);
                            setNeedRefreshImageTypeList(targetContext, false);
                            setHuid((String)null);
                            // Coordinates (0, 0) make saveLastLatLng store "", so getLastLatLng
                            // returns null afterwards.
                            saveLastLatLng(targetContext, 0.0D, 0.0D);
                            // Passing null removes the permission key, provided the serialization
                            // comes out blank.
                            savePermissions((List)null);
                            setImageTypeListJson(targetContext, "");
                            setCToken(targetContext, (String)null);
                            setCMobile(targetContext, (String)null);
                            // Cookies and the EBKRefactorUtil state are cleared before chat and
                            // the web views log out.
                            EbkAppGlobal.clearCookies(targetContext);
                            EBKRefactorUtil.onLogout();
                            logoutChat();
                            PooledWebViewActivity.logout(targetContext);
                            AppMethodBeat.o(5328);
                        }
                    }
                }).start();
                // This closes the tracing pair for the caller's thread right after start(), before
                // the background work has finished.
                AppMethodBeat.o(6027);
            }
        }
    }

    /**
     * Same key as saveVersionCode, written through putIntSync.
     */
    public static void saveVersionCodeSync(@NonNull Context context, int versionCode) {
        if (!PatchProxy.proxy(new Object[]{context, versionCode}, (Object)null, changeQuickRedirect, true, 11100, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            AppMethodBeat.i(5769);
            putIntSync(context, KEY_VERSION_CODE, versionCode);
            AppMethodBeat.o(5769);
        }
    }

    /**
     * For example, a stored "1024" gives 1024, and the "-1" stored for a missing hotel gives -1.
     */
    public static int getHotelCodeInt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11081, new Class[0]);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(5595);
            int hotelCode = NumberUtils.parseInt(getHotelCode());
            AppMethodBeat.o(5595);
            return hotelCode;
        }
    }

    /**
     * Reads an int from the app context with 0 as the default.
     */
    public static int getAppInt(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object)null, changeQuickRedirect, true, 11056, new Class[]{String.class});
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(5390);
            int value = getIntOrZero(EbkAppGlobal.getApplicationContext(), key);
            AppMethodBeat.o(5390);
            return value;
        }
    }

    /**
     * Unlike putBooleanSync, this returns nothing, so the caller cannot learn whether StorageUtils
     * saved the value.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        if (!PatchProxy.proxy(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 11069, new Class[]{Context.class, String.class, Boolean.TYPE}).isSupported) {
            AppMethodBeat.i(5514);
            StorageUtils.putBoolean(context, STORAGE_NAME, key, value);
            AppMethodBeat.o(5514);
        }
    }

    /**
     * Stored with putStringSync; getWifiSsid reads it with "" as the default.
     */
    public static void setWifiSsid(String ssid) {
        if (!PatchProxy.proxy(new Object[]{ssid}, (Object)null, changeQuickRedirect, true, 11164, new Class[]{String.class}).isSupported) {
            AppMethodBeat.i(6213);
            putStringSync(EbkAppGlobal.getApplicationContext(), KEY_WIFI_SSID, ssid);
            AppMethodBeat.o(6213);
        }
    }

    /**
     * Returns the hotel codes that requests should cover. The list is empty when the hotel list is
     * switched off by config, holds all stored codes when choose-all is set, and otherwise holds
     * just the current code.
     */
    public static List<Integer> getSelectedHotelCodes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11091, new Class[0]);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(5721);
            List<Integer> hotelCodes;
            // The config switch is checked before choose-all, so it wins even when all hotels are
            // chosen.
            if (isHotelListDisabled()) {
                hotelCodes = new ArrayList<>();
                AppMethodBeat.o(5721);
                return hotelCodes;
            } else if (isChooseAll()) {
                hotelCodes = getHotelCodes();
                AppMethodBeat.o(5721);
                return hotelCodes;
            } else {
                hotelCodes = new ArrayList<>();
                // The list holds a single element, for example [-1] after a login that returned no
                // hotel.
                hotelCodes.add(getHotelCodeInt());
                AppMethodBeat.o(5721);
                return hotelCodes;
            }
        }
    }

    /**
     * Defaults to "F" when setCloseImNotify has never saved a value; the literal equals
     * KEY_IS_CLOSE_IM_NOTIFY.
     */
    public static String getCloseImNotify(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11102, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5783);
            String value = getString(context, "is_close_im_notify", "F");
            AppMethodBeat.o(5783);
            return value;
        }
    }

    /**
     * Writes a boolean to the app context through the non-Sync putBoolean.
     */
    public static void putAppBoolean(String key, boolean value) {
        if (!PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 11068, new Class[]{String.class, Boolean.TYPE}).isSupported) {
            AppMethodBeat.i(5504);
            putBoolean(EbkAppGlobal.getApplicationContext(), key, value);
            AppMethodBeat.o(5504);
        }
    }

    /**
     * Reads "takeVideoUploadV2" from EBKMediaUploadConfig. Unlike the other media switches, a
     * missing, non-Boolean or unreadable value gives true.
     */
    public static boolean isTakeVideoUploadV2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11213, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6563);

            boolean enabled;
            try {
                Object value = getConfigValue("EBKMediaUploadConfig", "takeVideoUploadV2");
                if (value == null) {
                    // A missing switch leaves the V2 path on; only a saved false turns it off.
                    enabled = true;
                    AppMethodBeat.o(6563);
                    return enabled;
                }

                enabled = (Boolean)value;
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(6563);
                return true;
            }

            AppMethodBeat.o(6563);
            return enabled;
        }
    }

    /**
     * Whether picked images go up through the V2 (chunked) upload of MediaUploader: the media
     * upload config's "imageUploadV2"; off when missing or unreadable, like the other media
     * switches.
     */
    public static boolean isImageUploadV2Enabled() {
        return isMediaUploadSwitchOn("imageUploadV2");
    }

    /**
     * Whether a clipped video goes up through the V2 (chunked) upload: the media upload config's
     * "clipUploadV2"; off when missing or unreadable.
     */
    public static boolean isClipUploadV2Enabled() {
        return isMediaUploadSwitchOn("clipUploadV2");
    }

    /**
     * The shared rule for the V2 switches: only a Boolean true is on. A missing value is off, and
     * a non-Boolean value throws ClassCastException, which the catch turns into off.
     */
    private static boolean isMediaUploadSwitchOn(String key) {
        try {
            Object value = getConfigValue("EBKMediaUploadConfig", key);
            return value != null && (Boolean) value;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The value the app's store holds under {@code key}, of the type it was saved with (a Boolean
     * for "isRNHome"), or null when nothing is stored there.
     */
    public static Object getStoredValue(String key) {
        Context context = EbkAppGlobal.getApplicationContext();
        if (context == null || key == null) {
            return null;
        }
        // The whole store is read through StorageUtils.getAll and one entry is picked out of the
        // map.
        Map<String, ?> all = StorageUtils.getAll(context, STORAGE_NAME);
        return all == null ? null : all.get(key);
    }

    /** Keeps the device's OAID (the advertising id the OAID SDK supplies) in the app's store. */
    public static void setOaid(String oaid) {
        // When there is no application context yet, the value is dropped without being saved.
        Context context = EbkAppGlobal.getApplicationContext();
        if (context != null) {
            putString(context, KEY_OAID, oaid);
        }
    }

    /** Marks that this launch is the first after an upgrade (1) or not (0). */
    public static void setUpgradeFlag(Context context, int flag) {
        // Written with the non-Sync putInt under KEY_UPGRADE_FLAG.
        putInt(context, KEY_UPGRADE_FLAG, flag);
    }

    /**
     * Kept in CrnStorage; setCity and saveChooseHotelResult write it.
     */
    public static int getCity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11155, new Class[0]);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(6128);
            int city = CrnStorage.getCity();
            AppMethodBeat.o(6128);
            return city;
        }
    }

    /**
     * Returns the saved short language code, or "en" when it is blank. Each call also starts a
     * background update of EbkSenderHandler.langTypeOrdinal to match the code, so reading the
     * language keeps that ordinal in line with it.
     */
    public static String getLanguageParams(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11157, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(6149);
            String languageParams = getStringOrEmpty(context, KEY_LANGUAGE_COUNTRY_PARAMS);

            try {
                // Only the returned value becomes "en"; the stored entry stays blank until
                // setLanguageParams writes one.
                if (StringUtils.isNullOrWhiteSpace(languageParams)) {
                    languageParams = "en";
                }

                final String finalLanguageParams = languageParams;
                // The ordinal is set on a new thread, so code that reads langTypeOrdinal right
                // after this returns may still see the old value. Errors go to Logger.d.
                Observable.just(1).subscribeOn(Schedulers.newThread()).subscribe((value) -> {
                    applyLanguageOrdinal(context, finalLanguageParams, value);
                }, Logger::d);
            } catch (Exception e) {
                DebugTrace.traceException(e);
            }

            AppMethodBeat.o(6149);
            return languageParams;
        }
    }

    /**
     * Returns the success flag StorageUtils.putBooleanSync reports.
     */
    public static boolean putBooleanSync(Context context, String key, boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 11067, new Class[]{Context.class, String.class, Boolean.TYPE});
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(5495);
            boolean saved = StorageUtils.putBooleanSync(context, STORAGE_NAME, key, value);
            AppMethodBeat.o(5495);
            return saved;
        }
    }

    /**
     * Converts Hotel objects into the HotelInfo form used for storage. A null list or a failure
     * partway through returns the items converted so far.
     */
    private static List<HotelInfo> toHotelInfoList(List<Hotel> hotels) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hotels}, (Object)null, changeQuickRedirect, true, 11087, new Class[]{List.class});
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(5691);
            List<HotelInfo> hotelInfos = new ArrayList<>();

            try {
                // A null element throws on its first field read; the outer catch then ends the
                // loop, and the elements before it are kept.
                for (Hotel hotel : hotels) {
                    HotelInfo info = new HotelInfo();
                    info.setOrderByID(hotel.OrderByID);

                    try {
                        // A hotel code that is not a number, such as "" or "A1", leaves the
                        // HotelInfo hotel field unset, and the item is still added.
                        info.setHotel(Integer.parseInt(hotel.HotelCode));
                    } catch (Exception e) {
                    }

                    info.setMasterHotelId(hotel.MasterHotelID);
                    info.setHotelName(hotel.HotelName);
                    info.setHotelENName(hotel.HotelEnName);
                    info.setHotelBelongTo(hotel.HotelBelongTo);
                    info.setHotelBelongToName(hotel.HotelBelongToName);
                    info.setUserName(hotel.UserName);
                    info.setHotelCompany(hotel.HotelCompany);
                    info.setStar(hotel.Star);
                    info.setMasterHotel(hotel.isMasterHotel);
                    hotelInfos.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppMethodBeat.o(5691);
            return hotelInfos;
        }
    }

    /**
     * Read from CrnStorage; isCompanyTypeH and isCompanyTypeVOrS compare it with single letters.
     */
    public static String getCompanyType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11108, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5825);
            String companyType = CrnStorage.getCompanyType();
            AppMethodBeat.o(5825);
            return companyType;
        }
    }

    /**
     * Parses the "lat,lng" text that saveLastLatLng stores. It returns null when nothing is
     * stored, when the entry is "" after a clear, or when there are not exactly two parts.
     */
    public static double[] getLastLatLng(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11149, new Class[]{Context.class});
        if (result.isSupported) {
            return (double[])result.result;
        } else {
            AppMethodBeat.i(6098);
            double[] latLng;
            String stored = getString(context, "last_latitude_longitude", "");
            if (!StringUtils.isNullOrWhiteSpace(stored) && stored.contains(",")) {
                String[] parts = stored.split(",");
                // For example, "1,2,3" splits into three parts and returns null.
                if (parts.length != 2) {
                    latLng = null;
                    AppMethodBeat.o(6098);
                    return latLng;
                } else {
                    // A part that does not parse becomes 0.0. For example, "abc,121.5" gives {0.0,
                    // 121.5}.
                    latLng = new double[]{NumberUtils.parseDouble(parts[0], 0.0D), NumberUtils.parseDouble(parts[1], 0.0D)};
                    AppMethodBeat.o(6098);
                    return latLng;
                }
            } else {
                latLng = null;
                AppMethodBeat.o(6098);
                return latLng;
            }
        }
    }

    /**
     * Every map write in this class ends here, in the STORAGE_NAME store.
     */
    public static void putHashMap(Context context, String key, HashMap<String, String> map) {
        if (!PatchProxy.proxy(new Object[]{context, key, map}, (Object)null, changeQuickRedirect, true, 11070, new Class[]{Context.class, String.class, HashMap.class}).isSupported) {
            AppMethodBeat.i(5519);
            StorageUtils.putHashMap(context, STORAGE_NAME, key, map);
            AppMethodBeat.o(5519);
        }
    }

    /**
     * Converts the stored HotelInfo objects into Hotel objects. A null list or a failure partway
     * through returns the items converted so far.
     */
    private static List<Hotel> toHotelList(List<HotelInfo> hotelInfos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hotelInfos}, (Object)null, changeQuickRedirect, true, 11086, new Class[]{List.class});
        if (result.isSupported) {
            return (List)result.result;
        } else {
            AppMethodBeat.i(5666);
            List<Hotel> hotels = new ArrayList<>();

            try {
                for (HotelInfo info : hotelInfos) {
                    Hotel hotel = new Hotel();
                    hotel.OrderByID = info.getOrderByID();
                    // The numeric hotel id becomes text. For example, 1024 becomes "1024", which
                    // getHotelCodes and compareHotelCode parse back.
                    hotel.HotelCode = "" + info.getHotel();
                    hotel.MasterHotelID = info.getMasterHotelId();
                    hotel.HotelName = info.getHotelName();
                    hotel.HotelEnName = info.getHotelENName();
                    hotel.HotelBelongTo = info.getHotelBelongTo();
                    hotel.HotelBelongToName = info.getHotelBelongToName();
                    hotel.UserName = info.getUserName();
                    hotel.HotelCompany = info.getHotelCompany();
                    hotel.Star = info.getStar();
                    hotel.isMasterHotel = info.isMasterHotel();
                    hotels.add(hotel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppMethodBeat.o(5666);
            return hotels;
        }
    }

    /**
     * Reads the same key as getSavedVersionCode, with 0 when nothing is saved.
     */
    public static int getVersionCode(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11099, new Class[]{Context.class});
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(5765);
            int versionCode = getIntOrZero(context, KEY_VERSION_CODE);
            AppMethodBeat.o(5765);
            return versionCode;
        }
    }

    /**
     * Read from CrnStorage; getCrnStringV returns the same value.
     */
    public static String getLoginName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11122, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5913);
            String loginName = CrnStorage.getLoginName();
            AppMethodBeat.o(5913);
            return loginName;
        }
    }

    /**
     * Unlike putIntSync, this returns nothing, so the caller cannot learn whether StorageUtils
     * saved the value.
     */
    public static void putInt(Context context, String key, int value) {
        if (!PatchProxy.proxy(new Object[]{context, key, value}, (Object)null, changeQuickRedirect, true, 11066, new Class[]{Context.class, String.class, Integer.TYPE}).isSupported) {
            AppMethodBeat.i(5485);
            StorageUtils.putInt(context, STORAGE_NAME, key, value);
            AppMethodBeat.o(5485);
        }
    }

    /**
     * Reads "useNewGridDynamicInfo" from AppDataConfig. A missing value gives false, and a
     * non-Boolean value throws ClassCastException, which the catch turns into false.
     */
    public static boolean isUseNewGridDynamicInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11173, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6272);

            boolean useNew;
            try {
                if (getAppDataConfig("useNewGridDynamicInfo") == null) {
                    useNew = false;
                } else {
                    useNew = (Boolean)getAppDataConfig("useNewGridDynamicInfo");
                }
            } catch (Exception e) {
                useNew = false;
                AppMethodBeat.o(6272);
                return useNew;
            }

            AppMethodBeat.o(6272);
            return useNew;
        }
    }

    /**
     * Returns the cookie text saved under the hashed cookie key, or "".
     */
    public static String getCookie(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11144, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(6063);
            String cookie = getString(context, KEY_COOKIE, "");
            AppMethodBeat.o(6063);
            return cookie;
        }
    }

    /**
     * Read from CrnStorage; saveRefreshToken passes this value back to updateSToken unchanged.
     */
    public static int getTokenExpiry() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11125, new Class[0]);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(5929);
            int expiry = CrnStorage.getTokenExpiry();
            AppMethodBeat.o(5929);
            return expiry;
        }
    }

    /**
     * Returns the success flag StorageUtils.putIntSync reports.
     */
    public static boolean putIntSync(Context context, String key, int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, value}, (Object)null, changeQuickRedirect, true, 11065, new Class[]{Context.class, String.class, Integer.TYPE});
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(5478);
            boolean saved = StorageUtils.putIntSync(context, STORAGE_NAME, key, value);
            AppMethodBeat.o(5478);
            return saved;
        }
    }

    /**
     * Reads "videoChannel" from EBKMediaUploadConfig. A missing value gives "", and a non-string
     * or unreadable value is also turned into "".
     */
    public static String getVideoChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11215, new Class[0]);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(6574);

            String channel;
            try {
                Object value = getConfigValue("EBKMediaUploadConfig", "videoChannel");
                if (value == null) {
                    channel = "";
                    AppMethodBeat.o(6574);
                    return channel;
                }

                channel = (String)value;
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(6574);
                return "";
            }

            AppMethodBeat.o(6574);
            return channel;
        }
    }

    /**
     * Returns the token saved by setPushSdkToken, or "".
     */
    public static String getPushSdkToken(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 11132, new Class[]{Context.class});
        if (result.isSupported) {
            return (String)result.result;
        } else {
            AppMethodBeat.i(5979);
            String token = getString(context, KEY_CTRIP_PUSH_SDK_TOKEN, "");
            AppMethodBeat.o(5979);
            return token;
        }
    }

    /**
     * Read from CrnStorage; setMasterHotelId writes it.
     */
    public static int getMasterHotelId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11093, new Class[0]);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            AppMethodBeat.i(5733);
            int masterHotelId = CrnStorage.getMasterHotelId();
            AppMethodBeat.o(5733);
            return masterHotelId;
        }
    }

    /**
     * Saves the raw code, even a blank one, and then updates EbkSenderHandler.langTypeOrdinal on a
     * new thread, using "en" in place of a blank code.
     */
    public static void setLanguageParams(@NonNull final Context context, String languageParams) {
        if (!PatchProxy.proxy(new Object[]{context, languageParams}, (Object)null, changeQuickRedirect, true, 11156, new Class[]{Context.class, String.class}).isSupported) {
            AppMethodBeat.i(6136);
            // The value is written through EbkAppGlobal.getContext(), while the passed context is
            // used only to read the language array.
            putStringSync(EbkAppGlobal.getContext(), KEY_LANGUAGE_COUNTRY_PARAMS, languageParams);
            if (StringUtils.isNullOrWhiteSpace(languageParams)) {
                languageParams = "en";
            }

            final String finalLanguageParams = languageParams;
            // Because the ordinal update is asynchronous, a request sent right after this call may
            // still carry the old language ordinal.
            Flowable.just(0).subscribeOn(Schedulers.newThread()).subscribe((value) -> {
                applySavedLanguageOrdinal(context, finalLanguageParams, value);
            }, (throwable) -> {
                logLanguageError(throwable);
            });
            AppMethodBeat.o(6136);
        }
    }

    /**
     * Reads "videoUseV3" from EBKMediaUploadConfig. A missing, non-Boolean or unreadable value
     * gives false.
     */
    public static boolean isVideoUseV3() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 11214, new Class[0]);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            AppMethodBeat.i(6569);

            boolean enabled;
            try {
                Object value = getConfigValue("EBKMediaUploadConfig", "videoUseV3");
                if (value == null) {
                    enabled = false;
                } else {
                    enabled = (Boolean)value;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(6569);
                return false;
            }

            AppMethodBeat.o(6569);
            return enabled;
        }
    }

    /**
     * Stores the login's hotel list, in the HotelInfo form getHotelList reads.
     */
    public static void saveHotelList(Context context, List<Hotel> hotels) {
        // A null list is stored as the serialization of an empty list. The context argument is not
        // used.
        CrnStorage.saveHotelList(JSONUtils.toJson(toHotelInfoList(hotels == null ? new ArrayList<Hotel>() : hotels)));
    }

    /**
     * When the result or its data block is null, nothing is stored and the previous list stays in
     * place.
     */
    public static void saveHotelList(Context context, GetHotelListResult result) {
        if (result != null && result.data != null) {
            saveHotelList(context, ((GetHotelListResult.Data) result.data).PagerData);
        }
    }

    /**
     * Stores again the selected hotel as the stored hotel list has it, so that a new list brings
     * its details up to date.
     */
    public static void refreshSelectedHotel(Context context) {
        // This looks for the first hotel in the stored list whose code equals the current code and
        // saves it as the chosen hotel. It stops at that match, and it stores nothing when there
        // is no match or no current code.
        String hotelCode = getHotelCode();
        for (Hotel hotel : getHotelList(false)) {
            if (hotel != null && hotelCode != null && hotelCode.equals(hotel.HotelCode)) {
                saveHotel(hotel);
                return;
            }
        }
    }

    /**
     * Writes to CrnStorage; the context argument is not used.
     */
    public static void setHotelCompany(Context context, long hotelCompany) {
        CrnStorage.saveHotelCompany(hotelCompany);
    }

    /**
     * True when all hotels of the account are chosen (the login's choose-all state); the hotel id
     * then reads as -1.
     */
    public static boolean isCrnFlagA() {
        return isChooseAll();
    }

    /**
     * The region value sent as "province" in trace and config parameters.
     */
    public static int getCrnFlag() {
        return getProvince();
    }

    /**
     * The names the CRN pages get: hotel name, login name and hotel group (belong-to) name.
     */
    public static String getCrnStringP() {
        return getHotelName();
    }

    /**
     * Returns the login name that CrnStorage holds.
     */
    public static String getCrnStringV() {
        return getLoginName();
    }

    /**
     * Returns the hotel group name that CrnStorage holds.
     */
    public static String getCrnStringTwo() {
        return getHotelBelongToName();
    }
    /**
     * The order settings (auto-confirm, order push) are offered to an account that may process
     * orders, as auto-confirm is (isAutoConfirmAvailable).
     */
    public static boolean isOrderSettingEnabled(Context context) {
        return isAutoConfirmAvailable(context);
    }

    /** The current account's order settings mark is not recorded yet (isShowOrderRedPoint). */
    public static boolean hasCurrentRecordRedPoint() {
        return isShowOrderRedPoint();
    }

    /**
     * The personal center keeps, under "personal_center_redpoint", the accounts (huid) that have
     * opened it or bound a phone; its red point shows until the current account is there.
     */
    public static boolean hasPersonalRedPoint() {
        // This mark uses the same huid text as getOrderRedPointMark, but it is checked in its own
        // set, "personal_center_redpoint".
        return !getStringSet(EbkAppGlobal.getApplicationContext(), "personal_center_redpoint").contains(String.valueOf(getHuid()));
    }

    /** The IM login ticket, kept by EbkChatLogin as getImUid is. */
    public static String getImToken() {
        return EbkChatLogin.getIMTicket();
    }

    /**
     * The IM ticket is stored by EbkChatLogin, which getImToken reads.
     */
    public static void saveImToken(String token) {
        EbkChatLogin.setImTicket(token);
    }

    /**
     * Stored through EbkChatLogin's INSTANCE; getImUid reads it back with EbkChatLogin.getIMUid.
     */
    public static void saveImUid(String imUid) {
        EbkChatLogin.INSTANCE.setImUid(imUid);
    }
}
