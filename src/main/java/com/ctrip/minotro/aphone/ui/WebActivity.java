package com.ctrip.minotro.aphone.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.model.LanguageType;
import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.Hotel.MinoTro.sender.model.request.GetEbkUserInfoRequestType;
import com.Hotel.MinoTro.sender.model.request.main.UserBindPhoneRequestType;
import com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.main.UserBindPhoneResponseType;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.app.helper.EbkFileProviderHelper;
import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionUtils;
import com.android.app.permission.PermissionsDispatcher;
import com.android.app.permission.RequestPermissionResultListener;
import com.android.app.trace.DebugTrace;
import com.android.common.app.AndroidBug5497Workaround;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.hui.utils.HUIStatusBarHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.ImagePickerHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.util.ImageUtils;
import com.android.common.photo.utils.StringUtil;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.view.webkit.HWebView;
import com.annimon.stream.Stream;
import com.chat.util.EbkChatStorage;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.CTUIWatchCustomInterface;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.dialog.FeedbackDialog;
import com.ctrip.minotro.aphone.ui.settings.debug.DebugWebUrl;
import com.ctrip.minotro.aphone.ui.web.FaceVerifyUtils;
import com.ctrip.minotro.aphone.ui.web.PooledWebViewActivity;
import com.ctrip.minotro.aphone.ui.web.WebDownloadHelper;
import com.ctrip.minotro.aphone.ui.web.WebFileChooserDelegate;
import com.ctrip.minotro.aphone.ui.web.WebFileChooserRequest;
import com.ctrip.minotro.common.OSInfo;
import com.ctrip.minotro.common.api.ApiConstantValues;
import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.CTPermissionResultUtils;
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.login.CtripCookieManager;
import ctrip.android.login.CtripLoginManager;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.JvmField;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/web/common")
@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_common_web)
public class WebActivity extends EbkBaseActivity<EbkViewModel> implements CTUIWatchCustomInterface {

    private static final int FILE_CHOOSER_MODE_DEFAULT = 2;

    /**
     * Filled once in initPrepare from EXTRA_URL4FINISH; shouldOverrideUrlLoading compares every
     * navigation address against it by exact string equality, so a trailing slash or an extra
     * query parameter stops a match.
     */
    private final ArrayList<String> urlsForFinish = new ArrayList<>();
    /**
     * Router parameter; TYPE_ARTICLE and TYPE_REDPACK make initRouterParam replace the address and
     * title with built-in ones, TYPE_REDPACK also hides the title bar and fixes the page code, and
     * an empty value leaves the passed address in use.
     */
    @Autowired(name = "type")
    @JvmField
    String type = "";
    /**
     * Used only for the article type, where it becomes the id query value of the built article
     * address.
     */
    @Autowired(name = "ext")
    @JvmField
    String ext = "";
    /**
     * A non-empty router title wins over EXTRA_TITLE in onCreate; the article share in
     * AndroidJs.share also uses it as the share title.
     */
    @Autowired(name = "title")
    @JvmField
    String title = "";

    /**
     * Router address; initRouterParam copies it into EXTRA_URL when it is non-empty, and
     * isNeedAddTitleBar and needSetStatusBarTranslucent overwrite it with EXTRA_URL whenever that
     * extra is present.
     */
    @Autowired(name = "url")
    @JvmField
    String url = "";
    // 传递参数：页面地址
    public static final String EXTRA_URL = "Extra_WebActivity_URL";//String url
    // 传递参数：页面标题
    public static final String EXTRA_TITLE = "Extra_WebActivity_Title";//String title
    // 传递参数：返回时，设置RestultCode为RESULT_OK
    public static final String EXTRA_BACK_RESULT_OK = "Extra_WebActivity_Back_Result_OK";//boolean isBackResultOk
    // 传递参数：COOKIE的Map
    public static final String EXTRA_COOKIE = "Extra_WebActivity_Cookie";//JSONObject[{cookie,value}]cookieMap
    // 传递参数：URL列表，页面跳转到其中任一URL时关闭页面
    public static final String EXTRA_URL4FINISH = "Extra_WebActivity_urlForFinish";//ArrayList<String> urlForFinish
    /**
     * Read by getPageCode; when blank, a page code is derived from the address or the type, and
     * otherwise the base class value is used.
     */
    public static final String EXTRA_PAGECODE = "Extra_WebActivity_PageCode";//String pageCode

    public static final String TYPE_REDPACK = "redpack";
    public static final String TYPE_ARTICLE = "article";
    /**
     * One request code serves both the camera prompt for face verification and the location
     * prompt; the permission result listener set in onCreate acts on it only when the single
     * permission is fine location.
     */
    private static final int CAMERA_REQUEST_CODE = 102;

    /**
     * Pending answer for the page's file input, set in onShowFileChooser. Each chooser path must
     * pass it a result or null once and then drop it, because the web view keeps the input waiting
     * until onReceiveValue is called.
     */
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * Request code for the system and delegate choosers; the legacy image picker uses 1066
     * instead, and onActivityResult tells the two apart by this code.
     */
    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * Created only for the article type by timerForSetBrowsePageRecord and cancelled in onDestroy,
     * so its task cannot touch the web view after it is destroyed.
     */
    Timer browseRecordTimer;
    String pendingUrl;
    String pageTitle;

    /**
     * Maximum number of pictures passed to the legacy image picker; starts at 9 and the page can
     * change it through setPhotoCount before opening a file input.
     */
    private int photoLimit = 9;

    @BindView(ctrip.android.ai.R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.hWebView)
    HWebView mWebView;
    /**
     * Set in onCreate; customWatchEnd reports the milliseconds between it and a page finishing.
     */
    private long startTime = 0;

    /**
     * Taken from EXTRA_BACK_RESULT_OK in onCreate; when true, finish and the finish-address branch
     * set RESULT_OK for the caller.
     */
    private boolean backResultOk;
    private boolean firstLoad = true;
    int fileChooserMode = 0;
    /**
     * Created on first use by getFileChooserDelegate; it keeps the camera output files between
     * starting a capture and onActivityResult.
     */
    private WebFileChooserDelegate fileChooserDelegate;
    /**
     * Created on first use by getDownloadHelper when the page starts a download.
     */
    private WebDownloadHelper downloadHelper;

    /**
     * Latest media permission request from the page; it is denied when the camera permission is
     * refused, and granted by enterTrtcFaceVerify only for face-verification origins.
     */
    PermissionRequest permissionRequest;
    /**
     * Kept so the permission result listener in onCreate can answer a location prompt that is
     * still open after the system dialog returns.
     */
    GeolocationPermissions.Callback geolocationCallback;
    String geolocationOrigin;

    /**
     * Maps each address already reported to "1", so reportPageWatchEnd sends timing at most once
     * per address for the life of this activity.
     */
    private HashMap<String, String> watchedUrls = new HashMap<>();

    ValueCallback<Uri> singleUploadCallback;

    /**
     * onHideCustomView removes this view from the web view's parent when it is set, shows the web
     * view again and then calls the callback once before clearing it.
     */
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Javascript接口
     */
    public class AndroidJs {
        /**
         * The web view calls bridge methods on its own background thread, so every method here
         * that changes views or calls loadUrl posts that work with runOnUiThread; values returned
         * directly, like getStorage or ebkToken, are computed on that background thread.
         */
        private final HWebView webView;
        private final EbkBaseActivity activity;

        public AndroidJs(final EbkBaseActivity activity, HWebView webView) {
            this.activity = activity;
            this.webView = webView;
        }

        /**
         * True when the web view shows a page of the host the app opened it with: the bridge gives tokens, user
         * data, storage and navigation to those pages only. The web view gives its URL on the UI thread only, so a
         * call from the bridge thread waits for it there.
         */
        private boolean isOwnPage() {
            FutureTask<Boolean> page = new FutureTask<>(() -> {
                String own = Uri.parse(getExtras().getString(EXTRA_URL, "")).getHost();
                String shown = webView.getUrl();
                return own != null && shown != null && own.equalsIgnoreCase(Uri.parse(shown).getHost());
            });
            runOnUiThread(page);
            try {
                // Blocks the bridge thread until the UI thread has run the task; it must not be
                // called from the UI thread, since get() would then wait for work queued behind
                // itself. An interrupt or exception is treated as a foreign page.
                return page.get();
            } catch (Exception e) {
                return false;
            }
        }


        @JavascriptInterface
        public void back() {
            // No host check; finish below applies backResultOk and clears the global address list
            // before closing.
            debugTrace("back", "");
            finish();
        }

        @JavascriptInterface
        public void ebkGetCToken(final String value) {
            // A foreign page gets no answer at all, so its callback is never called.
            if (!isOwnPage()) return;
            runOnUiThread(() -> sendLoginInfo(value));
            debugTrace("ebkGetCToken", value != null ? value : "");
        }

        /**
         * Expects JSON with a callBackName key; a missing key throws, the exception is printed and
         * no callback runs. For {"callBackName":"onToken"} it loads
         * javascript:onToken('{"cToken":…,"cMobile":…}'), passing the result JSON as a
         * single-quoted string the page must parse.
         */
        private void sendLoginInfo(String value) {
            try {
                JSONObject json = new JSONObject(value);
                String callBackName = json.getString("callBackName");
                JSONObject resultJson = new JSONObject();
                String cToken = Storage.getCToken(activity);
                String cMobile = Storage.getCMobile(activity);

                resultJson.put("cToken", cToken);
                resultJson.put("cMobile", cMobile);

                if (!StringUtils.isEmpty(callBackName)) {
                    webView.loadUrl("javascript:" + callBackName + "('" + resultJson.toString() + "')");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void ebkSetCToken(final String value) {
            // Storing runs on the UI thread after the host check; the trace entry is written
            // before the storing has happened.
            if (!isOwnPage()) return;
            runOnUiThread(() -> saveLoginInfo(value));
            // the payload carries the token, so it is not traced
            debugTrace("ebkSetCToken", "");
        }

        /**
         * All three keys are required: if cToken, cMobile or callBackName is missing, getString
         * throws before anything is stored, so a partial payload changes nothing. On success the
         * callback receives 1.
         */
        private void saveLoginInfo(String value) {
            try {
                JSONObject json = new JSONObject(value);
                String cToken = json.getString("cToken");
                String cMobile = json.getString("cMobile");
                String callBackName = json.getString("callBackName");

                Storage.setCToken(activity, cToken);
                Storage.setCMobile(activity, cMobile);
                if (!StringUtils.isEmpty(callBackName)) {
                    webView.loadUrl("javascript:" + callBackName + "(1)");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void ebkClearCToken(final String value) {
            if (!isOwnPage()) return;
            runOnUiThread(() -> clearLoginInfo(value));
            debugTrace("ebkClearCToken", value != null ? value : "");
        }

        /**
         * Clears both stored values by writing null, then calls the page callback with 1; a
         * payload without callBackName throws before the values are cleared.
         */
        private void clearLoginInfo(String value) {
            try {
                JSONObject json = new JSONObject(value);
                String callBackName = json.getString("callBackName");

                Storage.setCToken(activity, null);
                Storage.setCMobile(activity, null);

                if (!StringUtils.isEmpty(callBackName)) {
                    webView.loadUrl("javascript:" + callBackName + "(1)");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void ebkGetDeviceId(final String value) {
            if (!isOwnPage()) return;
            runOnUiThread(() -> sendDeviceId(value));
            debugTrace("ebkGetDeviceId", value != null ? value : "");
        }

        /**
         * Same callback shape as sendLoginInfo: {"callBackName":"f"} loads
         * javascript:f('{"deviceID":…}').
         */
        private void sendDeviceId(String value) {
            try {
                JSONObject json = new JSONObject(value);
                String callBackName = json.getString("callBackName");
                JSONObject resultJson = new JSONObject();
                String deviceId = OSInfo.getDeviceId();
                resultJson.put("deviceID", deviceId);

                if (!StringUtils.isEmpty(callBackName)) {
                    webView.loadUrl("javascript:" + callBackName + "('" + resultJson.toString() + "')");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void sendWebInfo(String modelString) {
            try {
                EbkTraceHelper.devTraceWebInfo(modelString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            debugTrace("sendWebInfo", modelString != null ? modelString : "");

        }

        @JavascriptInterface
        public int getStatusBarHeight() {
            debugTrace("getStatusBarHeight", "");
            int px = StatusBarUtils.getStatusBarHeight(getActivity());
            return HUIDisplayHelper.pxToDp(px);
        }

        @JavascriptInterface
        public void setStatusBarFontIconDark() {
            StatusBarUtils.setStatusBarFontIconDark(getActivity());
            debugTrace("setStatusBarFontIconDark", "");
        }

        @JavascriptInterface
        public String getStorage(final String jsonString) {
            if (!isOwnPage()) return "";
            String value = "";
            debugTrace("getStorage", jsonString != null ? jsonString : "");
            try {
                JSONObject json = new JSONObject(jsonString);
                String domain = json.optString("domain", "ebk_hotel");
                String key = json.optString("key", "");
                boolean encrypted = json.optBoolean("encrypted", false);
                value = CTStorage.getInstance().get(domain, key, "", encrypted);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return value;
        }

        @JavascriptInterface
        public void setStorage(final String jsonString) {
            if (!isOwnPage()) return;
            try {
                JSONObject json = new JSONObject(jsonString);
                String domain = json.optString("domain", "ebk_hotel");
                String key = json.optString("key", "");
                String value = json.optString("value", "");
                long expireSeconds = json.optLong("expireSeconds", -1);
                boolean encrypted = json.optBoolean("encrypted", false);
                boolean memoryOnly = json.optBoolean("memoryOnly", false);
                CTStorage.getInstance().set(domain, key, value, expireSeconds, encrypted, memoryOnly);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            debugTrace("setStorage", jsonString != null ? jsonString : "");

        }

        @JavascriptInterface
        public void openWeChatMiniProgram(String jsonString) {
            if (!isOwnPage()) return;
            try {
                JSONObject json = new JSONObject(jsonString);

                String originName = json.has("userName") ? json.getString("userName") : "";
                String path = json.has("path") ? json.getString("path") : null;
                int type = json.has("miniprogramType") ? json.getInt("miniprogramType") : 0;
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                if (api.isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = originName; // 填小程序原始id
                    req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = type;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                } else {
                    ToastUtils.show(getActivity(), "请先安装微信");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            debugTrace("openWeChatMiniProgram", jsonString != null ? jsonString : "");
        }

        @JavascriptInterface
        public void reloadApp() {
            if (!isOwnPage()) return;
            Intent mStartActivity = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());

            if (mStartActivity != null) {
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ComponentName cn = mStartActivity.getComponent();
                startActivity(Intent.makeRestartActivityTask(cn));
            }
            debugTrace("reloadApp", "");
        }

        @JavascriptInterface
        public void sendEvent(String jsonString) {
            if (!isOwnPage()) return;
            try {
                JSONObject json = new JSONObject(jsonString);
                String eventName = json.optString("eventName");
                JSONObject message = json.optJSONObject("eventInfo");
                CtripEventCenter.getInstance().sendMessage(eventName, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            debugTrace("sendEvent", jsonString != null ? jsonString : "");
        }

        @JavascriptInterface
        public void setPhotoCount(String jsonString) {
            try {
                JSONObject json = new JSONObject(jsonString);
                int limit = json.has("limit") ? json.getInt("limit") : 9;
                photoLimit = limit;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            debugTrace("setPhotoCount", jsonString != null ? jsonString : "");
        }

        @JavascriptInterface
        public void route(String deepLink) {
            if (!isOwnPage()) return;
            String traceValue = deepLink != null ? deepLink : "";
            if (deepLink != null && deepLink.startsWith("ctripebk://wireless")) {
                deepLink = deepLink.substring("ctripebk://wireless".length());
                SchemeFilter.navScheme(activity, deepLink);
            }
            debugTrace("route", traceValue);
        }

        @JavascriptInterface
        public void saveImg(String base64Image) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionsDispatcher.checkPermissions(ActivityStack.Instance().curr(), 10001, new PermissionListener() {
                @Override
                public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                    ImageUtils.loadImage(activity, base64Image);
                }

                @Override
                public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
                    ToastUtils.show(ActivityStack.Instance().curr(), "存储权限已被拒绝，请到系统设置页开启权限");
                }

                @Override
                public void onShowRequestPermissionRationale(int requestCode, boolean isNeverAsk, String... permissions) {
                    // 针对弹框已经很多次申请权限的情况，可以直接弹出提示框
                    if (permissions != null && permissions.length > 0) {
                        PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                    }
                }

                @Override
                public void onPermissionsError(int requestCode, int[] grantResults, String error, String... permissions) {

                }
            }, permissions);
            debugTrace("saveImg", base64Image != null ? base64Image : "");
        }

        @JavascriptInterface
        public void saveImgByBase64(String base64Image) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionsDispatcher.checkPermissions(ActivityStack.Instance().curr(), 10001, new PermissionListener() {
                @Override
                public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                    if (base64Image.contains(",")) {
                        String base64 = base64Image.substring(base64Image.indexOf(",") + 1);
                        ImageUtils.saveImage(activity, base64);
                    } else {
                        ImageUtils.saveImage(activity, base64Image);
                    }
                }

                @Override
                public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
                    ToastUtils.show(ActivityStack.Instance().curr(), "存储权限已被拒绝，请到系统设置页开启权限");
                }

                @Override
                public void onShowRequestPermissionRationale(int requestCode, boolean isNeverAsk, String... permissions) {
                    // 针对弹框已经很多次申请权限的情况，可以直接弹出提示框
                    if (permissions != null && permissions.length > 0) {
                        PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                    }
                }

                @Override
                public void onPermissionsError(int requestCode, int[] grantResults, String error, String... permissions) {

                }
            }, permissions);
            debugTrace("saveImgByBase64", base64Image != null ? base64Image : "");
        }

        @JavascriptInterface
        public String ebkToken() {
            if (!isOwnPage()) return "";
            debugTrace("ebkToken", "");
            return EbkSenderHandler.getSToken();
        }

        @JavascriptInterface
        public String ebkCommonInfo() {
            if (!isOwnPage()) return "";
            LogUtil.d("ebkCommonInfo");

            JSONObject result = new JSONObject();
            try {
                result.put("token", EbkSenderHandler.getSToken());
                result.put("masterHotelId", Storage.getMasterHotelId());
                result.put("huid", Storage.getHuid());
                result.put("deviceType", "android");
                result.put("clientIP", OSInfo.getIpAddress());
                result.put("langType", EbkSenderHandler.getLanguageType());
                result.put("appVersion", "5.40.0");
                result.put("isOverSea", EbkHotelInfoHelper.isOverseasHotel());
                result.put("hotelName", Storage.getHotelName());
                result.put("cid", EbkAppGlobal.getClientID());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            debugTrace("ebkCommonInfo", "");
            return result.toString();
        }

        @JavascriptInterface
        public void ebkShare(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String ebkShareTitle = jsonObject.has("ebkShareTitle") ? jsonObject.getString("ebkShareTitle") : "";
                String ebkShareDesc = jsonObject.has("ebkShareDesc") ? jsonObject.getString("ebkShareDesc") : "";
                String ebkShareUrl = jsonObject.has("ebkShareUrl") ? jsonObject.getString("ebkShareUrl") : "";
                String ebkShareIcon = jsonObject.has("ebkShareIcon") ? jsonObject.getString("ebkShareIcon") : "";
                String ebkShareType = jsonObject.has("ebkShareType") ? jsonObject.getString("ebkShareType") : "";
                String callbackName = jsonObject.has("ebkShareResultListener") ? jsonObject.getString("ebkShareResultListener") : "";

                CTShareModel ctShareModel;
                if (StringUtils.isEmpty(ebkShareIcon)) {
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_square);
                    ctShareModel = new CTShareModel(ebkShareTitle, ebkShareDesc, ebkShareUrl, logo);
                } else {
                    ctShareModel = new CTShareModel(ebkShareTitle, ebkShareDesc, ebkShareUrl, ebkShareIcon);
                }

                final CTShareModel shareModel = ctShareModel;
                CTShare ctShare = new CTShare(getActivity(), "");
                if (StringUtils.isEmptyOrNull(ebkShareType)) {
                    ctShare.doCustomShare(new CTShare.CTShareDataSourceListener() {
                        @Override
                        public CTShareModel getShareModel(CTShare.CTShareType ctShareType) {
                            return shareModel;
                        }
                    }, new CTShare.CTShareResultListener() {
                        @Override
                        public void onShareResultBlock(CTShare.CTShareResult result, CTShare.CTShareType shareType, String detailInfo) {
                            if (!StringUtils.isEmpty(callbackName)) {
                                // The page listener receives the numeric share result value, and
                                // only when ebkShareResultListener was given.
                                webView.loadUrl("javascript:" + callbackName + "(" + result.getValue() + ")");
                            }
                        }
                    }, CTShare.CTShareType.CTShareTypeWeixinFriend.getValue() | CTShare.CTShareType.CTShareTypeWeixinCircle.getValue() | CTShare.CTShareType.CTShareTypeCopy.getValue());
                } else {
                    String[] ebkShareTypes = ebkShareType.split(",");
                    if (ebkShareTypes.length == 1) {
                        ctShare.doOneShare(shareModel, CTShare.CTShareType.getShareTypeByName(ebkShareTypes[0]), new CTShare.CTShareResultListener() {
                            @Override
                            public void onShareResultBlock(CTShare.CTShareResult result, CTShare.CTShareType shareType, String detailInfo) {
                                if (!StringUtils.isEmpty(callbackName)) {
                                    webView.loadUrl("javascript:" + callbackName + "(" + result.getValue() + ")");
                                }
                            }
                        });
                    } else {
                        int[] shareType = new int[ebkShareTypes.length];
                        int ebkShareTypeInt = 0;
                        for (int i = 0; i < ebkShareTypes.length; i++) {
                            shareType[i] = CTShare.CTShareType.getShareTypeByName(ebkShareTypes[i]).getValue();
                            ebkShareTypeInt = ebkShareTypeInt | shareType[i];
                        }

                        ctShare.doCustomShare(new CTShare.CTShareDataSourceListener() {
                            @Override
                            public CTShareModel getShareModel(CTShare.CTShareType ctShareType) {
                                return shareModel;
                            }
                        }, new CTShare.CTShareResultListener() {
                            @Override
                            public void onShareResultBlock(CTShare.CTShareResult result, CTShare.CTShareType shareType, String detailInfo) {
                                if (!StringUtils.isEmpty(callbackName)) {
                                    webView.loadUrl("javascript:" + callbackName + "(" + result.getValue() + ")");
                                }
                            }
                        }, ebkShareTypeInt);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            debugTrace("ebkShare", json != null ? json : "");
        }

        @JavascriptInterface
        public void share() {
            if (TYPE_ARTICLE.equals(type)) {
                String shareUrl = getExtras().getString(EXTRA_URL);
                if (TYPE_ARTICLE.equals(type)) {
                    int index = shareUrl.indexOf("&");
                    shareUrl = shareUrl.substring(0, index);
                }
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_square);
                final CTShareModel shareModel = new CTShareModel(title, "您的移动智能酒店管理专家，让酒店生意更简单", shareUrl, logo);
                CTShare ctShare = new CTShare(getActivity(), "");
                ctShare.doCustomShare(new CTShare.CTShareDataSourceListener() {
                    @Override
                    public CTShareModel getShareModel(CTShare.CTShareType ctShareType) {
                        return shareModel;
                    }
                }, new CTShare.CTShareResultListener() {
                    @Override
                    public void onShareResultBlock(CTShare.CTShareResult result, CTShare.CTShareType shareType, String detailInfo) {

                    }
                }, CTShare.CTShareType.CTShareTypeWeixinFriend.getValue() | CTShare.CTShareType.CTShareTypeWeixinCircle.getValue() | CTShare.CTShareType.CTShareTypeCopy.getValue());
            } else if (TYPE_REDPACK.equals(type)) {
                // The red-pack share carries only a bundled bitmap and offers the friend and
                // circle channels, with no text or address.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hby_tcx);
                final CTShareModel shareModel = new CTShareModel(null, null, null, bitmap);

                new CTShare(getActivity(), "").doCustomShare(new CTShare.CTShareDataSourceListener() {
                    @Override
                    public CTShareModel getShareModel(CTShare.CTShareType ctShareType) {
                        return shareModel;
                    }
                }, new CTShare.CTShareResultListener() {
                    @Override
                    public void onShareResultBlock(CTShare.CTShareResult result, CTShare.CTShareType shareType, String detailInfo) {
                    }
                }, CTShare.CTShareType.CTShareTypeWeixinFriend.getValue() | CTShare.CTShareType.CTShareTypeWeixinCircle.getValue());
            }
            debugTrace("share", "");
        }

        @JavascriptInterface
        public void ebkScheme(String scheme) {
            if (!isOwnPage()) return;
            try {
                JSONObject jsonObject = new JSONObject(scheme);
                String url = jsonObject.optString("url");
                SchemeFilter.navScheme(activity, url);
            } catch (Exception ignored) {
            }
            debugTrace("ebkScheme", scheme != null ? scheme : "");
        }

        @JavascriptInterface
        public void ebkBackAndCloseStatus(String status) {
            runOnUiThread(() -> updateTitleBarVisibility(status));
            debugTrace("ebkBackAndCloseStatus", status != null ? status : "");
        }

        /**
         * All three keys must be present or nothing changes. A value of "true" (any case) hides
         * that control and any other non-empty value shows it; an empty string leaves it alone.
         * For {"closeBtnStatus":"true","backBtnStatus":"false","loginOutBtnStatus":""} the close
         * text is hidden, the back button shown and the menu untouched.
         */
        private void updateTitleBarVisibility(String status) {
            try {
                JSONObject json = new JSONObject(status);
                String w_closeBtnStatus = json.getString("closeBtnStatus");
                String w_backBtnStatus = json.getString("backBtnStatus");
                String w_loginOutBtnStatus = json.getString("loginOutBtnStatus");
                if (!StringUtils.isEmpty(w_closeBtnStatus)) {
                    boolean closeBtnStatus = Boolean.parseBoolean(w_closeBtnStatus);
                    // The container holding back and close is made visible whenever either of them
                    // is set, so hiding one of them still leaves the container shown.
                    ViewUtils.setVisibility(getTitleBar().getTitleBarBackView(), View.VISIBLE);
                    ViewUtils.setVisibility(getTitleBar().getBackTextView(), closeBtnStatus ? View.INVISIBLE : View.VISIBLE);

                }

                if (!StringUtils.isEmpty(w_backBtnStatus)) {
                    boolean backBtnStatus = Boolean.parseBoolean(w_backBtnStatus);
                    ViewUtils.setVisibility(getTitleBar().getTitleBarBackView(), View.VISIBLE);
                    ViewUtils.setVisibility(getTitleBar().getBackButton(), backBtnStatus ? View.INVISIBLE : View.VISIBLE);

                }

                if (!StringUtils.isEmpty(w_loginOutBtnStatus)) {
                    boolean loginOutBtnStatus = Boolean.parseBoolean(w_loginOutBtnStatus);
                    ViewUtils.setVisibility(getTitleBar().getTitleBarMenuView(), loginOutBtnStatus ? View.INVISIBLE : View.VISIBLE);
                    ViewUtils.setVisibility(getTitleBar().getMenuTextView(), loginOutBtnStatus ? View.INVISIBLE : View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getBindPhone() {
            if (!isOwnPage()) return;
            String currBindPhone = CTStorage.getInstance().get("EBK", "bindPhone", "");
            if (StringUtils.isEmptyOrNull(currBindPhone)) {
                GetEbkUserInfoRequestType sender = new GetEbkUserInfoRequestType();
                EbkSender.getEbkUserInfo(getApplicationContext(), sender, new EbkSenderCallback<GetEbkUserInfoResponseType>() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull GetEbkUserInfoResponseType response) {
                        // Stops the chain when the activity is already destroyed, so no bind
                        // request is sent for a closed page.
                        if (isDestroy()) {
                            return false;
                        }
                        EbkUserInfoEntity userInfo = response.userInfo;
                        if (userInfo != null && !StringUtils.isNullOrWhiteSpace(userInfo.mobile)) {
                            final UserBindPhoneRequestType userBindPhoneRequestType = new UserBindPhoneRequestType();
                            userBindPhoneRequestType.CellPhone = Long.valueOf(response.userInfo.mobile);
                            userBindPhoneRequestType.processType = 2;
                            EbkSender.userBindPhone(getApplicationContext(), userBindPhoneRequestType, new EbkSenderCallback<UserBindPhoneResponseType>() {
                                @Override
                                public boolean onSuccess(Context context, @NonNull UserBindPhoneResponseType response) {
                                    if (response.processStatus) {
                                        mWebView.loadUrl("javascript:bindPhone(" + userBindPhoneRequestType.CellPhone + ")");
                                        CTStorage.getInstance().set("EBK", "bindPhone", String.valueOf(userBindPhoneRequestType.CellPhone), -1);
                                    }
                                    return false;
                                }
                            });
                        }

                        return false;
                    }
                });
            } else {
                runOnUiThread(() -> mWebView.loadUrl("javascript:bindPhone(" + currBindPhone + ")"));
            }
            debugTrace("getBindPhone", "");

        }

        @JavascriptInterface
        public void showFeedbackDialog() {
            FeedbackDialog.create(getActivity(), getExtras().getString(EXTRA_URL));
            debugTrace("showFeedbackDialog", "");
        }

    }

    /**
     * Hooked to the exit menu item that initViews shows only for the login and home addresses.
     */
    private void onLogoutClick(View v) {
        logoutAndOpenLogin();
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Clears the stored token and mobile, then calls super.finish() to skip this class's finish,
     * so no RESULT_OK is set and the global address list is not cleared, before opening the login
     * screen.
     */
    private void logoutAndOpenLogin() {
        Storage.setCToken(this, null);
        Storage.setCMobile(this, null);
        super.finish();
        EbkActivityFactory.openLoginActivity(getActivity());
    }

    @Override
    public void finish() {
        if (backResultOk) {
            setResult(Activity.RESULT_OK);
        }
        EbkAppGlobal.webUrls.clear();
        super.finish();
    }

    /**
     * Turns the stored chat language for the CurrentLanguage cookie, mapping "Chinese" to
     * "SimpChinese" and passing every other value through.
     */
    public static String getLanguage() {
        String language = EbkChatStorage.getLanguageType();

        if (language.equals("Chinese")) {
            language = "SimpChinese";
        }
        return language;
    }

    public String getLocale() {
        return EbkLanguage.getCurrentLocale().toString();
    }

    /**
     * All bridge calls share the "AndroidJsLog" trace tag, with the method name as key and the
     * payload, or "" when it is withheld, as value.
     */
    public void debugTrace(String name, String value) {
        DebugTrace.traceCustomInfoLog("AndroidJsLog", name, value);
    }

    @Override
    public boolean enableAutoUIWatch() {
        return false;
    }

    @Override
    public String getPageCode() {
        String pageCode = getExtras().getString(EXTRA_PAGECODE);
        String url = getExtras().getString(EXTRA_URL);

        if (StringUtils.isNullOrWhiteSpace(pageCode) && !StringUtils.isNullOrWhiteSpace(url)) {
            if (StringUtils.isEquals(url, ApiConstantValues.API_HOST + "QunarBill/QunarSupplierList.aspx")) {
                pageCode = getString(R.string.page_WebActivity_Qunar);
            } else if (url.startsWith("https://merchant.example/login")) {
                pageCode = getString(R.string.page_WebActivity_Withdraw);
            }
        }

        if (WebActivity.TYPE_REDPACK.equals(type)) {
            pageCode = getString(R.string.page_WebActivity_RedPacket);
        }

        return StringUtils.isNullOrWhiteSpace(pageCode) ? super.getPageCode() : pageCode;
    }

    @Override
    public void initPrepare() {
        super.initPrepare();
        ArrayList<String> urlForFinish = getExtras().getStringArrayList(EXTRA_URL4FINISH);
        if (urlForFinish != null) {
            this.urlsForFinish.addAll(urlForFinish);
        }
    }

    /**
     * Runs first in initViews, before EXTRA_URL is read, so router parameters override the intent
     * extras. It records the start address in the global list with the status "first", so
     * onPageFinished adds no duplicate entry for it.
     */
    public void initRouterParam() {
        if (!StringUtil.isEmptyOrNull(url)) {
            Bundle bundle = getIntent().getExtras();
            bundle.putString(EXTRA_URL, url);
            getIntent().putExtras(bundle);
        }
        DebugWebUrl debugWebUrl = new DebugWebUrl();
        debugWebUrl.name = getExtras().getString(EXTRA_URL);
        debugWebUrl.url = "first";
        EbkAppGlobal.webUrls.add(debugWebUrl);
        if (StringUtils.isEmpty(type)) {
            return;
        } else if (TYPE_ARTICLE.equals(type)) {
            // For the article type, title and address are replaced: the address carries id=ext,
            // the session token and isFat 1 on the test environment or 0 otherwise, and the record
            // timer is started.
            Bundle bundle = getIntent().getExtras();
            bundle.putString(EXTRA_TITLE, getString(R.string.find_articleDetail_Title));
            String token = "";
            try {
                token = EbkSenderHandler.getSToken();
            } catch (Exception e) {
            }
            String url = "https://mobile.example/hotel-supplier-ebookingapp/Article"
                    + "?id=" + ext
                    + "&isFromApp=true"
                    + "&EBKToken=" + token
                    + "&isNeedSpecial=0"
                    + "&isFat=0";
            bundle.putString(EXTRA_URL, EbkSenderHandler.isTestEnv() ? "http://mobile-test.example/hotel-supplier-ebookingapp/Article?id=" + ext
                    + "&isFromApp=true"
                    + "&EBKToken=" + token
                    + "&isNeedSpecial=0"
                    + "&isFat=1" : url);
            getIntent().putExtras(bundle);
            timerForSetBrowsePageRecord();
        }
        if (TYPE_REDPACK.equals(type)) {
            // The red-pack type loads a fixed events address, test or production by environment,
            // and sets its own title; this page also hides the title bar through
            // isNeedAddTitleBar.
            Bundle bundle = getIntent().getExtras();
            bundle.putString(EXTRA_TITLE, getString(R.string.red_pack_title));
            String url = EbkSenderHandler.isTestEnv()
                    ? "https://events-test.example/events/shuqishanghuhongbaoyuy3h5?disable_webview_cache_key=1"
                    : "https://events.example/events/shuqishanghuhongbaoyuy3h5?disable_webview_cache_key=1";
            bundle.putString(EXTRA_URL, url);
            getIntent().putExtras(bundle);
        }
    }

    /**
     * One-shot timer: after 10 seconds, on the UI thread, the start address is loaded again, but
     * only when the web view has history, so a reader who has left the article page is brought
     * back to it. onDestroy cancels it.
     */
    public void timerForSetBrowsePageRecord() {
        browseRecordTimer = new Timer();
        browseRecordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                WebActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mWebView.canGoBack()) {
                            String url = getExtras().getString(EXTRA_URL);
                            mWebView.loadUrl(url);
                        }
                    }
                });
            }
        }, 10000);
    }

    @Override
    public final boolean needLogin() {
        return false;
    }

    @Override
    public final boolean hasLoginRecord() {
        return true;
    }

    @Override
    public boolean isNeedAddTitleBar() {
        String url = getExtras().getString(EXTRA_URL);
        if (url != null) {
            this.url = url;
        }
        if (TYPE_REDPACK.equals(type)) {
            return false;
        } else if (this.url != null && this.url.contains("isNavHidden" + "=" + "true")) {
            return false;
        }

        return super.isNeedAddTitleBar();
    }

    @Override
    public Boolean needSetStatusBarTranslucent() {
        String url = getExtras().getString(EXTRA_URL);
        if (url != null) {
            this.url = url;
        }
        if (this.url != null && this.url.contains("needImmersion" + "=" + "false")) {
            return false;
        }
        return true;
    }

    @Override
    public void registerListener() {
        super.registerListener();
    }

    /**
     * Serializable launch description built with Builder; cookieMapJson gives the cookie map as
     * the JSON string format that getCookieEntries reads from EXTRA_COOKIE.
     */
    public static class Params implements Serializable {

        private static final long serialVersionUID = -1593070562432865461L;

        public final String url;//url
        public final String title;//title
        public final String extTitle;//extTitle
        public final int requestCode;//requestCode
        public final boolean isBackResultOk;//backResultOk
        public final Map<String, String> cookieMap;//cookieMap
        private final ArrayList<String> urlForFinish;//urlForFinish
        private final boolean isFinishCurrentActivity;//isFinishCurrentActivity
        private final String pageCode;//pageCode

        public Params(Builder builder) {
            this.url = builder.url;
            this.title = builder.title;
            this.extTitle = builder.extTitle;
            this.requestCode = builder.requestCode;
            this.isBackResultOk = builder.isBackResultOk;
            this.cookieMap = builder.cookieMap;
            this.urlForFinish = builder.urlForFinish;
            this.isFinishCurrentActivity = builder.isFinishCurrentActivity;
            this.pageCode = builder.pageCode;
        }

        /**
         * Returns null when no cookie map was set, rather than an empty JSON object.
         */
        public String cookieMapJson() {
            return this.cookieMap != null ? JSONUtils.toJson(this.cookieMap) : null;
        }

        public boolean isFinishCurrentActivity() {
            return isFinishCurrentActivity;
        }

        public String pageCode() {
            return this.pageCode;
        }

        public ArrayList<String> urlForFinish() {
            return this.urlForFinish;
        }

        /**
         * The new builder shares the same map and list instances, so addUrlForFinish on it also
         * adds to this Params' list when that list already exists.
         */
        public Builder newBuilder() {
            return new Builder(this);
        }

        public static class Builder implements Serializable {

            private static final long serialVersionUID = -1455035580455881338L;
            private String url;//url
            private String title;//title
            private String extTitle;//extTitle
            private int requestCode;//requestCode
            private boolean isBackResultOk;//backResultOk
            private Map<String, String> cookieMap;//cookieMap
            private ArrayList<String> urlForFinish;//urlForFinish
            private boolean isFinishCurrentActivity;//isFinishCurrentActivity
            private String pageCode;//pageCode

            public Builder() {
            }

            /**
             * Copies field references only; see newBuilder about the shared list and map.
             */
            public Builder(@NonNull Params params) {
                this.url = params.url;
                this.title = params.title;
                this.extTitle = params.extTitle;
                this.requestCode = params.requestCode;
                this.isBackResultOk = params.isBackResultOk;
                this.cookieMap = params.cookieMap;
                this.urlForFinish = params.urlForFinish;
                this.isFinishCurrentActivity = params.isFinishCurrentActivity;
                this.pageCode = params.pageCode;
            }

            public Builder url(String url) {
                this.url = url;
                return this;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Builder extTitle(String extTitle) {
                this.extTitle = extTitle;
                return this;
            }

            public Builder requestCode(int requestCode) {
                this.requestCode = requestCode;
                return this;
            }

            public Builder isBackResultOk(boolean isBackResultOk) {
                this.isBackResultOk = isBackResultOk;
                return this;
            }

            public Builder cookieMap(Map<String, String> cookieMap) {
                this.cookieMap = cookieMap;
                return this;
            }

            @SuppressWarnings("unchecked")
            public Builder cookieMapJson(String cookieMapJson) {
                // Parses a JSON object into a string map, replacing any map set before.
                this.cookieMap = (Map<String, String>) JSONUtils.fromJson(cookieMapJson, new TypeToken<Map<String, String>>() {
                }.getType());
                return this;
            }

            public Builder urlForFinish(ArrayList<String> urlForFinish) {
                this.urlForFinish = urlForFinish;
                return this;
            }

            /**
             * Creates the list on first use, so builders that never get finish addresses keep
             * null.
             */
            public Builder addUrlForFinish(String urlForFinish) {
                if (this.urlForFinish == null) {
                    this.urlForFinish = new ArrayList<>();
                }
                this.urlForFinish.add(urlForFinish);
                return this;
            }

            public Builder isFinishCurrentActivity(boolean isFinishCurrentActivity) {
                this.isFinishCurrentActivity = isFinishCurrentActivity;
                return this;
            }

            public Builder pageCode(String pageCode) {
                this.pageCode = pageCode;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        pageTitle = getExtras().getString(EXTRA_TITLE);
        if (!StringUtils.isEmpty(title)) {
            pageTitle = title;
        }
        backResultOk = getExtras().getBoolean(EXTRA_BACK_RESULT_OK, false);
        if (!StringUtils.isNullOrWhiteSpace(pageTitle)) {
            setTitle(pageTitle);
        }
        try {
            // Puts a 32 dp margin on both sides of the title; any exception, such as a missing
            // title bar or layout params that are not RelativeLayout ones, is ignored and the
            // title keeps its layout.
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) getTitleBar()
                    .getTitleBarTitleView().getLayoutParams();
            int margin = DensityUtils.dp2px(this, 32);
            layoutParams.setMargins(margin, 0, margin, 0);
            getTitleBar().getTitleBarTitleView().setLayoutParams(layoutParams);
        } catch (Exception ignored) {
        }
        // Passes the status bar height as an offset to the keyboard resize workaround only when no
        // navigation bar padding is needed, and 0 otherwise.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content),
                !needSetNavigationBarPadding().booleanValue() ? StatusBarUtils.getStatusBarHeight(this) : 0);
        // Answers a location prompt that went through the system dialog: only a single
        // fine-location result under CAMERA_REQUEST_CODE is handled, granting when it is
        // PERMISSION_GRANTED and refusing in every other case, always with retain set to false.
        setRequestPermissionListener(new RequestPermissionResultListener() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                if (requestCode == CAMERA_REQUEST_CODE) {
                    LogUtil.d("onRequestPermissionsResult requestCode:" + requestCode + " permissions:" + JSONUtils.toJson(permissions)
                            + " grantResults:" + JSONUtils.toJson(grantResults));
                    if (permissions != null && permissions.length == 1
                            && Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permissions[0])) {
                        if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (geolocationCallback != null) {
                                geolocationCallback.invoke(geolocationOrigin, true, false);
                            }
                        } else if (geolocationCallback != null) {
                            geolocationCallback.invoke(geolocationOrigin, false, false);
                        }
                    }
                }
            }
        });
        updateStatusBarMode();
    }

    /**
     * Without a title bar the page fills the top, so light status bar mode is used; with a title
     * bar, dark mode.
     */
    private void updateStatusBarMode() {
        if (!isNeedAddTitleBar()) {
            HUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            HUIStatusBarHelper.setStatusBarDarkMode(this);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        initRouterParam();
        if (getTitleBar() != null) {
            String url = getExtras().getString(EXTRA_URL);
            // The four login and home addresses get an exit menu item that logs out; other pages
            // keep the menu as the base class set it.
            if (url.equals(EbkActivityFactory.HTLC_LOGIN_URL_FAT)
                    || url.equals(EbkActivityFactory.HTLC_LOGIN_URL_PRD)
                    || url.equals(EbkActivityFactory.HTLC_HOME_URL_FAT)
                    || url.equals(EbkActivityFactory.HTLC_HOME_URL_PRD)) {
                ViewUtils.setText(getTitleBar().getMenuTextView(), R.string.exit);
                ViewUtils.setEnabled(getTitleBar().getMenuTextView(), true);
                ViewUtils.setVisibility(getTitleBar().getMenuTextView(), View.VISIBLE);
                ViewUtils.setVisibility(getTitleBar().getTitleBarMenuView(), View.VISIBLE);
                ViewUtils.setOnClickListener(getTitleBar().getMenuTextView(), v -> onLogoutClick(v));
            }

            // The back text becomes a close action that finishes at once, the title bar container
            // loses its click listener, and the back button steps back through page history.
            ViewUtils.setText(getTitleBar().getBackTextView(), R.string.close);
            ViewUtils.setVisibility(getTitleBar().getBackTextView(), View.VISIBLE);
            ViewUtils.setOnClickListener(getTitleBar().getTitleBarBackView(), null);
            ViewUtils.setOnClickListener(getTitleBar().getBackTextView(), v -> onCloseClick(v));
            ViewUtils.setOnClickListener(getTitleBar().getBackButton(), v -> onBackClick(v));
        }

        // syncCookies removes every existing cookie before adding these, and it runs before the
        // login cookies below, so those are set after the removal and survive.
        syncCookies(getCookieEntries());

        mWebView.setWebChromeClient(new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                Activity activity = ActivityStack.Instance().curr();

                cancelPreviousFileChooser();
                uploadMessage = filePathCallback;
                int initialUploadMessageHash = uploadMessage.hashCode();
                LogUtil.d("onShowFileChooser fileChooserParams:" + JSONUtils.toJson(fileChooserParams));
                DebugTrace.traceCustomLog("wcc", "onShowFileChooser_callbackReceived");
                Runnable runOnUiThread = () -> handleFileChooserRequest(activity, fileChooserParams);
                WebActivity.this.runOnUiThread(runOnUiThread);
                // When the request was handled synchronously, uploadMessage is now null or a
                // different callback, and nothing further is needed.
                if (uploadMessage == null || uploadMessage.hashCode() != initialUploadMessageHash) {
                    return true;
                }

                // Still pending after handling: a posted check answers null if this activity or
                // the captured one is finishing or destroyed, since no result could come back to
                // it.
                Runnable postRunnable = () -> {
                    if (uploadMessage == null || uploadMessage.hashCode() != initialUploadMessageHash) {
                        return;
                    }
                    boolean shouldClear = isFinishingOrDestroyed();
                    if (!shouldClear && activity != null) {
                        shouldClear = activity.isFinishing() || activity.isDestroyed();
                    }
                    if (shouldClear) {
                        clearUploadMessageCallback();
                    }
                };
                webView.post(postRunnable);
                return true;
            }

            @Override
            public void onHideCustomView() {
                LogUtil.d("onHideCustomView");
                DebugTrace.traceCustomLog("ebk_app_webview", "onHideCustomView");
                if (customView != null) {
                    ViewGroup parent = (ViewGroup) mWebView.getParent();
                    if (parent != null) {
                        parent.removeView(customView);
                        customView = null;
                        mWebView.setVisibility(View.VISIBLE);
                    }
                }
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                LogUtil.d("onPermissionRequest onPermissionRequest");
                DebugTrace.traceCustomLog("ebk_app_webview", "onPermissionRequest");
                DebugTrace.traceCustomLog("FaceVerify", "onPermissionRequest");
                permissionRequest = request;
                requestPermissionAndEnterTrtc();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                DebugTrace.traceCustomLog("ebk_app_webview", "onGeolocationPermissionsShowPrompt");
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                WebActivity.this.geolocationOrigin = origin;
                WebActivity.this.geolocationCallback = callback;
                PermissionsDispatcher.checkPermissions(WebActivity.this, CAMERA_REQUEST_CODE, new PermissionListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                        callback.invoke(origin, true, false);
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
                        callback.invoke(origin, false, false);//拒绝访问我的地理位置
                    }

                    @Override
                    public void onShowRequestPermissionRationale(int requestCode, boolean isNeverAsk, String... permissions) {
                        // 针对弹框已经很多次申请权限的情况，可以直接弹出提示框
                        if (permissions != null && permissions.length > 0) {
                            PermissionsDispatcher.requestPermissions(WebActivity.this, requestCode, permissions);
                        }
                    }

                    @Override
                    public void onPermissionsError(int requestCode, int[] grantResults, String error, String... permissions) {

                    }
                }, permissions);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                DebugTrace.traceCustomInfoLog("ebk_app_webview", "onConsoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                DebugTrace.traceCustomLog("ebk_app_webview", "onJsConfirm");
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // update the progress bar
                mProgress.setProgress(newProgress);
            }
        });

        // Downloads go to WebDownloadHelper with address, user agent, disposition and type.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> downloadFile(url, userAgent, contentDisposition, mimetype, contentLength));

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.d(url);
                if (mProgress != null) {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(0);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                reportPageWatchEnd(url);
                Logger.d(url);
                appendVConsole();
                ViewUtils.setVisibility(mProgress, View.GONE);
                for (DebugWebUrl debugWebUrl : EbkAppGlobal.webUrls) {
                    if (url.equals(debugWebUrl.name)) {
                        return;
                    }
                }
                DebugWebUrl debugWebUrl = new DebugWebUrl();
                debugWebUrl.name = url;
                debugWebUrl.url = "finish";
                EbkAppGlobal.webUrls.add(debugWebUrl);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {

                DebugWebUrl debugWebUrl = new DebugWebUrl();
                debugWebUrl.name = request.getUrl().toString();
                debugWebUrl.url = "fail";
                EbkAppGlobal.webUrls.add(debugWebUrl);

                super.onReceivedError(webView, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = super.shouldInterceptRequest(view, url);
                Logger.d(url);
                return response;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FaceVerifyUtils.appendFaceVerifyUserAgent(url, view);
                EbkTraceHelper.devTraceWebUrl(url);

                Logger.d(url);
                DebugWebUrl debugWebUrl = new DebugWebUrl();
                debugWebUrl.name = url;
                debugWebUrl.url = "redirect";
                EbkAppGlobal.webUrls.add(debugWebUrl);


                Map<String, String> extraHeader = new HashMap<>();

                if (urlsForFinish.contains(url) || "about://black".equalsIgnoreCase(url)) {
                    if (backResultOk) setResult(Activity.RESULT_OK);
                    finish();
                    return true;
                } else if (Uri.parse(url).getScheme().equals("ctrip")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        WebActivity.this.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return true;//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    }
                }

                if (!StringUtils.isNullOrWhiteSpace(url)) {
                    extraHeader.put("Referer", "https://secure.example");
                }
                try {
                    // Messenger, payment, mail and phone links open in outside apps, for example
                    // "tel:123" opens the dialer; if starting fails, false lets the web view try
                    // the address itself.
                    if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("mailto:")
                            || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        WebActivity.this.startActivity(intent);
                        return true;
                    } else if (url.startsWith("ctripebk:")) {
                        SchemeFilter.navScheme(WebActivity.this, url);
                        return true;
                    }
                } catch (Exception e) {
                    return false;//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                }

                view.loadUrl(url, extraHeader);
                return true;
            }

        });


        // Registered before the first load, so the first page can already reach window.AndroidJs.
        mWebView.addJavascriptInterface(new AndroidJs(this, mWebView), "AndroidJs");
        String url = getExtras().getString(EXTRA_URL);
        FaceVerifyUtils.appendFaceVerifyUserAgent(url, mWebView);

        try {
            // Placeholders may arrive percent-encoded; then the whole address is decoded once,
            // which also decodes every other escape in it. "…?t=%5Btoken%5D" becomes "…?t=[token]"
            // for the steps below.
            if (url.contains("%5Btoken%5D") || url.contains("%5Blanguage%5D")) {
                url = URLDecoder.decode(url, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // "[token]" is replaced by the URL-encoded session token, so "…?t=[token]" becomes "…?t="
        // followed by the encoded token; if encoding fails, an empty string is used.
        if (url.contains("[token]")) {
            String randomkey = "";
            try {
                randomkey = URLEncoder.encode(EbkSenderHandler.getSToken(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = url.replace("[token]", randomkey);
        }

        // "[language]" becomes a locale code: Chinese and any unlisted language give zh_CN,
        // English en_US, Japanese ja_JP, Korean ko_KR, Thai th_TH and Vietnamese vi_VN.
        if (url.contains("[language]")) {
            LanguageType languageType = EbkSenderHandler.getLanguageType();
            String language;
            if (languageType.equals(LanguageType.Chinese)) {
                language = "zh_CN";
            } else if (languageType.equals(LanguageType.English)) {
                language = "en_US";
            } else {
                language = "zh_CN";
            }

            if (languageType.equals(LanguageType.Japanese)) {
                language = "ja_JP";
            }
            if (languageType.equals(LanguageType.Korean)) {
                language = "ko_KR";
            }
            if (languageType.equals(LanguageType.Thai)) {
                language = "th_TH";
            }
            if (languageType.equals(LanguageType.Vietnamese)) {
                language = "vi_VN";
            }
            url = url.replace("[language]", language);
        }

        // "[lang]" becomes a digit: Chinese 0, English 1, Japanese 2, Korean 3, TraditionalChinese
        // 4, Thai 5, Vietnamese 6, TraditionalChineseTW 7, and 0 for any other language;
        // "…&lang=[lang]" in Thai becomes "…&lang=5".
        if (url.contains("[lang]")) {
            LanguageType languageType = EbkSenderHandler.getLanguageType();
            String lang;
            if (languageType.equals(LanguageType.Chinese)) {
                lang = "0";
            } else if (languageType.equals(LanguageType.English)) {
                lang = "1";
            } else {
                lang = "0";
            }

            if (languageType.equals(LanguageType.Japanese)) {
                lang = "2";
            }
            if (languageType.equals(LanguageType.Korean)) {
                lang = "3";
            }
            if (languageType.equals(LanguageType.TraditionalChinese)) {
                lang = "4";
            }

            if (languageType.equals(LanguageType.Thai)) {
                lang = "5";
            }
            if (languageType.equals(LanguageType.Vietnamese)) {
                lang = "6";
            }
            if (languageType.equals(LanguageType.TraditionalChineseTW)) {
                lang = "7";
            }
            url = url.replace("[lang]", lang);
        }

        // Login cookies for the login domain: randomkey and usertoken both carry the session
        // token, plus language, locale, loginType=1 and imuid. The two language cookies have no
        // Domain attribute, unlike the others. syncCookie is called last so the web view sees them
        // before loading.
        CtripCookieManager.instance().setCookie(CtripLoginManager.getCookieDomain(), "randomkey=" + Storage.getSToken() + ";Domain=" + CtripLoginManager.getCookieDomain() + ";Path = /");
        CtripCookieManager.instance().setCookie(CtripLoginManager.getCookieDomain(), "usertoken=" + Storage.getSToken() + ";Domain=" + CtripLoginManager.getCookieDomain() + ";Path = /");
        CtripCookieManager.instance().setCookie(CtripLoginManager.getCookieDomain(), "CurrentLanguage=" + getLanguage() + ";Path = /");
        CtripCookieManager.instance().setCookie(CtripLoginManager.getCookieDomain(), "EBK_CurrentLocale=" + getLocale() + ";Path = /");
        CtripCookieManager.instance().setCookie(CtripLoginManager.getCookieDomain(), "loginType=1" + ";Domain=" + CtripLoginManager.getCookieDomain() + ";Path = /");
        CtripCookieManager.instance().setCookie(CtripLoginManager.getCookieDomain(), "imuid=" + Storage.getImUid() + ";Domain=" + CtripLoginManager.getCookieDomain() + ";Path = /");
        CtripCookieManager.instance().syncCookie();

        // Only the four login and home addresses get "&sToken=<encoded token>&hiddenNav=1"
        // appended; the traced address is the one actually loaded.
        if (url.equals(EbkActivityFactory.HTLC_LOGIN_URL_FAT) ||
                url.equals(EbkActivityFactory.HTLC_LOGIN_URL_PRD) ||
                url.equals(EbkActivityFactory.HTLC_HOME_URL_FAT) ||
                url.equals(EbkActivityFactory.HTLC_HOME_URL_PRD)) {
            String tokenParams = "";
            try {
                tokenParams = "&sToken=" + URLEncoder.encode(EbkSenderHandler.getSToken(), "UTF-8") + "&hiddenNav=1";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mWebView.loadUrl(url + tokenParams);
            EbkTraceHelper.devTraceWebUrl(url + tokenParams);
        } else {
            mWebView.loadUrl(url);
            EbkTraceHelper.devTraceWebUrl(url);
        }
    }

    /**
     * Does nothing when there are no page cookies. Otherwise it removes all existing cookies and
     * sets each "key=value" pair on the top domain of the start address.
     */
    private void syncCookies(List<String> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        String domain = getExtras().getString(EXTRA_URL);
        if (!StringUtils.isNullOrWhiteSpace(domain)) {
            try {
                // reduce the page URL to its top domain, e.g. ".example.com"
                Matcher matcher = Pattern.compile("(?i)^https?://(?:\\w+\\.)*?(\\w*\\.(?:com\\.cn|cn|com|net|org))[\\\\/]*")
                        .matcher(domain);
                if (matcher.find()) {
                    domain = "." + matcher.group(1);
                }
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        for (String cookie : cookies) {
            cookieManager.setCookie(domain, cookie);
        }
        CookieSyncManager.getInstance().sync();
        Logger.d(domain + ":::" + cookies.size());
    }

    @SuppressWarnings("unchecked")
    private List<String> getCookieEntries() {
        List<String> cookies = new ArrayList<>();
        Map<String, String> cookieMap = (Map<String, String>) JSONUtils.fromJson(getExtras().getString(EXTRA_COOKIE),
                new TypeToken<Map<String, String>>() {
                }.getType());
        if (cookieMap != null && !cookieMap.isEmpty()) {
            Stream.of(cookieMap)
                    .filter(entry -> entry != null && !StringUtils.isNullOrWhiteSpace(entry.getKey()))
                    .forEach(entry -> cookies.add(entry.getKey() + "=" + entry.getValue()));
        }
        return cookies;
    }

    final String getHostFromUrl(String url) {
        String host = (url == null ? "" : url).replace("http://", "").replace("https://", "");
        int index = host.indexOf("/");
        return index >= 0 ? host.substring(0, index) : host;
    }

    /**
     * Blank addresses are skipped, and an address is marked "1" before reporting, so a second
     * finish of the same address reports nothing.
     */
    private void reportPageWatchEnd(String url) {
        if (StringUtils.isNullOrWhiteSpace(url)) {
            return;
        }
        // report each page only once
        if (watchedUrls.containsKey(url) && StringUtils.equalsStr(watchedUrls.get(url), "1", true)) {
            return;
        }
        watchedUrls.put(url, "1");
        customWatchEnd(url);
    }

    /**
     * Only when the xlg logging flag is on and the activity is alive, a script tag loading a
     * dark-themed debug console from a public package CDN is added to the finished page.
     */
    private void appendVConsole() {
        if (!LogUtil.xlgEnabled()) {
            return;
        }
        if (mWebView != null && !getActivity().isFinishingOrDestroyed()) {
            mWebView.evaluateJavascript("var newscript = document.createElement(\"script\");newscript.src=\"https://unpkg.com/vconsole@latest/dist/vconsole.min.js\";newscript.onload=function(){var vConsole = new window.VConsole({ theme: 'dark' });};document.body.appendChild(newscript);",
                    null);
        }
        LogUtil.d("onPageFinished appendVConsole");
    }

    @NonNull
    private WebFileChooserDelegate getFileChooserDelegate() {
        if (fileChooserDelegate == null) {
            fileChooserDelegate = new WebFileChooserDelegate(this);
        }
        return fileChooserDelegate;
    }

    @NonNull
    private WebDownloadHelper getDownloadHelper() {
        if (downloadHelper == null) {
            downloadHelper = new WebDownloadHelper(this);
        }
        return downloadHelper;
    }

    /**
     * The content length is not passed on; the helper gets address, user agent, disposition and
     * type only.
     */
    private void downloadFile(String url, String userAgent, String contentDisposition, String
            mimetype, long contentLength) {
        getDownloadHelper().startDownload(url, userAgent, contentDisposition, mimetype);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * After a camera permission result the same chooser is launched, preferring camera capture
     * only when the permission was granted.
     */
    private void onCameraPermissionGranted(Activity activity, WebFileChooserRequest request, WebChromeClient.FileChooserParams fileChooserParams) {
        launchFileChooser(activity, request, fileChooserParams, true);
    }

    private void onCameraPermissionDenied(Activity activity, WebFileChooserRequest request, WebChromeClient.FileChooserParams fileChooserParams) {
        launchFileChooser(activity, request, fileChooserParams, false);
    }

    /**
     * Used for explicit capture requests: when the delegate cannot start a capture, the page is
     * answered with null right away.
     */
    private void launchDelegateOrCancel(WebFileChooserRequest request) {
        if (launchDelegateChooser(request)) {
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_launchSystemFileChooser");
            return;
        }
        clearUploadMessageCallback();
    }

    /**
     * Runs after storage permission is granted; the picker opens on the current top activity, and
     * if there is none or it fails to open, the page gets null.
     */
    private void onLegacyPermissionGranted() {
        DebugTrace.traceCustomLog("wcc", "onShowFileChooser_legacyPermissionGranted");
        Activity activity = ActivityStack.Instance().curr();
        if (activity != null && openLegacyImagePicker(activity)) {
            return;
        }
        clearUploadMessageCallback();
    }

    private void onLegacyPermissionDenied() {
        DebugTrace.traceCustomLog("wcc", "onShowFileChooser_legacyPermissionDenied");
        clearUploadMessageCallback();
    }

    /**
     * A null request or an image-only request without capture may fall back to the legacy image
     * picker; other requests, such as videos, documents or capture, are answered with null
     * instead.
     */
    private boolean isRequestAccepted(@Nullable WebFileChooserRequest request) {
        return request == null || request.isImageOnlyWithoutCapture();
    }

    /**
     * A finishing or destroyed activity runs onDenied instead of onGranted, and an exception
     * thrown by onGranted also falls back to onDenied, so a pending input still gets an answer.
     */
    private void runFileChooserActionSafely(Activity activity, @Nullable Runnable onDenied, @NonNull Runnable onGranted) {
        if (isActivityUnusable(activity)) {
            if (onDenied != null) {
                onDenied.run();
            }
            return;
        }
        try {
            onGranted.run();
        } catch (Exception e) {
            LogUtil.d("runFileChooserActionSafely: " + e);
            if (onDenied != null) {
                onDenied.run();
            }
        }
    }

    /**
     * Intents from the delegate are started through startFileChooserIntent, so their result
     * arrives under REQUEST_SELECT_FILE.
     */
    private boolean launchDelegateChooser(@NonNull WebFileChooserRequest request) {
        return getFileChooserDelegate().startCapture(request,
                getFileIntent -> this.startFileChooserIntent(getFileIntent));
    }

    /**
     * Opens the picker with photoLimit and the file provider authority under request code 1066, so
     * onActivityResult handles its result in the legacy branch; true means it was started.
     */
    private boolean openLegacyImagePicker(@Nullable Activity activity) {
        if (activity == null) {
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_launchLegacyImagePickerFailed");
            return false;
        }
        try {
            String filePath = EbkFileProviderHelper.getAuthority(EbkApplicationImpl.getContext());
            ImagePickerHelper.doPicture(activity, photoLimit, filePath, true, 1066);
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_launchLegacyImagePicker");
            return true;
        } catch (Exception e) {
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_launchLegacyImagePickerFailed");
            LogUtil.d("openLegacyImagePicker: " + e);
            return false;
        }
    }

    /**
     * True means the picker was opened or a storage permission request is pending and will answer
     * later; false tells the caller to answer null itself.
     */
    private boolean launchLegacyImagePicker(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            if (hasLegacyPermissions(activity)) {
                DebugTrace.traceCustomLog("wcc", "onShowFileChooser_legacyPermissionGranted");
                return openLegacyImagePicker(activity);
            }
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_requestLegacyPermissions");
            return requestFileChooserPermissions(activity, getLegacyPermissions(),
                    () -> onLegacyPermissionGranted(),
                    () -> onLegacyPermissionDenied());
        } catch (Exception e) {
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_launchLegacyImagePickerFailed");
            LogUtil.d("launchLegacyImagePicker: " + e);
            return false;
        }
    }

    private boolean hasLegacyPermissions(@Nullable Context context) {
        return PermissionUtils.hasSelfPermissions(context, getLegacyPermissions());
    }

    /**
     * Read and write external storage are needed together; having only one of them counts as
     * missing.
     */
    private String[] getLegacyPermissions() {
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    private Intent createChooserIntent(@Nullable WebFileChooserRequest request, boolean captureFirst) {
        return getFileChooserDelegate().buildContentIntent(request, captureFirst);
    }

    @Nullable
    private WebFileChooserRequest createFileChooserRequest(@Nullable WebChromeClient.FileChooserParams fileChooserParams) {
        return WebFileChooserRequest.fromParams(fileChooserParams);
    }

    /**
     * Camera output kept by the delegate, used when a capture returns RESULT_OK but no address in
     * the result intent.
     */
    @Nullable
    private Uri[] getLastSelectedUris() {
        return getFileChooserDelegate().resolveCaptureUris();
    }

    /**
     * The field is cleared before the callback runs, so a nested or later path finds nothing to
     * answer and the page is never answered twice; null tells the page the choice was cancelled.
     */
    private void clearUploadMessageCallback() {
        ValueCallback<Uri[]> filePathCallback = uploadMessage;
        uploadMessage = null;
        if (filePathCallback == null) {
            return;
        }
        try {
            filePathCallback.onReceiveValue(null);
        } catch (Exception e) {
            Logger.d("clearUploadMessageCallback: " + e);
        }
    }

    /**
     * Unusable when this activity or the given one is finishing or destroyed, or when no activity
     * is given.
     */
    private boolean isActivityUnusable(@Nullable Activity activity) {
        if (isFinishingOrDestroyed()) {
            return true;
        }
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    private boolean requestCameraPermission(@Nullable Activity activity, @NonNull Runnable onGranted, @Nullable Runnable onDenied) {
        return requestFileChooserPermissions(activity, new String[]{Manifest.permission.CAMERA},
                onGranted, onDenied);
    }

    /**
     * True when the action ran or a permission request is pending; false when the activity is
     * unusable or the request throws, and the caller must then answer the page itself. On refusal
     * or error onDenied is passed as both actions, so it runs even if the activity became
     * unusable.
     */
    private boolean requestFileChooserPermissions(@Nullable Activity activity, @NonNull String[] permissions,
                                                  @NonNull Runnable onGranted, @Nullable Runnable onDenied) {
        if (isActivityUnusable(activity)) {
            return false;
        }
        try {
            if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
                runFileChooserAction(activity, onGranted, onDenied);
                return true;
            }
            CTPermissionHelper.requestPermissions(activity, permissions, true,
                    new CTPermissionHelper.CTPermissionCallback() {
                        @Override
                        public void onPermissionCallback(final String[] strings, final CTPermissionHelper.PermissionResult[] permissionResults) {
                            if (CTPermissionResultUtils.isAllGranted(permissionResults)) {
                                runFileChooserAction(activity, onGranted, onDenied);
                            } else if (onDenied != null) {
                                runFileChooserAction(activity, onDenied, onDenied);
                            }
                        }

                        @Override
                        public void onPermissionsError(String errorCode, String[] strings, @Nullable CTPermissionHelper.PermissionResult[] permissionResults) {
                            LogUtil.d("requestFileChooserPermissions: " + errorCode);
                            if (onDenied != null) {
                                runFileChooserAction(activity, onDenied, onDenied);
                            }
                        }
                    });
            return true;
        } catch (Exception e) {
            LogUtil.d("requestFileChooserPermissions: " + e);
            return false;
        }
    }

    /**
     * Every permission outcome goes through ThreadUtils.runOnUiThread, so the chooser actions run
     * on the main thread whichever thread delivered the permission callback.
     */
    private void runFileChooserAction(@Nullable Activity activity, @NonNull Runnable onGranted, @Nullable Runnable onDenied) {
        ThreadUtils.runOnUiThread(() -> runFileChooserActionSafely(activity, onDenied, onGranted));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void handleFileChooserRequest(@Nullable Activity activity, @Nullable WebChromeClient.FileChooserParams fileChooserParams) {
        if (activity == null) {
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_currActivityNull");
            clearUploadMessageCallback();
            return;
        }
        WebFileChooserRequest request = createFileChooserRequest(fileChooserParams);
        LogUtil.d("fileChooserParams request:" + JSONUtils.toJson(request));
        try {
            if (!EBKAPPSwitchUtil.isUseSystemFileChooser()) {
                DebugTrace.traceCustomLog("wcc", "onShowFileChooser_launchLegacyImagePickerDirect");
                if (!launchLegacyImagePicker(activity)) {
                    clearUploadMessageCallback();
                }
                return;
            }
            if (request != null && request.isCaptureRequested()) {
                if (!requestCameraPermission(activity, () -> launchDelegateOrCancel(request), () -> clearUploadMessageCallback())) {
                    clearUploadMessageCallback();
                }
                return;
            }
            if (request != null && (request.allowsSingleImage() || request.allowsSingleVideo())) {
                if (!requestCameraPermission(activity, () -> onCameraPermissionGranted(activity, request, fileChooserParams),
                        () -> onCameraPermissionDenied(activity, request, fileChooserParams))) {
                    launchFileChooser(activity, request, fileChooserParams, false);
                }
                return;
            }
            launchFileChooser(activity, request, fileChooserParams, false);
        } catch (Exception e) {
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_handleError");
            LogUtil.d("handleFileChooserRequest: " + e);
            clearUploadMessageCallback();
        }
    }

    /**
     * The system chooser is tried first; when none can start, only requests accepted by
     * isRequestAccepted fall back to the legacy picker, and every other failure answers null.
     */
    private void launchFileChooser(@Nullable Activity activity, @Nullable WebFileChooserRequest request,
                                   @Nullable WebChromeClient.FileChooserParams fileChooserParams, boolean preferCameraCapture) {
        DebugTrace.traceCustomLog("wcc", "onShowFileChooser_useSystemFileChooser");
        if (launchSystemFileChooser(request, fileChooserParams, preferCameraCapture)) {
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_launchSystemFileChooser");
            return;
        }
        DebugTrace.traceCustomLog("wcc", "onShowFileChooser_fallbackLegacyImagePicker");
        if (!isRequestAccepted(request)) {
            clearUploadMessageCallback();
            return;
        }
        if (!launchLegacyImagePicker(activity)) {
            clearUploadMessageCallback();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean launchSystemFileChooser(@Nullable WebFileChooserRequest request,
                                            @Nullable WebChromeClient.FileChooserParams fileChooserParams, boolean preferCameraCapture) {
        if (fileChooserParams == null) {
            return false;
        }
        try {
            if (preferCameraCapture && request != null && (request.allowsSingleImage() || request.allowsSingleVideo())) {
                if (launchDelegateChooserWithMode(request, true)) {
                    DebugTrace.traceCustomLog("wcc", "onShowFileChooser_launchSystemPrimary");
                    return true;
                }
            }
            Intent intent = fileChooserParams.createIntent();
            if (startFileChooserIntent(intent)) {
                DebugTrace.traceCustomLog("wcc", "onShowFileChooser_launchSystemPrimary");
                return true;
            }
            if (launchDelegateChooserWithMode(request, preferCameraCapture)) {
                DebugTrace.traceCustomLog("wcc", "onShowFileChooser_launchSystemPrimary");
                return true;
            }
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_systemPrimaryNoHandler");
            LogUtil.d("launchSystemFileChooser no handler for createIntent");
            return fallbackSystemFileChooser(request, fileChooserParams);
        } catch (Exception e) {
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_systemPrimaryException");
            LogUtil.d("launchSystemFileChooser: " + e);
            return fallbackSystemFileChooser(request, fileChooserParams);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean launchDelegateChooserWithMode(@Nullable WebFileChooserRequest request, boolean preferCameraCapture) {
        return getFileChooserDelegate().launchFileChooser(request, preferCameraCapture,
                getFileIntent -> this.startFileChooserIntent(getFileIntent));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean fallbackSystemFileChooser(@Nullable WebFileChooserRequest request,
                                              @Nullable WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserParams == null || request == null) {
            return false;
        }
        try {
            Intent fallbackIntent = createChooserIntent(request, false);
            if (fallbackIntent != null && startFileChooserIntent(Intent.createChooser(fallbackIntent, "文件选择"))) {
                DebugTrace.traceCustomLog("wcc", "onShowFileChooser_launchSystemFallbackTyped");
                return true;
            }
            fallbackIntent = createChooserIntent(request, true);
            if (fallbackIntent != null && startFileChooserIntent(Intent.createChooser(fallbackIntent, "文件选择"))) {
                DebugTrace.traceCustomLog("wcc", "onShowFileChooser_launchSystemFallbackAny");
                return true;
            }
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_systemFallbackNoHandler");
            LogUtil.d("fallbackSystemFileChooser no handler");
        } catch (Exception e) {
            DebugTrace.traceCustomLog("wcc", "onShowFileChooser_systemFallbackException");
            LogUtil.d("fallbackSystemFileChooser: " + e);
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean startFileChooserIntent(@Nullable Intent intent) {
        if (isActivityUnusable(this) || !hasHandlerForIntent(intent)) {
            return false;
        }
        try {
            startActivityForResult(intent, REQUEST_SELECT_FILE);
            return true;
        } catch (Exception e) {
            LogUtil.d("startFileChooserIntent: " + e);
            return false;
        }
    }

    private boolean hasHandlerForIntent(@Nullable Intent intent) {
        if (intent == null) {
            return false;
        }
        try {
            return intent.resolveActivity(getPackageManager()) != null;
        } catch (Exception e) {
            LogUtil.d("hasHandlerForIntent: " + e);
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null) {
                return;
            }
            Uri[] results = null;

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK && intent != null) {
                try {
                    results = parseUrisFromChooserIntent(intent);

                } catch (Exception e) {
                    Logger.d("onActivityResult REQUEST_SELECT_FILE parse: " + e);
                }
            }
            if (resultCode == Activity.RESULT_OK && results != null && results.length > 0) {
                cancelDelegateChooser();
            } else if (resultCode == Activity.RESULT_OK && (results == null || results.length == 0)) {
                Uri[] lastSelectedUris = getLastSelectedUris();
                if (lastSelectedUris != null && lastSelectedUris.length > 0) {
                    results = lastSelectedUris;
                }
            }
            if (resultCode != Activity.RESULT_OK) {
                cancelDelegateChooser();
            }
            LogUtil.d("onActivityResult results:" + JSONUtils.toJson(results));
            ValueCallback<Uri[]> uploadMessage = this.uploadMessage;
            this.uploadMessage = null;
            try {
                uploadMessage.onReceiveValue(results);
            } catch (Exception e) {
                Logger.d("onActivityResult REQUEST_SELECT_FILE onReceiveValue: " + e);
            }
        } else if (requestCode == 1066) {
            // result of the legacy image picker
            if (uploadMessage == null) {
                return;
            }

            if (intent != null) {
                try {
                    ArrayList<String> pathes = (ArrayList<String>) intent.getSerializableExtra("photos");
                    ArrayList<Uri> result = new ArrayList();
                    for (String path : pathes
                    ) {
                        if (path.endsWith(".mp4")) {
                            result.add(ImageUtils.getVideoContentUri(getActivity(), path));
                        } else {
                            result.add(ImageUtils.getImageContentUri(getActivity(), path));
                        }

                    }
                    Uri[] uris = new Uri[result.size()];
                    result.toArray(uris);

                    uploadMessage.onReceiveValue(uris);
                    Logger.d("onReceiveValue:" + uris);
                } catch (Exception e) {
                    uploadMessage.onReceiveValue(null);
                    Logger.d("onReceiveValue:" + e.toString());
                }

            } else {
                uploadMessage.onReceiveValue(null);
            }

            uploadMessage = null;
        }

    }

    /**
     * Multiple selection arrives as ClipData and is read first, so three picked files give three
     * addresses; a single pick arrives as the intent data. Null is returned when neither is
     * present or reading fails.
     */
    private static Uri[] parseUrisFromChooserIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            ClipData clipData = intent.getClipData();
            if (clipData != null && clipData.getItemCount() > 0) {
                int itemCount = clipData.getItemCount();
                Uri[] selectedUris = new Uri[itemCount];
                for (int i = 0; i < itemCount; i++) {
                    selectedUris[i] = clipData.getItemAt(i).getUri();
                }
                return selectedUris;
            }

            Uri selectedUri = intent.getData();
            if (selectedUri != null) {
                return new Uri[]{selectedUri};
            }
        } catch (Exception e) {
            Logger.d("parseUrisFromChooserIntent: " + e);
        }
        return null;
    }

    /**
     * A new file input replaces an unanswered one: the old callback gets null and the delegate's
     * pending capture files are dropped before the new callback is stored.
     */
    final void cancelPreviousFileChooser() {
        if (uploadMessage == null) {
            return;
        }
        DebugTrace.traceCustomLog("wcc", "onShowFileChooser_cancelPrevious");
        cancelDelegateChooser();
        clearUploadMessageCallback();
    }

    private void cancelDelegateChooser() {
        getFileChooserDelegate().clearPendingFiles();
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    /**
     * Steps back through page history while there is any, and closes the activity once it reaches
     * the first page.
     */
    private void goBackOrFinish() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @SuppressWarnings("deprecation")
    private void initCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (!ActivityStack.Instance().exist4Class(PooledWebViewActivity.class)) {
            CtripCookieManager.instance().clearCtripCookies();
            CtripCookieManager.instance().traceClearCtripCookie("WebActivity");
        }

        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            DebugTrace.traceCustomLog("ebk_app_webview", "destory_setJavaScriptEnabled_false");
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        if (browseRecordTimer != null) {
            browseRecordTimer.cancel();
            browseRecordTimer = null;
        }
        EbkLanguage.wrapContextWithLanguage(getApplicationContext(), "");
        EbkLanguage.wrapContextWithLanguage(this, "");
        EbkLanguage.saveLanguageSetting(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebView != null && event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    goBackOrFinish();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    /**
     * Time runs from onCreate, so a page finishing 1500 ms after onCreate sends ebk_time "1500".
     * Nothing is sent when no top activity is known.
     */
    public void customWatchEnd(String url) {
        Activity activity = ActivityStack.Instance().curr();
        if (activity == null)
            return;
        long intervalTime = System.currentTimeMillis() - startTime;
        HashMap<String, String> dic = new HashMap<>();
        dic.put("ebk_is_customWatchEnd", "true");
        dic.put("ebk_app", "Android");
        dic.put("ebk_time", intervalTime + "");//进入页面到加载完成用了多长时间(毫秒)
        dic.put("ebk_url", StringUtils.changeNullOrWhiteSpace(url));//当前页面的路径
        CTUIWatch.getInstance().customWatchEnd(activity, true, dic);
    }

    /**
     * The camera check runs on the UI thread against the current top activity; a refusal or error
     * denies the page's request, and a rationale case asks again.
     */
    final void requestPermissionAndEnterTrtc() {
        DebugTrace.traceCustomLog("FaceVerify", "requestPermissionAndEnterTrtc");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] permissions = new String[]{"android.permission.CAMERA"};
                PermissionsDispatcher.checkPermissions(ActivityStack.Instance().curr(), CAMERA_REQUEST_CODE, new PermissionListener() {

                    @Override
                    public void onPermissionsDenied(int requestCode, int[] grantResults, String... strings) {
                        if (permissionRequest != null) {
                            permissionRequest.deny();
                        }
                    }

                    @Override
                    public void onPermissionsError(int requestCode, int[] grantResults, String error, String... strings) {
                        if (permissionRequest != null) {
                            permissionRequest.deny();
                        }
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, int[] grantResults, String... strings) {
                        // Face verification starts only when the grant is exactly the camera
                        // permission under CAMERA_REQUEST_CODE.
                        if (strings != null && strings.length == 1 && "android.permission.CAMERA".equalsIgnoreCase(strings[0]) && requestCode == CAMERA_REQUEST_CODE) {
                            enterTrtcFaceVerify();
                        }
                    }

                    @Override
                    public void onShowRequestPermissionRationale(int requestCode, boolean isNeverAsk, String... strings) {
                        if (strings != null && strings.length > 0) {
                            PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, strings);
                        }
                    }

                }, permissions);
            }
        });
    }

    /**
     * With no stored request the web view goes back one page, and a request without an origin is
     * left alone. Only a face-verification origin is granted, and it gets every resource it asked
     * for.
     */
    private void enterTrtcFaceVerify() {
        DebugTrace.traceCustomLog("FaceVerify", "enterTrtcFaceVerify");
        if (permissionRequest == null || permissionRequest.getOrigin() == null) {
            if (permissionRequest == null) {
                Logger.d("enterTrtcFaceVerify request==null");
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
            DebugTrace.traceCustomLog("FaceVerify", "mPermissionRequest_no");
            return;
        }

        String originUrl = permissionRequest.getOrigin().toString();
        if (FaceVerifyUtils.isH5FaceVerifyUrl(originUrl)) {
            permissionRequest.grant(permissionRequest.getResources());
            DebugTrace.traceCustomLog("FaceVerify", "mPermissionRequest_grant");
        }
    }
}
