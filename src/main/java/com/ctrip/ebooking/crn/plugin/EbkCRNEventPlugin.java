/*
 * Bridges calls from React Native pages to native Android features. Each @CRNPluginMethod entry
 * receives the calling activity, the JS function name, a ReadableMap of arguments and a JS
 * Callback. It answers by building a JSONObject, converting it with ReactNativeJson and passing it
 * to CRNPluginManager.gotoCallback with the success map for that function name. Work that needs
 * the main thread, blocking I/O or a user decision is handed to ThreadUtils runners, activity
 * results, permission listeners set on the host activity, or one-shot CtripEventCenter handlers.
 * Every body is guarded by a PatchProxy check, whose supported result replaces the body, and by
 * matching AppMethodBeat.i/o calls on each exit path.
 */
package com.ctrip.ebooking.crn.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.CtHttpManager;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.upload.UploadFileResponse;
import com.Hotel.MinoTro.sender.model.request.hotelStatistics.AccountRechargeRequestType;
import com.Hotel.MinoTro.sender.model.response.hotelStatistics.AccountRechargeResponseType;
import com.Hotel.MinoTro.wxapi.WXLoginHelper;
import com.Hotel.MinoTro.wxapi.WechatUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.app.helper.EbkFileProviderHelper;
import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;
import com.android.app.permission.RequestPermissionCallback;
import com.android.app.permission.RequestPermissionResultListener;
import com.android.app.trace.DebugTrace;
import com.android.common.app.notification.EbkNotificationHelper;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.AppUtils;
import com.android.common.utils.FileUtils;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.PushUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.toast.ToastUtils;
import com.bumptech.glide.Glide;
import com.chat.EbkChatEventBusHelper;
import com.chat.model.even.EbkChatIMReverseEvent;
import ctrip.android.minotro.chat.model.even.EbkChatSendOrderEvent;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.location.LocationManager;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.quicklogin.AuthHelper;
import com.ctrip.minotro.aphone.quicklogin.QuickLoginAuthCallback;
import com.ctrip.minotro.aphone.quicklogin.QuickLoginPhoneCallback;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.event.EbkSetMineRedPointEvent;
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity;
import com.ctrip.minotro.aphone.ui.login.EbkCheckLoginWithAuthenticationEvent;
import com.ctrip.minotro.aphone.ui.login.LoginActivity;
import com.ctrip.minotro.aphone.ui.login.safe.SafeManager;
import com.ctrip.minotro.aphone.ui.login.safe.SafeManagerLoadingDialogFragment;
import com.ctrip.minotro.aphone.ui.login.safe.SlideCheckCallback;
import com.ctrip.minotro.aphone.ui.settings.SelfCheckHelper;
import com.ctrip.minotro.aphone.ui.settings.utils.KeepLiveCheckUtils;
import com.ctrip.ebooking.aphone.ui.settings.utils.KeepLiveStartCallback;
import com.ctrip.ebooking.aphone.ui.settings.utils.SettingUtils;
import com.ctrip.ebooking.aphone.ui.video.MediaDownloader;
import com.ctrip.ebooking.aphone.ui.video.MediaPickerActivity;
import com.ctrip.minotro.aphone.ui.web.PooledWebViewActivity;
import com.ctrip.minotro.aphone.ui.web.PooledWebViewAndroidJs;
import com.ctrip.minotro.aphone.update.EbkUpdateManager;
import com.ctrip.minotro.aphone.update.UpdateHelper;
import com.ctrip.minotro.aphone.wifi.EbkWifiInfo;
import com.ctrip.ebooking.aphone.zxing.ZxingScanActivity;
import com.ctrip.minotro.common.OSInfo;
import com.ctrip.minotro.common.extensions.EBKNumberExtensionKt;
import com.ctrip.minotro.common.model.PermissionModel;
import com.ctrip.minotro.common.model.view.statistics.StatisticsRechargePaymentParam;
import com.ctrip.minotro.common.storage.EbkConfigure;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.PhotoUtils;
import com.ctrip.minotro.crn.plugin.RNPluginCallbackStorage;
import com.ctrip.minotro.crn.plugin.utils.EbkFileUtils;
import com.ctrip.minotro.crn.plugin.utils.EbkUploadHelper;
import com.ctrip.minotro.crn.plugin.utils.RNPluginTraceUtils;
import com.ctrip.minotro.crn.sender.EbkCRNCallbackHelper;
import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.ctrip.ibu.localization.site.model.IBULocale;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.runtime.ReactHostImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.remote.triptools.TripToolsManager;
import ctrip.android.devtools.url.CTDevUrlTools;
import ctrip.android.minotro.crn.plugin.EbkCRNPlugin;
import ctrip.android.evaluation.InviteWindowManager;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.IPermissionResultListener;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps almost no state of its own: between calls it holds only listener registrations on host
 * activities, event handlers and the static cacheVideoFilePath. Static and instance entry points
 * are exposed alike, and both rely on global singletons such as Storage, ActivityStack,
 * RNPluginCallbackStorage and the event buses. Any new early return in a method must call
 * AppMethodBeat.o with that method's id before leaving, as every existing exit does, or the trace
 * brackets stop matching.
 */
public class EbkCRNEventPlugin extends EbkCRNPlugin {
    /**
     * Shared by every PatchProxy.proxy call in this class, the static ones included. Each
     * anonymous class below declares its own field of the same name, which shadows this one inside
     * that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request code of the crop intent started by cropImage. Whatever handles the activity result
     * has to compare against this value to recognise the cropped image.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 12345;
    /**
     * Request code of the file chooser opened by selectEbkFile. The function name and callback for
     * that call are left in RNPluginCallbackStorage just before the chooser starts.
     */
    public static final int REQUEST_CODE_SELECT_EBK_FILE = 2025;

    /**
     * takeVideo uses this code when the recording should be uploaded and
     * REQUEST_CODE_TAKE_VIDEO_WITHOUT_UPLOAD when the withoutUpload argument is true. The result
     * side can therefore tell the two cases apart by the code alone.
     */
    public static final int REQUEST_CODE_TAKE_VIDEO = 2024;
    public static final int REQUEST_CODE_TAKE_VIDEO_WITHOUT_UPLOAD = 2034;

    /**
     * Permission request code used by takeVideo. Its permission listener prepares and launches the
     * camera only for a result carrying this code.
     */
    protected static final int PERMISSION_REQUEST_CODE_TAKE_VIDEO = 2023;


    /**
     * Path the camera was last told to write a video to. takeVideo overwrites it on every
     * all-granted result, so only the most recent capture can be found through it. It is empty
     * until the first capture starts.
     */
    public static String cacheVideoFilePath = "";
    /**
     * Per-flow permission request codes: 101 for scanQRCode, 102 for openQrCodeScan, 103 shared by
     * selectTripMedia and selectVideo, and 104 for saveToAlbum. Each grant callback checks its own
     * code before it acts, so results meant for another flow are ignored.
     */
    protected final int PERMISSION_REQUEST_CODE_QRCODE = 101;
    protected final int PERMISSION_REQUEST_CODE_QRCODE_MINE = 102;
    protected final int PERMISSION_REQUEST_CODE_SELECT_MEDIA = 103;
    protected final int PERMISSION_REQUEST_CODE_SAVE_ALBUM = 104;

    /**
     * Code for the generic requestPermissions flow. dealOnRequestPermissionsResult answers JS only
     * for results with this code, yet the listeners that call it remove themselves after any
     * result.
     */
    private static final int CRN_EBK_REQUEST_PERMISSION_CODE = 2022;

    /**
     * Joins the current locale's language and country with a comma. For example, en-US gives
     * "en,US", and a locale without a country gives "en," with a trailing comma, because
     * getCountry returns an empty string.
     */
    private String buildLanguageParam() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11623, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5638);
        Locale currentLocale = EbkLanguage.getCurrentLocale();
        String language = currentLocale.getLanguage() + "," + currentLocale.getCountry();
        AppMethodBeat.o(5638);
        return language;
    }

    /**
     * Builds the request body for doMcdScanRequest from the client id, hotel id, login tokens, OS
     * details, network addresses, Android id and app version fields. All puts share one try block.
     * If a getter throws, the entries put before it are kept, the rest are missing, and the
     * partial map is still returned.
     */
    private Map<String, Object> buildReq(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 11661, new Class[]{Activity.class});
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        AppMethodBeat.i(6110);
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("cid", ClientID.getClientID());
            // The hotel id is concatenated with "" so it is sent as text. appVersionBuild below,
            // by contrast, is sent as an Integer.
            hashMap.put("masterHotelId", Storage.getMasterHotelId() + "");
            hashMap.put("token", Storage.getToken(activity));
            hashMap.put("stoken", EbkSenderHandler.getSToken());
            hashMap.put("OS", "Android");
            hashMap.put("OSVersion", Build.VERSION.RELEASE);
            hashMap.put("MAC", OSInfo.getMacAddress());
            hashMap.put("clientIP", OSInfo.getIpAddress());
            hashMap.put("iDFA", DeviceUtil.getAndroidID());
            hashMap.put("appVersion", "5.40.0");
            hashMap.put("appVersionBuild", Integer.valueOf(54000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(6110);
        return hashMap;
    }

    /**
     * Returns true when version is at least minVersion, comparing only the first three
     * dot-separated parts. An empty input, fewer than three parts, or a part that does not parse
     * as an int all give false instead of an exception, because the parse sits inside the try.
     */
    private static boolean compareVersion(String version, String minVersion) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{version, minVersion}, null, changeQuickRedirect, true, 11687, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(6349);
        try {
            if (!StringUtils.isEmpty(version) && !StringUtils.isEmpty(minVersion)) {
                // split takes a regular expression, so the dot has to be escaped. "10.0.0" gives
                // three parts; "10.0" gives two and is rejected just below.
                String[] versionParts = version.split("\\.");
                String[] minVersionParts = minVersion.split("\\.");
                if (versionParts.length < 3 || minVersionParts.length < 3) {
                    AppMethodBeat.o(6349);
                    return false;
                }
                int versionValue = 0;
                int minVersionValue = 0;
                // Each of the three version parts weighs 100 times the next one
                for (int i = 2; i >= 0; i--) {
                    versionValue += Integer.parseInt(versionParts[2 - i]) * Math.pow(100.0d, i);
                    minVersionValue += Integer.parseInt(minVersionParts[2 - i]) * Math.pow(100.0d, i);
                }
                boolean newEnough = versionValue >= minVersionValue;
                AppMethodBeat.o(6349);
                return newEnough;
            }
            AppMethodBeat.o(6349);
            return false;
        } catch (Exception unused) {
            AppMethodBeat.o(6349);
            return false;
        }
    }

    /**
     * Turns a permission result from the requestPermissions flow into the JS answer
     * {permissionStatus}. The status is true only when no entry in grantResults differs from
     * PERMISSION_GRANTED. Denied names are also shown in a toast through PermissionsDispatcher.
     * Results carrying any other code are dropped without an answer. An empty grantResults array
     * leaves the denied list empty, so it is answered as granted.
     */
    private void dealOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity, String functionName, Callback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults, activity, functionName, callback}, this, changeQuickRedirect, false, 11691, new Class[]{Integer.TYPE, String[].class, int[].class, Activity.class, String.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6397);
        if (requestCode != CRN_EBK_REQUEST_PERMISSION_CODE) {
            AppMethodBeat.o(6397);
            return;
        }
        try {
            // permissions and grantResults are the platform's parallel arrays, so index i of one
            // belongs to index i of the other.
            ArrayList deniedPermissions = new ArrayList();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            boolean granted = deniedPermissions.size() <= 0;
            if (!granted) {
                PermissionsDispatcher.showPermissionToast(activity, deniedPermissions);
            }
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("permissionStatus", granted);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The answer always uses the success map; JS learns the outcome only from
            // permissionStatus. Any exception while building or sending is swallowed by the outer
            // catch, and JS then gets no callback for that request.
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        } catch (Exception unused) {
        }
        AppMethodBeat.o(6397);
    }

    /**
     * Posts the scanned URL with the buildReq body through CtHttpManager. The top activity from
     * ActivityStack serves as the request context, while the activity argument only feeds
     * buildReq. Nothing is sent back to JS from here. Failures go through the inherited onFail of
     * EbkSenderCallback, which the override below calls unchanged.
     */
    private void doMcdScanRequest(String url, final Activity activity) {
        if (PatchProxy.proxy(new Object[]{url, activity}, this, changeQuickRedirect, false, 11660, new Class[]{String.class, Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6103);
        CtHttpManager.postByUrl(ActivityStack.Instance().curr(), url, buildReq(activity), new EbkSenderCallback<EbkBaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onSuccess(Context context, @NonNull EbkBaseResponse ebkBaseResponse) {
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException retApiException) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, retApiException}, this, changeQuickRedirect, false, 11756, new Class[]{Context.class, RetApiException.class});
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                AppMethodBeat.i(5522);
                boolean onFail = super.onFail(context, retApiException);
                AppMethodBeat.o(5522);
                return onFail;
            }

        }, null);
        AppMethodBeat.o(6103);
    }

    /**
     * Wraps AppUtils.checkAppInstalled for one package name in {isInstalled}. It uses the
     * application context, so the answer does not depend on which page asked. If the put throws,
     * the answer is an empty object.
     */
    private WritableNativeMap getAppInstalledInfo(String packageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 11673, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (WritableNativeMap) proxyResult.result;
        }
        AppMethodBeat.i(6208);
        boolean installed = AppUtils.checkAppInstalled(EbkAppGlobal.getApplicationContext(), packageName);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("isInstalled", installed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WritableNativeMap resultMap = ReactNativeJson.convertJsonToMap(jSONObject);
        AppMethodBeat.o(6208);
        return resultMap;
    }

    /**
     * Asks AuthHelper for a quick-login token. JS is answered only from the completion callback,
     * with the token and result code exactly as AuthHelper reports them. Nothing is answered
     * before that callback runs, and nothing here times it out.
     */
    @CRNPluginMethod("getAuthorizeLoginToken")
    public static void getAuthorizeLoginToken(Activity activity, String functionName, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11701, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6469);
        // Like every entry point, the call and its arguments are traced first, so calls that fail
        // or return early are still recorded.
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        AuthHelper.requestLoginToken(new QuickLoginAuthCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGetTokenComplete(String token, String resultCode) {
                if (PatchProxy.proxy(new Object[]{token, resultCode}, this, changeQuickRedirect, false, 11740, new Class[]{String.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5571);
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("quickLoginToken", token);
                    jSONObject.put("resultCode", resultCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
                AppMethodBeat.o(5571);
            }
        });
        AppMethodBeat.o(6469);
    }

    /**
     * Finds the CRN URL for hosts that are not CRN activities. For EBKMainActivity it calls
     * getCRNURL on the current fragment by reflection. For LoginActivity it reads the URL from the
     * activity. For any other activity it returns null. A failed reflective call is logged and
     * leaves the value found so far as the result.
     */
    private CRNURL getCRNURL(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 11649, new Class[]{Activity.class});
        if (proxyResult.isSupported) {
            return (CRNURL) proxyResult.result;
        }
        AppMethodBeat.i(6011);
        Class fragmentClass = null;
        Fragment currentFragment;
        CRNURL crnurl;
        if (activity instanceof EBKMainActivity) {
            currentFragment = ((EBKMainActivity) activity).getCurrentFragment();
            fragmentClass = currentFragment.getClass();
            crnurl = null;
        } else if (activity instanceof LoginActivity) {
            crnurl = ((LoginActivity) activity).getCRNURL();
            currentFragment = null;
        } else {
            currentFragment = null;
            crnurl = null;
        }
        try {
            crnurl = (CRNURL) fragmentClass.getMethod("getCRNURL").invoke(currentFragment);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6011);
        return crnurl;
    }

    /**
     * Fixed answer {value: 1} for clearMemory, sent from its background job once the Glide and
     * Fresco disk caches have been cleared.
     */
    private WritableNativeMap getClearMemoryResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11683, new Class[0]);
        if (proxyResult.isSupported) {
            return (WritableNativeMap) proxyResult.result;
        }
        AppMethodBeat.i(6284);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("value", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WritableNativeMap resultMap = ReactNativeJson.convertJsonToMap(jSONObject);
        AppMethodBeat.o(6284);
        return resultMap;
    }

    /**
     * Both the hashing and the JS answer are left to EbkFileUtils.dealGetFileMD5, which receives
     * the original arguments and callback.
     */
    @CRNPluginMethod("getFileMD5")
    public static void getFileMD5(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11694, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6423);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        EbkFileUtils.dealGetFileMD5(functionName, readableMap, callback);
        AppMethodBeat.o(6423);
    }

    /**
     * Fixed answer {result: false}. The launcher and power setting entry points send it only when
     * KeepLiveCheckUtils reports that the settings screen could not be opened.
     */
    private WritableNativeMap getLauncherSettingResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11678, new Class[0]);
        if (proxyResult.isSupported) {
            return (WritableNativeMap) proxyResult.result;
        }
        AppMethodBeat.i(6251);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("result", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WritableNativeMap resultMap = ReactNativeJson.convertJsonToMap(jSONObject);
        AppMethodBeat.o(6251);
        return resultMap;
    }

    /**
     * Adds the size of Glide's image_manager_disk_cache folder under the app cache directory to
     * Fresco's used disk cache size, then formats the total with FileUtils.getFormatSize. These
     * are the same two caches that clearMemory empties. If either lookup throws, the answer is an
     * empty object.
     */
    private WritableNativeMap getNativeImageCacheSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11682, new Class[0]);
        if (proxyResult.isSupported) {
            return (WritableNativeMap) proxyResult.result;
        }
        AppMethodBeat.i(6273);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("size", FileUtils.getFormatSize(FileUtils.getFolderSize(new File(EbkApplicationImpl.getContext().getCacheDir().getPath() + "/image_manager_disk_cache")) + Fresco.getImagePipeline().getUsedDiskCacheSize()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        WritableNativeMap resultMap = ReactNativeJson.convertJsonToMap(jSONObject);
        AppMethodBeat.o(6273);
        return resultMap;
    }

    /**
     * Answers {switch} with the stored order-voice flag that setOrderVoiceSwitch writes. A null
     * activity ends the call with no answer at all.
     */
    @CRNPluginMethod("getOrderVoiceSwitch")
    public static void getOrderVoiceSwitch(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11688, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6360);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6360);
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("switch", Storage.isOrderVoiceEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(6360);
    }

    /**
     * Asks AuthHelper.getPhoneNumber for the quick-login phone details. JS is answered from its
     * callback with securityPhone, resultCode and operatorType as delivered; nothing is answered
     * before that.
     */
    @CRNPluginMethod("getPhoneNumber")
    public static void getPhoneNumber(Activity activity, String functionName, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11700, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6467);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        AuthHelper.getPhoneNumber(new QuickLoginPhoneCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGetTokenComplete(String securityPhone, String resultCode, String operatorType) {
                if (PatchProxy.proxy(new Object[]{securityPhone, resultCode, operatorType}, this, changeQuickRedirect, false, 11739, new Class[]{String.class, String.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5565);
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("securityPhone", securityPhone);
                    jSONObject.put("resultCode", resultCode);
                    jSONObject.put("operatorType", operatorType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
                AppMethodBeat.o(5565);
            }
        });
        AppMethodBeat.o(6467);
    }

    /**
     * Counterpart of getCRNURL for the React host. EBKMainActivity and LoginActivity supply their
     * own host, and any other activity yields null. In the null case showDebugMenu does nothing.
     */
    private ReactHostImpl getReactInstanceManager(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 11650, new Class[]{Activity.class});
        if (proxyResult.isSupported) {
            return (ReactHostImpl) proxyResult.result;
        }
        AppMethodBeat.i(6020);
        if (activity instanceof EBKMainActivity) {
            ReactHostImpl reactInstanceManager = ((EBKMainActivity) activity).getReactInstanceManager();
            AppMethodBeat.o(6020);
            return reactInstanceManager;
        }
        ReactHostImpl reactInstanceManager = activity instanceof LoginActivity ? ((LoginActivity) activity).getReactInstanceManager() : null;
        try {
            throw null;
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6020);
        return reactInstanceManager;
    }

    /**
     * Gives both outcomes of the slide checks the same shape, {result, token, rid}, with
     * StringUtils.parseEmpty applied to each value before it is put.
     */
    private WritableNativeMap getSafeTokenResult(String result, String token, String rid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, token, rid}, this, changeQuickRedirect, false, 11667, new Class[]{String.class, String.class, String.class});
        if (proxyResult.isSupported) {
            return (WritableNativeMap) proxyResult.result;
        }
        AppMethodBeat.i(6160);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("result", StringUtils.parseEmpty(result));
            jSONObject.put("token", StringUtils.parseEmpty(token));
            jSONObject.put("rid", StringUtils.parseEmpty(rid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        WritableNativeMap resultMap = ReactNativeJson.convertJsonToMap(jSONObject);
        AppMethodBeat.o(6160);
        return resultMap;
    }

    /**
     * Reports {allIsOn} from SelfCheckHelper.allChecksPassed. This is the whole answer
     * getAppSettingStatus sends to JS.
     */
    private WritableNativeMap getSettingStatus() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11669, new Class[0]);
        if (proxyResult.isSupported) {
            return (WritableNativeMap) proxyResult.result;
        }
        AppMethodBeat.i(6176);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("allIsOn", SelfCheckHelper.allChecksPassed());
        } catch (Exception e) {
            e.printStackTrace();
        }
        WritableNativeMap resultMap = ReactNativeJson.convertJsonToMap(jSONObject);
        AppMethodBeat.o(6176);
        return resultMap;
    }

    /**
     * Reads the system UI version string, expected as name_version. It answers {isNewHMSUser} as
     * true only when the name equals the literal below and compareVersion finds the version at
     * least 10.0.0. For example, a version part of "9.1.0" gives false. A string with no
     * underscore never reaches the comparison and also gives false.
     */
    @CRNPluginMethod("isNewHMSUser")
    public static void isNewHMSUser(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11686, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6333);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6333);
            return;
        }
        boolean newHmsUser = false;
        String systemUiVersion = PushUtils.getSystemUiVersion();
        // Only the first two underscore-separated parts are used; any further parts are ignored.
        if (!StringUtils.isEmpty(systemUiVersion) && systemUiVersion.split("_").length >= 2) {
            String uiName = systemUiVersion.split("_")[0];
            String uiVersion = systemUiVersion.split("_")[1];
            newHmsUser = "EmotionUI".equals(uiName) && compareVersion(uiVersion, "10.0.0");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("isNewHMSUser", newHmsUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(6333);
    }

    /**
     * Ends the process at once with System.exit(0). The JS callback is never called, and the
     * closing trace call after it does not run.
     */
    @CRNPluginMethod("killApp")
    public static void killApp(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11699, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6462);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        System.exit(0);
        AppMethodBeat.o(6462);
    }

    /**
     * Opens the url argument with an ACTION_VIEW intent from the calling activity on the UI
     * thread. needNewTask adds FLAG_ACTIVITY_NEW_TASK. Nothing is reported back to JS, whatever
     * the outcome.
     */
    @CRNPluginMethod("openNativeUrl")
    public static void openNativeUrl(final Activity activity, String functionName, final ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11705, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6502);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11743, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5568);
                if (activity == null) {
                    AppMethodBeat.o(5568);
                    return;
                }
                try {
                    String url = readableMap.getString("url");
                    // Both keys are read before the blank check. An exception from either read,
                    // for instance on a missing key, lands in the empty catch, and nothing opens.
                    boolean needNewTask = readableMap.getBoolean("needNewTask");
                    if (StringUtils.isNullOrWhiteSpace(url)) {
                        AppMethodBeat.o(5568);
                        return;
                    }
                    // Uri.parse accepts any text. If no installed app handles the resulting
                    // intent, startActivity throws and the empty catch hides it.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    if (needNewTask) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(intent);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(5568);
            }
        });
        AppMethodBeat.o(6502);
    }

    /**
     * Shows pageUrl in the pooled WebView activity, optionally running scriptString. With
     * needNewContainer true the pool is destroyed first, so the page gets a fresh WebView instead
     * of a preloaded one. Any exception inside the UI-thread job is swallowed, and JS never gets
     * an answer.
     */
    @CRNPluginMethod("openUrlWithPreload")
    public static void openUrlWithPreload(final Activity activity, String functionName, final ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11707, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6514);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        // The trace runs before the UI-thread job is queued, so it records pageLoaded as it stood
        // when the call arrived, before any pool is destroyed.
        traceOpenUrlWithPreload();
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                String scriptString;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11745, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5577);
                if (activity == null) {
                    AppMethodBeat.o(5577);
                    return;
                }
                try {
                    String pageUrl = readableMap.getString("pageUrl");
                    if (readableMap.hasKey("scriptString")) {
                        scriptString = readableMap.getString("scriptString");
                    } else {
                        scriptString = null;
                    }
                    boolean needNewContainer = false;
                    if (readableMap.hasKey("needNewContainer") && readableMap.getBoolean("needNewContainer")) {
                        needNewContainer = true;
                    }
                    if (needNewContainer) {
                        PooledWebViewActivity.destroyPool(activity);
                    }
                    LogUtil.d("openUrlWithPreload pageUrl:" + pageUrl + " needNewContainer:" + needNewContainer);
                    PooledWebViewActivity.start(activity, pageUrl, scriptString);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(5577);
            }
        });
        AppMethodBeat.o(6514);
    }

    /**
     * Asks PooledWebViewActivity on the UI thread to load pageUrl ahead of time, with an optional
     * scriptString. A later openUrlWithPreload keeps that pool unless it passes needNewContainer
     * true. Exceptions are swallowed, and no answer is sent.
     */
    @CRNPluginMethod("preloadUrl")
    public static void preloadUrl(final Activity activity, String functionName, final ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11706, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6507);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                String scriptString;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11744, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5578);
                if (activity == null) {
                    AppMethodBeat.o(5578);
                    return;
                }
                try {
                    String pageUrl = readableMap.getString("pageUrl");
                    if (readableMap.hasKey("scriptString")) {
                        scriptString = readableMap.getString("scriptString");
                    } else {
                        scriptString = null;
                    }
                    PooledWebViewActivity.preloadUrl(activity, pageUrl, scriptString);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(5578);
            }
        });
        AppMethodBeat.o(6507);
    }

    /**
     * Restarts the app's launcher activity in a fresh task. makeRestartActivityTask builds an
     * intent for the launcher component that clears the existing task, so the pages of the app in
     * that task are finished. If the package has no launch intent, nothing happens.
     */
    @CRNPluginMethod("reloadApp")
    public static void reloadApp(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11698, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6455);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6455);
            return;
        }
        Intent launchIntentForPackage = FoundationContextHolder.getApplication().getPackageManager().getLaunchIntentForPackage(FoundationContextHolder.getApplication().getPackageName());
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(Intent.makeRestartActivityTask(launchIntentForPackage.getComponent()));
        }
        AppMethodBeat.o(6455);
    }

    /**
     * Lets the user pick files through an ACTION_GET_CONTENT chooser. The MIME types come from
     * AndroidTypes when useAndroidTypes is true, and otherwise from the types list converted by
     * EbkFileUtils. Only when a non-empty type list is set are multiple picks allowed. With no
     * usable types, any openable file can be picked, one at a time.
     */
    @CRNPluginMethod("selectEbkFile")
    public static void selectEbkFile(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        String[] mimeTypes;
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11702, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6480);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        try {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            try {
                // Any failure while reading the type arguments is ignored, and the chooser then
                // opens with no type filter.
                if (readableMap.hasKey("useAndroidTypes") && readableMap.getBoolean("useAndroidTypes")) {
                    ReadableArray androidTypes = readableMap.getArray("AndroidTypes");
                    String[] androidMimeTypes = EbkFileUtils.getAndroidMimeTypes(androidTypes);
                    if (androidMimeTypes != null && androidMimeTypes.length > 0) {
                        intent.putExtra("android.intent.extra.MIME_TYPES", androidMimeTypes);
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    }
                } else {
                    ReadableArray types = readableMap.getArray("types");
                    if (types != null && types.size() > 0 && (mimeTypes = EbkFileUtils.getMimeTypes(types)) != null && mimeTypes.length > 0) {
                        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    }
                }
            } catch (Exception unused) {
            }
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            Intent chooser = Intent.createChooser(intent, "请选择应用");
            // The check is made on the inner intent, not on the chooser, so it asks whether any
            // installed app can serve GET_CONTENT for openable files.
            List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos != null && resolveInfos.size() > 0) {
                // The function name and callback are placed in the shared RNPluginCallbackStorage
                // right before launch. The picked files arrive later as an activity result with
                // REQUEST_CODE_SELECT_EBK_FILE, and the intent does not carry the callback.
                RNPluginCallbackStorage.getInstance().setFunction(functionName);
                RNPluginCallbackStorage.getInstance().setCallback(callback);
                activity.startActivityForResult(chooser, REQUEST_CODE_SELECT_EBK_FILE);
            } else {
                ToastUtils.show(activity, "没有可打开文件的应用");
            }
        } catch (Exception unused) {
            ToastUtils.show(activity, "没有可打开文件的应用");
        }
        AppMethodBeat.o(6480);
    }

    /**
     * Posts an EbkChatSendOrderEvent with the orderId argument to the chat event bus, after
     * passing the id through changeNullOrWhiteSpace. Nothing is answered to JS.
     */
    @CRNPluginMethod("sendImOrderCard")
    public static void sendImOrderCard(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11692, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6403);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6403);
            return;
        }
        EbkChatEventBusHelper.post(new EbkChatSendOrderEvent(StringUtils.changeNullOrWhiteSpace(readableMap.getString("orderId"))));
        AppMethodBeat.o(6403);
    }

    /**
     * Stores the isOn flag that getOrderVoiceSwitch reads back. No answer is sent, and a null
     * activity skips the write.
     */
    @CRNPluginMethod("setOrderVoiceSwitch")
    public static void setOrderVoiceSwitch(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11689, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6368);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6368);
        } else {
            Storage.setOrderVoiceEnabled(readableMap.getBoolean("isOn"));
            AppMethodBeat.o(6368);
        }
    }

    /**
     * Opens the hotel list through EbkActivityFactory, passing whether Storage reports company
     * type H. The other arguments are fixed, and nothing is answered to JS.
     */
    @CRNPluginMethod("showHotelChoose")
    public static void showHotelChoose(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11697, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6447);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6447);
        } else {
            EbkActivityFactory.openHotelListActivity(activity, false, Storage.isCompanyTypeH(), null, 1);
            AppMethodBeat.o(6447);
        }
    }

    /**
     * Records a video with the system camera once runtime permissions are granted, writing into a
     * new file under the video cache directory. The request goes through PermissionsDispatcher.
     * The camera starts only from the listener installed on a CRNBaseActivity or CRNBaseActivityV2
     * host, so other hosts never start a capture. Before launch, the function name and callback go
     * to RNPluginCallbackStorage and the target path to cacheVideoFilePath.
     */
    @CRNPluginMethod("takeVideo")
    public static void takeVideo(final Activity activity, final String functionName, final ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11693, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6418);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6418);
            return;
        }
        // Storage, camera, microphone and both location permissions are requested together. The
        // listener starts background locating once all of them are granted.
        String[] requestedPermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        final ArrayList ungrantedPermissions = new ArrayList();
        int i = 0;
        // The bound 6 matches the array length. An exception from a check stops the loop, and the
        // ungranted list then holds only what was found before it.
        while (i < 6) {
            try {
                String permission = requestedPermissions[i];
                if (PermissionChecker.checkSelfPermission(activity, permission) == PermissionChecker.PERMISSION_DENIED) {
                    ungrantedPermissions.add(permission);
                }
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // The notice about ungranted permissions is posted to the UI thread. The request itself is
        // made afterwards from the calling thread, so the two are not ordered against each other.
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11710, new Class[0]).isSupported) {
                    return;
                }
                PermissionsDispatcher.showPermissionNotify(activity, ungrantedPermissions);
            }
        });
        // Handles one permission result. Any denial shows a toast and returns. Otherwise it starts
        // background locating and, for PERMISSION_REQUEST_CODE_TAKE_VIDEO only, prepares and
        // launches the capture, then detaches itself from the host.
        IPermissionResultListener permissionResultListener = new IPermissionResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 11732, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5588);
                ArrayList deniedPermissions = new ArrayList();
                // Parallel arrays from the platform: grantResults[index] is the outcome for
                // permissions[index].
                for (int index = 0; index < grantResults.length; index++) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[index]);
                    }
                }
                if (deniedPermissions.size() > 0) {
                    PermissionsDispatcher.showPermissionToast(activity, deniedPermissions);
                    AppMethodBeat.o(5588);
                    return;
                }
                // Background locating starts on every all-granted result, including one whose
                // request code differs.
                LocationManager.startBackgroundLocating();
                if (requestCode == PERMISSION_REQUEST_CODE_TAKE_VIDEO) {
                    Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                    // The resulting path looks like <video cache dir>/video_<current millis>.mp4.
                    // The millisecond stamp gives each capture a new file name, and the static
                    // field is replaced before the camera opens.
                    EbkCRNEventPlugin.cacheVideoFilePath = EbkFileUtils.getVideoCachePath() + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
                    Uri uri = null;
                    File file = new File(EbkCRNEventPlugin.cacheVideoFilePath);
                    try {
                        // A FileProvider content URI is used when the app declares a provider
                        // authority, and FLAG_GRANT_READ_URI_PERMISSION is set for it. With no
                        // authority a plain file URI is passed instead. Either way the camera
                        // receives it as the output extra.
                        String authority = EbkFileProviderHelper.getAuthority(activity.getApplicationContext());
                        if (!StringUtils.isEmptyOrNull(authority)) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(activity, authority, file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        intent.putExtra("output", uri);
                        // The duration limit extra is in seconds. Without maxDuration the
                        // recording is capped at 60 seconds.
                        if (readableMap.hasKey("maxDuration")) {
                            intent.putExtra("android.intent.extra.durationLimit", readableMap.getInt("maxDuration"));
                        } else {
                            intent.putExtra("android.intent.extra.durationLimit", 60);
                        }
                        // Stored before launch, because the recording is reported later through an
                        // activity result and not through this listener.
                        RNPluginCallbackStorage.getInstance().setFunction(functionName);
                        RNPluginCallbackStorage.getInstance().setCallback(callback);
                        boolean withoutUpload = false;
                        // A withoutUpload value that cannot be read as a boolean is logged and
                        // treated as false, which selects the uploading request code.
                        try {
                            if (readableMap.hasKey("withoutUpload")) {
                                withoutUpload = readableMap.getBoolean("withoutUpload");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (withoutUpload) {
                            activity.startActivityForResult(intent, EbkCRNEventPlugin.REQUEST_CODE_TAKE_VIDEO_WITHOUT_UPLOAD);
                        } else {
                            activity.startActivityForResult(intent, EbkCRNEventPlugin.REQUEST_CODE_TAKE_VIDEO);
                        }
                        DebugTrace.traceCustomLog("takeVideo_withoutUpload", "withoutUpload_" + withoutUpload);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The host's listener is cleared only on this all-granted path. The early return
                // after a denial leaves it installed on the host.
                if (activity instanceof CRNBaseActivity) {
                    ((CRNBaseActivity) activity).setPermissionResultListener((IPermissionResultListener) null);
                } else if (activity instanceof CRNBaseActivityV2) {
                    ((CRNBaseActivityV2) activity).setPermissionResultListener((IPermissionResultListener) null);
                }
                AppMethodBeat.o(5588);
            }
        };
        // Installed before the request is made, so the result cannot arrive ahead of the listener.
        if (activity instanceof CRNBaseActivity) {
            ((CRNBaseActivity) activity).setPermissionResultListener(permissionResultListener);
        } else if (activity instanceof CRNBaseActivityV2) {
            ((CRNBaseActivityV2) activity).setPermissionResultListener(permissionResultListener);
        }
        // The request is made on ActivityStack's current activity, while the listener above is
        // attached to the activity argument.
        PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), PERMISSION_REQUEST_CODE_TAKE_VIDEO, requestedPermissions);
        AppMethodBeat.o(6418);
    }

    /**
     * Writes a traceRNPluginCall debug entry with the function name and the current value of
     * PooledWebViewAndroidJs.pageLoaded.
     */
    public static void traceOpenUrlWithPreload() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11708, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6521);
        HashMap hashMap = new HashMap();
        hashMap.put("function", "openUrlWithPreload");
        hashMap.put("pageLoaded", PooledWebViewAndroidJs.pageLoaded);
        DebugTrace.traceAIDebugLog("traceRNPluginCall", hashMap);
        AppMethodBeat.o(6521);
    }

    /**
     * Hands the download url and the isForce flag to EbkUpdateManager on the UI thread. A missing
     * key or a failure inside the manager is only logged, and JS gets no answer in any case.
     */
    @CRNPluginMethod("updateEbkApp")
    public static void updateEbkApp(final Activity activity, String functionName, final ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11704, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6495);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11742, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5564);
                try {
                    EbkUpdateManager.getInstance().downloadFromReactNative(readableMap.getString("url"), readableMap.getBoolean("isForce"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(5564);
            }
        });
        AppMethodBeat.o(6495);
    }

    /**
     * Uploads a local file on an IO thread and answers {isSuccess, wsFileName, wsFileUrl}, or
     * {isSuccess: false} when EbkUploadHelper returns null. uploadFile returns its response
     * directly, so the IO thread waits for the upload to finish. A loading dialog covers the wait
     * and is dismissed before the answer goes out.
     */
    @CRNPluginMethod("uploadEbkFile")
    public static void uploadEbkFile(Activity activity, String functionName, final ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, null, changeQuickRedirect, true, 11703, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6487);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        ThreadUtils.runOnIOThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                DialogFragment dialogFragment = null;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11741, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5583);
                try {
                    // The dialog is shown on the activity at the top of ActivityStack, not
                    // necessarily the caller. When that activity is not a FragmentActivity, or
                    // showing fails, the upload runs without a dialog.
                    Activity currentActivity = ActivityStack.Instance().curr();
                    if (currentActivity instanceof FragmentActivity) {
                        dialogFragment = SafeManagerLoadingDialogFragment.showLoadingDialog(((FragmentActivity) currentActivity).getSupportFragmentManager());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject jSONObject = new JSONObject();
                try {
                    String channel = readableMap.getString("channel");
                    String path = readableMap.getString("path");
                    String type = readableMap.getString("type");
                    String filePublic = readableMap.getString("public");
                    // A null or blank public value becomes "0" before the upload.
                    if (StringUtils.isNullOrWhiteSpace(filePublic)) {
                        filePublic = "0";
                    }
                    UploadFileResponse uploadResponse = EbkUploadHelper.uploadFile(channel, path, type, filePublic);
                    if (uploadResponse != null) {
                        jSONObject.put("isSuccess", true);
                        jSONObject.put("wsFileName", uploadResponse.getFileName());
                        jSONObject.put("wsFileUrl", uploadResponse.getUrl());
                    } else {
                        jSONObject.put("isSuccess", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed before answering. dismissAllowingStateLoss avoids the
                // exception that a plain dismiss throws once the activity has saved its state.
                if (dialogFragment != null) {
                    try {
                        dialogFragment.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The success map is used for every outcome, so JS has to read isSuccess to learn
                // whether the upload worked.
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
                AppMethodBeat.o(5583);
            }
        });
        AppMethodBeat.o(6487);
    }

    /**
     * Creates a recharge order through EbkSender.accountRecharge. When the response carries a
     * sign, it opens the recharge payment page with request code 3841. amount and payAmount must
     * be decimal strings; new BigDecimal throws on anything else, and nothing here catches it. A
     * non-empty couponId must parse as a long and brings couponAmount in as subAmount. The JS
     * callback is not called on any path.
     */
    @CRNPluginMethod("businessInvestMoney")
    public void businessInvestMoney(Activity activity, final String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11631, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5718);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5718);
            return;
        }
        String couponId = readableMap.getString("couponId");
        String couponAmount = readableMap.getString("couponAmount");
        String payAmount = readableMap.getString("payAmount");
        String amount = readableMap.getString("amount");
        AccountRechargeRequestType accountRechargeRequestType = new AccountRechargeRequestType();
        accountRechargeRequestType.amount = new BigDecimal(amount);
        accountRechargeRequestType.paymentAmount = new BigDecimal(payAmount);
        // Example: couponId "12" with couponAmount "5.50" sets couponId 12 and subAmount 5.50. An
        // empty couponId leaves both unset, and couponAmount is then not parsed.
        if (!StringUtils.isEmpty(couponId)) {
            accountRechargeRequestType.couponId = Long.parseLong(couponId);
            accountRechargeRequestType.subAmount = new BigDecimal(couponAmount);
        }
        accountRechargeRequestType.supplierId = 0;
        EbkSender.accountRecharge(activity, accountRechargeRequestType, new EbkSenderCallback<AccountRechargeResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;


            public boolean onSuccess(Context context, AccountRechargeResponseType accountRechargeResponseType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, accountRechargeResponseType}, this, changeQuickRedirect, false, 11737, new Class[]{Context.class, AccountRechargeResponseType.class});
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                AppMethodBeat.i(5488);
                // With no response or no sign, no page is opened and the call ends silently.
                if (accountRechargeResponseType == null || accountRechargeResponseType.sign == null) {
                    AppMethodBeat.o(5488);
                    return false;
                }
                StatisticsRechargePaymentParam param = new StatisticsRechargePaymentParam();
                param.accountRechargeRsp = accountRechargeResponseType;
                EbkActivityFactory.openStatisticsRechargePaymentActivity(activity, param, 3841);
                AppMethodBeat.o(5488);
                return false;
            }
        });
        AppMethodBeat.o(5718);
    }

    /**
     * Saves the acceptReverse chat setting and then posts EbkChatIMReverseEvent. Storing first
     * means handlers that re-read the setting when the event arrives see the new value. No answer
     * is sent.
     */
    @CRNPluginMethod("changeAcceptReverse")
    public void changeAcceptReverse(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11625, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5659);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5659);
            return;
        }
        EbkChatStorage.setIMReverse(activity, readableMap.getString("acceptReverse"));
        EbkChatEventBusHelper.post(new EbkChatIMReverseEvent());
        AppMethodBeat.o(5659);
    }

    /**
     * Stores the IMMsgVibrate string in EbkChatStorage. A null activity skips the write, and no
     * answer is sent.
     */
    @CRNPluginMethod("changeIMMsgVibrate")
    public void changeIMMsgVibrate(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11627, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5677);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5677);
        } else {
            EbkChatStorage.setIMMsgVibrate(activity, readableMap.getString("IMMsgVibrate"));
            AppMethodBeat.o(5677);
        }
    }

    /**
     * Stores the IMMsgVoice string in EbkChatStorage. A null activity skips the write, and no
     * answer is sent.
     */
    @CRNPluginMethod("changeIMMsgVoice")
    public void changeIMMsgVoice(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11626, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5670);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5670);
        } else {
            EbkChatStorage.setIMMsgVoice(activity, readableMap.getString("IMMsgVoice"));
            AppMethodBeat.o(5670);
        }
    }

    /**
     * Answers {isInstalled} for androidPackageName through getAppInstalledInfo. No activity is
     * needed, so even a null activity gets an answer.
     */
    @CRNPluginMethod("checkAppInstalled")
    public void checkAppInstalled(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11672, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6199);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), getAppInstalledInfo(readableMap.getString("androidPackageName")));
        AppMethodBeat.o(6199);
    }

    /**
     * Forwards the authentication type, code and token as an EbkCheckLoginWithAuthenticationEvent
     * on EbkEventBus. The handler of that event performs the check; this method sends no answer.
     */
    @CRNPluginMethod("checkLoginWithAuthentication")
    public void checkLoginWithAuthentication(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11681, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6271);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6271);
        } else {
            EbkEventBus.post(new EbkCheckLoginWithAuthenticationEvent(readableMap.getString("authenticationType"), readableMap.getString("authenticationCode"), readableMap.getString("authenticationToken")));
            AppMethodBeat.o(6271);
        }
    }

    /**
     * Starts an update check unless Storage marks an APK download as running; in that case it only
     * shows the in-progress toast. Either way, any permission settings dialog from
     * PermissionsDispatcher is dismissed afterwards. Exceptions are swallowed, and no answer is
     * sent.
     */
    @CRNPluginMethod("checkUpdate")
    public void checkUpdate(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11652, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6035);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6035);
            return;
        }
        try {
            if (Storage.getBoolean(activity, "apk_isDownloading", false)) {
                ToastUtils.show(activity, R.string.update_download_in_progress_msg, Toast.LENGTH_LONG);
            } else {
                new UpdateHelper(activity).check(false);
            }
            PermissionsDispatcher.dismissPermissionSettingDialog();
        } catch (Exception unused) {
        }
        AppMethodBeat.o(6035);
    }

    /**
     * Switches the app language to languageCode and tells the rest of the app. The code is saved
     * synchronously under Language_Country_Code and in chat storage, and the application context
     * is rewrapped. Only then is the shared IBULocale updated from EbkLanguage.getCurrentLocale(),
     * so it reflects whatever the rewrap set. The two local broadcasts go out last, after the
     * setting is saved, so their receivers read the new value.
     */
    @CRNPluginMethod("chooseLanguage")
    public void chooseLanguage(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11655, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6060);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6060);
            return;
        }
        String languageCode = readableMap.getString("languageCode");
        Storage.putStringSync(EbkAppGlobal.getApplicationContext(), "Language_Country_Code", languageCode);
        EbkChatStorage.setLanguageCode(languageCode);
        EbkLanguage.wrapContextWithLanguage(EbkAppGlobal.getApplicationContext(), languageCode);
        // The current IBULocale object is changed in place and then set again on the manager, so
        // every holder of that object sees the new locale too.
        IBULocale iBULocale = IBULocaleManager.currentLocale;
        iBULocale.setLocale(EbkLanguage.getCurrentLocale().toString());
        IBULocaleManager.getInstance().setLocale(iBULocale);
        EbkLanguage.saveLanguageSetting(false);
        Intent intent = new Intent("Action_Update_Language");
        LocalBroadcastManager.getInstance(EbkAppGlobal.getApplicationContext()).sendBroadcast(intent);
        LocalBroadcastManager.getInstance(EbkAppGlobal.getApplicationContext()).sendBroadcast(new Intent("Action_Update_Language_Selected"));
        AppMethodBeat.o(6060);
    }

    /**
     * Clears the WebView cache on the UI thread, the Glide and Fresco disk caches on a background
     * thread, and cookies on the calling thread. It answers {value: 1} from the background job.
     * The answer waits only for the disk caches; the WebView and cookie clearing run separately
     * and may finish before or after it.
     */
    @CRNPluginMethod("clearMemory")
    public void clearMemory(Activity activity, final String functionName, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11680, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6267);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        try {
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11728, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(5534);
                    // WebView methods must be called on the UI thread, hence the separate runner
                    // for this step.
                    SettingUtils.getWebView(EbkApplicationImpl.getContext()).clearCache(true);
                    AppMethodBeat.o(5534);
                }
            });
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11729, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(5538);
                    // Glide's clearDiskCache must not run on the main thread. It therefore shares
                    // the background runner with Fresco's clear, and the callback follows both.
                    Glide.get(EbkApplicationImpl.getContext()).clearDiskCache();
                    Fresco.getImagePipeline().clearDiskCaches();
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), EbkCRNEventPlugin.this.getClearMemoryResult());
                    AppMethodBeat.o(5538);
                }
            });
            // Runs on the calling thread right after the two jobs are queued. An exception here is
            // traced, but the queued jobs still run and answer.
            EbkAppGlobal.clearCookies(EbkApplicationImpl.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            DebugTrace.traceException(e);
        }
        AppMethodBeat.o(6267);
    }

    /**
     * Returns a picked date range to the order screen. start and end, in yyyy-MM-dd form, are
     * parsed to calendars and sent with selectType in the Ebk_Order_Picker_Date_Action local
     * broadcast. The calling activity is then finished. Receivers get the range only through those
     * extras; no JS answer is sent.
     */
    @CRNPluginMethod("closeSupernatant")
    public void closeSupernatant(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11634, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5772);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5772);
            return;
        }
        String startDate = readableMap.getString("start");
        String endDate = readableMap.getString("end");
        String selectType = readableMap.getString("selectType");
        Intent intent = new Intent();
        intent.putExtra("Picker_Date_Select_DateStart", TimeUtils.toCalendar(startDate, "yyyy-MM-dd"));
        intent.putExtra("Picker_Date_Select_DateEnd", TimeUtils.toCalendar(endDate, "yyyy-MM-dd"));
        intent.putExtra("extra_picker_date_type", selectType);
        intent.setAction("Ebk_Order_Picker_Date_Action");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        activity.finish();
        AppMethodBeat.o(5772);
    }

    /**
     * Connects to the SSID from JS by adding a saved network for it. The callback is first
     * registered with EbkCRNCallbackHelper under the key connectWifi. This method answers directly
     * only when the device is already on that network (status 1) or when addNetwork refuses the
     * configuration (status 3). After enableNetwork, no answer is sent from here.
     */
    @CRNPluginMethod("connectWifi")
    public void connectWifi(final Activity activity, String functionName, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11641, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5915);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5915);
            return;
        }
        EbkCRNCallbackHelper.addCRNParams("connectWifi", callback, functionName);
        String ssid = readableMap.getString("SSID");
        final String password = readableMap.getString("password");
        // WifiManager is taken from the application context, and Wi-Fi is switched on whenever its
        // state is anything other than enabled.
        final WifiManager wifiManager = (WifiManager) EbkAppGlobal.getApplicationContext().getSystemService("wifi");
        if (WifiManager.WIFI_STATE_ENABLED != wifiManager.getWifiState()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        // WifiInfo.getSSID returns the name wrapped in double quotes, so the plain SSID is quoted
        // before comparing. For SSID Lobby, the compared text is "Lobby" with the quote marks
        // included. A null connection info takes the configure path.
        if (connectionInfo == null || !connectionInfo.getSSID().equals("\"" + ssid + "\"")) {
            // Saved entries with the same quoted SSID are removed first, so the new configuration,
            // with the current password, is the only one for that name.
            for (WifiConfiguration wifiConfiguration : wifiManager.getConfiguredNetworks()) {
                if (("\"" + ssid + "\"").equals(wifiConfiguration.SSID)) {
                    wifiManager.removeNetwork(wifiConfiguration.networkId);
                }
            }
            WifiConfiguration newConfiguration = new WifiConfiguration();
            newConfiguration.SSID = "\"" + ssid + "\"";
            Storage.setWifiSsid(newConfiguration.SSID);
            // An empty or null password configures an open network with key management NONE.
            // Otherwise the configuration is WPA-PSK with TKIP and CCMP ciphers, and the password
            // is quoted as the pre-shared key.
            if (StringUtils.isEmptyOrNull(password)) {
                newConfiguration.wepKeys[0] = "";
                newConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                newConfiguration.wepTxKeyIndex = 0;
            } else {
                newConfiguration.preSharedKey = "\"" + password + "\"";
                newConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                newConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                newConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                newConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                newConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                newConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                newConfiguration.status = WifiConfiguration.Status.ENABLED;
            }
            // addNetwork returns a negative id when it refuses the configuration, and that case is
            // answered right away with status 3.
            int networkId = wifiManager.addNetwork(newConfiguration);
            if (networkId < 0) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("status", 3);
                    jSONObject.put("note", "无效的网络");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
                AppMethodBeat.o(5915);
                return;
            }
            // The connection then proceeds in the background, and this method returns without
            // answering.
            wifiManager.enableNetwork(networkId, true);
            AppMethodBeat.o(5915);
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("status", 1);
            jSONObject.put("note", "wifi已连接");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5915);
    }

    /**
     * Downloads the image at url to a local file and opens the system crop activity on it. It asks
     * for a 200 by 200 PNG written back to the same URI, so the cropped image replaces the
     * downloaded file. The crop comes back as an activity result with REQUEST_CODE_CROP_IMAGE. No
     * answer is sent here, and every failure is only logged.
     */
    @CRNPluginMethod("cropImage")
    public void cropImage(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11685, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6319);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6319);
            return;
        }
        try {
            String filePath = MediaDownloader.downloadToFile(readableMap.getString("url"));
            Intent intent = new Intent("com.android.camera.action.CROP");
            File file = new File(filePath);
            Uri imageUri = Uri.fromFile(file);
            // From Android Q on, the file URI is replaced by a content URI from the FileProvider
            // with authority packageName + ".fileprovider". The same URI serves as input and
            // output, so both read and write grants are set for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            }
            intent.setDataAndType(imageUri, "image/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("crop", true);
            intent.putExtra("scale", true);
            // A different aspect ratio pair is used when PushUtils.isHW() is true; otherwise the
            // crop is square.
            if (PushUtils.isHW()) {
                intent.putExtra("aspectX", 9998);
                intent.putExtra("aspectY", 9999);
            } else {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
            }
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("output", imageUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            try {
                activity.startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(6319);
    }

    /**
     * Opens the H5 payment page at payurl for a trade JS already holds. The trade id, pay token,
     * sign, head, order id and transaction id are copied into an AccountRechargeResponseType, with
     * orderid stored as outTradeId. The callback is registered under ebkh5Pay with
     * EbkCRNCallbackHelper before the page opens with request code 3841.
     */
    @CRNPluginMethod("ebkh5Pay")
    public void ebkh5Pay(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11642, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5932);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5932);
            return;
        }
        EbkCRNCallbackHelper.addCRNParams("ebkh5Pay", callback, functionName);
        String ctripTradeId = readableMap.getString("ctripTradeId");
        String payToken = readableMap.getString("payToken");
        String sign = readableMap.getString("sign");
        String head = readableMap.getString("head");
        String payUrl = readableMap.getString("payurl");
        String orderId = readableMap.getString("orderid");
        String transactionId = readableMap.getString("transactionid");
        StatisticsRechargePaymentParam param = new StatisticsRechargePaymentParam();
        AccountRechargeResponseType accountRechargeResponseType = new AccountRechargeResponseType();
        param.accountRechargeRsp = accountRechargeResponseType;
        accountRechargeResponseType.ctripTradeId = ctripTradeId;
        accountRechargeResponseType.payToken = payToken;
        accountRechargeResponseType.sign = sign;
        accountRechargeResponseType.head = head;
        accountRechargeResponseType.outTradeId = orderId;
        accountRechargeResponseType.transactionId = transactionId;
        EbkActivityFactory.openH5PaymentActivity(activity, param, payUrl, 3841);
        AppMethodBeat.o(5932);
    }

    /**
     * Sends the {allIsOn} answer from getSettingStatus. Like checkAppInstalled, it answers even
     * for a null activity.
     */
    @CRNPluginMethod("getAppSettingStatus")
    public void getAppSettingStatus(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11668, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6168);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), getSettingStatus());
        AppMethodBeat.o(6168);
    }

    /**
     * Answers {value} with Storage.getEbkConfig for key. If the read or the put throws, JS
     * receives an empty object instead.
     */
    @CRNPluginMethod("getConfig")
    public void getConfig(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11624, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5656);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5656);
            return;
        }
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject();
            jSONObject.put("value", Storage.getEbkConfig(readableMap.getString("key")));
        } catch (Exception unused) {
            jSONObject = new JSONObject();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5656);
    }

    /**
     * Describes the current connection as {wifiInfo} with ssid, bssid, a signal level from 0 to 3
     * and encrypted. encrypted starts true and turns false only when a saved configuration with
     * the same SSID allows key management NONE, so a network that is not saved is reported as
     * encrypted.
     */
    @CRNPluginMethod("getConnectedWifi")
    public void getConnectedWifi(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11640, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5898);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5898);
            return;
        }
        WifiManager wifiManager = (WifiManager) EbkAppGlobal.getApplicationContext().getSystemService("wifi");
        if (WifiManager.WIFI_STATE_ENABLED != wifiManager.getWifiState()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        EbkWifiInfo ebkWifiInfo = new EbkWifiInfo();
        ebkWifiInfo.ssid = connectionInfo.getSSID();
        ebkWifiInfo.bssid = connectionInfo.getBSSID();
        // calculateSignalLevel with 4 levels maps the RSSI to 0 through 3, with 3 the strongest.
        ebkWifiInfo.signalLevel = WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 4);
        ebkWifiInfo.encrypted = true;
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null) {
            Iterator<WifiConfiguration> it = configuredNetworks.iterator();
            while (true) {
                if (it.hasNext()) {
                    WifiConfiguration configuration = it.next();
                    // A saved open network (key management NONE) means no password is needed
                    if (configuration.SSID.equals(connectionInfo.getSSID()) && configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
                        ebkWifiInfo.encrypted = false;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // JSONUtils.toJson produces JSON text, which is parsed back so that wifiInfo is a
            // nested object rather than a string.
            jSONObject.put("wifiInfo", new JSONObject(JSONUtils.toJson(ebkWifiInfo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5898);
    }

    /**
     * Answers {deviceId} with OSInfo.getDeviceId. A null activity gets no answer.
     */
    @CRNPluginMethod("getDeviceId")
    public void getDeviceId(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11644, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5945);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5945);
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("deviceId", OSInfo.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5945);
    }

    /**
     * Answers {auth} with the value held in EbkChatStorage. A null activity gets no answer.
     */
    @CRNPluginMethod("getIMAuth")
    public void getIMAuth(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11645, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5958);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5958);
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("auth", EbkChatStorage.getAuth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5958);
    }

    /**
     * Answers with the formatted total from getNativeImageCacheSize, the same caches clearMemory
     * empties.
     */
    @CRNPluginMethod("getImageCacheSize")
    public void getImageCacheSize(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11679, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6260);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), getNativeImageCacheSize());
        AppMethodBeat.o(6260);
    }

    /**
     * Answers {language} in language,country form from buildLanguageParam, for example "en,US". On
     * an exception the answer is an empty object.
     */
    @CRNPluginMethod("getLanguage")
    public void getLanguage(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11622, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5631);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5631);
            return;
        }
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject();
            jSONObject.put("language", buildLanguageParam());
        } catch (Exception unused) {
            jSONObject = new JSONObject();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5631);
    }

    /**
     * Runs the login slide check and answers {result, token, rid}. On success, result is "success"
     * with the token and rid from the check. On failure, result is the message text; token is
     * "fat" in the FAT environment and empty otherwise, and rid is empty. A null message becomes
     * the text "null" through string concatenation.
     */
    @CRNPluginMethod("getLoginSafeToken")
    public void getLoginSafeToken(final Activity activity, String functionName, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11666, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6150);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        SafeManager.startLoginSlideCheck(activity, new SlideCheckCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(String token, String rid) {
                if (PatchProxy.proxy(new Object[]{token, rid}, this, changeQuickRedirect, false, 11724, new Class[]{String.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5523);
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), EbkCRNEventPlugin.this.getSafeTokenResult("success", token, rid));
                AppMethodBeat.o(5523);
            }

            public void onFail(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11725, new Class[]{String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5542);
                String env = Env.isFAT() ? "fat" : "";
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), EbkCRNEventPlugin.this.getSafeTokenResult("" + message, env, ""));
                AppMethodBeat.o(5542);
            }
        });
        AppMethodBeat.o(6150);
    }

    /**
     * Answers {newVersionName} with the value saved in Storage. A null activity gets no answer.
     */
    @CRNPluginMethod("getNewVersionName")
    public void getNewVersionName(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11654, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6048);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6048);
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("newVersionName", Storage.getNewVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(6048);
    }

    /**
     * Reports the grant state of four fixed permissions (fine location, write storage, camera and
     * record audio) with a display name and usage text each. permissionState is 1 when granted and
     * 0 otherwise. permissionList holds the JSON text from JSONUtils.toJson, so JS receives a
     * string to parse, not an array.
     */
    @CRNPluginMethod("getPermissionList")
    public void getPermissionList(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11684, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6295);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6295);
            return;
        }
        ArrayList<PermissionModel> arrayList = new ArrayList<>();
        arrayList.add(new PermissionModel("android.permission.ACCESS_FINE_LOCATION", "位置信息权限", "IM对客场景分享本酒店地理位置信息需要、显示酒店地理位置"));
        arrayList.add(new PermissionModel("android.permission.WRITE_EXTERNAL_STORAGE", "存储权限", "保存或发送相关信息（包含图片、视频、文件、课件）到本地或平台"));
        arrayList.add(new PermissionModel("android.permission.CAMERA", "相机", "视频拍摄、拍照、旅拍（社区）、二维码扫描"));
        arrayList.add(new PermissionModel("android.permission.RECORD_AUDIO", "麦克风", "即时通讯工具语音转文字、录制视频声音"));
        for (PermissionModel permissionModel : arrayList) {
            if (ContextCompat.checkSelfPermission(activity, permissionModel.permissionId) == PackageManager.PERMISSION_GRANTED) {
                permissionModel.permissionState = 1;
            } else {
                permissionModel.permissionState = 0;
            }
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("permissionList", JSONUtils.toJson(arrayList));
        } catch (Exception e) {
            e.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(6295);
    }

    /**
     * Same answer shape and failure values as getLoginSafeToken, but from SafeManager's SMS slide
     * check.
     */
    @CRNPluginMethod("getSafeToken")
    public void getSafeToken(final Activity activity, String functionName, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11665, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6142);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        SafeManager.startSmsSlideCheck(activity, new SlideCheckCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(String token, String rid) {
                if (PatchProxy.proxy(new Object[]{token, rid}, this, changeQuickRedirect, false, 11758, new Class[]{String.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5524);
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), EbkCRNEventPlugin.this.getSafeTokenResult("success", token, rid));
                AppMethodBeat.o(5524);
            }

            public void onFail(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11759, new Class[]{String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5544);
                String env = Env.isFAT() ? "fat" : "";
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), EbkCRNEventPlugin.this.getSafeTokenResult("" + message, env, ""));
                AppMethodBeat.o(5544);
            }
        });
        AppMethodBeat.o(6142);
    }

    /**
     * Answers {subEnv} with the saved EbkApp_CustomSubEnv value, or fat2 when nothing is saved.
     */
    @CRNPluginMethod("getSubEnv")
    public void getSubEnv(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11621, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5618);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5618);
            return;
        }
        String subEnv = Storage.getAppStringOrDefault("EbkApp_CustomSubEnv", "fat2");
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject();
            jSONObject.put("subEnv", subEnv);
        } catch (Exception e) {
            Logger.d(e);
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5618);
    }

    /**
     * Answers {wifiList} with the latest scan results, which require ACCESS_FINE_LOCATION. Without
     * that permission, it is requested with code 1000. The answer then comes from the listener
     * when it is granted; a refusal shows a toast instead. With the permission already held, the
     * answer is sent at once.
     */
    @CRNPluginMethod("getWifiList")
    public void getWifiList(final Activity activity, String functionName, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11638, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5832);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5832);
            return;
        }
        final WifiManager wifiManager = (WifiManager) EbkAppGlobal.getApplicationContext().getSystemService("wifi");
        if (WifiManager.WIFI_STATE_ENABLED != wifiManager.getWifiState()) {
            wifiManager.setWifiEnabled(true);
        }
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1000);
        } else {
            getWifiList(wifiManager);
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(getWifiList(wifiManager)));
        }
        // Installed on CRN hosts whatever the permission state, and not removed after use. It
        // reacts only to request code 1000 and checks the first grant result, since only one
        // permission was asked for.
        IPermissionResultListener permissionResultListener = new IPermissionResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 11748, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5500);
                if (requestCode == 1000) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(EbkCRNEventPlugin.this.getWifiList(wifiManager)));
                    } else {
                        ToastUtils.show(activity, "无定位权限，无法获取wifi列表");
                    }
                }
                AppMethodBeat.o(5500);
            }
        };
        if (activity instanceof CRNBaseActivity) {
            ((CRNBaseActivity) activity).setPermissionResultListener(permissionResultListener);
        } else if (activity instanceof CRNBaseActivityV2) {
            ((CRNBaseActivityV2) activity).setPermissionResultListener(permissionResultListener);
        }
        AppMethodBeat.o(5832);
    }

    /**
     * Sends the user to the login flow through EbkSenderHandler.goToLogin when an activity is
     * given. No answer is sent.
     */
    @CRNPluginMethod("goLogin")
    public void goLogin(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11620, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5600);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity != null) {
            EbkSenderHandler.goToLogin(activity);
        }
        AppMethodBeat.o(5600);
    }

    /**
     * Opens the system settings screen through KeepLiveCheckUtils. No answer is sent.
     */
    @CRNPluginMethod("goToAndroidSystemSetting")
    public void goToAndroidSystemSetting(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11677, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6242);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        KeepLiveCheckUtils.goToAndroidSystemSetting(activity);
        AppMethodBeat.o(6242);
    }

    /**
     * Opens this app's detail page in system settings through KeepLiveCheckUtils. No answer is
     * sent.
     */
    @CRNPluginMethod("goToApplicationDetail")
    public void goToApplicationDetail(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11674, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6214);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        KeepLiveCheckUtils.goToApplicationDetail(activity);
        AppMethodBeat.o(6214);
    }

    /**
     * Opens the launcher setting screen through KeepLiveCheckUtils. JS hears back only when that
     * fails, with {result: false} from getLauncherSettingResult; a success sends nothing.
     */
    @CRNPluginMethod("goToHuaweiLauncherSetting")
    public void goToHuaweiLauncherSetting(final Activity activity, String functionName, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11676, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6231);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        KeepLiveCheckUtils.goToHuaweiLauncherSetting(activity, new KeepLiveStartCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFail() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11727, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5540);
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), EbkCRNEventPlugin.this.getLauncherSettingResult());
                AppMethodBeat.o(5540);
            }
        });
        AppMethodBeat.o(6231);
    }

    /**
     * Opens the power setting screen through KeepLiveCheckUtils. As with the launcher setting, JS
     * is answered with {result: false} only on failure.
     */
    @CRNPluginMethod("goToXiaoMiPowerSetting")
    public void goToXiaoMiPowerSetting(final Activity activity, String functionName, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11675, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6222);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        KeepLiveCheckUtils.goToXiaoMiPowerSetting(activity, new KeepLiveStartCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFail() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11726, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5543);
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), EbkCRNEventPlugin.this.getLauncherSettingResult());
                AppMethodBeat.o(5543);
            }
        });
        AppMethodBeat.o(6222);
    }

    /**
     * Answers {isOn} with EbkNotificationHelper.areNotificationsEnabled as a boolean.
     * isUserNotificationEnable, by contrast, uses isNotificationEnabled and reports 1 or 0.
     */
    @CRNPluginMethod("isNotifySettingOn")
    public void isNotifySettingOn(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11662, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6120);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6120);
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("isOn", EbkNotificationHelper.areNotificationsEnabled(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(6120);
    }

    /**
     * Answers {isShowBidding} with the EbkConfigure flag. A null activity gets no answer.
     */
    @CRNPluginMethod("isShowBidding")
    public void isShowBidding(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11647, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5987);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5987);
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("isShowBidding", EbkConfigure.isShowBidding());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5987);
    }

    /**
     * Answers {isopen} as 1 when notifications are enabled and 0 otherwise. On an exception the
     * answer is an empty object.
     */
    @CRNPluginMethod("isUserNotificationEnable")
    public void isUserNotificationEnable(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11636, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5802);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5802);
            return;
        }
        boolean isNotificationEnabled = EbkNotificationHelper.isNotificationEnabled(activity);
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject();
            jSONObject.put("isopen", isNotificationEnabled ? 1 : 0);
        } catch (Exception unused) {
            jSONObject = new JSONObject();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5802);
    }

    /**
     * Navigates through ARouter to the /crn/router route with moduleName setting. No answer is
     * sent.
     */
    @CRNPluginMethod("jumpIMSetting")
    public void jumpIMSetting(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11629, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5694);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5694);
            return;
        }
        ARouter.getInstance().build("/crn/router").withString("moduleName", "setting").navigation();
        AppMethodBeat.o(5694);
    }

    /**
     * Opens the system notification settings through EbkNotificationHelper, the same action as
     * openNotificationSetting.
     */
    @CRNPluginMethod("jumpSystemNotificationSetting")
    public void jumpSystemNotificationSetting(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11628, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5684);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5684);
        } else {
            EbkNotificationHelper.goToSettings(activity);
            AppMethodBeat.o(5684);
        }
    }

    /**
     * Launches the WeChat mini program miniprogramId at path, always as the release type. When
     * WeChat is not installed, a localized toast from Shark is shown instead, with the built-in
     * text as fallback, and nothing is launched.
     */
    @CRNPluginMethod("launchMiniProgram")
    public void launchMiniProgram(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11671, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6191);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (!AppUtils.checkWeChatInstalled(EbkAppGlobal.getApplicationContext())) {
            ToastUtils.show(EbkAppGlobal.getApplicationContext(), Shark.getStringWithAppid("5109017", "key.ebk.native.setting.settingHotLinesPage.wechat.add_wework_fail", "添加失败，未安装微信"));
            AppMethodBeat.o(6191);
            return;
        }
        String miniProgramId = readableMap.getString("miniprogramId");
        String path = readableMap.getString("path");
        readableMap.getString("miniProgramType");
        WechatUtils.launchMiniProgram(activity, miniProgramId, path, WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE);
        AppMethodBeat.o(6191);
    }

    /**
     * Clears the stored login state, removes EBKMainActivity from ActivityStack and opens the
     * login screen from the calling activity. The trailing log prints how many activities
     * ActivityStack still holds.
     */
    @CRNPluginMethod("logout")
    public void logout(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11635, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5785);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5785);
            return;
        }
        Storage.logout(FoundationContextHolder.getApplication());
        ActivityStack.Instance().pop(EBKMainActivity.class);
        EbkActivityFactory.openLoginActivity(activity);
        Logger.d(ActivityStack.Instance().all().size());
        AppMethodBeat.o(5785);
    }

    /**
     * Opens the recharge payment page for a trade JS already holds. ctripTradeId, payToken, sign,
     * head, outTradeId and transactionId are copied into an AccountRechargeResponseType, and
     * missing keys become empty strings. The callback is registered under pyramidInvestMoney, the
     * same key the pyramidInvestMoney entry uses, before the page opens with code 3841.
     */
    @CRNPluginMethod("openCashier")
    public void openCashier(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11633, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5761);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5761);
            return;
        }
        EbkCRNCallbackHelper.addCRNParams("pyramidInvestMoney", callback, functionName);
        String ctripTradeId = readableMap.hasKey("ctripTradeId") ? readableMap.getString("ctripTradeId") : "";
        String payToken = readableMap.hasKey("payToken") ? readableMap.getString("payToken") : "";
        String sign = readableMap.hasKey("sign") ? readableMap.getString("sign") : "";
        String head = readableMap.hasKey("head") ? readableMap.getString("head") : "";
        String outTradeId = readableMap.hasKey("outTradeId") ? readableMap.getString("outTradeId") : "";
        String transactionId = readableMap.hasKey("transactionId") ? readableMap.getString("transactionId") : "";
        StatisticsRechargePaymentParam param = new StatisticsRechargePaymentParam();
        AccountRechargeResponseType accountRechargeResponseType = new AccountRechargeResponseType();
        accountRechargeResponseType.ctripTradeId = ctripTradeId;
        accountRechargeResponseType.payToken = payToken;
        accountRechargeResponseType.sign = sign;
        accountRechargeResponseType.head = head;
        accountRechargeResponseType.outTradeId = outTradeId;
        accountRechargeResponseType.transactionId = transactionId;
        param.accountRechargeRsp = accountRechargeResponseType;
        EbkActivityFactory.openStatisticsRechargePaymentActivity(activity, param, 3841);
        AppMethodBeat.o(5761);
    }

    /**
     * Opens the system notification settings through EbkNotificationHelper, like
     * jumpSystemNotificationSetting.
     */
    @CRNPluginMethod("openNotificationSetting")
    public void openNotificationSetting(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11637, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5809);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5809);
        } else {
            EbkNotificationHelper.goToSettings(activity);
            AppMethodBeat.o(5809);
        }
    }

    /**
     * Scans a QR code with the in-app scanner and acts on the result. The camera is checked with
     * code 102. A rationale re-requests it through the current activity. A grant registers a
     * one-shot CRN_QRSCAN_EVENT handler and then starts ZxingScanActivity. The scan result goes to
     * onQrScanResult, which either returns it to JS or performs an action chosen by its content.
     */
    @CRNPluginMethod("openQrCodeScan")
    public void openQrCodeScan(final Activity activity, final String functionName, final ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11659, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6094);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6094);
            return;
        }
        try {
            // On hosts that forward raw permission results, this listener toasts any denied
            // permission for code 102 and then removes itself. Failures in setting it are ignored.
            if (activity instanceof RequestPermissionCallback) {
                ((RequestPermissionCallback) activity).setRequestPermissionListener(new RequestPermissionResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 11751, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5513);
                        if (PERMISSION_REQUEST_CODE_QRCODE_MINE != requestCode) {
                            AppMethodBeat.o(5513);
                            return;
                        }
                        List<String> deniedPermissions = new ArrayList<>();
                        for (int i = 0; i < grantResults.length; i++) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                deniedPermissions.add(permissions[i]);
                            }
                        }
                        if (deniedPermissions.size() > 0) {
                            PermissionsDispatcher.showPermissionToast(activity, deniedPermissions);
                        }
                        ((RequestPermissionCallback) activity).setRequestPermissionListener((RequestPermissionResultListener) null);
                        AppMethodBeat.o(5513);
                    }
                });
            }
        } catch (Exception unused) {
        }
        String[] cameraPermissions = {"android.permission.CAMERA"};
        PermissionsDispatcher.checkPermissions(activity, PERMISSION_REQUEST_CODE_QRCODE_MINE, new PermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Handles the scan event once: the handler is unregistered first. With disableJump
            // true, the text is only returned as {scanResult}. Otherwise the first matching rule
            // wins. The two scan-endpoint prefixes go to doMcdScanRequest. Text containing
            // getScenePreviewConfig starts the preview-config service with its sceneId. Dev-tool
            // URLs go to CTDevUrlTools. None of these three answers JS. Anything else passes the
            // switch, then TripToolsManager, and is returned as {scanResult}.
            private void onQrScanResult(ReadableMap map, Callback callback1, String function, Activity activity1, String eventName, JSONObject jSONObject) {
                if (PatchProxy.proxy(new Object[]{map, callback1, function, activity1, eventName, jSONObject}, this, changeQuickRedirect, false, 11754, new Class[]{ReadableMap.class, Callback.class, String.class, Activity.class, String.class, JSONObject.class}).isSupported) {
                    return;
                }
                CtripEventCenter.getInstance().unregister("CRN_QRSCAN_EVENT", "CRN_QRSCAN_EVENT");
                if (jSONObject == null) {
                    return;
                }
                try {
                    // JSONObject.getString throws when EXTRA_SCAN_RESULT is absent. The outer
                    // catch logs it, and no answer is sent.
                    String scanResult = jSONObject.getString("EXTRA_SCAN_RESULT");
                    EbkCRNEventPlugin.this.traceCustomInfoLog("openQrCodeScan_result", StringUtils.changeNullOrWhiteSpace(scanResult));
                    try {
                        // A missing disableJump key makes getBoolean throw. The empty catch turns
                        // that into the normal, acting path.
                        if (map.getBoolean("disableJump")) {
                            JSONObject callbackResult = new JSONObject();
                            callbackResult.put("scanResult", scanResult);
                            CRNPluginManager.gotoCallback(callback1, CRNPluginManager.buildSuccessMap(function), ReactNativeJson.convertJsonToMap(callbackResult));
                            return;
                        }
                    } catch (Exception unused) {
                    }
                    if (!StringUtils.isNullOrWhiteSpace(scanResult) && (scanResult.startsWith("http://mcd.release.example/spring/openApi/qr/scan") || scanResult.startsWith("http://m.example/restapi/soa2/15766/startMcdScan"))) {
                        EbkCRNEventPlugin.this.doMcdScanRequest(scanResult, activity1);
                        return;
                    }
                    if (scanResult != null && scanResult.contains("getScenePreviewConfig")) {
                        InviteWindowManager.startGetScreenPreConfigService(scanResult, Uri.parse(scanResult).getQueryParameter("sceneId"));
                        return;
                    }
                    if (CTDevUrlTools.handlerDevToolsUrl(scanResult)) {
                        ToastUtils.showDuration(ActivityStack.Instance().curr(), "扫码成功", 2);
                        EbkCRNEventPlugin.this.traceCustomInfoLog("openQrCodeScan_CTDevTools", StringUtils.changeNullOrWhiteSpace(scanResult));
                        return;
                    }
                    // Built-in diagnostic codes; any other content is handled as a scheme
                    switch (scanResult) {
                        // Each fixed code either copies one identifier to the clipboard with a
                        // toast or, for the last code, clears the whole ActivityStack. The client
                        // id toast is posted to the UI thread with a 300 ms delay. After any case,
                        // TripToolsManager and the JS answer still run.
                        case "AE073480AED254CFB912001B33570C13":
                            AppUtils.copyToClipboard(ActivityStack.Instance().curr(), ClientID.getClientID());
                            ThreadUtils.runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11755, new Class[0]).isSupported) {
                                        return;
                                    }
                                    AppMethodBeat.i(5516);
                                    ToastUtils.showDuration(ActivityStack.Instance().curr(), "cid已复制到剪切板", 2);
                                    AppMethodBeat.o(5516);
                                }
                            }, 300L);
                            break;
                        case "85C58E94BA49BECF1F94C604815717D5":
                            AppUtils.copyToClipboard(ActivityStack.Instance().curr(), String.valueOf(Storage.getMasterHotelId()));
                            ToastUtils.showDuration(ActivityStack.Instance().curr(), "masterhotelid已复制到剪切板", 2);
                            break;
                        case "9EC9077EBDB94EB593005E46340E7581":
                            AppUtils.copyToClipboard(ActivityStack.Instance().curr(), String.valueOf(Storage.getHuid()));
                            ToastUtils.showDuration(ActivityStack.Instance().curr(), "huid已复制到剪切板", 2);
                            break;
                        case "3982AF68EC6435B11084A5BEF2826929":
                            // popAll empties ActivityStack, and the answer below is still sent
                            // afterwards.
                            ActivityStack.Instance().popAll();
                            break;
                        default:
                            // Any other text is treated as an app scheme and navigated from the
                            // current activity.
                            SchemeFilter.navScheme(ActivityStack.Instance().curr(), scanResult);
                            break;
                    }
                    TripToolsManager.handleTripToolsUrl(scanResult);
                    JSONObject callbackResult = new JSONObject();
                    callbackResult.put("scanResult", scanResult);
                    CRNPluginManager.gotoCallback(callback1, CRNPluginManager.buildSuccessMap(function), ReactNativeJson.convertJsonToMap(callbackResult));
                } catch (Exception e) {
                    Logger.d(e);
                }
            }

            // Denials and errors are left to PermissionsDispatcher. This listener acts only in the
            // rationale and grant callbacks.
            public void onPermissionsDenied(@NonNull int requestCode, @NonNull int[] grantResults, String... permissions) {
            }

            // Re-requests the same permissions through the current activity when a rationale is
            // due, keeping the incoming request code.
            public void onShowRequestPermissionRationale(@NonNull int requestCode, boolean showRationale, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(showRationale ? (byte) 1 : 0), permissions}, this, changeQuickRedirect, false, 11753, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5549);
                if (permissions != null && permissions.length > 0) {
                    PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                }
                AppMethodBeat.o(5549);
            }

            public void onPermissionsError(@NonNull int requestCode, @NonNull int[] grantResults, String errorMessage, String... permissions) {
            }

            public void onPermissionsGranted(@NonNull int requestCode, @NonNull int[] grantResults, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 11752, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5529);
                // Acts only on a grant of exactly the camera permission with code 102, so grants
                // delivered for other flows are ignored.
                if (permissions != null && permissions.length == 1 && "android.permission.CAMERA".equalsIgnoreCase(permissions[0]) && requestCode == PERMISSION_REQUEST_CODE_QRCODE_MINE) {
                    // Registered before the scanner starts, so the result event cannot arrive
                    // unheard; onQrScanResult removes it again.
                    CtripEventCenter.getInstance().register("CRN_QRSCAN_EVENT", "CRN_QRSCAN_EVENT", (eventName, jSONObject) -> onQrScanResult(readableMap, callback, functionName, activity, eventName, jSONObject));
                    ActivityStack.Instance().curr().startActivity(new Intent(ActivityStack.Instance().curr(), ZxingScanActivity.class));
                }
                AppMethodBeat.o(5529);
            }
        }, cameraPermissions);
        AppMethodBeat.o(6094);
    }

    /**
     * Creates a recharge order of the Pyramid special account type through
     * EbkSender.accountRecharge. When the response has a sign, it opens the recharge payment page
     * with code 3841. The callback is registered under pyramidInvestMoney first. amount and
     * payAmount must be decimal strings. couponAmount is read without a hasKey check and becomes
     * discountAmount when couponId or activityId is also present.
     */
    @CRNPluginMethod("pyramidInvestMoney")
    public void pyramidInvestMoney(Activity activity, final String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11632, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5742);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5742);
            return;
        }
        EbkCRNCallbackHelper.addCRNParams("pyramidInvestMoney", callback, functionName);
        String couponId = "";
        if (readableMap.hasKey("couponId")) {
            couponId = readableMap.getString("couponId");
        }
        String couponAmount = readableMap.getString("couponAmount");
        String payAmount = readableMap.getString("payAmount");
        String amount = readableMap.getString("amount");
        String activityId = readableMap.hasKey("activityId") ? readableMap.getString("activityId") : "";
        AccountRechargeRequestType accountRechargeRequestType = new AccountRechargeRequestType();
        accountRechargeRequestType.amount = new BigDecimal(amount);
        accountRechargeRequestType.paymentAmount = new BigDecimal(payAmount);
        accountRechargeRequestType.supplierId = 0;
        // Example: an empty couponId with activityId "77" and couponAmount "5.00" gives activityId
        // 77 and discountAmount 5.00, with no couponId. When both ids are given, both are set, and
        // discountAmount is written twice with the same value.
        if (!StringUtils.isEmpty(couponId) && !StringUtils.isEmpty(couponAmount)) {
            accountRechargeRequestType.couponId = Long.parseLong(couponId);
            accountRechargeRequestType.discountAmount = new BigDecimal(couponAmount);
        }
        if (!StringUtils.isEmptyOrNull(activityId) && !StringUtils.isEmpty(couponAmount)) {
            accountRechargeRequestType.activityId = Long.parseLong(activityId);
            accountRechargeRequestType.discountAmount = new BigDecimal(couponAmount);
        }
        // The account type, pay platform and sale channel are fixed for this entry point, unlike
        // businessInvestMoney, which leaves them unset.
        accountRechargeRequestType.specialAccountType = "Pyramid";
        accountRechargeRequestType.ctripPayPlatform = "H5";
        accountRechargeRequestType.saleChannel = 4;
        EbkSender.accountRecharge(activity, accountRechargeRequestType, new EbkSenderCallback<AccountRechargeResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;


            public boolean onSuccess(Context context, AccountRechargeResponseType accountRechargeResponseType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, accountRechargeResponseType}, this, changeQuickRedirect, false, 11746, new Class[]{Context.class, AccountRechargeResponseType.class});
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                AppMethodBeat.i(5492);
                if (accountRechargeResponseType == null || accountRechargeResponseType.sign == null) {
                    AppMethodBeat.o(5492);
                    return false;
                }
                StatisticsRechargePaymentParam param = new StatisticsRechargePaymentParam();
                param.accountRechargeRsp = accountRechargeResponseType;
                EbkActivityFactory.openStatisticsRechargePaymentActivity(activity, param, 3841);
                AppMethodBeat.o(5492);
                return false;
            }
        });
        AppMethodBeat.o(5742);
    }

    /**
     * Only records the call trace. No state changes, and no answer is sent.
     */
    @CRNPluginMethod("refreshTrendsUnreadCount")
    public void refreshTrendsUnreadCount(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11664, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6133);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        AppMethodBeat.o(6133);
    }

    /**
     * Requests the permissions named in permissionList and answers {permissionStatus} through
     * dealOnRequestPermissionsResult. Ungranted ones are first shown in a notice on the UI thread.
     * Two listeners catch the result, one for hosts implementing RequestPermissionCallback and one
     * for CRN activities. Each forwards to the same handler and removes itself after one result. A
     * missing or empty list requests nothing and sends no answer.
     */
    @CRNPluginMethod("requestPermissions")
    public void requestPermission(final Activity activity, final String functionName, final ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11690, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6385);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6385);
            return;
        }
        try {
            ReadableArray array = readableMap.getArray("permissionList");
            ArrayList<Object> permissionList = null;
            final ArrayList<String> requestedPermissions = new ArrayList<>();
            final ArrayList ungrantedPermissions = new ArrayList();
            if (array != null) {
                // Each entry is turned into text with toString before being treated as a
                // permission name.
                permissionList = array.toArrayList();
                for (Object next : permissionList) {
                    requestedPermissions.add(next.toString());
                }
            }
            if (permissionList != null && permissionList.size() > 0) {
                try {
                    for (String permission : requestedPermissions) {
                        if (PermissionChecker.checkSelfPermission(activity, permission) == PermissionChecker.PERMISSION_DENIED) {
                            ungrantedPermissions.add(permission);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11711, new Class[0]).isSupported) {
                            return;
                        }
                        PermissionsDispatcher.showPermissionNotify(activity, ungrantedPermissions);
                    }
                });
                if (activity instanceof RequestPermissionCallback) {
                    ((RequestPermissionCallback) activity).setRequestPermissionListener(new RequestPermissionResultListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                            if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 11730, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(5552);
                            EbkCRNEventPlugin.this.dealOnRequestPermissionsResult(requestCode, permissions, grantResults, activity, functionName, callback);
                            ((RequestPermissionCallback) activity).setRequestPermissionListener((RequestPermissionResultListener) null);
                            AppMethodBeat.o(5552);
                        }
                    });
                }
                IPermissionResultListener permissionResultListener = new IPermissionResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 11731, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5553);
                        EbkCRNEventPlugin.this.dealOnRequestPermissionsResult(requestCode, permissions, grantResults, activity, functionName, callback);
                        if (activity instanceof CRNBaseActivity) {
                            ((CRNBaseActivity) activity).setPermissionResultListener((IPermissionResultListener) null);
                        } else if (activity instanceof CRNBaseActivityV2) {
                            ((CRNBaseActivityV2) activity).setPermissionResultListener((IPermissionResultListener) null);
                        }
                        AppMethodBeat.o(5553);
                    }
                };
                if (activity instanceof CRNBaseActivity) {
                    ((CRNBaseActivity) activity).setPermissionResultListener(permissionResultListener);
                } else if (activity instanceof CRNBaseActivityV2) {
                    ((CRNBaseActivityV2) activity).setPermissionResultListener(permissionResultListener);
                }
                // The full list is requested, not only the ungranted part, so the answer covers
                // every permission JS named.
                PermissionsDispatcher.requestPermissions(activity, CRN_EBK_REQUEST_PERMISSION_CODE, permissionList.toArray(new String[permissionList.size()]));
            }
        } catch (Exception unused) {
        }
        AppMethodBeat.o(6385);
    }

    /**
     * Downloads imageUrl into the photo album through PhotoUtils once read and write storage are
     * granted with code 104. The grant check accepts the two permissions in either order; a grant
     * for only one of them does nothing. No answer is sent to JS, and there is no null-activity
     * check.
     */
    @CRNPluginMethod("saveToAlbum")
    public void saveToAlbum(final Activity activity, String functionName, final ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11696, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6438);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionsDispatcher.checkPermissions(activity, PERMISSION_REQUEST_CODE_SAVE_ALBUM, new PermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPermissionsDenied(@NonNull int requestCode, @NonNull int[] grantResults, String... permissions) {
            }

            // Re-requests the same permissions through ActivityStack's current activity when a
            // rationale is due.
            public void onShowRequestPermissionRationale(@NonNull int requestCode, boolean showRationale, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(showRationale ? (byte) 1 : 0), permissions}, this, changeQuickRedirect, false, 11736, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5579);
                if (permissions != null && permissions.length > 0) {
                    PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                }
                AppMethodBeat.o(5579);
            }

            public void onPermissionsError(@NonNull int requestCode, @NonNull int[] grantResults, String errorMessage, String... permissions) {
            }

            public void onPermissionsGranted(@NonNull int requestCode, @NonNull int[] grantResults, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 11735, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5566);
                if (permissions != null && permissions.length == 2 && ("android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[0]) && "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[1]) || "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[0]) && "android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[1])) && requestCode == PERMISSION_REQUEST_CODE_SAVE_ALBUM) {
                    String imageUrl = readableMap.getString("imageUrl");
                    PhotoUtils.downloadImageToAlbum(activity, imageUrl);
                }
                AppMethodBeat.o(5566);
            }
        }, storagePermissions);
        AppMethodBeat.o(6438);
    }

    /**
     * Opens the /crn/scanQRCode route once the camera is granted with code 101. Beforehand, the
     * callback is registered with EbkCRNCallbackHelper under the key given by the action argument,
     * and that key is the only link between this call and the scan screen.
     */
    @CRNPluginMethod("scanQRCode")
    public void scanQRCode(final Activity activity, final String functionName, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11630, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5704);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5704);
            return;
        }
        EbkCRNCallbackHelper.addCRNParams(readableMap.getString("action"), callback, functionName);
        String[] cameraPermissions = {"android.permission.CAMERA"};
        PermissionsDispatcher.checkPermissions(activity, PERMISSION_REQUEST_CODE_QRCODE, new PermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPermissionsDenied(@NonNull int requestCode, @NonNull int[] grantResults, String... permissions) {
            }

            public void onShowRequestPermissionRationale(@NonNull int requestCode, boolean showRationale, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(showRationale ? (byte) 1 : 0), permissions}, this, changeQuickRedirect, false, 11723, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5506);
                if (permissions != null && permissions.length > 0) {
                    // Unlike the other flows, the rationale re-request goes through the activity
                    // argument rather than ActivityStack's current activity.
                    PermissionsDispatcher.requestPermissions(activity, requestCode, permissions);
                }
                AppMethodBeat.o(5506);
            }

            public void onPermissionsError(@NonNull int requestCode, @NonNull int[] grantResults, String errorMessage, String... permissions) {
            }

            public void onPermissionsGranted(@NonNull int requestCode, @NonNull int[] grantResults, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 11722, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5487);
                if (permissions != null && permissions.length == 1 && "android.permission.CAMERA".equalsIgnoreCase(permissions[0]) && requestCode == PERMISSION_REQUEST_CODE_QRCODE) {
                    ARouter.getInstance().build("/crn/scanQRCode").navigation();
                }
                AppMethodBeat.o(5487);
            }
        }, cameraPermissions);
        AppMethodBeat.o(5704);
    }

    /**
     * Handler for CRN_SELECT_MEDIA_EVENT registered by selectTripMedia. A null payload is ignored,
     * and the handler stays registered. Otherwise it unregisters itself for that activity and
     * forwards the payload to JS unchanged. The CRN_VIDEO_CLIP_EVENT handler is not removed here.
     */
    private static void onSelectMediaEvent(Activity activity, Callback callback, String functionName, String eventName, JSONObject jSONObject) {
        if (PatchProxy.proxy(new Object[]{activity, callback, functionName, eventName, jSONObject}, null, changeQuickRedirect, true, 11714, new Class[]{Activity.class, Callback.class, String.class, String.class, JSONObject.class}).isSupported) {
            return;
        }
        if (jSONObject == null) {
            return;
        }
        CtripEventCenter.getInstance().unregister(activity, "CRN_SELECT_MEDIA_EVENT");
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
    }

    /**
     * Handler for CRN_VIDEO_CLIP_EVENT, with the same rules as onSelectMediaEvent: null is
     * ignored, and otherwise it unregisters only itself and forwards the payload unchanged.
     */
    private static void onVideoClipEvent(Activity activity, Callback callback, String functionName, String eventName, JSONObject jSONObject) {
        if (PatchProxy.proxy(new Object[]{activity, callback, functionName, eventName, jSONObject}, null, changeQuickRedirect, true, 11713, new Class[]{Activity.class, Callback.class, String.class, String.class, JSONObject.class}).isSupported) {
            return;
        }
        if (jSONObject == null) {
            return;
        }
        CtripEventCenter.getInstance().unregister(activity, "CRN_VIDEO_CLIP_EVENT");
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(jSONObject));
    }

    /**
     * Opens MediaPickerActivity for pictures, videos or both once storage is granted with code
     * 103. It answers from whichever of CRN_SELECT_MEDIA_EVENT or CRN_VIDEO_CLIP_EVENT arrives
     * with a payload. Both handlers are registered on the activity after the permission check
     * starts, whether or not permission is granted.
     */
    @CRNPluginMethod("selectTripMedia")
    public void selectTripMedia(final Activity activity, String functionName, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11656, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6070);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionsDispatcher.checkPermissions(activity, PERMISSION_REQUEST_CODE_SELECT_MEDIA, new PermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPermissionsDenied(@NonNull int requestCode, @NonNull int[] grantResults, String... permissions) {
            }

            public void onShowRequestPermissionRationale(@NonNull int requestCode, boolean showRationale, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(showRationale ? (byte) 1 : 0), permissions}, this, changeQuickRedirect, false, 11750, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5537);
                if (permissions != null && permissions.length > 0) {
                    PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                }
                AppMethodBeat.o(5537);
            }

            public void onPermissionsError(@NonNull int requestCode, @NonNull int[] grantResults, String errorMessage, String... permissions) {
            }

            public void onPermissionsGranted(@NonNull int requestCode, @NonNull int[] grantResults, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 11749, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5521);
                if (permissions != null && permissions.length == 2 && ("android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[0]) && "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[1]) || "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[0]) && "android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[1])) && requestCode == PERMISSION_REQUEST_CODE_SELECT_MEDIA) {
                    // 0: pictures only, 1: videos only, 2: both
                    int mediaType = 0;
                    // maxCount defaults to 1. Example: type ["picture","video"] gives mediaType 2,
                    // ["video"] gives 1, and ["picture"] or no type gives 0. A read failure keeps
                    // the values set so far.
                    int maxCount = 1;
                    try {
                        if (readableMap.hasKey("type")) {
                            ArrayList<Object> rawTypes = readableMap.getArray("type").toArrayList();
                            ArrayList types = new ArrayList();
                            for (Object type : rawTypes) {
                                types.add(type.toString());
                            }
                            if (types.size() >= 2 && types.contains("video") && types.contains("picture")) {
                                mediaType = 2;
                            } else if (types.contains("video")) {
                                mediaType = 1;
                            } else {
                                types.contains("picture");
                            }
                        }
                        if (readableMap.hasKey("maxCount")) {
                            maxCount = readableMap.getInt("maxCount");
                        }
                    } catch (Exception unused) {
                    }
                    Intent intent = new Intent(activity, MediaPickerActivity.class);
                    intent.putExtra("EXTRA_TYPE", mediaType);
                    intent.putExtra("EXTRA_MAX_COUNT", maxCount);
                    activity.startActivity(intent);
                }
                AppMethodBeat.o(5521);
            }
        }, storagePermissions);
        // Keyed by the activity, so the handlers belong to that page. Each one removes only itself
        // when it fires.
        CtripEventCenter.getInstance().register(activity, "CRN_SELECT_MEDIA_EVENT", (eventName, jSONObject) -> onSelectMediaEvent(activity, callback, functionName, eventName, jSONObject));
        CtripEventCenter.getInstance().register(activity, "CRN_VIDEO_CLIP_EVENT", (eventName, jSONObject) -> onVideoClipEvent(activity, callback, functionName, eventName, jSONObject));
        AppMethodBeat.o(6070);
    }

    /**
     * Opens MediaPickerActivity for a single video without the edit step once storage is granted
     * with code 103, the same code selectTripMedia uses. Unlike selectTripMedia, the answer goes
     * through RNPluginCallbackStorage, whose function and callback are set just before the picker
     * starts.
     */
    @CRNPluginMethod("selectVideo")
    public void selectVideo(final Activity activity, String functionName, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11695, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6431);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionsDispatcher.checkPermissions(activity, PERMISSION_REQUEST_CODE_SELECT_MEDIA, new PermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPermissionsDenied(@NonNull int requestCode, @NonNull int[] grantResults, String... permissions) {
            }

            public void onShowRequestPermissionRationale(@NonNull int requestCode, boolean showRationale, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(showRationale ? (byte) 1 : 0), permissions}, this, changeQuickRedirect, false, 11734, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5574);
                if (permissions != null && permissions.length > 0) {
                    PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                }
                AppMethodBeat.o(5574);
            }

            public void onPermissionsError(@NonNull int requestCode, @NonNull int[] grantResults, String errorMessage, String... permissions) {
            }

            public void onPermissionsGranted(@NonNull int requestCode, @NonNull int[] grantResults, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 11733, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5563);
                if (permissions != null && permissions.length == 2 && ("android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[0]) && "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[1]) || "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[0]) && "android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[1])) && requestCode == PERMISSION_REQUEST_CODE_SELECT_MEDIA) {
                    Intent intent = new Intent(activity, MediaPickerActivity.class);
                    intent.putExtra("EXTRA_TYPE", 1);
                    intent.putExtra("EXTRA_MAX_COUNT", 1);
                    intent.putExtra("EXTRA_EDIT", false);
                    RNPluginCallbackStorage.getInstance().setFunction(functionName);
                    RNPluginCallbackStorage.getInstance().setCallback(callback);
                    activity.startActivity(intent);
                }
                AppMethodBeat.o(5563);
            }
        }, storagePermissions);
        AppMethodBeat.o(6431);
    }

    /**
     * Finishes the calling page when it is a CRN activity, then navigates to pageUrl through
     * SchemeFilter. The finishing activity is still used as the starting context. No answer is
     * sent.
     */
    @CRNPluginMethod("sendOrderMessage")
    public void sendOrderMessage(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11663, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6130);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6130);
            return;
        }
        if ((activity instanceof CRNBaseActivity) || (activity instanceof CRNBaseActivityV2)) {
            activity.finish();
        }
        SchemeFilter.navScheme(activity, readableMap.getString("pageUrl"));
        AppMethodBeat.o(6130);
    }

    /**
     * Posts EbkSetMineRedPointEvent with the isShow flag on EbkEventBus. No answer is sent.
     */
    @CRNPluginMethod("setShowMineRedPoint")
    public void setShowMineRedPoint(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11653, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6043);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6043);
        } else {
            EbkEventBus.post(new EbkSetMineRedPointEvent(Boolean.valueOf(readableMap.getBoolean("isShow")).booleanValue()));
            AppMethodBeat.o(6043);
        }
    }

    /**
     * Shows the React Native developer options dialog, but only when the page comes from an http
     * URL and a React host is available. CRN activities supply both directly; other hosts go
     * through getCRNURL and getReactInstanceManager. The dialog opens on the UI thread.
     */
    @CRNPluginMethod("showDebugMenu")
    public void showDebugMenu(final Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11651, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6028);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6028);
            return;
        }
        ReactHostImpl reactHostImpl;
        CRNURL crnurl;
        if (activity instanceof CRNBaseActivity) {
            CRNBaseActivity cRNBaseActivity = (CRNBaseActivity) activity;
            reactHostImpl = cRNBaseActivity.getReactInstance();
            crnurl = cRNBaseActivity.getCRNURL();
        } else if (activity instanceof CRNBaseActivityV2) {
            reactHostImpl = ((CRNBaseActivityV2) activity).getReactInstance();
            crnurl = ((CRNBaseActivityV2) activity).getCRNURL();
        } else {
            crnurl = getCRNURL(activity);
            reactHostImpl = getReactInstanceManager(activity);
        }
        if (crnurl != null && reactHostImpl != null && crnurl.urlStr != null && crnurl.urlStr.startsWith("http")) {
            activity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11715, new Class[0]).isSupported) {
                        return;
                    }
                    reactHostImpl.getDevSupportManager().showDevOptionsDialog();
                }
            });
        }
        AppMethodBeat.o(6028);
    }

    /**
     * Shows where the current CRN page came from. An http URL gets an alert with that URL. Any
     * other non-null URL gets the package info from PackageUtil on the UI thread. A toast appears
     * when no URL can be found.
     */
    @CRNPluginMethod("showIncrementInfo")
    public void showIncrementInfo(final Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        CRNURL crnurl;
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11648, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6002);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6002);
            return;
        }
        if (activity instanceof CRNBaseActivity) {
            crnurl = ((CRNBaseActivity) activity).getCRNURL();
        } else if (activity instanceof CRNBaseActivityV2) {
            crnurl = ((CRNBaseActivityV2) activity).getCRNURL();
        } else {
            crnurl = getCRNURL(activity);
        }
        if (crnurl != null && crnurl.urlStr != null && crnurl.urlStr.startsWith("http")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("直连页面:" + crnurl.urlStr);
            builder.setTitle("页面信息");
            builder.setNegativeButton("Cancel", null);
            builder.create().show();
        } else if (crnurl != null) {
            activity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11716, new Class[0]).isSupported) {
                        return;
                    }
                    PackageUtil.showPackageInfoForURL(activity, crnurl.urlStr);
                }
            });
        } else {
            ToastUtils.show(activity, "crnURL 不能为空!");
        }
        AppMethodBeat.o(6002);
    }

    /**
     * Stores the isCloseIMNotify string in Storage through the global context, so it works even
     * with a null activity. No answer is sent.
     */
    @CRNPluginMethod("switchIMNotify")
    public void switchIMNotify(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11643, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5938);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        Storage.setCloseImNotify(EbkAppGlobal.getContext(), readableMap.getString("isCloseIMNotify"));
        AppMethodBeat.o(5938);
    }

    /**
     * Opens the payment page in one of two modes. With payUrl present, only that URL is passed and
     * every other field is empty. Otherwise Token, Amount, CommissionBatchids, type and
     * SettlementIds are passed, with hotelId defaulting to the stored master hotel id. An
     * exception in that branch is traced, and nothing opens.
     */
    @CRNPluginMethod("toH5Payment")
    public void toH5Payment(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11646, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5976);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5976);
            return;
        }
        if (readableMap.hasKey("payUrl")) {
            EbkActivityFactory.openPaymentActivity(activity, "", "", "", "", "", "", readableMap.getString("payUrl"));
            AppMethodBeat.o(5976);
            return;
        }
        try {
            String token = readableMap.getString("Token");
            String amount = readableMap.getString("Amount");
            String commissionBatchIds = readableMap.getString("CommissionBatchids");
            String hotelId = readableMap.hasKey("hotelId") ? readableMap.getString("hotelId") : String.valueOf(Storage.getMasterHotelId());
            EbkActivityFactory.openPaymentActivity(activity, amount, readableMap.getString("type"), token, hotelId, readableMap.getString("SettlementIds"), commissionBatchIds, "");
        } catch (Exception e) {
            DebugTrace.traceException(e);
        }
        AppMethodBeat.o(5976);
    }

    /**
     * Logs a custom info entry under EbkCRNEventPlugin with name and data. Data longer than 512
     * characters is replaced by its length; for example, a 600-character scan result is logged as
     * 600. Null, blank and shorter values are logged as they are.
     */
    public void traceCustomInfoLog(String name, String data) {
        if (PatchProxy.proxy(new Object[]{name, data}, this, changeQuickRedirect, false, 11709, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6530);
        HashMap hashMap = new HashMap();
        hashMap.put("name", name);
        if (!StringUtils.isNotNullOrWhiteSpace(data) || data.length() <= 512) {
            hashMap.put("data", data);
        } else {
            hashMap.put("data", Integer.valueOf(data.length()));
        }
        DebugTrace.traceCustomInfoLog("EbkCRNEventPlugin", hashMap);
        AppMethodBeat.o(6530);
    }

    /**
     * Refreshes the app widgets through EbkAppGlobal.updateWidget. A null activity skips it, and
     * no answer is sent.
     */
    @CRNPluginMethod("updateAppWidgets")
    public void updateAppWidgets(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11657, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6078);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6078);
        } else {
            EbkAppGlobal.updateWidget(activity);
            AppMethodBeat.o(6078);
        }
    }

    /**
     * Publishes the unread order count as event_update_order_count with {count} on the UI thread.
     * No answer is sent to JS.
     */
    @CRNPluginMethod("updateOrderTabUnreadCount")
    public void updateOrderTabUnreadCount(Activity activity, final String functionName, final ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11670, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6180);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11712, new Class[0]).isSupported) {
                    return;
                }
                try {
                    // The count may arrive either as a number or as a string
                    ReadableType type = readableMap.getType("unreadCount");
                    if (type.name().equalsIgnoreCase(ReadableType.Number.name())) {
                        int count = readableMap.getInt("unreadCount");
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("count", count);
                        CtripEventCenter.getInstance().sendMessage("event_update_order_count", jSONObject);
                    } else if (type.name().equalsIgnoreCase(ReadableType.String.name())) {
                        // A string count is parsed with parseIntOrZero; for example, "12" gives
                        // 12.
                        int count = EBKNumberExtensionKt.parseIntOrZero(readableMap.getString("unreadCount"));
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("count", count);
                        CtripEventCenter.getInstance().sendMessage("event_update_order_count", jSONObject);
                    } else {
                        // Any other type, such as null, sends no event and is only traced by its
                        // type name.
                        DebugTrace.traceCustomLog("updateOrderTabUnreadCount", type.name());
                    }
                } catch (Exception e) {
                    // Exceptions, for instance from a missing unreadCount key, are traced with
                    // their message, and no event is sent.
                    DebugTrace.traceCustomLog("updateOrderTabUnreadCount", StringUtils.changeNullOrWhiteSpace(e.getMessage()));
                }
            }
        });
        AppMethodBeat.o(6180);
    }

    /**
     * Starts WeChat login through WXLoginHelper. The outcome is not reported through this
     * callback.
     */
    @CRNPluginMethod("wechatSendAuth")
    public void wechatSendAuth(Activity activity, String functionName, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, readableMap, callback}, this, changeQuickRedirect, false, 11658, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6086);
        RNPluginTraceUtils.traceEventPlugin(functionName, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6086);
        } else {
            WXLoginHelper.startWeChatLogin(activity);
            AppMethodBeat.o(6086);
        }
    }

    /**
     * Maps each ScanResult to an EbkWifiInfo and returns {wifiList} as a JSON array. A network
     * counts as encrypted when its capabilities mention WPA, WEP, PSK or EAP in upper or lower
     * case. For example, "[WPA2-PSK-CCMP][ESS]" gives true and "[ESS]" gives false. Empty
     * capabilities leave encrypted at EbkWifiInfo's initial value, and no scan results give an
     * empty array.
     */
    public JSONObject getWifiList(WifiManager wifiManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wifiManager}, this, changeQuickRedirect, false, 11639, new Class[]{WifiManager.class});
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        AppMethodBeat.i(5867);
        List<EbkWifiInfo> wifiList = new ArrayList<>();
        // getScanResults returns the results of the last finished scan; this method never starts a
        // new one.
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults != null && scanResults.size() > 0) {
            Iterator<ScanResult> it = scanResults.iterator();
            while (it.hasNext()) {
                ScanResult scanResult = it.next();
                EbkWifiInfo ebkWifiInfo = new EbkWifiInfo();
                ebkWifiInfo.ssid = scanResult.SSID;
                ebkWifiInfo.bssid = scanResult.BSSID;
                // calculateSignalLevel with 4 levels maps the scan RSSI to 0 through 3, the same
                // scale getConnectedWifi uses.
                ebkWifiInfo.signalLevel = WifiManager.calculateSignalLevel(scanResult.level, 4);
                String capabilities = scanResult.capabilities;
                if (!TextUtils.isEmpty(capabilities)) {
                    if (capabilities.contains("WPA") || capabilities.contains("wpa") || capabilities.contains("WEP") || capabilities.contains("wep") || capabilities.contains("PSK") || capabilities.contains("psk") || capabilities.contains("EAP") || capabilities.contains("eap")) {
                        ebkWifiInfo.encrypted = true;
                    } else {
                        ebkWifiInfo.encrypted = false;
                    }
                }
                wifiList.add(ebkWifiInfo);
            }
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // The JSON text from JSONUtils.toJson is parsed into a JSONArray, so wifiList reaches
            // JS as an array rather than a string.
            jSONObject.put("wifiList", new JSONArray(JSONUtils.toJson(wifiList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5867);
        return jSONObject;
    }
}
