/*
 * Connects JavaScript running in a pooled WebView page to native app features such as tokens,
 * storage, sharing, navigation, image saving, recording, permissions and phone binding. Each
 * @JavascriptInterface method is called from the page on a WebView background thread. Most post
 * their work to the UI thread with ThreadUtils and then log the call through traceJsCall. Results
 * go back to the page in one of three ways: as a direct return value, as a javascript: URL loaded
 * into webView that names a callback the page supplied, or as a CtripEventCenter message whose
 * name starts with "PooledWebViewActivity_", left to whatever listens for it. Calls that need an
 * Activity take the current one from ActivityStack and do nothing when there is none. The static
 * pageLoading and pageLoaded flags are shared by every instance.
 */
package com.ctrip.minotro.aphone.ui.web;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.EbkTokenCheckHelper;
import com.Hotel.MinoTro.sender.TokenRefreshResultCallback;
import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.Hotel.MinoTro.sender.model.request.GetEbkUserInfoRequestType;
import com.Hotel.MinoTro.sender.model.request.main.UserBindPhoneRequestType;
import com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.main.UserBindPhoneResponseType;
import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;
import com.android.app.trace.DebugTrace;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.util.ImageUtils;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.view.webkit.HWebView;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.dialog.FeedbackDialog;
import com.ctrip.minotro.common.OSInfo;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PooledWebViewAndroidJs {
    /**
     * Static, so one pair of flags is shared by every bridge instance and every page. Within this
     * class they only ever move from loading to loaded, in pageLoaded.
     */
    public static boolean pageLoading = true;
    public static boolean pageLoaded = false;
    /**
     * Every javascript: callback URL is loaded here. A callback name sent by the page only runs if
     * that function exists in this same WebView.
     */
    private final HWebView webView;

    public PooledWebViewAndroidJs(HWebView webView) {
        this.webView = webView;
    }

    /**
     * Returns whatever Activity ActivityStack reports as current, which need not be the one
     * hosting webView. A null result makes each caller below return early without side effects.
     */
    @Nullable
    private static Activity getCurrentActivity() {
        AppMethodBeat.i(3569);
        Activity activity = ActivityStack.Instance().curr();
        AppMethodBeat.o(3569);
        return activity;
    }

    /**
     * webview js api call log
     */
    private static void traceJsCall(String method, String params) {
        // Most bridge methods finish by calling this with their own name and the raw params, with
        // null turned into "". Every JS call is therefore logged under one tag.
        AppMethodBeat.i(3577);
        DebugTrace.traceCustomInfoLog("AIAndroidJsLog",method,params);
        AppMethodBeat.o(3577);
    }

    @JavascriptInterface
    public void resetInstance() {
        // The call arrives on a WebView background thread, so the pool teardown is posted to the
        // UI thread. The trace for this call is written only when the reset actually runs.
        AppMethodBeat.i(3591);
        ThreadUtils.runOnUiThread(PooledWebViewAndroidJs::resetPoolAndInstance);
        AppMethodBeat.o(3591);
    }

    /**
     * The order matters. The pool is first told to hand out a new container on its next open, then
     * destroyed, and only then are listeners told through the ResetInstance event. With no current
     * Activity nothing happens, not even the trace.
     */
    private static void resetPoolAndInstance() {
        Activity curr = getCurrentActivity();
        if (curr == null) return;
        Context appContext = curr.getApplicationContext();
        WebViewPool.getInstance(appContext).setNextOpenUseNewContainer(true);
        PooledWebViewActivity.destroyPool(appContext);
        CtripEventCenter.getInstance().sendMessage("PooledWebViewActivity_ResetInstance", null);
        traceJsCall("resetInstance", "done");
    }

    @JavascriptInterface
    public void registerKeyboardEvent(String params) {
        // The trace is logged right away, before the posted UI-thread task has run. The keyboard
        // hookup itself is left to whoever listens for RegisterKeyboardCallbacks.
        AppMethodBeat.i(3599);
        ThreadUtils.runOnUiThread(()-> sendRegisterKeyboardEvent(params));
        traceJsCall("registerKeyboardEvent", params == null ? "" : params);
        AppMethodBeat.o(3599);
    }

    /**
     * Null or blank params become an empty JSONObject, so listeners always get a non-null payload.
     * Malformed JSON is only logged and no event is sent. For example, "  " sends {}, while "{bad"
     * sends nothing.
     */
    private static void sendRegisterKeyboardEvent(String params) {
        try {
            JSONObject info;
            if (StringUtils.isNullOrWhiteSpace(params)) {
                info = new JSONObject();
            } else {
                info = new JSONObject(params);
            }
            CtripEventCenter.getInstance().sendMessage("PooledWebViewActivity_RegisterKeyboardCallbacks", info);
        } catch (JSONException e) {
            LogUtil.e("registerKeyboardEvent", e);
        }
    }

    @JavascriptInterface
    public void requestAudioPermission(String params) {
        // Follows the same post-then-trace pattern. The permission prompt and any reply to the
        // page are up to the RequestAudioPermission listener.
        AppMethodBeat.i(3616);
        ThreadUtils.runOnUiThread(()-> sendRequestAudioPermissionEvent(params));
        traceJsCall("requestAudioPermission", params == null ? "" : params);
        AppMethodBeat.o(3616);
    }

    /**
     * Normalises the payload like sendRegisterKeyboardEvent: blank input is sent as {}, and
     * unparsable input is logged and dropped.
     */
    private static void sendRequestAudioPermissionEvent(String params) {
        try {
            JSONObject info;
            if (StringUtils.isNullOrWhiteSpace(params)) {
                info = new JSONObject();
            } else {
                info = new JSONObject(params);
            }
            CtripEventCenter.getInstance().sendMessage("PooledWebViewActivity_RequestAudioPermission", info);
        } catch (JSONException e) {
            LogUtil.e("requestAudioPermission", e);
        }
    }

    @JavascriptInterface
    public void checkAudioPermission(String params) {
        // Returns nothing to JS. Any answer about the permission state must come back from the
        // CheckAudioPermission listener.
        AppMethodBeat.i(3605);
        ThreadUtils.runOnUiThread(()-> sendCheckAudioPermissionEvent(params));
        traceJsCall("checkAudioPermission", params == null ? "" : params);
        AppMethodBeat.o(3605);
    }

    /**
     * Blank params are sent as {}. A JSONException means no CheckAudioPermission event is sent at
     * all.
     */
    private static void sendCheckAudioPermissionEvent(String params) {
        try {
            JSONObject info;
            if (StringUtils.isNullOrWhiteSpace(params)) {
                info = new JSONObject();
            } else {
                info = new JSONObject(params);
            }
            CtripEventCenter.getInstance().sendMessage("PooledWebViewActivity_CheckAudioPermission", info);
        } catch (JSONException e) {
            LogUtil.e("checkAudioPermission", e);
        }
    }

    @JavascriptInterface
    public void startRecord(String params) {
        // The page's recording options reach the recorder only through the StartRecordForWeb event
        // payload.
        AppMethodBeat.i(3624);
        ThreadUtils.runOnUiThread(() -> sendStartRecordEvent(params));
        traceJsCall("startRecord", params == null ? "" : params);
        AppMethodBeat.o(3624);
    }

    /**
     * Blank params are sent as {}. Malformed options are logged and recording is never asked to
     * start.
     */
    private static void sendStartRecordEvent(String params) {
        try {
            JSONObject info;
            if (StringUtils.isNullOrWhiteSpace(params)) {
                info = new JSONObject();
            } else {
                info = new JSONObject(params);
            }
            CtripEventCenter.getInstance().sendMessage("PooledWebViewActivity_StartRecordForWeb", info);
        } catch (JSONException e) {
            LogUtil.e("startRecord", e);
        }
    }

    /**
     * JS can call endRecord with or without an argument, and both overloads send the same
     * EndRecordForWeb event with a null payload.
     */
    @JavascriptInterface
    public void endRecord() {
        AppMethodBeat.i(3642);
        ThreadUtils.runOnUiThread(PooledWebViewAndroidJs::sendEndRecordDefault);
        traceJsCall("endRecord", "empty param");
        AppMethodBeat.o(3642);
    }

    private static void sendEndRecordDefault() {
        CtripEventCenter.getInstance().sendMessage("PooledWebViewActivity_EndRecordForWeb", null);
    }

    @JavascriptInterface
    public void endRecord(String params) {
        // params is only traced, never forwarded. The event carries null, exactly as in the
        // no-argument form.
        AppMethodBeat.i(3634);
        ThreadUtils.runOnUiThread(PooledWebViewAndroidJs::sendEndRecordForWeb);
        traceJsCall("endRecord", params == null ? "" : params);
        AppMethodBeat.o(3634);
    }

    private static void sendEndRecordForWeb() {
        CtripEventCenter.getInstance().sendMessage("PooledWebViewActivity_EndRecordForWeb", null);
    }

    //parse token from js
    @JavascriptInterface
    public void ebkSetCToken(String params) {
        // The storage writes happen on the UI thread inside setCTokenFromJs, which reads cToken,
        // cMobile and an optional callBackName.
        AppMethodBeat.i(3668);
        ThreadUtils.runOnUiThread(() -> setCTokenFromJs(params));
        traceJsCall("ebkSetCToken", params == null ? "" : params);
        AppMethodBeat.o(3668);
    }

    //to native for get token
    @JavascriptInterface
    public void ebkGetCToken(String params) {
        // The page gets the token asynchronously, through the callback named in params, not as a
        // return value.
        AppMethodBeat.i(3658);
        ThreadUtils.runOnUiThread(() -> getCTokenAndCallBack(params));
        traceJsCall("ebkGetCToken", params == null ? "" : params);
        AppMethodBeat.o(3658);
    }

    @JavascriptInterface
    public void ebkClearCToken(String params) {
        // Clearing happens on the UI thread, and the page is then told through its callback with
        // the argument 1.
        AppMethodBeat.i(3651);
        ThreadUtils.runOnUiThread(()-> clearCTokenAndCallBack(params));
        traceJsCall("ebkClearCToken", params == null ? "" : params);
        AppMethodBeat.o(3651);
    }

    @JavascriptInterface
    public void ebkGetDeviceId(String params) {
        // The device id is delivered to the page through the callback named in params, not
        // returned.
        AppMethodBeat.i(3676);
        ThreadUtils.runOnUiThread(()-> getDeviceIdAndCallBack(params));
        traceJsCall("ebkGetDeviceId", params == null ? "" : params);
        AppMethodBeat.o(3676);
    }

    @JavascriptInterface
    public void ebkShare(String params) {
        // Unlike most bridge calls, this runs on the calling JavaScript thread itself. It builds
        // the share model and calls CTShare directly, and only the result callbacks touch the
        // WebView.
        AppMethodBeat.i(3703);
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppMethodBeat.o(3703);
            return;
        }
        try {
            // params must be a JSON object. Null or malformed input throws a JSONException, which
            // is printed and skips the share, but the trace below still runs.
            JSONObject content = new JSONObject(params);
            String title = content.optString("ebkShareTitle", "");
            String desc = content.optString("ebkShareDesc", "");
            String url = content.optString("ebkShareUrl", "");
            String imageUrl = content.optString("ebkShareIcon", "");
            String shareType = content.optString("ebkShareType", "");   //单选，多选，全选
            String callback = content.optString("ebkShareResultListener", "");

            CTShareModel shareModel;
            // Without an icon URL, the bundled square logo is decoded into a Bitmap and the Bitmap
            // constructor is used. Otherwise the URL string goes to the other constructor.
            if (StringUtils.isEmpty(imageUrl)) {
                Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo_square);
                shareModel = new CTShareModel(title, desc, url, icon);
            } else {
                shareModel = new CTShareModel(title, desc, url, imageUrl);
            }
            CTShare ctShare = new CTShare(activity, "");
            // An empty ebkShareType shows a fixed menu of WeChat friend, WeChat moments and copy.
            // These are combined into one bit mask by OR-ing each type's value.
            if (StringUtils.isEmptyOrNull(shareType)) {
                ctShare.doCustomShare(new CTShare.CTShareItemModelBlock() {
                                          @Override
                                          public CTShareModel getShareModel(CTShare.CTShareType shareType) {
                                              return shareModel;
                                          }
                                      }, new CTShare.CTShareCallbackBlock() {
                                          @Override
                                          public void onCallback(CTShare.CTShareResult result, CTShare.CTShareType shareType, String info) {
                                              notifyAllTypesShareResult(callback, result, shareType, info);
                                          }
                                      },
                        CTShare.CTShareType.CTShareTypeWeixinFriend.getValue() | CTShare.CTShareType.CTShareTypeWeixinCircle.getValue() | CTShare.CTShareType.CTShareTypeCopy.getValue());
            } else {
                // The number of comma-separated names picks the mode. One name goes straight to
                // doOneShare. Two or more are OR-ed into one mask for doCustomShare, so "a,b"
                // gives getValue(a) | getValue(b).
                String[] types = shareType.split(",");
                if (types.length == 1) {       //单选
                    ctShare.doOneShare(shareModel, CTShare.CTShareType.getShareTypeByName(types[0]),
                            (result, type, info) -> notifySingleShareResult(callback, result, type, info));
                } else {    //多选
                    // typeNum starts at 0, so OR-ing each parsed type yields exactly the union of
                    // their bits, and a repeated name adds nothing.
                    int typeNum = 0;
                for (String type : types) {
                    typeNum |= CTShare.CTShareType.getShareTypeByName(type).getValue();
                }
                    // The item block returns the same shareModel whichever channel the user picks.
                    ctShare.doCustomShare(new CTShare.CTShareItemModelBlock() {
                        @Override
                        public CTShareModel getShareModel(CTShare.CTShareType shareType) {
                            return shareModel;
                        }
                    }, new CTShare.CTShareCallbackBlock() {
                        @Override
                        public void onCallback(CTShare.CTShareResult result, CTShare.CTShareType shareType, String info) {
                            notifyMultiShareResult(callback, result, shareType, info);
                        }
                    }, typeNum);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        traceJsCall("ebkShare", params == null ? "" : params);
        AppMethodBeat.o(3703);
    }

    @JavascriptInterface
    public void share() {
        // ShareForWeb carries no payload, so what gets shared is decided entirely by its listener.
        AppMethodBeat.i(3709);
        ThreadUtils.runOnUiThread(PooledWebViewAndroidJs::sendShareEvent);
        traceJsCall("share", "");
        AppMethodBeat.o(3709);
    }

    private static void sendShareEvent() {
        CtripEventCenter.getInstance().sendMessage("PooledWebViewActivity_ShareForWeb", null);
    }

    @JavascriptInterface
    public void route(String params) {
        AppMethodBeat.i(3719);
        Activity activity = getCurrentActivity();
        if(activity == null) {
            AppMethodBeat.o(3719);
            return;
        }
        if (params != null && params.startsWith("ctripebk://wireless")) {
            // strip the "ctripebk://wireless" prefix
            SchemeFilter.navScheme(activity, params.substring(19));
        }
        traceJsCall("route", params == null ? "" : params);
        AppMethodBeat.o(3719);
    }

    @JavascriptInterface
    public void saveImg(String params) {
        // params is passed unchanged to ImageUtils.loadImage once WRITE_EXTERNAL_STORAGE is
        // granted. Permission handling is asynchronous, so the trace below can be logged before
        // the image is saved.
        AppMethodBeat.i(3730);
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppMethodBeat.o(3730);
            return;
        }
        // A denial shows a toast on whichever activity is current at that moment. When a rationale
        // is due, the same permissions are simply requested again. Permission errors are ignored.
        PermissionsDispatcher.checkPermissions(activity, 10001, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                AppMethodBeat.i(3536);
                ImageUtils.loadImage(activity, params);
                AppMethodBeat.o(3536);
            }

            @Override
            public void onPermissionsDenied(int requestCode, int[] grantResults, String... deniedPermissions) {
                AppMethodBeat.i(3542);
                ToastUtils.show(ActivityStack.Instance().curr(), "存储权限已被拒绝，请到系统设置页开启权限");
                AppMethodBeat.o(3542);
            }

            @Override
            public void onPermissionsError(int requestCode, int[] grantResults, String errorMessage, String... permissions) {
            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean valid,
                                                         String... permissions) {
                AppMethodBeat.i(3550);
                if (permissions != null && permissions.length > 0) {
                    PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                }
                AppMethodBeat.o(3550);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        traceJsCall("saveImg", params == null ? "" : params);
        AppMethodBeat.o(3730);
    }

    @JavascriptInterface
    public void saveImgByBase64(String base64) {
        // Works like saveImg, but the payload is image data that is saved directly instead of a
        // value handed to loadImage.
        AppMethodBeat.i(3747);
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppMethodBeat.o(3747);
            return;
        }
        PermissionsDispatcher.checkPermissions(activity, 10001, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                AppMethodBeat.i(3551);
                // Strips a data-URL header, so "data:image/png;base64,iVBOR..." keeps only the
                // text after the first comma. Input without a comma, including null, is passed on
                // unchanged.
                if (base64 != null && base64.contains(",")) {
                    ImageUtils.saveImage(activity, base64.substring(base64.indexOf(",") + 1));
                } else {
                    ImageUtils.saveImage(activity, base64);
                }
                AppMethodBeat.o(3551);
            }

            @Override
            public void onPermissionsDenied(int requestCode, int[] grantResults, String... deniedPermissions) {
                AppMethodBeat.i(3555);
                ToastUtils.show(ActivityStack.Instance().curr(), "存储权限已被拒绝，请到系统设置页开启权限");
                AppMethodBeat.o(3555);
            }

            @Override
            public void onPermissionsError(int requestCode, int[] grantResults, String errorMessage, String... permissions) {
            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean valid,
                                                         String... permissions) {
                AppMethodBeat.i(3563);
                if (permissions != null && permissions.length > 0) {
                    PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                }
                AppMethodBeat.o(3563);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The whole base64 string is traced, so large images produce equally large log entries.
        traceJsCall("saveImgByBase64", base64 == null ? "" : base64);
        AppMethodBeat.o(3747);
    }

    @JavascriptInterface
    public void back() {
        // Sent directly from the JS thread without a UI-thread post. How BackForWeb is handled is
        // up to its listener.
        AppMethodBeat.i(3752);
        CtripEventCenter.getInstance().sendMessage("PooledWebViewActivity_BackForWeb", null);
        traceJsCall("back", "");
        AppMethodBeat.o(3752);
    }

    @JavascriptInterface
    public void pageLoaded() {
        // Flips the shared static flags. Nothing in this class sets them back, so they stay in the
        // loaded state for every instance from then on.
        AppMethodBeat.i(3762);
        pageLoading = false;
        pageLoaded = true;
        traceJsCall("pageLoaded", "");
        AppMethodBeat.o(3762);
    }

    @JavascriptInterface
    public String ebkToken() {
        // Synchronous: JS receives the session token directly as the string return value.
        AppMethodBeat.i(3769);
        traceJsCall("ebkToken", "");
        String ret = EbkSenderHandler.getSToken();
        AppMethodBeat.o(3769);
        return ret;
    }

    @JavascriptInterface
    public String ebkCommonInfo() {
        // Builds the object on the calling thread and returns it serialized, so JS gets a JSON
        // string it must parse. If a put throws, the fields added before it are still returned.
        AppMethodBeat.i(3789);
        JSONObject ret = new JSONObject();
        try {
            ret.put("token", EbkSenderHandler.getSToken());
            ret.put("masterHotelId", Storage.getMasterHotelId());
            // String.valueOf makes huid always a JSON string, whatever type Storage.getHuid
            // returns.
            ret.put("huid", String.valueOf(Storage.getHuid()));
            ret.put("deviceType", "android");

            ret.put("clientIP", OSInfo.getIpAddress());
            ret.put("langType", EbkSenderHandler.getLanguageType());
            ret.put("appVersion", "5.40.0");
            ret.put("isOverSea", EbkHotelInfoHelper.isOverseasHotel());
            ret.put("hotelName", Storage.getCrnStringP());
            ret.put("cid", EbkAppGlobal.getClientID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        traceJsCall("ebkCommonInfo", "");
        String json = ret.toString();
        AppMethodBeat.o(3789);
        return json;
    }

    @JavascriptInterface
    public void ebkBackAndCloseStatus(String status) {
        AppMethodBeat.i(3584);
        ThreadUtils.runOnUiThread(PooledWebViewAndroidJs::doNothing);
        traceJsCall("ebkBackAndCloseStatus", status == null ? "" : status);
        AppMethodBeat.o(3584);
    }

    private static void doNothing() {
    }

    @JavascriptInterface
    public void ebkScheme(String params) {
        // Reads the "url" member and navigates to it. A missing url passes "" to navScheme. Any
        // exception, including one from null or malformed params, is swallowed so JS never sees an
        // error.
        AppMethodBeat.i(3800);
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppMethodBeat.o(3800);
            return;
        }

        try {
            JSONObject content = new JSONObject(params);
            String scheme = content.optString("url", "");
            SchemeFilter.navScheme(activity, scheme);
        } catch (Exception ignored) {
        }
        traceJsCall("ebkScheme", params == null ? "" : params);
        AppMethodBeat.o(3800);
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        // Returns the status bar height converted from pixels to dp, so web layout can use it as
        // CSS pixels. At density 3.0, for example, 72 px is 24 dp. Without a current activity it
        // returns 0.
        AppMethodBeat.i(3810);
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppMethodBeat.o(3810);
            return 0;
        }
        traceJsCall("getStatusBarHeight", "");
        int value = HUIDisplayHelper.pxToDp(StatusBarUtils.getStatusBarHeight(activity));
        AppMethodBeat.o(3810);
        return value;
    }

    @JavascriptInterface
    public void setStatusBarFontIconDark() {
        // Called directly on the JS thread and applied to the current activity, which is not
        // necessarily the one hosting webView.
        AppMethodBeat.i(3820);
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppMethodBeat.o(3820);
            return;
        }
        StatusBarUtils.setStatusBarFontIconDark(activity);
        traceJsCall("setStatusBarFontIconDark", "");
        AppMethodBeat.o(3820);
    }

    @JavascriptInterface
    public void showFeedbackDialog() {
        // Uses the page URL stored in the current activity's Extra_PooledWebViewActivity_URL
        // extra. A missing intent or extra becomes "", so the dialog always gets a non-null link.
        AppMethodBeat.i(3873);
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppMethodBeat.o(3873);
            return;
        }
        String linkUrl = null;
        if (activity.getIntent() != null) {
            linkUrl = activity.getIntent().getStringExtra("Extra_PooledWebViewActivity_URL");
        }
        FeedbackDialog.create(activity, linkUrl == null ? "" : linkUrl);
        traceJsCall("showFeedbackDialog", "");
        AppMethodBeat.o(3873);
    }

    @JavascriptInterface
    public void setPhotoCount(final String params) {
        // The photo limit reaches its consumer only through the SetPhotoCountForWeb event payload.
        AppMethodBeat.i(3881);
        ThreadUtils.runOnUiThread(() -> sendSetPhotoCountEvent(params));
        traceJsCall("setPhotoCount", params == null ? "" : params);
        AppMethodBeat.o(3881);
    }

    /**
     * Blank params are sent as {}. Malformed JSON is printed and no event is sent.
     */
    private static void sendSetPhotoCountEvent(String params) {
        try {
            JSONObject info;
            if (StringUtils.isNullOrWhiteSpace(params)) {
                info = new JSONObject();
            } else {
                info = new JSONObject(params);
            }
            CtripEventCenter.getInstance().sendMessage("PooledWebViewActivity_SetPhotoCountForWeb", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getBindPhone() {
        // Answers the page by calling its global bindPhone(number) function instead of returning a
        // value. A number cached in CTStorage under EBK/bindPhone is used directly; otherwise two
        // network calls are chained first.
        AppMethodBeat.i(3834);
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppMethodBeat.o(3834);
            return;
        }

        String bindPhone = CTStorage.getInstance().get("EBK", "bindPhone", "");

        // On a cache miss, the code fetches the user profile, takes its mobile number and binds it
        // with processType 2. Only after a successful bind does it call the JS function and cache
        // the number with expiry -1.
        if (StringUtils.isEmptyOrNull(bindPhone)) {
            //没有手机号，去获取
            EbkSender.getEbkUserInfo(activity.getApplicationContext(), new GetEbkUserInfoRequestType(), new EbkSenderCallback<GetEbkUserInfoResponseType>() {
                @Override
                public boolean onSuccess(Context context, @NonNull GetEbkUserInfoResponseType response) {
                    AppMethodBeat.i(3562);
                    Activity ac = getCurrentActivity();
                    // The response can arrive after the user has left. A missing or destroyed
                    // current activity stops the chain before the bind request is sent.
                    if (ac == null || ac.isDestroyed()) {
                        AppMethodBeat.o(3562);
                        return false;
                    }
                    final EbkUserInfoEntity userInfo = response.userInfo;
                    // With no profile or a blank mobile number the chain ends silently, and the
                    // page never gets a bindPhone call.
                    if (userInfo == null || StringUtils.isNullOrWhiteSpace(userInfo.mobile)) {
                        AppMethodBeat.o(3562);
                        return false;
                    }

                    //调用绑定手机号接口
                    UserBindPhoneRequestType bindPhoneRequestType = new UserBindPhoneRequestType();
                    // Parsed to a Long, so the JS call below embeds it as a bare numeric literal
                    // and the cache stores its decimal form.
                    bindPhoneRequestType.CellPhone = Long.valueOf(response.userInfo.mobile);
                    bindPhoneRequestType.processType = 2;    //绑定

                    EbkSender.userBindPhone(activity.getApplicationContext(), bindPhoneRequestType, new EbkSenderCallback<UserBindPhoneResponseType>() {
                        @Override
                        public boolean onSuccess(Context context, @NonNull UserBindPhoneResponseType response) {
                            AppMethodBeat.i(3554);

                            // Only a true processStatus triggers the JS callback and the caching.
                            // Otherwise the page gets no answer.
                            if (response.processStatus) {
                                webView.loadUrl("javascript:bindPhone(" + bindPhoneRequestType.CellPhone + ")");
                                //保存到本地
                                CTStorage.getInstance().set("EBK", "bindPhone",  String.valueOf(bindPhoneRequestType.CellPhone), -1L);
                            }
                            AppMethodBeat.o(3554);
                            return false;
                        }
                    });
                    AppMethodBeat.o(3562);
                    return false;
                }
            });

        } else {
            // On a cache hit the value is read again on the UI thread and placed unquoted inside
            // bindPhone(...), so the page receives a number.
            ThreadUtils.runOnUiThread(() -> webView.loadUrl("javascript:bindPhone(" + CTStorage.getInstance().get("EBK", "bindPhone", "") + ")"));
        }
        traceJsCall("getBindPhone", "");
        AppMethodBeat.o(3834);
    }

    @JavascriptInterface
    public void refreshToken(String params) {
        // The refresh runs from the UI thread. Its outcome comes back through
        // notifyRefreshTokenResult, never as a return value.
        AppMethodBeat.i(3959);
        ThreadUtils.runOnUiThread(() -> refreshTokenFromJs(params));
        traceJsCall("refreshToken", params == null ? "" : params);
        AppMethodBeat.o(3959);
    }

    private void refreshTokenFromJs(String params) {
        try {
            // Malformed params stop everything before any refresh. A missing refreshTokenCallback
            // still refreshes the token, but notifyRefreshTokenResult then drops the result.
            final JSONObject jsonObject = new JSONObject(params);
            final String refreshTokenCallback = jsonObject.optString("refreshTokenCallback", "");

            EbkTokenCheckHelper.refreshToken("jsbridge_refreshToken", new TokenRefreshResultCallback() {
                @Override
                public void onSuccess(@NonNull String token) {
                    AppMethodBeat.i(3561);

                    notifyRefreshTokenResult(refreshTokenCallback, 1, token);

                    AppMethodBeat.o(3561);
                }

                @Override
                public void onFailed() {
                    AppMethodBeat.i(3566);
                    notifyRefreshTokenResult(refreshTokenCallback, 0, null);
                    AppMethodBeat.o(3566);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把刷新token的结果通知给H5
     *
     * @param refreshTokenCallback h5的回调方法名
     * @param success              1:成功  0:失败
     * @param newToken             成功时的新token
     */
    final void notifyRefreshTokenResult(final String refreshTokenCallback, int success, @Nullable String newToken) {
        // The result goes through the RefreshToken event rather than loadUrl. The payload has
        // callBackName plus result, a JSON string such as {"success":1,"token":"abc"} on success,
        // or {"success":0} on failure because a null token is left out.
        AppMethodBeat.i(3970);

        if (StringUtils.isEmpty(refreshTokenCallback)) {
            AppMethodBeat.o(3970);
            return;
        }

        try {
            JSONObject res = new JSONObject();
            res.put("success", success);
            if (newToken != null) {
                res.put("token", newToken);
            }
            JSONObject param = new JSONObject();
            param.put("callBackName", refreshTokenCallback);
            param.put("result", res.toString());

            CtripEventCenter.getInstance().sendMessage("PooledWebViewActivity_RefreshToken", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(3970);

    }

    @JavascriptInterface
    public void setStorage(String params) {
        // Defaults when a key is absent: domain "ebk_hotel", key and value "", expireSeconds -1,
        // unencrypted, and stored persistently rather than in memory only. Malformed JSON writes
        // nothing but is still traced.
        AppMethodBeat.i(3914);
        String key;
        String value;
        String namespace;
        long expireSeconds = -1;
        boolean memoryOnly = false;
        boolean encrypt = false;

        try {
            JSONObject content = new JSONObject(params);
            namespace = content.optString("domain", "ebk_hotel");
            key = content.optString("key", "");
            value = content.optString("value", "");
            // The -1 default matches the expiry getBindPhone uses for its own cache entry.
            expireSeconds = content.optLong("expireSeconds", -1L);
            encrypt = content.optBoolean("encrypted", false);
            memoryOnly = content.optBoolean("memoryOnly", false);
            CTStorage.getInstance().set(namespace, key, value, expireSeconds, encrypt, memoryOnly);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        traceJsCall("setStorage", params == null ? "" : params);
        AppMethodBeat.o(3914);
    }

    @JavascriptInterface
    public String getStorage(String params) {
        // The trace comes first here, so even failed reads are logged. Both a missing key and
        // malformed JSON return "", so JS cannot tell an empty stored value from an absent one.
        // The encrypted flag must match the one used when the value was set.
        AppMethodBeat.i(3928);
        traceJsCall("getStorage", params != null ? params : "");
        String key;
        String namespace;
        String value;

        try {
            JSONObject content = new JSONObject(params);
            namespace = content.optString("domain", "ebk_hotel");
            key = content.optString("key", "");
            boolean encrypt = content.optBoolean("encrypted", false);
            value = CTStorage.getInstance().get(namespace, key, "", encrypt);
        } catch (JSONException e) {
            e.printStackTrace();
            AppMethodBeat.o(3928);
            return "";
        }
        AppMethodBeat.o(3928);
        return value;
    }

    @JavascriptInterface
    public void sendEvent(String params) {
        // Lets the page post to any event-bus name. A missing eventName becomes "", and a missing
        // or non-object eventInfo becomes a null payload.
        AppMethodBeat.i(3893);
        try {
            JSONObject content = new JSONObject(params);
            String eventName = content.optString("eventName");
            JSONObject eventJson = content.optJSONObject("eventInfo");

            CtripEventCenter.getInstance().sendMessage(eventName, eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        traceJsCall("sendEvent", params == null ? "" : params);
        AppMethodBeat.o(3893);
    }

    @JavascriptInterface
    public void reloadApp() {
        // Starts the app's launch activity as a fresh task through makeRestartActivityTask, which
        // clears the existing task. Nothing happens if the package has no launch intent or that
        // intent has no component.
        AppMethodBeat.i(3943);
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppMethodBeat.o(3943);
            return;
        }
        Intent intent = activity.getApplication().getPackageManager()
                .getLaunchIntentForPackage(activity.getApplication().getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                Intent restartIntent = Intent.makeRestartActivityTask(componentName);
                activity.startActivity(restartIntent);
            }
        }
        traceJsCall("reloadApp", "");
        AppMethodBeat.o(3943);
    }

    @JavascriptInterface
    public void sendWebInfo(String params) {
        // Any exception from the trace helper is caught, so reporting page info never throws back
        // into JavaScript.
        AppMethodBeat.i(3949);
        try {
            EbkTraceHelper.devTraceWebInfo(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        traceJsCall("sendWebInfo", params == null ? "" : params);
        AppMethodBeat.o(3949);
    }

    @JavascriptInterface
    public void openWeChatMiniProgram(String params) {
        // Maps userName, path and miniprogramType (default 0) onto a WXLaunchMiniProgram request.
        // If WeChat is not installed, a toast is shown instead, and malformed params only print a
        // stack trace.
        AppMethodBeat.i(3855);
        Activity activity = getCurrentActivity();
        if (activity == null) {
            AppMethodBeat.o(3855);
            return;
        }
        try {
            JSONObject content = new JSONObject(params);
            String id = content.optString("userName", "");
            String path = content.optString("path", "");
            int miniType = content.optInt("miniprogramType", 0);
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            if (api != null && api.isWXAppInstalled()) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = id; // 填小程序原始id
                req.path = path; // 拉起小程序页面的可带参路径
                req.miniprogramType = miniType;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            } else {
                ToastUtils.show(activity, "请先安装微信");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        traceJsCall("openWeChatMiniProgram", params == null ? "" : params);
        AppMethodBeat.o(3855);
    }

    /**
     * callBackName is required: getString throws when it is missing, so no callback fires. The
     * token JSON is wrapped in single quotes, so JS receives a string it must parse, for example
     * cb('{"cToken":"x","cMobile":"y"}').
     */
    private void getCTokenAndCallBack(String params) {
        try {
            JSONObject content = new JSONObject(params);
            String callBack = content.getString("callBackName");
            Activity curr = getCurrentActivity();
            JSONObject tokenJson = new JSONObject();

            tokenJson.put("cToken", Storage.getCToken(curr));
            tokenJson.put("cMobile", Storage.getCMobile(curr));

            if (!StringUtils.isEmpty(callBack)) {
                webView.loadUrl("javascript:" + callBack + "('" + tokenJson.toString() + "')");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both stored values are set to null before the callback is called with 1. As in
     * getCTokenAndCallBack, a missing callBackName throws and nothing is cleared.
     */
    private void clearCTokenAndCallBack(String params) {
        try {
            JSONObject content = new JSONObject(params);
            String callBack = content.getString("callBackName");
            Activity curr = getCurrentActivity();
            //清除
            Storage.setCToken(curr, null);
            Storage.setCMobile(curr, null);
            if (!StringUtils.isEmpty(callBack)) {
                webView.loadUrl("javascript:" + callBack + "(1)");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id goes to the page as a quoted JSON string, for example cb('{"deviceID":"..."}'). A
     * missing callBackName throws, so no callback fires.
     */
    private void getDeviceIdAndCallBack(String params) {
        try {
            JSONObject content = new JSONObject(params);
            String callBack = content.getString("callBackName");
            JSONObject deviceJson = new JSONObject();
            deviceJson.put("deviceID", OSInfo.getDeviceId());
            if (!StringUtils.isEmpty(callBack)) {
                webView.loadUrl("javascript:" + callBack + "('" + deviceJson.toString() + "')");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * optString yields "" for missing keys, so an absent cToken or cMobile overwrites the stored
     * value with an empty string. Here callBackName is optional, unlike in the getter.
     */
    private void setCTokenFromJs(String params) {
        try {
            JSONObject content = new JSONObject(params);
            Activity curr = getCurrentActivity();
            Storage.setCToken(curr, content.optString("cToken"));
            Storage.setCMobile(curr, content.optString("cMobile"));
            String callBackName = content.optString("callBackName");
            if (!StringUtils.isEmpty(callBackName)) {
                webView.loadUrl("javascript:" + callBackName + "(1)");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All three share notifiers pass only result.getValue() to the page as a numeric argument. The
     * share type and error text are not passed on.
     */
    private void notifyAllTypesShareResult(String callBackName, CTShare.CTShareResult result, CTShare.CTShareType t, String error) {
        if (!StringUtils.isEmpty(callBackName)) {
            webView.loadUrl("javascript:" + callBackName + "(" + result.getValue() + ")");
        }
    }

    /**
     * Used for the single-type path. The page sees the same numeric result format as in the other
     * two notifiers.
     */
    private void notifySingleShareResult(String callBackName, CTShare.CTShareResult result, CTShare.CTShareType t, String error) {
        if (!StringUtils.isEmpty(callBackName)) {
            //  t 对标 CTShareType
            webView.loadUrl("javascript:" + callBackName + "(" + result.getValue() + ")");
        }
    }

    /**
     * Used for the multi-type path, whichever of the chosen types the user actually picked.
     */
    private void notifyMultiShareResult(String callBackName, CTShare.CTShareResult result, CTShare.CTShareType t, String error) {
        if (!StringUtils.isEmpty(callBackName)) {
            webView.loadUrl("javascript:" + callBackName + "(" + result.getValue() + ")");
        }
    }
}
