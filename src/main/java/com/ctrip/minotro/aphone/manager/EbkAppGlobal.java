/*
 * Holds the app's global constants, context lookups, analytics helpers and the start-up sequence,
 * all as static members that share state kept in Storage, EbkChatStorage and ClientID. initModules
 * is the entry point. It sets up tracing, the network environment, base SDKs, IM and the database,
 * then requests mobile configs asynchronously. Once a client ID is created, it starts push, A/B
 * tests, another config fetch and the risk-package upload. The trace helpers each build a HashMap
 * of hotel and user fields from storage and pass it to EbkUBTAgent.logTrace under an event key.
 * Context lookups fall back from the application context to the activity stack.
 */
package com.ctrip.minotro.aphone.manager;

import com.ctrip.minotro.common.storage.CrnStorage;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSendConstantValues;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.request.UploadAppExtendDataRequestType;
import com.Hotel.MinoTro.sender.model.request.vendor.UpdateAccountMappingClientTokenRequest;
import com.Hotel.MinoTro.sender.model.response.vendor.UpdateAccountMappingClientTokenResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.app.trace.DebugTrace;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.db.orm.DBHelper;
import com.android.common.model.EbkEnvironment;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.ubtsdk.Environment;
import com.android.common.utils.AppUtils;
import com.android.common.utils.GUIDUtils;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.encryption.AES256Cipher;
import com.annimon.stream.Stream;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.chat.EBKIMTraceUtil;
import com.chat.EbkChatHelper;
import com.chat.EbkChatMobileConfigHelper;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.manager.init.CTApmInit;
import com.ctrip.minotro.aphone.manager.init.CTRebootStatusInit;
import com.ctrip.minotro.aphone.push.EbkPushServerInit;
import com.ctrip.minotro.aphone.ui.settings.debug.DebugWebUrl;
import com.ctrip.minotro.aphone.ui.web.PooledWebViewActivity;
import com.ctrip.ebooking.common.BaseInit;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.AppLifecycleUtil;
import com.ctrip.minotro.crn.db.EbkCRNDBManager;
import com.ctrip.minotro.crn.sender.EbkCRNCommonConfig;
import com.ctrip.ubt.mobile.UBTInitiator;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.utils.RetUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.imlib.sdk.constant.EnvType;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.login.CtripLoginManager;
import ctrip.android.memory.oom.KoomInit;
import ctrip.android.pkg.PackageManager;
import ctrip.android.pushsdkv2.utils.StorageUtil;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.service.clientinfo.ClientIDManager;
import ctrip.android.service.clientinfo.DeviceProfileManager;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.util.DeviceInfoUtil;
import ctrip.android.util.UserSettingUtil;
import ctrip.business.orm.DbManage;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.sign.BaseSign;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only static members are used, so callers never need an instance. The mutable static fields are
 * shared by every caller in the process.
 */
public class EbkAppGlobal {
    public static final String COMMISSION = "commission";  // 房订返佣
    public static final String MULTI_COMMISSION = "multicommission"; //多间夜返佣
    public static final String QUICK_PAY = "quickPay";

    /**
     * Intent and bundle key names shared between screens. EXTRA_TOKEN and EXTRA_PAY_TOKEN both
     * equal "token", so a bundle that sets both keeps only the value written last.
     */
    public static final String EXTRA_Key = "Extra_Key";
    public static final String EXTRA_Entity = "Extra_Entity";
    public static final String EXTRA_Data = "Extra_Data";
    public static final String EXTRA_SET_TRANSLUCENT = "Extra_EbkSetTranslucent";
    public static final String EXTRA_HOTEL_ID = "HotelId";
    public static final String EXTRA_HOTEL_NAME = "HotelName";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ID_LIST = "ID_ArrList";
    public static final String EXTRA_EXCHANGE_MODEL = "Extra_Base_ExchangeModel";
    public static final String EXTRA_EXCHANGE_MODEL_FRAGMENT = "Extra_Base_ExchangeModel_Fragment";
    public static final String EXTRA_DIALOG_TAGS = "Extra_Dialog_FragmentTags";
    public static final String EXTRA_SUB_TITLE = "SubTitle";
    public static final String EXTRA_ASYNC_LOADER = "Extra_Async_Loading";
    public static final String KEY_GRID_ALL = "key_grid_all";
    public static final String KEY_GRID_EDIT = "key_grid_edit";
    public static final String WECHAT_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    public static final String BILL_DETAIL_TYPE_EXPENSE = "type_expense"; //消费
    public static final String BILL_DETAIL_TYPE_INCOME = "type_income"; //收入
    public static final String EXTRA_PAY_URL = "payUrl";
    public static final String EXTRA_PAY_TOKEN = "token";
    public static final String EXTRA_PAY_TYPE = "type";
    public static final String EXTRA_PAY_COMMISSION_BATCH_IDS = "CommissionBatchids";
    public static final String EXTRA_PAY_SETTLEMENT_IDS = "SettlementIds";
    public static final String EXTRA_PAY_HOTEL_ID = "hotelId";
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_CURRENCY = "currency";
    public static final String EXTRA_BATCH_ID = "BatchId";
    public static final String EXTRA_BATCH_IDLIST = "BatchIDList";
    public static final String EXTRA_BATCH_NAME = "BatchName";
    public static final String EXTRA_FORMID = "formID";
    /**
     * A copy-on-write list, so a thread iterating it works on a snapshot and does not throw
     * ConcurrentModificationException while another thread adds entries.
     */
    public static List<DebugWebUrl> webUrls = new CopyOnWriteArrayList<>();
    /**
     * A plain static flag with no synchronization; it keeps its value until some caller resets it.
     */
    public static boolean isStartWechatOfficialAccountActivity = false;
    /**
     * Set by the home page's order card when its data has loaded; the comment card waits for it
     * before it expands.
     */
    public static boolean isOrderCardLoadComplete = false;

    /**
     * True when some part of the view shows on screen (it is laid out and not clipped away).
     */
    public static boolean isVisibleLocal(android.view.View view) {
        // getLocalVisibleRect returns false when the view is entirely clipped or not attached. The
        // Rect passed in is only a scratch buffer that receives the visible area and is then
        // thrown away.
        return view != null && view.getVisibility() == android.view.View.VISIBLE
                && view.getLocalVisibleRect(new android.graphics.Rect());
    }
    /**
     * Asks for each listed config category; every call except the tab-bar one registers an
     * asynchronous callback, so results arrive in no fixed order. EBKNewTabBarConfig is read
     * synchronously instead, so that key always gets a stored value, at least a default.
     */
    public static void fetchMobileConfig() {
        fetchMobileConfig("EbkConfig");
        fetchMobileConfig("EbkDebug");
        fetchMobileConfig("URL");
        fetchMobileConfig("EbkSwitch");
        fetchMobileConfig("EBKRoomInfoSwitch");
        fetchMobileConfig("EBKLoginConfig");
        fetchMobileConfig("EBKRoomPriceSwitch");
        fetchMobileConfig("EBKHotelInfoSwitch");
        fetchMobileConfig("EBKOrderCalendar");
        fetchMobileConfig("EBKAppListSwitch");
        fetchMobileConfig("EBKAppListSwitchV2");
        fetchMobileConfig("updateAPP");
        fetchMobileConfig("EBKTestFlightAPP");
        fetchMobileConfig("EBKNewSeverPushSDK");
        fetchMobileConfig("EBKChangePriceSwitch");
        fetchMobileConfig("EBKPricingAssistantSwitch");
        fetchMobileConfig("EBKRouteConfig");
        fetchMobileConfig("EBKBiztypeConfig");
        // The tab-bar category uses the synchronous variant, which writes a default when no model
        // is available yet.
        fetchMobileConfigNewTabBar("EBKNewTabBarConfig");
        //更新RN首页的开关
        fetchMobileConfig("RNHomeSwitch");
        fetchMobileConfig("AppDataConfig");
        //请求日志白名单
        fetchMobileConfig("EBKRequestLogWhiteList");
        //IM相关的配置
        fetchMobileConfig("APPIMConfig");
        //media_upload_config
        fetchMobileConfig("EBKMediaUploadConfig");

        //trace 相关的mobileconfig
        fetchMobileConfig("EBKTraceHook");
        fetchMobileConfig("EBKChatSwitch");
        //新APP灰度开关和灰度列表
        fetchMobileConfig("EBKAppSwitchConfig");
        fetchMobileConfig("EBKAPPLoadingSwitchConfig");
        fetchMobileConfig("EBKAppGrayscale");
        fetchMobileConfig("EBKLaunchConfig");
        fetchMobileConfig("EBKHookConfig");
        fetchMobileConfig("EBKFaceVerify");
        fetchMobileConfig("EBKAppAndroidSwitchConfig");
    }

    /**
     * The callback runs when the config manager has the category ready. When a model arrives, its
     * content is written under the category name to both app storage and chat storage, and the
     * chat config helper then re-reads its configs. A null model writes nothing, so any value
     * stored earlier stays in place.
     */
    public static void fetchMobileConfig(String name) {
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady(name, model -> {
            if (model != null) {
                Storage.putAppString(name, model.configContent);
                EbkChatStorage.putString(getApplicationContext(), name, model.configContent);
                EbkChatMobileConfigHelper.getInstance().setConfigs();
            }
        });
    }

    /**
     * When the model is present, this behaves like the asynchronous path. Otherwise a one-entry
     * map of name to false is serialized to JSON and stored in both places; for EBKNewTabBarConfig
     * that is a JSON object whose single key maps to false. The chat config helper is not
     * refreshed in that branch.
     */
    public static void fetchMobileConfigNewTabBar(String name) {
        CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory(name);
        if (model != null) {
            Storage.putAppString(name, model.configContent);
            EbkChatStorage.putString(getApplicationContext(), name, model.configContent);
            EbkChatMobileConfigHelper.getInstance().setConfigs();
        } else {
            HashMap<String, Boolean> m = new HashMap<>();
            m.put(name, false);
            Storage.putAppString(name, JSONUtils.toJson(m));
            EbkChatStorage.putString(getApplicationContext(), name, JSONUtils.toJson(m));
        }
    }

    /**
     * Any exception from reading storage or logging is caught and printed, so a tracing failure
     * never reaches the caller.
     */
    public static void ebkCommonExposeTrace(String pageId, String exposeKey, Object exposeTag) {
        try {
            HashMap<String, Object> parameter = buildCommonParams(pageId);
            parameter.put("exposekey", exposeKey);
            parameter.put("exposetag", exposeTag);
            EbkUBTAgent.logTrace("htl_b_he_common_exposure", parameter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the exposure trace, with click keys and the common click event name.
     */
    public static void ebkCommonClickTrace(String pageId, String clickKey, Object clickTag) {
        try {
            HashMap<String, Object> parameter = buildCommonParams(pageId);
            parameter.put("clickkey", clickKey);
            parameter.put("clicktag", clickTag);
            EbkUBTAgent.logTrace("htl_b_he_common_click", parameter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the hotel, user, client and OS fields that both common traces share; each call
     * reads storage fresh, so values reflect the currently chosen hotel and login.
     */
    private static HashMap<String, Object> buildCommonParams(String pageId) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("pageid", pageId);
        parameters.put("language", Storage.getLanguageCode());
        parameters.put("masterhotelid", Storage.getMasterHotelId());
        parameters.put("star", Storage.getHotelStar());
        parameters.put("huid", String.valueOf(Storage.getHuid()));
        parameters.put("usertype", CrnStorage.getLoginType());
        parameters.put("country", Storage.getCountry());
        parameters.put("province", Storage.getCrnFlag());
        parameters.put("city", Storage.getCity());
        parameters.put("platform", "app");

        parameters.put("clientid", ClientID.getClientID());
        // The app version is sent as this fixed literal, not read from the package.
        parameters.put("appversion", "5.40.0");
        parameters.put("os", "android");
        parameters.put("osversion", RetUtils.getSdkVersionName());
        return parameters;
    }


    /**
     * Overseas hotels always show the origin text. Otherwise the local text is used unless it is
     * null or blank; for example, local "  " falls back to origin, while local "Beijing" is
     * returned as is.
     */
    public static String getDisplayDesc(boolean overseasHotel, String origin, String local) {
        if (overseasHotel) {
            return origin;
        } else {
            return StringUtils.isNullOrWhiteSpace(local) ? origin : local;
        }
    }


    public static Activity currentActivity() {
        return ActivityStack.Instance().curr();
    }

    /**
     * Returns null when the activity stack is empty or its top activity is not an EbkBaseActivity,
     * so callers must check before use.
     */
    public static EbkBaseActivity<?> currAppActivity() {
        Activity activity = ActivityStack.Instance().curr();
        if (activity instanceof EbkBaseActivity) {
            return (EbkBaseActivity<?>) activity;
        } else {
            return null;
        }
    }

    /**
     * Prefers the application context stored by the base application; before it is set, this
     * returns the current activity, which can itself be null.
     */
    public static Context getContext() {
        Context context = FEbkBaseApplicationImpl.mContext;
        if (context == null) {
            return ActivityStack.Instance().curr();
        } else {
            return context;
        }
    }

    /**
     * Tries the stored application context first, then the application context held by the
     * activity stack.
     */
    public static Context getApplicationContext() {
        Context context = FEbkBaseApplicationImpl.mContext;
        if (context != null) {
            return context;
        }
        context = ActivityStack.Instance().getApplicationContext();
        if (context != null) {
            return context;
        }
        return FEbkBaseApplicationImpl.mContext;
    }

    /**
     * Logs the click against the activity's page code, not a fragment's.
     */
    public static void ubtTriggerClick(
            @StringRes int componentStringId
    ) {
        ubtTriggerClick(componentStringId, false);
    }

    public static void ubtTriggerClick(
            @StringRes int componentStringId,
            boolean fragment
    ) {
        // Without an EbkBaseActivity on top there is no page code to report, so nothing is logged.
        EbkBaseActivity<?> activity = currAppActivity();
        if (activity == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("Uid", Storage.getUserName());
        params.put("MasterHotelId", String.valueOf(EbkChatStorage.getMasterHotelId()));
        params.put("TriggerTime", System.currentTimeMillis());
        // 1代表系统
        // 2代表用户
        params.put("TriggerType", "2");
        // With fragment set, the page code comes from the activity's current fragment; otherwise
        // it comes from the activity itself.
        params.put("PageCode", fragment ? activity.getCurrentFragmentCode() : activity.getPageCode());
        params.put("Platform", "app");
        params.put("OS", "android");
        params.put("PageType", "native");
        // The resolved string of the resource id serves both as the component code here and as the
        // trace event name below.
        params.put("ComponentCode", activity.getString(componentStringId));

        EbkUBTAgent.logTrace(
                activity.getString(componentStringId),
                params
        );
    }

    /**
     * Logs a request error with the raw response text. It is skipped when no EbkBaseActivity is on
     * top, since the event name comes from a string resource resolved through that activity.
     */
    public static void ubt_req_error(String res) {
        Context activity = currAppActivity();
        if (activity == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("Uid", Storage.getUserName());
        params.put("MasterHotelId", String.valueOf(EbkChatStorage.getMasterHotelId()));
        params.put("TriggerTime", System.currentTimeMillis());
        params.put("response", res);
        params.put("Platform", "app");
        params.put("OS", "android");
        params.put("ComponentCode", activity.getString(R.string.ebk_req_error));
        EbkUBTAgent.logTrace(
                activity.getString(R.string.ebk_req_error),
                params
        );
    }

    /**
     * True when the account's permission list holds the module of this name.
     */
    public static boolean hasModulePermission(String moduleName) {
        // Walks the list linearly and returns on the first match. A null list, a null moduleName
        // or null entries never match, so each of those cases ends in false. Matching is exact and
        // case-sensitive.
        List<com.ctrip.minotro.common.model.Permission> permissions = Storage.getPermissions();
        if (permissions != null) {
            for (com.ctrip.minotro.common.model.Permission permission : permissions) {
                if (permission != null && moduleName != null && moduleName.equals(permission.ModuleName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the account may process orders (its permission list holds ORDER_PROCESS). */
    public static boolean hasOrderPermission() {
        return hasModulePermission(EbkConstantValues.MODULE_HAS_ORDER_PROCESS);
    }

    /**
     * distinct keeps first occurrences in insertion order, so the result lists read before write.
     */
    public static List<String> getStoragePermissionList() {
        List<String> list = new ArrayList<>();
        list.add(READ_EXTERNAL_STORAGE);
        list.add(WRITE_EXTERNAL_STORAGE);
        return Stream.of(list).distinct().toList();
    }

    /**
     * Location permissions come first, followed by the storage pair, so a single request covers
     * both.
     */
    public static List<String> getLocationPermissionList() {
        List<String> list = new ArrayList<>();
        list.add(ACCESS_FINE_LOCATION);
        list.add(ACCESS_COARSE_LOCATION);
        list.add(READ_EXTERNAL_STORAGE);
        list.add(WRITE_EXTERNAL_STORAGE);
        return Stream.of(list).distinct().toList();
    }

    /**
     * The push id is the client ID itself, so it always equals getClientID().
     */
    public static String generatePushId() {
        return ClientID.getClientID();
    }

    /**
     * Creates a GUID the first time, when the stored hotel code is null or blank, and persists it
     * as the hotel code. Later calls return that same stored value.
     */
    public static String getOldPushId() {
        if (StringUtils.isNullOrWhiteSpace(Storage.getHotelCode())) {
            String guid = GUIDUtils.guid();
            Storage.setHotelCode(guid);
            return guid;
        } else {
            return Storage.getHotelCode();
        }
    }

    public static String getClientID() {
        return ClientID.getClientID();
    }

    /**
     * The push service starts with the client ID before the server push client is initialized. The
     * channel token is uploaded last so that any token the SDK has already stored can be read.
     */
    private static void initPushClient() {
        String pushId = generatePushId();
        EbkPushServerInit.startPushService(pushId);
        // 初始化SDK
        EbkPushServerInit.initServerPushClient();
        uploadChannelToken();
    }

    /**
     * Does nothing while no push token is stored. The request sends the persisted GUID as
     * appAccount, the client ID as clientToken and the channel token as clientId. The token is
     * saved locally right after the request is dispatched, without waiting for its result.
     */
    private static void uploadChannelToken() {
        String channelToken = StorageUtil.getPushToken(EbkApplicationImpl.getContext());
        if (!StringUtils.isNullOrWhiteSpace(channelToken)) {
            String clientToken = generatePushId();
            UpdateAccountMappingClientTokenRequest mRequest = new UpdateAccountMappingClientTokenRequest();
            mRequest.appAccount = getOldPushId();
            mRequest.clientToken = clientToken;
            mRequest.clientId = channelToken;
            EbkSender.updateAccountMappingClientToken(
                    getApplicationContext(),
                    mRequest,
                    new EbkSenderCallback<UpdateAccountMappingClientTokenResponse>() {

                        @Override
                        public boolean onSuccess(Context context, @NonNull UpdateAccountMappingClientTokenResponse result) {
                            return false;
                        }
                    }
            );
            Storage.setPushSdkToken(getApplicationContext(), channelToken);
        }
    }

    /**
     * Starts a new thread on every call, so repeated calls run push setup concurrently; the
     * context argument is not read.
     */
    public static void initCtripPush(Context context) {
        new Thread(() -> initPushClient()).start();
    }

    /**
     * Runs the package check on its own thread so start-up does not block on the network.
     */
    private static void requestAndDownloadNewestPackagesIfNeed() {
        new Thread(PackageManager::requestAndDownloadNewestPackagesIfNeed).start();
    }


    /**
     * Builds the profile map on a background thread, since it reads location, Wi-Fi and settings.
     * Exceptions thrown while building or sending are caught and printed; the result callbacks
     * only log.
     */
    public static void uploadDeviceProfile() {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> profile = getDeviceProfileExtraMap();
                    DeviceProfileManager.uploadDeviceProfile(EbkApplicationImpl.getContext(), EbkCRNCommonConfig.APP_ID, profile, new DeviceProfileManager.OnSendDeviceInfoResult() {

                        @Override
                        public void onFailed() {
                            LogUtil.d("device profile failed");
                        }

                        @Override
                        public void onSuccess() {
                            LogUtil.d("device profile success");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gathers user settings, push status, device ids, cached location, nearby Wi-Fi and an upload
     * time into one map for the device-profile upload.
     */
    private static Map<String, Object> getDeviceProfileExtraMap() {
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("uid", CtripLoginManager.getUserID());
        extraMap.put("personalRecommendSwitch", UserSettingUtil.getUserSetting("USER_SETTING_PERSONAL_RECOMMEND"));
        extraMap.put("localRecommendSwitch", UserSettingUtil.getUserSetting("USER_SETTING_NEARBY_RECOMMEND"));
        extraMap.put("marketSwitch", UserSettingUtil.getUserSetting("USER_SETTING_MARKET_IS_OPEN"));
        // The push switch is sent as 1 or 0 rather than a boolean.
        extraMap.put("PushSwitch", DeviceInfoUtil.isRemoteNotificationEnable() ? 1 : 0);

        // Applist is added only when getJsonAppList returns a non-null value.
        JSON jsonAppList = getJsonAppList();
        if (jsonAppList != null) {
            LogUtil.d("appList", jsonAppList.toString());
            extraMap.put("Applist", jsonAppList);
        }

        extraMap.put("OpenUUID", "");
        extraMap.put("DeviceToken", StorageUtil.getPushToken(FoundationContextHolder.getContext()));

        LocationManager lm = (LocationManager) FoundationContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE);
        // A null LocationManager counts as GPS disabled instead of throwing.
        boolean isGPSEnabled = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        extraMap.put("GPSEnabled", isGPSEnabled);

        extraMap.put("DeviceId", DeviceUtil.getDeviceID());
        extraMap.put("ubtVid", UBTLogPrivateUtil.getUBTVid());
        // Coordinates come only from the location cache, so nothing is added when no fix has been
        // cached yet.
        CTCoordinate2D coordinate = CTLocationUtil.getCachedCoordinate();
        if (coordinate != null) {
            extraMap.put("Latitude", coordinate.latitude);
            extraMap.put("Longitude", coordinate.longitude);
        }

        // A null list means reading Wi-Fi info threw, and NearWifi is then left out of the map.
        JSONArray jsonWifiInfoList = getJsonWifiInfoList();
        if (jsonWifiInfoList != null)
            extraMap.put("NearWifi", jsonWifiInfoList);

        extraMap.put("isClientIDRectified", false);

        // The pattern gives zero-padded 24-hour local time, with the date and time separated by a
        // space.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String format = sdf.format(new Date(System.currentTimeMillis()));
        extraMap.put("uploadTime", format);

        extraMap.put("bnCode", BaseSign.getToken());
        return extraMap;
    }

    /**
     * Turns each scanned network into an object with ssid, bssid and level keys. Any exception
     * yields null rather than a partial array.
     */
    private static JSONArray getJsonWifiInfoList() {
        try {
            List<DeviceInfoUtil.WifiExtInfo> list = DeviceInfoUtil.getWifiListInfo(FoundationContextHolder.context);
            JSONArray arr = new JSONArray();
            for (DeviceInfoUtil.WifiExtInfo wifiInfo : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ssid", wifiInfo.SSID);
                jsonObject.put("bssid", wifiInfo.BSSID);
                jsonObject.put("level", wifiInfo.SignalLevel);
                arr.add(jsonObject);
            }
            LogUtil.d("getJsonWifiInfoList", arr.toString());
            return arr;
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONArray getJsonAppList() {
        return null;
    }

    /**
     * Sets values that the UBT agent attaches to later events. The channel always comes from
     * getChannel, and systemcode is the fixed number 31.
     */
    public static void setMUBTGlobalVars() {
        HashMap<String, Object> globalVars = new HashMap<>();
        globalVars.put("UserType", CrnStorage.getLoginType());
        globalVars.put("UserName", Storage.getUserName());
        globalVars.put("HotelId", CrnStorage.getChooseHotelCode());
        globalVars.put("Huid", String.valueOf(Storage.getHuid()));
        globalVars.put("ChannelId", getChannel());
        globalVars.put("systemcode", 31);
        EbkUBTAgent.setGlobalVars(globalVars);
    }

    private static void homeUbt(String code, int moduleID, String moduleName, String extraValue) {
        homeUbt(code, moduleID, moduleName, extraValue, null);
    }

    /**
     * subtab is "1" for overseas hotels. Otherwise it is "3" for Hong Kong, Macao or Taiwan, and
     * "0" for the rest; the overseas check wins when both apply. extraMap entries are added last,
     * so a key such as "moduleName" in extraMap replaces the value set above.
     */
    private static void homeUbt(String code, int moduleID, String moduleName, String extraValue, Map<String, Object> extraMap) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("huid", String.valueOf(Storage.getHuid()));
        parameters.put("masterhotelid", Storage.getMasterHotelId());
        parameters.put("subtab", EbkHotelInfoHelper.isOverseasHotel() ? "1" : EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan() ? "3" : "0");
        parameters.put("language", Storage.getLanguageCode());
        parameters.put("pageid", "10650044800");
        parameters.put("pagecode", "EBK_Home");
        parameters.put("app_version", "5.40.0");
        parameters.put("moduleID", moduleID);
        parameters.put("moduleName", moduleName);
        parameters.put("clientcode", ClientID.getClientID());
        // extravalue is left out entirely when null rather than sent as null.
        if (extraValue != null) {
            parameters.put("extravalue", extraValue);
        }
        try {
            if (extraMap != null && !extraMap.isEmpty()) {
                parameters.putAll(extraMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EbkUBTAgent.logTrace(code, parameters);
    }

    /**
     * Exposure and click events differ only in the event code passed to homeUbt.
     */
    public static void homeUbtShow(int moduleID, String moduleName) {
        homeUbt("htl_b_ebk_app_home_5_module_exposure", moduleID, moduleName, null);
    }

    public static void homeUbtClick(int moduleID, String moduleName) {
        homeUbt("htl_b_ebk_app_home_5_click", moduleID, moduleName, null);
    }

    /**
     * The New variants always report moduleID 0, so events are told apart by moduleName alone.
     */
    public static void homeUbtShowNew(String moduleName) {
        homeUbt("htl_b_ebk_app_home_5_module_exposure", 0, moduleName, null);
        Logger.d("htl_b_ebk_app_home_5_module_exposure : " + moduleName);
    }

    public static void homeUbtShowNew(String moduleName, String extraValue) {
        homeUbt("htl_b_ebk_app_home_5_module_exposure", 0, moduleName, extraValue);
        Logger.d("htl_b_ebk_app_home_5_module_exposure : " + moduleName);
    }

    public static void homeUbtClickNew(String moduleName) {
        homeUbtClickNew(moduleName, null);
    }

    public static void homeUbtClickNew(String moduleName, String extraValue) {
        homeUbtClickNew(moduleName, extraValue, null);
    }

    /**
     * The widest overload; the shorter click variants pass null for extraValue and extraMap down
     * to this one.
     */
    public static void homeUbtClickNew(String moduleName, String extraValue, Map<String, Object> extraMap) {
        homeUbt("htl_b_ebk_app_home_5_click", 0, moduleName, extraValue, extraMap);
        Logger.d("htl_b_ebk_app_home_5_click : " + moduleName);
    }

    /**
     * Heartbeat event carrying only hotel, version and client identifiers.
     */
    public static void imHeartUbt() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("huid", String.valueOf(Storage.getHuid()));
        parameters.put("masterhotelid", Storage.getMasterHotelId());
        parameters.put("app_version", "5.40.0");
        parameters.put("clientcode", ClientID.getClientID());
        EbkUBTAgent.logTrace("htl_b_ebk_loginstatus_heartbeat_app", parameters);
    }

    /**
     * Click on the IM phone-binding reminder: popType is the dialog (1 or 2), buttonType the
     * button pressed, buttonName its text.
     */
    public static void imPhoneBindClickUbt(int popType, int buttonType, String buttonName) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("huid", String.valueOf(Storage.getHuid()));
        parameters.put("masterhotelid", Storage.getMasterHotelId());
        parameters.put("poptype", popType);
        parameters.put("buttontype", buttonType);
        parameters.put("buttonname", buttonName);
        parameters.put("app_version", "5.40.0");
        EbkUBTAgent.logTrace("htl_b_ebk_app_im_phone_bind_click", parameters);
    }

    /**
     * subtab follows the same overseas-first rule as homeUbt.
     */
    public static void pagecodeUbt(String pageCode) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("huid", String.valueOf(Storage.getHuid()));
        parameters.put("masterhotelid", Storage.getMasterHotelId());
        parameters.put("subtab", EbkHotelInfoHelper.isOverseasHotel() ? "1" : EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan() ? "3" : "0");
        parameters.put("language", Storage.getLanguageCode());
        parameters.put("pagecode", pageCode);
        parameters.put("app_version", "5.40.0");
        parameters.put("clientcode", ClientID.getClientID());
        EbkUBTAgent.logTrace("htl_b_ebk_app_page_load_basic", parameters);
    }

    /**
     * Only pushMessage reaches the IM trace, under the event key offline_push_click. Any exception
     * is printed and swallowed.
     */
    public static void pushClickUbt(String biztype, String templateName, String messageId, String notifyId, String pushMessage) {
        try {
            HashMap<String, Object> pushMap = new HashMap<>();
            pushMap.put("pushMessage", pushMessage);
            EBKIMTraceUtil.logPushNotification("offline_push_click", pushMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * pagecode is used as the trace event name, and the push identifiers go in as parameters.
     * Exceptions are caught so a logging failure cannot break notification handling.
     */
    public static void pushClickUbtInApp(String pagecode, String biztype, String templateName, String messageId, String notifyId, String pushMessage) {
        try {
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("huid", String.valueOf(Storage.getHuid()));
            parameters.put("MasterhotelId", Storage.getMasterHotelId());
            parameters.put("userType", CrnStorage.getLoginType());
            parameters.put("language", Storage.getLanguageCode());
            parameters.put("hotelId", Storage.getHotelCodeInt());
            parameters.put("biztype", biztype);
            parameters.put("tplname", templateName);
            parameters.put("massageID", messageId);
            parameters.put("notifyid", notifyId);
            parameters.put("pushInfo", pushMessage);
            EbkUBTAgent.logTrace(pagecode, parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static java.lang.String getChannel() {
        return "00";
    }


    /**
     * removeAllCookies is given no callback, and flush then writes the cookie store to persistent
     * storage. The pooled web view cookies are cleared even when the system cookie calls throw.
     */
    public static void clearCookies(Context context) {
        try {
            // 清除Cookie
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            DebugTrace.traceCustomLog("clearCtripCookies", "EbkAppGlobal");
        } catch (Exception e) {
            e.printStackTrace();
        }
        PooledWebViewActivity.clearPooledCookie();
    }

    /**
     * Sends the standard widget update action only when storage records that a widget was added.
     * The intent names no component and carries no widget ids.
     */
    public static void updateWidget(Context context) {
        if (Storage.isAppWidgetAdded()) {
            Intent intent = new Intent();
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            context.sendBroadcast(intent);
        }
    }

    //上传风控的包名
    private static void uploadAppExtendData() {
        // The stored risk list is decrypted and parsed into package names, and only the installed
        // ones are kept. The kept list is then encrypted as JSON into extList. For example, with a
        // list of two names of which only the second is installed, extList holds an encrypted
        // one-element list. If decryption or parsing throws, extList stays unset, but the request
        // is still sent.
        UploadAppExtendDataRequestType mRequest = new UploadAppExtendDataRequestType();
        mRequest.clientId = getClientID();
        List<String> riskPackages = new ArrayList<>();

        try {
            // A missing riskPackageList entry skips the check and uploads an encrypted empty list.
            if (Storage.getLoginConfig("riskPackageList") != null) {
                List<String> blackListStrings = JSONUtils.fromJson(AES256Cipher.AES_Decode2((String) Storage.getLoginConfig("riskPackageList"), "AES_KEY_PLACEHOLDER"), new TypeToken<List<String>>() {
                }.getType());
                for (int i = 0; i < blackListStrings.size(); i++) {
                    LogUtil.d("shi:  " + blackListStrings.get(i));
                    if (AppUtils.isAppInstall(getApplicationContext(), blackListStrings.get(i))) {
                        riskPackages.add(blackListStrings.get(i));
                    }
                }
            }
            mRequest.extList = AES256Cipher.AES_Encode2(JSONUtils.toJson(riskPackages), "AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        EbkSender.uploadAppExtendData(EbkAppGlobal.getApplicationContext(), mRequest, new EbkSenderCallback<EbkBFFBaseResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull EbkBFFBaseResponse result) {
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException exception) {
                return true;
            }
        });

    }

    /**
     * Starts APM and reboot-status monitoring on the application taken from the foundation holder.
     */
    private static void initCTMonitor() {
        CTApmInit.initCTApm(FoundationContextHolder.getApplication());
        CTRebootStatusInit.getInstance().init();
    }

    /**
     * Needs the stored application context to be set before this runs.
     */
    public static void initDBInfo() {
        DBHelper.initOrm(FEbkBaseApplicationImpl.mContext);
    }

    // IM 启动
    public static void initIM() {
        LogUtil.d("EbkAppGlobal.initIM");
        // FAT maps to the FAT IM environment; every other value, UAT included, maps to PRD.
        EnvType envType = EbkSendConstantValues.ENV == EbkEnvironment.FAT ? EnvType.FAT : EnvType.PRD;
        EbkChatHelper.initIM(FEbkBaseApplicationImpl.mContext, envType);
    }

    // 初始化MUbt
    public static void initMobileUBt() {
        // 1、确定环境
        Environment environment = Environment.PRD;
        if (EbkSendConstantValues.ENV == EbkEnvironment.FAT) {
            environment = Environment.FAT;
        }
        // 2、是否主进程
        boolean isMainProcess = AppInfoUtil.isMainProcess(getApplicationContext());
        // 3.1、初始化
        EbkUBTAgent.initUBTMobileAgent(getApplicationContext(), EbkCRNCommonConfig.APP_ID, ClientID.getClientID(), isMainProcess, environment);
        // 设置是否阻止子进程推送数据
        UBTInitiator.getInstance().setBlockSubProcessSendData(true);
        // Global variables are set only after the agent is initialized, since the agent must exist
        // to receive them.
        setMUBTGlobalVars();
    }


    /**
     * Runs the start-up steps in order: tracing first, so the later baseSdkInitTrace calls have an
     * agent to log to; then the environment, the SDKs, IM and the database; then the asynchronous
     * config, client ID, push, package and profile work.
     */
    public static void initModules() {
        // 1、启动Ubt
        initMobileUBt();
        AppInfoConfig.setAppId(EbkCRNCommonConfig.APP_ID);
        AppLifecycleUtil.registerDefaultListener();
        // 2、设置网络环境
        Env.eNetworkEnvType eNetworkEnvType = Env.eNetworkEnvType.PRD;
        if (EbkSendConstantValues.ENV == EbkEnvironment.FAT) {
            eNetworkEnvType = Env.eNetworkEnvType.FAT;
        } else if (EbkSendConstantValues.ENV == EbkEnvironment.UAT) {
            eNetworkEnvType = Env.eNetworkEnvType.UAT;
        }
        Env.saveNetworkEnv(eNetworkEnvType);
        // 2 base start
        BaseInit.initSdks(EbkApplicationImpl.getContext());
        KoomInit.initJavaLeak();
        // 合规判断
        SDKInitializer.setAgreePrivacy(FoundationContextHolder.getApplication(), true);
        LocationClient.setAgreePrivacy(true);


        // 3、启动IM
        baseSdkInitTrace("im");
        initIM();

        // 3、数据库
        baseSdkInitTrace("db");
        DbManage.setContext(EbkApplicationImpl.getContext());
        EbkCRNDBManager.doDatabaseUpgrade(EbkApplicationImpl.getContext());

        // 4、拉取MobileConfig
        CtripMobileConfigManager.sendGetMobileConfigs(success -> {
            // 5、开关和路由拉取
            fetchMobileConfig();
        });
        try {
            // A stored client ID equal to the first literal is overwritten with the second literal
            // before creation is requested. Exceptions are printed and start-up continues.
            if ("51092058210927577311".equals(ClientID.getClientID())) {
                ClientID.saveClientID("00000000000000000000");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 6、保证ClientId的启动
        ClientIDManager.sendCreateClientID(EbkApplicationImpl.getContext(), EbkCRNCommonConfig.APP_ID, new ClientIDManager.OnGetClientResult() {
            @Override
            public void onSuccess(String clientID) {
                LogUtil.d("clientId success");
                ClientID.saveClientID(clientID);
                EbkChatStorage.setClientId(clientID);
                // 7、初始化CtripPush
                initCtripPush(EbkApplicationImpl.getContext());
                CtripABTestingManager.getInstance().sendGetABTestModels();
                fetchMobileConfig();

                BaseInit.initUbt(EbkApplicationImpl.getContext());
                //上传风控的包名
                uploadAppExtendData();
            }

            @Override
            public void onFailed() {
                LogUtil.d("clientId failed");
            }
        }, false);


        // 7、初始化CtripPush
        baseSdkInitTrace("ctripPush");
        // Push setup also starts here without waiting for the client ID callback, so it uses
        // whatever ID is stored now. A successful callback starts it again with the new ID.
        EbkAppGlobal.initCtripPush(EbkApplicationImpl.getContext());
        // 8、更新CRN包
        EbkAppGlobal.requestAndDownloadNewestPackagesIfNeed();
        // 8、特征归集
        EbkAppGlobal.uploadDeviceProfile();
        // 9、APM监控
        initCTMonitor();
    }

    /**
     * Sends a debug trace under the event key ebk_sdk_init, with the module name as its only
     * field, to mark which SDK step is starting.
     */
    public static void baseSdkInitTrace(String module) {
        HashMap<String, String> traceMap = new HashMap<>();
        traceMap.put("moduleName", module);
        UBTMobileAgent.getInstance().debugTrace("ebk_sdk_init", traceMap, null);
    }
}
