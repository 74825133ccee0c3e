package com.ctrip.ebooking.crn.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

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

public class EbkCRNEventPlugin extends EbkCRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int REQUEST_CODE_CROP_IMAGE = 12345;
    public static final int REQUEST_CODE_SELECT_EBK_FILE = 2025;

    public static final int REQUEST_CODE_TAKE_VIDEO = 2024;
    public static final int REQUEST_CODE_TAKE_VIDEO_WITHOUT_UPLOAD = 2034;

    protected static final int PERMISSION_REQUEST_CODE_TAKE_VIDEO = 2023;


    public static String cacheVideoFilePath = "";
    protected final int PERMISSION_REQUEST_CODE_QRCODE = 101;
    protected final int PERMISSION_REQUEST_CODE_QRCODE_MINE = 102;
    protected final int PERMISSION_REQUEST_CODE_SELECT_MEDIA = 103;
    protected final int PERMISSION_REQUEST_CODE_SAVE_ALBUM = 104;

    private static final int CRN_EBK_REQUEST_PERMISSION_CODE = 2022;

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

    private Map<String, Object> buildReq(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 11661, new Class[]{Activity.class});
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        AppMethodBeat.i(6110);
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("cid", ClientID.getClientID());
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

    private static boolean compareVersion(String str, String str2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 11687, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(6349);
        try {
            if (!StringUtils.isEmpty(str) && !StringUtils.isEmpty(str2)) {
                String[] split = str.split("\\.");
                String[] split2 = str2.split("\\.");
                if (split.length < 3 || split2.length < 3) {
                    AppMethodBeat.o(6349);
                    return false;
                }
                int i = 0;
                int i2 = 0;
                // Each of the three version parts weighs 100 times the next one
                for (int i3 = 2; i3 >= 0; i3--) {
                    i += Integer.parseInt(split[2 - i3]) * Math.pow(100.0d, i3);
                    i2 += Integer.parseInt(split2[2 - i3]) * Math.pow(100.0d, i3);
                }
                boolean z = i >= i2;
                AppMethodBeat.o(6349);
                return z;
            }
            AppMethodBeat.o(6349);
            return false;
        } catch (Exception unused) {
            AppMethodBeat.o(6349);
            return false;
        }
    }

    private void dealOnRequestPermissionsResult(int i, String[] strArr, int[] iArr, Activity activity, String str, Callback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), strArr, iArr, activity, str, callback}, this, changeQuickRedirect, false, 11691, new Class[]{Integer.TYPE, String[].class, int[].class, Activity.class, String.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6397);
        if (i != 2022) {
            AppMethodBeat.o(6397);
            return;
        }
        try {
            ArrayList arrayList = new ArrayList();
            for (int i2 = 0; i2 < iArr.length; i2++) {
                if (iArr[i2] != 0) {
                    arrayList.add(strArr[i2]);
                }
            }
            boolean z = arrayList.size() <= 0;
            if (!z) {
                PermissionsDispatcher.showPermissionToast(activity, arrayList);
            }
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("permissionStatus", z);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        } catch (Exception unused) {
        }
        AppMethodBeat.o(6397);
    }

    private void doMcdScanRequest(String str, final Activity activity) {
        if (PatchProxy.proxy(new Object[]{str, activity}, this, changeQuickRedirect, false, 11660, new Class[]{String.class, Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6103);
        CtHttpManager.postByUrl(ActivityStack.Instance().curr(), str, buildReq(activity), new EbkSenderCallback<EbkBaseResponse>() {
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

    private WritableNativeMap getAppInstalledInfo(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11673, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (WritableNativeMap) proxyResult.result;
        }
        AppMethodBeat.i(6208);
        boolean checkAppInstalled = AppUtils.checkAppInstalled(EbkAppGlobal.getApplicationContext(), str);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("isInstalled", checkAppInstalled);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WritableNativeMap convertJsonToMap = ReactNativeJson.convertJsonToMap(jSONObject);
        AppMethodBeat.o(6208);
        return convertJsonToMap;
    }

    @CRNPluginMethod("getAuthorizeLoginToken")
    public static void getAuthorizeLoginToken(Activity activity, String str, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11701, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6469);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
                AppMethodBeat.o(5571);
            }
        });
        AppMethodBeat.o(6469);
    }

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
        WritableNativeMap convertJsonToMap = ReactNativeJson.convertJsonToMap(jSONObject);
        AppMethodBeat.o(6284);
        return convertJsonToMap;
    }

    @CRNPluginMethod("getFileMD5")
    public static void getFileMD5(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11694, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6423);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        EbkFileUtils.dealGetFileMD5(str, readableMap, callback);
        AppMethodBeat.o(6423);
    }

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
        WritableNativeMap convertJsonToMap = ReactNativeJson.convertJsonToMap(jSONObject);
        AppMethodBeat.o(6251);
        return convertJsonToMap;
    }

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
        WritableNativeMap convertJsonToMap = ReactNativeJson.convertJsonToMap(jSONObject);
        AppMethodBeat.o(6273);
        return convertJsonToMap;
    }

    @CRNPluginMethod("getOrderVoiceSwitch")
    public static void getOrderVoiceSwitch(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11688, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6360);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(6360);
    }

    @CRNPluginMethod("getPhoneNumber")
    public static void getPhoneNumber(Activity activity, String str, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11700, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6467);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
                AppMethodBeat.o(5565);
            }
        });
        AppMethodBeat.o(6467);
    }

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
        ReactHostImpl reactInstanceManager2 = activity instanceof LoginActivity ? ((LoginActivity) activity).getReactInstanceManager() : null;
        try {
            throw null;
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6020);
        return reactInstanceManager2;
    }

    private WritableNativeMap getSafeTokenResult(String str, String str2, String str3) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, 11667, new Class[]{String.class, String.class, String.class});
        if (proxyResult.isSupported) {
            return (WritableNativeMap) proxyResult.result;
        }
        AppMethodBeat.i(6160);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("result", StringUtils.parseEmpty(str));
            jSONObject.put("token", StringUtils.parseEmpty(str2));
            jSONObject.put("rid", StringUtils.parseEmpty(str3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        WritableNativeMap convertJsonToMap = ReactNativeJson.convertJsonToMap(jSONObject);
        AppMethodBeat.o(6160);
        return convertJsonToMap;
    }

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
        WritableNativeMap convertJsonToMap = ReactNativeJson.convertJsonToMap(jSONObject);
        AppMethodBeat.o(6176);
        return convertJsonToMap;
    }

    @CRNPluginMethod("isNewHMSUser")
    public static void isNewHMSUser(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11686, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6333);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6333);
            return;
        }
        boolean z = false;
        String systemUiVersion = PushUtils.getSystemUiVersion();
        if (!StringUtils.isEmpty(systemUiVersion) && systemUiVersion.split("_").length >= 2) {
            String str2 = systemUiVersion.split("_")[0];
            String str3 = systemUiVersion.split("_")[1];
            z = "EmotionUI".equals(str2) && compareVersion(str3, "10.0.0");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("isNewHMSUser", z);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(6333);
    }

    @CRNPluginMethod("killApp")
    public static void killApp(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11699, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6462);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        System.exit(0);
        AppMethodBeat.o(6462);
    }

    @CRNPluginMethod("openNativeUrl")
    public static void openNativeUrl(final Activity activity, String str, final ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11705, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6502);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
                    String string = readableMap.getString("url");
                    boolean z = readableMap.getBoolean("needNewTask");
                    if (StringUtils.isNullOrWhiteSpace(string)) {
                        AppMethodBeat.o(5568);
                        return;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string));
                    if (z) {
                        intent.addFlags(268435456);
                    }
                    activity.startActivity(intent);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(5568);
            }
        });
        AppMethodBeat.o(6502);
    }

    @CRNPluginMethod("openUrlWithPreload")
    public static void openUrlWithPreload(final Activity activity, String str, final ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11707, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6514);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        traceOpenUrlWithPreload();
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                String str;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11745, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5577);
                if (activity == null) {
                    AppMethodBeat.o(5577);
                    return;
                }
                try {
                    String string = readableMap.getString("pageUrl");
                    if (readableMap.hasKey("scriptString")) {
                        str = readableMap.getString("scriptString");
                    } else {
                        str = null;
                    }
                    boolean z = false;
                    if (readableMap.hasKey("needNewContainer") && readableMap.getBoolean("needNewContainer")) {
                        z = true;
                    }
                    if (z) {
                        PooledWebViewActivity.destroyPool(activity);
                    }
                    LogUtil.d("openUrlWithPreload pageUrl:" + string + " needNewContainer:" + z);
                    PooledWebViewActivity.start(activity, string, str);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(5577);
            }
        });
        AppMethodBeat.o(6514);
    }

    @CRNPluginMethod("preloadUrl")
    public static void preloadUrl(final Activity activity, String str, final ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11706, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6507);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                String str;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11744, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5578);
                if (activity == null) {
                    AppMethodBeat.o(5578);
                    return;
                }
                try {
                    String string = readableMap.getString("pageUrl");
                    if (readableMap.hasKey("scriptString")) {
                        str = readableMap.getString("scriptString");
                    } else {
                        str = null;
                    }
                    PooledWebViewActivity.preloadUrl(activity, string, str);
                } catch (Exception unused) {
                }
                AppMethodBeat.o(5578);
            }
        });
        AppMethodBeat.o(6507);
    }

    @CRNPluginMethod("reloadApp")
    public static void reloadApp(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11698, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6455);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6455);
            return;
        }
        Intent launchIntentForPackage = FoundationContextHolder.getApplication().getPackageManager().getLaunchIntentForPackage(FoundationContextHolder.getApplication().getPackageName());
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(67108864);
            activity.startActivity(Intent.makeRestartActivityTask(launchIntentForPackage.getComponent()));
        }
        AppMethodBeat.o(6455);
    }

    @CRNPluginMethod("selectEbkFile")
    public static void selectEbkFile(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        String[] mimeTypes;
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11702, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6480);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        try {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            try {
                if (readableMap.hasKey("useAndroidTypes") && readableMap.getBoolean("useAndroidTypes")) {
                    ReadableArray array = readableMap.getArray("AndroidTypes");
                    String[] androidMimeTypes = EbkFileUtils.getAndroidMimeTypes(array);
                    if (androidMimeTypes != null && androidMimeTypes.length > 0) {
                        intent.putExtra("android.intent.extra.MIME_TYPES", androidMimeTypes);
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    }
                } else {
                    ReadableArray array2 = readableMap.getArray("types");
                    if (array2 != null && array2.size() > 0 && (mimeTypes = EbkFileUtils.getMimeTypes(array2)) != null && mimeTypes.length > 0) {
                        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    }
                }
            } catch (Exception unused) {
            }
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            Intent createChooser = Intent.createChooser(intent, "请选择应用");
            List<ResolveInfo> queryIntentActivities = activity.getPackageManager().queryIntentActivities(intent, 65536);
            if (queryIntentActivities != null && queryIntentActivities.size() > 0) {
                RNPluginCallbackStorage.getInstance().setFunction(str);
                RNPluginCallbackStorage.getInstance().setCallback(callback);
                activity.startActivityForResult(createChooser, REQUEST_CODE_SELECT_EBK_FILE);
            } else {
                ToastUtils.show(activity, "没有可打开文件的应用");
            }
        } catch (Exception unused2) {
            ToastUtils.show(activity, "没有可打开文件的应用");
        }
        AppMethodBeat.o(6480);
    }

    @CRNPluginMethod("sendImOrderCard")
    public static void sendImOrderCard(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11692, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6403);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6403);
            return;
        }
        EbkChatEventBusHelper.post(new EbkChatSendOrderEvent(StringUtils.changeNullOrWhiteSpace(readableMap.getString("orderId"))));
        AppMethodBeat.o(6403);
    }

    @CRNPluginMethod("setOrderVoiceSwitch")
    public static void setOrderVoiceSwitch(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11689, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6368);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6368);
        } else {
            Storage.setOrderVoiceEnabled(readableMap.getBoolean("isOn"));
            AppMethodBeat.o(6368);
        }
    }

    @CRNPluginMethod("showHotelChoose")
    public static void showHotelChoose(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11697, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6447);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6447);
        } else {
            EbkActivityFactory.openHotelListActivity(activity, false, Storage.isCompanyTypeH(), null, 1);
            AppMethodBeat.o(6447);
        }
    }

    @CRNPluginMethod("takeVideo")
    public static void takeVideo(final Activity activity, final String str, final ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11693, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6418);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6418);
            return;
        }
        String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        final ArrayList arrayList = new ArrayList();
        int i = 0;
        while (i < 6) {
            try {
                String str2 = strArr[i];
                if (PermissionChecker.checkSelfPermission(activity, str2) == -1) {
                    arrayList.add(str2);
                }
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11710, new Class[0]).isSupported) {
                    return;
                }
                PermissionsDispatcher.showPermissionNotify(activity, arrayList);
            }
        });
        IPermissionResultListener r2 = new IPermissionResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, 11732, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5588);
                ArrayList arrayList = new ArrayList();
                for (int i2 = 0; i2 < iArr.length; i2++) {
                    if (iArr[i2] != 0) {
                        arrayList.add(strArr[i2]);
                    }
                }
                if (arrayList.size() > 0) {
                    PermissionsDispatcher.showPermissionToast(activity, arrayList);
                    AppMethodBeat.o(5588);
                    return;
                }
                LocationManager.startBackgroundLocating();
                if (i == 2023) {
                    Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                    EbkCRNEventPlugin.cacheVideoFilePath = EbkFileUtils.getVideoCachePath() + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
                    Uri uri = null;
                    File file = new File(EbkCRNEventPlugin.cacheVideoFilePath);
                    try {
                        String authority = EbkFileProviderHelper.getAuthority(activity.getApplicationContext());
                        if (!StringUtils.isEmptyOrNull(authority)) {
                            intent.setFlags(1);
                            uri = FileProvider.getUriForFile(activity, authority, file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        intent.putExtra("output", uri);
                        if (readableMap.hasKey("maxDuration")) {
                            intent.putExtra("android.intent.extra.durationLimit", readableMap.getInt("maxDuration"));
                        } else {
                            intent.putExtra("android.intent.extra.durationLimit", 60);
                        }
                        RNPluginCallbackStorage.getInstance().setFunction(str);
                        RNPluginCallbackStorage.getInstance().setCallback(callback);
                        boolean z = false;
                        try {
                            if (readableMap.hasKey("withoutUpload")) {
                                z = readableMap.getBoolean("withoutUpload");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (z) {
                            activity.startActivityForResult(intent, EbkCRNEventPlugin.REQUEST_CODE_TAKE_VIDEO_WITHOUT_UPLOAD);
                        } else {
                            activity.startActivityForResult(intent, EbkCRNEventPlugin.REQUEST_CODE_TAKE_VIDEO);
                        }
                        DebugTrace.traceCustomLog("takeVideo_withoutUpload", "withoutUpload_" + z);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                if (activity instanceof CRNBaseActivity) {
                    ((CRNBaseActivity) activity).setPermissionResultListener((IPermissionResultListener) null);
                } else if (activity instanceof CRNBaseActivityV2) {
                    ((CRNBaseActivityV2) activity).setPermissionResultListener((IPermissionResultListener) null);
                }
                AppMethodBeat.o(5588);
            }
        };
        Activity activity2 = activity;
        if (activity2 instanceof CRNBaseActivity) {
            ((CRNBaseActivity) activity2).setPermissionResultListener(r2);
        } else if (activity2 instanceof CRNBaseActivityV2) {
            ((CRNBaseActivityV2) activity2).setPermissionResultListener(r2);
        }
        PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), PERMISSION_REQUEST_CODE_TAKE_VIDEO, strArr);
        AppMethodBeat.o(6418);
    }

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

    @CRNPluginMethod("updateEbkApp")
    public static void updateEbkApp(final Activity activity, String str, final ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11704, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6495);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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

    @CRNPluginMethod("uploadEbkFile")
    public static void uploadEbkFile(Activity activity, String str, final ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, null, changeQuickRedirect, true, 11703, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6487);
        final String str2 = str;
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        ThreadUtils.runOnIOThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                DialogFragment dialogFragment = null;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11741, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5583);
                String str = str2;
                try {
                    Activity curr = ActivityStack.Instance().curr();
                    if (curr instanceof FragmentActivity) {
                        dialogFragment = SafeManagerLoadingDialogFragment.showLoadingDialog(((FragmentActivity) curr).getSupportFragmentManager());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject jSONObject = new JSONObject();
                try {
                    String string = readableMap.getString("channel");
                    String string2 = readableMap.getString("path");
                    String string3 = readableMap.getString("type");
                    String string4 = readableMap.getString("public");
                    if (StringUtils.isNullOrWhiteSpace(string4)) {
                        string4 = "0";
                    }
                    UploadFileResponse uploadFile = EbkUploadHelper.uploadFile(string, string2, string3, string4);
                    if (uploadFile != null) {
                        jSONObject.put("isSuccess", true);
                        jSONObject.put("wsFileName", uploadFile.getFileName());
                        jSONObject.put("wsFileUrl", uploadFile.getUrl());
                    } else {
                        jSONObject.put("isSuccess", false);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (dialogFragment != null) {
                    try {
                        dialogFragment.dismissAllowingStateLoss();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
                AppMethodBeat.o(5583);
            }
        });
        AppMethodBeat.o(6487);
    }

    @CRNPluginMethod("businessInvestMoney")
    public void businessInvestMoney(Activity activity, final String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11631, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5718);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5718);
            return;
        }
        String string = readableMap.getString("couponId");
        String string2 = readableMap.getString("couponAmount");
        String string3 = readableMap.getString("payAmount");
        String string4 = readableMap.getString("amount");
        AccountRechargeRequestType accountRechargeRequestType = new AccountRechargeRequestType();
        accountRechargeRequestType.amount = new BigDecimal(string4);
        accountRechargeRequestType.paymentAmount = new BigDecimal(string3);
        if (!StringUtils.isEmpty(string)) {
            accountRechargeRequestType.couponId = Long.parseLong(string);
            accountRechargeRequestType.subAmount = new BigDecimal(string2);
        }
        accountRechargeRequestType.supplierId = 0;
        final Activity activity2 = activity;
        EbkSender.accountRecharge(activity, accountRechargeRequestType, new EbkSenderCallback<AccountRechargeResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;


            public boolean onSuccess(Context context, AccountRechargeResponseType accountRechargeResponseType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, accountRechargeResponseType}, this, changeQuickRedirect, false, 11737, new Class[]{Context.class, AccountRechargeResponseType.class});
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                AppMethodBeat.i(5488);
                if (accountRechargeResponseType == null || accountRechargeResponseType.sign == null) {
                    AppMethodBeat.o(5488);
                    return false;
                }
                StatisticsRechargePaymentParam param = new StatisticsRechargePaymentParam();
                param.accountRechargeRsp = accountRechargeResponseType;
                EbkActivityFactory.openStatisticsRechargePaymentActivity(activity2, param, 3841);
                AppMethodBeat.o(5488);
                return false;
            }
        });
        AppMethodBeat.o(5718);
    }

    @CRNPluginMethod("changeAcceptReverse")
    public void changeAcceptReverse(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11625, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5659);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5659);
            return;
        }
        EbkChatStorage.setIMReverse(activity, readableMap.getString("acceptReverse"));
        EbkChatEventBusHelper.post(new EbkChatIMReverseEvent());
        AppMethodBeat.o(5659);
    }

    @CRNPluginMethod("changeIMMsgVibrate")
    public void changeIMMsgVibrate(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11627, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5677);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5677);
        } else {
            EbkChatStorage.setIMMsgVibrate(activity, readableMap.getString("IMMsgVibrate"));
            AppMethodBeat.o(5677);
        }
    }

    @CRNPluginMethod("changeIMMsgVoice")
    public void changeIMMsgVoice(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11626, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5670);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5670);
        } else {
            EbkChatStorage.setIMMsgVoice(activity, readableMap.getString("IMMsgVoice"));
            AppMethodBeat.o(5670);
        }
    }

    @CRNPluginMethod("checkAppInstalled")
    public void checkAppInstalled(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11672, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6199);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), getAppInstalledInfo(readableMap.getString("androidPackageName")));
        AppMethodBeat.o(6199);
    }

    @CRNPluginMethod("checkLoginWithAuthentication")
    public void checkLoginWithAuthentication(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11681, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6271);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6271);
        } else {
            EbkEventBus.post(new EbkCheckLoginWithAuthenticationEvent(readableMap.getString("authenticationType"), readableMap.getString("authenticationCode"), readableMap.getString("authenticationToken")));
            AppMethodBeat.o(6271);
        }
    }

    @CRNPluginMethod("checkUpdate")
    public void checkUpdate(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11652, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6035);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6035);
            return;
        }
        try {
            if (Storage.getBoolean(activity, "apk_isDownloading", false)) {
                ToastUtils.show(activity, R.string.update_download_in_progress_msg, 1);
            } else {
                new UpdateHelper(activity).check(false);
            }
            PermissionsDispatcher.dismissPermissionSettingDialog();
        } catch (Exception unused) {
        }
        AppMethodBeat.o(6035);
    }

    @CRNPluginMethod("chooseLanguage")
    public void chooseLanguage(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11655, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6060);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6060);
            return;
        }
        String string = readableMap.getString("languageCode");
        Storage.putStringSync(EbkAppGlobal.getApplicationContext(), "Language_Country_Code", string);
        EbkChatStorage.setLanguageCode(string);
        EbkLanguage.wrapContextWithLanguage(EbkAppGlobal.getApplicationContext(), string);
        IBULocale iBULocale = IBULocaleManager.currentLocale;
        iBULocale.setLocale(EbkLanguage.getCurrentLocale().toString());
        IBULocaleManager.getInstance().setLocale(iBULocale);
        EbkLanguage.saveLanguageSetting(false);
        Intent intent = new Intent("Action_Update_Language");
        LocalBroadcastManager.getInstance(EbkAppGlobal.getApplicationContext()).sendBroadcast(intent);
        LocalBroadcastManager.getInstance(EbkAppGlobal.getApplicationContext()).sendBroadcast(new Intent("Action_Update_Language_Selected"));
        AppMethodBeat.o(6060);
    }

    @CRNPluginMethod("clearMemory")
    public void clearMemory(Activity activity, final String str, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11680, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6267);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        try {
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11728, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(5534);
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
                    Glide.get(EbkApplicationImpl.getContext()).clearDiskCache();
                    Fresco.getImagePipeline().clearDiskCaches();
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), EbkCRNEventPlugin.this.getClearMemoryResult());
                    AppMethodBeat.o(5538);
                }
            });
            EbkAppGlobal.clearCookies(EbkApplicationImpl.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            DebugTrace.traceException(e);
        }
        AppMethodBeat.o(6267);
    }

    @CRNPluginMethod("closeSupernatant")
    public void closeSupernatant(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11634, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5772);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5772);
            return;
        }
        String string = readableMap.getString("start");
        String string2 = readableMap.getString("end");
        String string3 = readableMap.getString("selectType");
        Intent intent = new Intent();
        intent.putExtra("Picker_Date_Select_DateStart", TimeUtils.toCalendar(string, "yyyy-MM-dd"));
        intent.putExtra("Picker_Date_Select_DateEnd", TimeUtils.toCalendar(string2, "yyyy-MM-dd"));
        intent.putExtra("extra_picker_date_type", string3);
        intent.setAction("Ebk_Order_Picker_Date_Action");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        activity.finish();
        AppMethodBeat.o(5772);
    }

    @CRNPluginMethod("connectWifi")
    public void connectWifi(final Activity activity, String str, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11641, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5915);
        final String str2 = str;
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5915);
            return;
        }
        EbkCRNCallbackHelper.addCRNParams("connectWifi", callback, str);
        String string = readableMap.getString("SSID");
        final String string2 = readableMap.getString("password");
        final WifiManager wifiManager = (WifiManager) EbkAppGlobal.getApplicationContext().getSystemService("wifi");
        if (3 != wifiManager.getWifiState()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo == null || !connectionInfo.getSSID().equals("\"" + string + "\"")) {
            for (WifiConfiguration wifiConfiguration : wifiManager.getConfiguredNetworks()) {
                if (("\"" + string + "\"").equals(wifiConfiguration.SSID)) {
                    wifiManager.removeNetwork(wifiConfiguration.networkId);
                }
            }
            WifiConfiguration wifiConfiguration2 = new WifiConfiguration();
            wifiConfiguration2.SSID = "\"" + string + "\"";
            Storage.setWifiSsid(wifiConfiguration2.SSID);
            if (StringUtils.isEmptyOrNull(string2)) {
                wifiConfiguration2.wepKeys[0] = "";
                wifiConfiguration2.allowedKeyManagement.set(0);
                wifiConfiguration2.wepTxKeyIndex = 0;
            } else {
                wifiConfiguration2.preSharedKey = "\"" + string2 + "\"";
                wifiConfiguration2.allowedAuthAlgorithms.set(0);
                wifiConfiguration2.allowedGroupCiphers.set(2);
                wifiConfiguration2.allowedKeyManagement.set(1);
                wifiConfiguration2.allowedPairwiseCiphers.set(1);
                wifiConfiguration2.allowedGroupCiphers.set(3);
                wifiConfiguration2.allowedPairwiseCiphers.set(2);
                wifiConfiguration2.status = 2;
            }
            int addNetwork = wifiManager.addNetwork(wifiConfiguration2);
            if (addNetwork < 0) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("status", 3);
                    jSONObject.put("note", "无效的网络");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str2), ReactNativeJson.convertJsonToMap(jSONObject));
                AppMethodBeat.o(5915);
                return;
            }
            wifiManager.enableNetwork(addNetwork, true);
            AppMethodBeat.o(5915);
            return;
        }
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("status", 1);
            jSONObject2.put("note", "wifi已连接");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str2), ReactNativeJson.convertJsonToMap(jSONObject2));
        AppMethodBeat.o(5915);
    }

    @CRNPluginMethod("cropImage")
    public void cropImage(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11685, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6319);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6319);
            return;
        }
        try {
            String downloadToFile = MediaDownloader.downloadToFile(readableMap.getString("url"));
            Intent intent = new Intent("com.android.camera.action.CROP");
            File file = new File(downloadToFile);
            Uri fromFile = Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= 29) {
                fromFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            }
            intent.setDataAndType(fromFile, "image/*");
            intent.setFlags(3);
            intent.putExtra("crop", true);
            intent.putExtra("scale", true);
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
            intent.putExtra("output", fromFile);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            try {
                activity.startActivityForResult(intent, 12345);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        AppMethodBeat.o(6319);
    }

    @CRNPluginMethod("ebkh5Pay")
    public void ebkh5Pay(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11642, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5932);
        final String str2 = str;
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5932);
            return;
        }
        EbkCRNCallbackHelper.addCRNParams("ebkh5Pay", callback, str2);
        String string = readableMap.getString("ctripTradeId");
        String string2 = readableMap.getString("payToken");
        String string3 = readableMap.getString("sign");
        String string4 = readableMap.getString("head");
        String string5 = readableMap.getString("payurl");
        String string6 = readableMap.getString("orderid");
        String string7 = readableMap.getString("transactionid");
        StatisticsRechargePaymentParam param = new StatisticsRechargePaymentParam();
        AccountRechargeResponseType accountRechargeResponseType = new AccountRechargeResponseType();
        param.accountRechargeRsp = accountRechargeResponseType;
        accountRechargeResponseType.ctripTradeId = string;
        accountRechargeResponseType.payToken = string2;
        accountRechargeResponseType.sign = string3;
        accountRechargeResponseType.head = string4;
        accountRechargeResponseType.outTradeId = string6;
        accountRechargeResponseType.transactionId = string7;
        EbkActivityFactory.openH5PaymentActivity(activity, param, string5, 3841);
        AppMethodBeat.o(5932);
    }

    @CRNPluginMethod("getAppSettingStatus")
    public void getAppSettingStatus(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11668, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6168);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), getSettingStatus());
        AppMethodBeat.o(6168);
    }

    @CRNPluginMethod("getConfig")
    public void getConfig(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11624, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5656);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5656);
    }

    @CRNPluginMethod("getConnectedWifi")
    public void getConnectedWifi(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11640, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5898);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5898);
            return;
        }
        WifiManager wifiManager = (WifiManager) EbkAppGlobal.getApplicationContext().getSystemService("wifi");
        if (3 != wifiManager.getWifiState()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        EbkWifiInfo ebkWifiInfo = new EbkWifiInfo();
        ebkWifiInfo.ssid = connectionInfo.getSSID();
        ebkWifiInfo.bssid = connectionInfo.getBSSID();
        ebkWifiInfo.signalLevel = WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 4);
        ebkWifiInfo.encrypted = true;
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null) {
            Iterator<WifiConfiguration> it = configuredNetworks.iterator();
            while (true) {
                if (it.hasNext()) {
                    WifiConfiguration next = it.next();
                    // A saved open network (key management NONE) means no password is needed
                    if (next.SSID.equals(connectionInfo.getSSID()) && next.allowedKeyManagement.get(0)) {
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
            jSONObject.put("wifiInfo", new JSONObject(JSONUtils.toJson(ebkWifiInfo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5898);
    }

    @CRNPluginMethod("getDeviceId")
    public void getDeviceId(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11644, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5945);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5945);
    }

    @CRNPluginMethod("getIMAuth")
    public void getIMAuth(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11645, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5958);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5958);
    }

    @CRNPluginMethod("getImageCacheSize")
    public void getImageCacheSize(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11679, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6260);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), getNativeImageCacheSize());
        AppMethodBeat.o(6260);
    }

    @CRNPluginMethod("getLanguage")
    public void getLanguage(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11622, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5631);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5631);
    }

    @CRNPluginMethod("getLoginSafeToken")
    public void getLoginSafeToken(final Activity activity, String str, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11666, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6150);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        SafeManager.startLoginSlideCheck(activity, new SlideCheckCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(String token, String rid) {
                if (PatchProxy.proxy(new Object[]{token, rid}, this, changeQuickRedirect, false, 11724, new Class[]{String.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5523);
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), EbkCRNEventPlugin.this.getSafeTokenResult("success", token, rid));
                AppMethodBeat.o(5523);
            }

            public void onFail(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11725, new Class[]{String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5542);
                String env = Env.isFAT() ? "fat" : "";
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), EbkCRNEventPlugin.this.getSafeTokenResult("" + message, env, ""));
                AppMethodBeat.o(5542);
            }
        });
        AppMethodBeat.o(6150);
    }

    @CRNPluginMethod("getNewVersionName")
    public void getNewVersionName(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11654, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6048);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(6048);
    }

    @CRNPluginMethod("getPermissionList")
    public void getPermissionList(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11684, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6295);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
            if (ContextCompat.checkSelfPermission(activity, permissionModel.permissionId) == 0) {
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
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(6295);
    }

    @CRNPluginMethod("getSafeToken")
    public void getSafeToken(final Activity activity, String str, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11665, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6142);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        SafeManager.startSmsSlideCheck(activity, new SlideCheckCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(String token, String rid) {
                if (PatchProxy.proxy(new Object[]{token, rid}, this, changeQuickRedirect, false, 11758, new Class[]{String.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5524);
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), EbkCRNEventPlugin.this.getSafeTokenResult("success", token, rid));
                AppMethodBeat.o(5524);
            }

            public void onFail(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11759, new Class[]{String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5544);
                String env = Env.isFAT() ? "fat" : "";
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), EbkCRNEventPlugin.this.getSafeTokenResult("" + message, env, ""));
                AppMethodBeat.o(5544);
            }
        });
        AppMethodBeat.o(6142);
    }

    @CRNPluginMethod("getSubEnv")
    public void getSubEnv(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11621, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5618);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5618);
            return;
        }
        String stringWithDefault = Storage.getAppStringOrDefault("EbkApp_CustomSubEnv", "fat2");
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject();
            jSONObject.put("subEnv", stringWithDefault);
        } catch (Exception e) {
            Logger.d(e);
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5618);
    }

    @CRNPluginMethod("getWifiList")
    public void getWifiList(final Activity activity, String str, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11638, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5832);
        final String str2 = str;
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5832);
            return;
        }
        final WifiManager wifiManager = (WifiManager) EbkAppGlobal.getApplicationContext().getSystemService("wifi");
        if (3 != wifiManager.getWifiState()) {
            wifiManager.setWifiEnabled(true);
        }
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1000);
        } else {
            getWifiList(wifiManager);
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(getWifiList(wifiManager)));
        }
        IPermissionResultListener r1 = new IPermissionResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, 11748, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5500);
                if (i == 1000) {
                    if (iArr[0] == 0) {
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str2), ReactNativeJson.convertJsonToMap(EbkCRNEventPlugin.this.getWifiList(wifiManager)));
                    } else {
                        ToastUtils.show(activity, "无定位权限，无法获取wifi列表");
                    }
                }
                AppMethodBeat.o(5500);
            }
        };
        Activity activity2 = activity;
        if (activity2 instanceof CRNBaseActivity) {
            ((CRNBaseActivity) activity2).setPermissionResultListener(r1);
        } else if (activity2 instanceof CRNBaseActivityV2) {
            ((CRNBaseActivityV2) activity2).setPermissionResultListener(r1);
        }
        AppMethodBeat.o(5832);
    }

    @CRNPluginMethod("goLogin")
    public void goLogin(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11620, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5600);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity != null) {
            EbkSenderHandler.goToLogin(activity);
        }
        AppMethodBeat.o(5600);
    }

    @CRNPluginMethod("goToAndroidSystemSetting")
    public void goToAndroidSystemSetting(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11677, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6242);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        KeepLiveCheckUtils.goToAndroidSystemSetting(activity);
        AppMethodBeat.o(6242);
    }

    @CRNPluginMethod("goToApplicationDetail")
    public void goToApplicationDetail(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11674, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6214);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        KeepLiveCheckUtils.goToApplicationDetail(activity);
        AppMethodBeat.o(6214);
    }

    @CRNPluginMethod("goToHuaweiLauncherSetting")
    public void goToHuaweiLauncherSetting(final Activity activity, String str, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11676, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6231);
        final String str2 = str;
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        KeepLiveCheckUtils.goToHuaweiLauncherSetting(activity, new KeepLiveStartCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFail() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11727, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5540);
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str2), EbkCRNEventPlugin.this.getLauncherSettingResult());
                AppMethodBeat.o(5540);
            }
        });
        AppMethodBeat.o(6231);
    }

    @CRNPluginMethod("goToXiaoMiPowerSetting")
    public void goToXiaoMiPowerSetting(final Activity activity, String str, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11675, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6222);
        final String str2 = str;
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        KeepLiveCheckUtils.goToXiaoMiPowerSetting(activity, new KeepLiveStartCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onFail() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11726, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5543);
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str2), EbkCRNEventPlugin.this.getLauncherSettingResult());
                AppMethodBeat.o(5543);
            }
        });
        AppMethodBeat.o(6222);
    }

    @CRNPluginMethod("isNotifySettingOn")
    public void isNotifySettingOn(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11662, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6120);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(6120);
    }

    @CRNPluginMethod("isShowBidding")
    public void isShowBidding(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11647, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5987);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5987);
    }

    @CRNPluginMethod("isUserNotificationEnable")
    public void isUserNotificationEnable(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11636, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5802);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
        AppMethodBeat.o(5802);
    }

    @CRNPluginMethod("jumpIMSetting")
    public void jumpIMSetting(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11629, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5694);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5694);
            return;
        }
        ARouter.getInstance().build("/crn/router").withString("moduleName", "setting").navigation();
        AppMethodBeat.o(5694);
    }

    @CRNPluginMethod("jumpSystemNotificationSetting")
    public void jumpSystemNotificationSetting(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11628, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5684);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5684);
        } else {
            EbkNotificationHelper.goToSettings(activity);
            AppMethodBeat.o(5684);
        }
    }

    @CRNPluginMethod("launchMiniProgram")
    public void launchMiniProgram(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11671, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6191);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (!AppUtils.checkWeChatInstalled(EbkAppGlobal.getApplicationContext())) {
            ToastUtils.show(EbkAppGlobal.getApplicationContext(), Shark.getStringWithAppid("5109017", "key.ebk.native.setting.settingHotLinesPage.wechat.add_wework_fail", "添加失败，未安装微信"));
            AppMethodBeat.o(6191);
            return;
        }
        String string = readableMap.getString("miniprogramId");
        String string2 = readableMap.getString("path");
        readableMap.getString("miniProgramType");
        WechatUtils.launchMiniProgram(activity, string, string2, 0);
        AppMethodBeat.o(6191);
    }

    @CRNPluginMethod("logout")
    public void logout(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11635, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5785);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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

    @CRNPluginMethod("openCashier")
    public void openCashier(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11633, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5761);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5761);
            return;
        }
        EbkCRNCallbackHelper.addCRNParams("pyramidInvestMoney", callback, str);
        String string = readableMap.hasKey("ctripTradeId") ? readableMap.getString("ctripTradeId") : "";
        String string2 = readableMap.hasKey("payToken") ? readableMap.getString("payToken") : "";
        String string3 = readableMap.hasKey("sign") ? readableMap.getString("sign") : "";
        String string4 = readableMap.hasKey("head") ? readableMap.getString("head") : "";
        String string5 = readableMap.hasKey("outTradeId") ? readableMap.getString("outTradeId") : "";
        String string6 = readableMap.hasKey("transactionId") ? readableMap.getString("transactionId") : "";
        StatisticsRechargePaymentParam param = new StatisticsRechargePaymentParam();
        AccountRechargeResponseType accountRechargeResponseType = new AccountRechargeResponseType();
        accountRechargeResponseType.ctripTradeId = string;
        accountRechargeResponseType.payToken = string2;
        accountRechargeResponseType.sign = string3;
        accountRechargeResponseType.head = string4;
        accountRechargeResponseType.outTradeId = string5;
        accountRechargeResponseType.transactionId = string6;
        param.accountRechargeRsp = accountRechargeResponseType;
        EbkActivityFactory.openStatisticsRechargePaymentActivity(activity, param, 3841);
        AppMethodBeat.o(5761);
    }

    @CRNPluginMethod("openNotificationSetting")
    public void openNotificationSetting(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11637, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5809);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5809);
        } else {
            EbkNotificationHelper.goToSettings(activity);
            AppMethodBeat.o(5809);
        }
    }

    @CRNPluginMethod("openQrCodeScan")
    public void openQrCodeScan(final Activity activity, final String str, final ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11659, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6094);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6094);
            return;
        }
        try {
            if (activity instanceof RequestPermissionCallback) {
                ((RequestPermissionCallback) activity).setRequestPermissionListener(new RequestPermissionResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, 11751, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5513);
                        if (102 != i) {
                            AppMethodBeat.o(5513);
                            return;
                        }
                        List<String> arrayList = new ArrayList<>();
                        for (int i2 = 0; i2 < iArr.length; i2++) {
                            if (iArr[i2] != 0) {
                                arrayList.add(strArr[i2]);
                            }
                        }
                        if (arrayList.size() > 0) {
                            PermissionsDispatcher.showPermissionToast(activity, arrayList);
                        }
                        ((RequestPermissionCallback) activity).setRequestPermissionListener((RequestPermissionResultListener) null);
                        AppMethodBeat.o(5513);
                    }
                });
            }
        } catch (Exception unused) {
        }
        String[] strArr = {"android.permission.CAMERA"};
        PermissionsDispatcher.checkPermissions(activity, 102, new PermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void onQrScanResult(ReadableMap map, Callback callback1, String function, Activity activity1, String eventName, JSONObject jSONObject) {
                if (PatchProxy.proxy(new Object[]{map, callback1, function, activity1, eventName, jSONObject}, this, changeQuickRedirect, false, 11754, new Class[]{ReadableMap.class, Callback.class, String.class, Activity.class, String.class, JSONObject.class}).isSupported) {
                    return;
                }
                CtripEventCenter.getInstance().unregister("CRN_QRSCAN_EVENT", "CRN_QRSCAN_EVENT");
                if (jSONObject == null) {
                    return;
                }
                try {
                    String string = jSONObject.getString("EXTRA_SCAN_RESULT");
                    EbkCRNEventPlugin.this.traceCustomInfoLog("openQrCodeScan_result", StringUtils.changeNullOrWhiteSpace(string));
                    try {
                        if (map.getBoolean("disableJump")) {
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put("scanResult", string);
                            CRNPluginManager.gotoCallback(callback1, CRNPluginManager.buildSuccessMap(function), ReactNativeJson.convertJsonToMap(jSONObject2));
                            return;
                        }
                    } catch (Exception unused) {
                    }
                    if (!StringUtils.isNullOrWhiteSpace(string) && (string.startsWith("http://mcd.release.example/spring/openApi/qr/scan") || string.startsWith("http://m.example/restapi/soa2/15766/startMcdScan"))) {
                        EbkCRNEventPlugin.this.doMcdScanRequest(string, activity1);
                        return;
                    }
                    if (string != null && string.contains("getScenePreviewConfig")) {
                        InviteWindowManager.startGetScreenPreConfigService(string, Uri.parse(string).getQueryParameter("sceneId"));
                        return;
                    }
                    if (CTDevUrlTools.handlerDevToolsUrl(string)) {
                        ToastUtils.showDuration(ActivityStack.Instance().curr(), "扫码成功", 2);
                        EbkCRNEventPlugin.this.traceCustomInfoLog("openQrCodeScan_CTDevTools", StringUtils.changeNullOrWhiteSpace(string));
                        return;
                    }
                    // Built-in diagnostic codes; any other content is handled as a scheme
                    switch (string) {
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
                            ActivityStack.Instance().popAll();
                            break;
                        default:
                            SchemeFilter.navScheme(ActivityStack.Instance().curr(), string);
                            break;
                    }
                    TripToolsManager.handleTripToolsUrl(string);
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("scanResult", string);
                    CRNPluginManager.gotoCallback(callback1, CRNPluginManager.buildSuccessMap(function), ReactNativeJson.convertJsonToMap(jSONObject3));
                } catch (Exception e) {
                    Logger.d(e);
                }
            }

            public void onPermissionsDenied(@NonNull int i, @NonNull int[] iArr, String... strArr) {
            }

            public void onShowRequestPermissionRationale(@NonNull int i, boolean z, String... strArr) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0), strArr}, this, changeQuickRedirect, false, 11753, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5549);
                if (strArr != null && strArr.length > 0) {
                    PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), i, strArr);
                }
                AppMethodBeat.o(5549);
            }

            public void onPermissionsError(@NonNull int i, @NonNull int[] iArr, String str, String... strArr) {
            }

            public void onPermissionsGranted(@NonNull int i, @NonNull int[] iArr, String... strArr) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), iArr, strArr}, this, changeQuickRedirect, false, 11752, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5529);
                if (strArr != null && strArr.length == 1 && "android.permission.CAMERA".equalsIgnoreCase(strArr[0]) && i == 102) {
                    CtripEventCenter.getInstance().register("CRN_QRSCAN_EVENT", "CRN_QRSCAN_EVENT", (eventName, jSONObject) -> onQrScanResult(readableMap, callback, str, activity, eventName, jSONObject));
                    ActivityStack.Instance().curr().startActivity(new Intent(ActivityStack.Instance().curr(), ZxingScanActivity.class));
                }
                AppMethodBeat.o(5529);
            }
        }, strArr);
        AppMethodBeat.o(6094);
    }

    @CRNPluginMethod("pyramidInvestMoney")
    public void pyramidInvestMoney(Activity activity, final String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11632, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5742);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5742);
            return;
        }
        EbkCRNCallbackHelper.addCRNParams("pyramidInvestMoney", callback, str);
        String str3 = "";
        if (readableMap.hasKey("couponId")) {
            str3 = readableMap.getString("couponId");
        }
        String string = readableMap.getString("couponAmount");
        String string2 = readableMap.getString("payAmount");
        String string3 = readableMap.getString("amount");
        String str4 = readableMap.hasKey("activityId") ? readableMap.getString("activityId") : "";
        AccountRechargeRequestType accountRechargeRequestType = new AccountRechargeRequestType();
        accountRechargeRequestType.amount = new BigDecimal(string3);
        accountRechargeRequestType.paymentAmount = new BigDecimal(string2);
        accountRechargeRequestType.supplierId = 0;
        if (!StringUtils.isEmpty(str3) && !StringUtils.isEmpty(string)) {
            accountRechargeRequestType.couponId = Long.parseLong(str3);
            accountRechargeRequestType.discountAmount = new BigDecimal(string);
        }
        if (!StringUtils.isEmptyOrNull(str4) && !StringUtils.isEmpty(string)) {
            accountRechargeRequestType.activityId = Long.parseLong(str4);
            accountRechargeRequestType.discountAmount = new BigDecimal(string);
        }
        accountRechargeRequestType.specialAccountType = "Pyramid";
        accountRechargeRequestType.ctripPayPlatform = "H5";
        accountRechargeRequestType.saleChannel = 4;
        final Activity activity2 = activity;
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
                EbkActivityFactory.openStatisticsRechargePaymentActivity(activity2, param, 3841);
                AppMethodBeat.o(5492);
                return false;
            }
        });
        AppMethodBeat.o(5742);
    }

    @CRNPluginMethod("refreshTrendsUnreadCount")
    public void refreshTrendsUnreadCount(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11664, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6133);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        AppMethodBeat.o(6133);
    }

    @CRNPluginMethod("requestPermissions")
    public void requestPermission(final Activity activity, final String str, final ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11690, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6385);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6385);
            return;
        }
        try {
            ReadableArray array = readableMap.getArray("permissionList");
            ArrayList<Object> arrayList = null;
            final ArrayList<String> arrayList2 = new ArrayList<>();
            final ArrayList arrayList3 = new ArrayList();
            if (array != null) {
                arrayList = array.toArrayList();
                for (Object next : arrayList) {
                    arrayList2.add(next.toString());
                }
            }
            if (arrayList != null && arrayList.size() > 0) {
                try {
                    for (String str3 : arrayList2) {
                        if (PermissionChecker.checkSelfPermission(activity, str3) == -1) {
                            arrayList3.add(str3);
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
                        PermissionsDispatcher.showPermissionNotify(activity, arrayList3);
                    }
                });
                if (activity instanceof RequestPermissionCallback) {
                    ((RequestPermissionCallback) activity).setRequestPermissionListener(new RequestPermissionResultListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, 11730, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(5552);
                            EbkCRNEventPlugin.this.dealOnRequestPermissionsResult(i, strArr, iArr, activity, str, callback);
                            ((RequestPermissionCallback) activity).setRequestPermissionListener((RequestPermissionResultListener) null);
                            AppMethodBeat.o(5552);
                        }
                    });
                }
                IPermissionResultListener r2 = new IPermissionResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), strArr, iArr}, this, changeQuickRedirect, false, 11731, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5553);
                        EbkCRNEventPlugin.this.dealOnRequestPermissionsResult(i, strArr, iArr, activity, str, callback);
                        if (activity instanceof CRNBaseActivity) {
                            ((CRNBaseActivity) activity).setPermissionResultListener((IPermissionResultListener) null);
                        } else if (activity instanceof CRNBaseActivityV2) {
                            ((CRNBaseActivityV2) activity).setPermissionResultListener((IPermissionResultListener) null);
                        }
                        AppMethodBeat.o(5553);
                    }
                };
                if (activity instanceof CRNBaseActivity) {
                    ((CRNBaseActivity) activity).setPermissionResultListener(r2);
                } else if (activity instanceof CRNBaseActivityV2) {
                    ((CRNBaseActivityV2) activity).setPermissionResultListener(r2);
                }
                PermissionsDispatcher.requestPermissions(activity, CRN_EBK_REQUEST_PERMISSION_CODE, (String[]) arrayList.toArray(new String[arrayList.size()]));
            }
        } catch (Exception unused) {
        }
        AppMethodBeat.o(6385);
    }

    @CRNPluginMethod("saveToAlbum")
    public void saveToAlbum(final Activity activity, String str, final ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11696, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6438);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionsDispatcher.checkPermissions(activity, 104, new PermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPermissionsDenied(@NonNull int i, @NonNull int[] iArr, String... strArr) {
            }

            public void onShowRequestPermissionRationale(@NonNull int i, boolean z, String... strArr) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0), strArr}, this, changeQuickRedirect, false, 11736, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5579);
                if (strArr != null && strArr.length > 0) {
                    PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), i, strArr);
                }
                AppMethodBeat.o(5579);
            }

            public void onPermissionsError(@NonNull int i, @NonNull int[] iArr, String str, String... strArr) {
            }

            public void onPermissionsGranted(@NonNull int i, @NonNull int[] iArr, String... strArr) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), iArr, strArr}, this, changeQuickRedirect, false, 11735, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5566);
                if (strArr != null && strArr.length == 2 && ("android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(strArr[0]) && "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(strArr[1]) || "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(strArr[0]) && "android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(strArr[1])) && i == 104) {
                    String string = readableMap.getString("imageUrl");
                    PhotoUtils.downloadImageToAlbum(activity, string);
                }
                AppMethodBeat.o(5566);
            }
        }, strArr);
        AppMethodBeat.o(6438);
    }

    @CRNPluginMethod("scanQRCode")
    public void scanQRCode(final Activity activity, final String str, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11630, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5704);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(5704);
            return;
        }
        EbkCRNCallbackHelper.addCRNParams(readableMap.getString("action"), callback, str);
        String[] strArr = {"android.permission.CAMERA"};
        PermissionsDispatcher.checkPermissions(activity, 101, new PermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPermissionsDenied(@NonNull int i, @NonNull int[] iArr, String... strArr) {
            }

            public void onShowRequestPermissionRationale(@NonNull int i, boolean z, String... strArr) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0), strArr}, this, changeQuickRedirect, false, 11723, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5506);
                if (strArr != null && strArr.length > 0) {
                    PermissionsDispatcher.requestPermissions(activity, i, strArr);
                }
                AppMethodBeat.o(5506);
            }

            public void onPermissionsError(@NonNull int i, @NonNull int[] iArr, String str, String... strArr) {
            }

            public void onPermissionsGranted(@NonNull int i, @NonNull int[] iArr, String... strArr) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), iArr, strArr}, this, changeQuickRedirect, false, 11722, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5487);
                if (strArr != null && strArr.length == 1 && "android.permission.CAMERA".equalsIgnoreCase(strArr[0]) && i == 101) {
                    ARouter.getInstance().build("/crn/scanQRCode").navigation();
                }
                AppMethodBeat.o(5487);
            }
        }, strArr);
        AppMethodBeat.o(5704);
    }

    private static void onSelectMediaEvent(Activity activity, Callback callback, String str, String eventName, JSONObject jSONObject) {
        if (PatchProxy.proxy(new Object[]{activity, callback, str, eventName, jSONObject}, null, changeQuickRedirect, true, 11714, new Class[]{Activity.class, Callback.class, String.class, String.class, JSONObject.class}).isSupported) {
            return;
        }
        if (jSONObject == null) {
            return;
        }
        CtripEventCenter.getInstance().unregister(activity, "CRN_SELECT_MEDIA_EVENT");
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
    }

    private static void onVideoClipEvent(Activity activity, Callback callback, String str, String eventName, JSONObject jSONObject) {
        if (PatchProxy.proxy(new Object[]{activity, callback, str, eventName, jSONObject}, null, changeQuickRedirect, true, 11713, new Class[]{Activity.class, Callback.class, String.class, String.class, JSONObject.class}).isSupported) {
            return;
        }
        if (jSONObject == null) {
            return;
        }
        CtripEventCenter.getInstance().unregister(activity, "CRN_VIDEO_CLIP_EVENT");
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(str), ReactNativeJson.convertJsonToMap(jSONObject));
    }

    @CRNPluginMethod("selectTripMedia")
    public void selectTripMedia(final Activity activity, String str, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11656, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6070);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionsDispatcher.checkPermissions(activity, 103, new PermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPermissionsDenied(@NonNull int i, @NonNull int[] iArr, String... strArr) {
            }

            public void onShowRequestPermissionRationale(@NonNull int i, boolean z, String... strArr) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0), strArr}, this, changeQuickRedirect, false, 11750, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5537);
                if (strArr != null && strArr.length > 0) {
                    PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), i, strArr);
                }
                AppMethodBeat.o(5537);
            }

            public void onPermissionsError(@NonNull int i, @NonNull int[] iArr, String str, String... strArr) {
            }

            public void onPermissionsGranted(@NonNull int i, @NonNull int[] iArr, String... strArr) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), iArr, strArr}, this, changeQuickRedirect, false, 11749, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5521);
                if (strArr != null && strArr.length == 2 && ("android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(strArr[0]) && "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(strArr[1]) || "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(strArr[0]) && "android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(strArr[1])) && i == 103) {
                    // 0: pictures only, 1: videos only, 2: both
                    int i2 = 0;
                    int i4 = 1;
                    try {
                        if (readableMap.hasKey("type")) {
                            ArrayList<Object> arrayList = readableMap.getArray("type").toArrayList();
                            ArrayList arrayList2 = new ArrayList();
                            for (Object next : arrayList) {
                                arrayList2.add(next.toString());
                            }
                            if (arrayList2.size() >= 2 && arrayList2.contains("video") && arrayList2.contains("picture")) {
                                i2 = 2;
                            } else if (arrayList2.contains("video")) {
                                i2 = 1;
                            } else {
                                arrayList2.contains("picture");
                            }
                        }
                        if (readableMap.hasKey("maxCount")) {
                            i4 = readableMap.getInt("maxCount");
                        }
                    } catch (Exception unused) {
                    }
                    Intent intent = new Intent(activity, MediaPickerActivity.class);
                    intent.putExtra("EXTRA_TYPE", i2);
                    intent.putExtra("EXTRA_MAX_COUNT", i4);
                    activity.startActivity(intent);
                }
                AppMethodBeat.o(5521);
            }
        }, strArr);
        CtripEventCenter.getInstance().register(activity, "CRN_SELECT_MEDIA_EVENT", (eventName, jSONObject) -> onSelectMediaEvent(activity, callback, str, eventName, jSONObject));
        CtripEventCenter.getInstance().register(activity, "CRN_VIDEO_CLIP_EVENT", (eventName, jSONObject) -> onVideoClipEvent(activity, callback, str, eventName, jSONObject));
        AppMethodBeat.o(6070);
    }

    @CRNPluginMethod("selectVideo")
    public void selectVideo(final Activity activity, String str, ReadableMap readableMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11695, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6431);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionsDispatcher.checkPermissions(activity, 103, new PermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPermissionsDenied(@NonNull int i, @NonNull int[] iArr, String... strArr) {
            }

            public void onShowRequestPermissionRationale(@NonNull int i, boolean z, String... strArr) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0), strArr}, this, changeQuickRedirect, false, 11734, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5574);
                if (strArr != null && strArr.length > 0) {
                    PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), i, strArr);
                }
                AppMethodBeat.o(5574);
            }

            public void onPermissionsError(@NonNull int i, @NonNull int[] iArr, String errorMessage, String... strArr) {
            }

            public void onPermissionsGranted(@NonNull int i, @NonNull int[] iArr, String... strArr) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), iArr, strArr}, this, changeQuickRedirect, false, 11733, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5563);
                if (strArr != null && strArr.length == 2 && ("android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(strArr[0]) && "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(strArr[1]) || "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(strArr[0]) && "android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(strArr[1])) && i == 103) {
                    Intent intent = new Intent(activity, MediaPickerActivity.class);
                    intent.putExtra("EXTRA_TYPE", 1);
                    intent.putExtra("EXTRA_MAX_COUNT", 1);
                    intent.putExtra("EXTRA_EDIT", false);
                    RNPluginCallbackStorage.getInstance().setFunction(str);
                    RNPluginCallbackStorage.getInstance().setCallback(callback);
                    activity.startActivity(intent);
                }
                AppMethodBeat.o(5563);
            }
        }, strArr);
        AppMethodBeat.o(6431);
    }

    @CRNPluginMethod("sendOrderMessage")
    public void sendOrderMessage(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11663, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6130);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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

    @CRNPluginMethod("setShowMineRedPoint")
    public void setShowMineRedPoint(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11653, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6043);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6043);
        } else {
            EbkEventBus.post(new EbkSetMineRedPointEvent(Boolean.valueOf(readableMap.getBoolean("isShow")).booleanValue()));
            AppMethodBeat.o(6043);
        }
    }

    @CRNPluginMethod("showDebugMenu")
    public void showDebugMenu(final Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11651, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6028);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
            final ReactHostImpl reactHost = reactHostImpl;
            activity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11715, new Class[0]).isSupported) {
                        return;
                    }
                    reactHost.getDevSupportManager().showDevOptionsDialog();
                }
            });
        }
        AppMethodBeat.o(6028);
    }

    @CRNPluginMethod("showIncrementInfo")
    public void showIncrementInfo(final Activity activity, String str, ReadableMap readableMap, Callback callback) {
        CRNURL crnurl;
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11648, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6002);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
            final CRNURL cRNURL = crnurl;
            activity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11716, new Class[0]).isSupported) {
                        return;
                    }
                    PackageUtil.showPackageInfoForURL(activity, cRNURL.urlStr);
                }
            });
        } else {
            ToastUtils.show((Context) activity, "crnURL 不能为空!");
        }
        AppMethodBeat.o(6002);
    }

    @CRNPluginMethod("switchIMNotify")
    public void switchIMNotify(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11643, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5938);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        Storage.setCloseImNotify(EbkAppGlobal.getContext(), readableMap.getString("isCloseIMNotify"));
        AppMethodBeat.o(5938);
    }

    @CRNPluginMethod("toH5Payment")
    public void toH5Payment(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11646, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5976);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
            String string = readableMap.getString("Token");
            String string2 = readableMap.getString("Amount");
            String string3 = readableMap.getString("CommissionBatchids");
            String string4 = readableMap.hasKey("hotelId") ? readableMap.getString("hotelId") : String.valueOf(Storage.getMasterHotelId());
            EbkActivityFactory.openPaymentActivity(activity, string2, readableMap.getString("type"), string, string4, readableMap.getString("SettlementIds"), string3, "");
        } catch (Exception e) {
            DebugTrace.traceException(e);
        }
        AppMethodBeat.o(5976);
    }

    public void traceCustomInfoLog(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 11709, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6530);
        HashMap hashMap = new HashMap();
        hashMap.put("name", str);
        if (!StringUtils.isNotNullOrWhiteSpace(str2) || str2.length() <= 512) {
            hashMap.put("data", str2);
        } else {
            hashMap.put("data", Integer.valueOf(str2.length()));
        }
        DebugTrace.traceCustomInfoLog("EbkCRNEventPlugin", hashMap);
        AppMethodBeat.o(6530);
    }

    @CRNPluginMethod("updateAppWidgets")
    public void updateAppWidgets(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11657, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6078);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6078);
        } else {
            EbkAppGlobal.updateWidget(activity);
            AppMethodBeat.o(6078);
        }
    }

    @CRNPluginMethod("updateOrderTabUnreadCount")
    public void updateOrderTabUnreadCount(Activity activity, final String str, final ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11670, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6180);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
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
                        int count = EBKNumberExtensionKt.parseIntOrZero(readableMap.getString("unreadCount"));
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("count", count);
                        CtripEventCenter.getInstance().sendMessage("event_update_order_count", jSONObject);
                    } else {
                        DebugTrace.traceCustomLog("updateOrderTabUnreadCount", type.name());
                    }
                } catch (Exception e) {
                    DebugTrace.traceCustomLog("updateOrderTabUnreadCount", StringUtils.changeNullOrWhiteSpace(e.getMessage()));
                }
            }
        });
        AppMethodBeat.o(6180);
    }

    @CRNPluginMethod("wechatSendAuth")
    public void wechatSendAuth(Activity activity, String str, ReadableMap readableMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, str, readableMap, callback}, this, changeQuickRedirect, false, 11658, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6086);
        RNPluginTraceUtils.traceEventPlugin(str, readableMap);
        if (activity == null) {
            AppMethodBeat.o(6086);
        } else {
            WXLoginHelper.startWeChatLogin(activity);
            AppMethodBeat.o(6086);
        }
    }

    public JSONObject getWifiList(WifiManager wifiManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wifiManager}, this, changeQuickRedirect, false, 11639, new Class[]{WifiManager.class});
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        AppMethodBeat.i(5867);
        List<EbkWifiInfo> wifiList = new ArrayList<>();
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults != null && scanResults.size() > 0) {
            Iterator<ScanResult> it = scanResults.iterator();
            while (it.hasNext()) {
                ScanResult next = it.next();
                EbkWifiInfo ebkWifiInfo = new EbkWifiInfo();
                ebkWifiInfo.ssid = next.SSID;
                ebkWifiInfo.bssid = next.BSSID;
                ebkWifiInfo.signalLevel = WifiManager.calculateSignalLevel(next.level, 4);
                String str = next.capabilities;
                if (!TextUtils.isEmpty(str)) {
                    if (str.contains("WPA") || str.contains("wpa") || str.contains("WEP") || str.contains("wep") || str.contains("PSK") || str.contains("psk") || str.contains("EAP") || str.contains("eap")) {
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
            jSONObject.put("wifiList", new JSONArray(JSONUtils.toJson(wifiList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5867);
        return jSONObject;
    }
}
