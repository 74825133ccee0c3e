/*
 * Shows a web page in a WebView that it tries to take from the shared WebViewPool by URL; if none
 * is free it preloads the URL and tries again, and only then builds a new HWebView. onCreate reads
 * the intent extras, gets or builds the view, restores cached cookies and writes the session
 * cookies, then attaches the chrome, download and navigation clients before loading or scripting
 * the page. Pages reach native features through named events on the shared event center, and
 * answers go back to the page through invokeJsCallback, which calls a JavaScript function by its
 * dotted path. onDestroy saves the cookies, removes the listeners, and then either hands the view
 * back to the pool or destroys it. Location and storage permission results are routed through
 * listener fields, and picked photos come back through onActivityResult.
 */
package com.ctrip.minotro.aphone.ui.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.model.request.GetHTRedirectPageRequestType;
import com.android.app.helper.EbkFileProviderHelper;
import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;
import com.android.app.trace.DebugTrace;
import com.android.common.app.AndroidBug5497Workaround;
import com.android.common.hui.utils.HUIStatusBarHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.ImagePickerHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.util.ImageUtils;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.view.webkit.HWebView;
import com.chat.util.EbkChatStorage;
import com.ctrip.apm.uiwatch.CTUIWatchCustomInterface;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.business.voicerecord.RecordUtil;
import com.ctrip.minotro.aphone.framework.activity.EBKCoreActivity;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.common.keyboard.KeyboardChangeListener;
import com.ctrip.minotro.common.storage.EBKStorageUtil;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.EBKPermissionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.login.CtripCookieManager;
import ctrip.android.login.CtripLoginManager;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * ============================================================================
 * 【池化 WebView Activity】
 *
 * 功能：
 * - 从 WebViewPool 获取预初始化的 WebView
 * - 支持页面预加载（配合 preloadUrl() 使用）
 *
 * ============================================================================
 */
public class PooledWebViewActivity extends EBKCoreActivity implements CTUIWatchCustomInterface {

    /**
     * The page to open. start trims it, and onCreate finishes at once when it is blank.
     * saveCookiesToCache, shareWebPage and onReceivedTitle also read it again, so they see the
     * start URL and not the page the user has navigated to since.
     */
    public static final String EXTRA_URL = "Extra_PooledWebViewActivity_URL";
    /**
     * Optional title. When it is non-blank, onReceivedTitle never replaces the activity title with
     * the page title. shareWebPage also uses it as the share title.
     */
    public static final String EXTRA_TITLE = "Extra_PooledWebViewActivity_Title";
    /**
     * JavaScript run once against the page. If the pooled page has finished loading, onCreate runs
     * it. Otherwise the next onPageStarted runs it. In both cases the field is then cleared.
     */
    public static final String EXTRA_SCRIPT_STRING = "Extra_PooledWebViewActivity_ScriptString";
    /**
     * Event names from this one up to the refresh-token event are registered together in
     * registerEventCallbacks and removed together in unregisterEventCallbacks. Adding a name means
     * editing both lists.
     */
    public static final String EVENT_REGISTER_KEYBOARD_CALLBACKS = "PooledWebViewActivity_RegisterKeyboardCallbacks";
    public static final String EVENT_START_RECORD_FOR_WEB = "PooledWebViewActivity_StartRecordForWeb";
    public static final String EVENT_END_RECORD_FOR_WEB = "PooledWebViewActivity_EndRecordForWeb";
    public static final String EVENT_SHARE_FOR_WEB = "PooledWebViewActivity_ShareForWeb";
    public static final String EVENT_SET_PHOTO_COUNT_FOR_WEB = "PooledWebViewActivity_SetPhotoCountForWeb";
    public static final String EVENT_BACK_FOR_WEB = "PooledWebViewActivity_BackForWeb";
    public static final String EVENT_CHECK_AUDIO_PERMISSION = "PooledWebViewActivity_CheckAudioPermission";
    public static final String EVENT_REQUEST_AUDIO_PERMISSION = "PooledWebViewActivity_RequestAudioPermission";
    public static final String EVENT_RESET_INSTANCE = "PooledWebViewActivity_ResetInstance";
    public static final String EVENT_REFRESH_TOKEN = "PooledWebViewActivity_RefreshToken";
    /**
     * Registered only while recording is active: startRecording adds it and stopRecording removes
     * it. It is not part of the registerEventCallbacks list.
     */
    public static final String EVENT_AUDIO_DATA = "AIChatOnAudioData";
    /**
     * onCreate copies these into urlsForFinish. shouldOverrideUrlLoading finishes the activity
     * when a navigation URL matches an entry exactly.
     */
    public static final String EXTRA_URL4FINISH = "Extra_PooledWebViewActivity_urlForFinish"; //返回任务栈需要finish的url数组
    /**
     * When true, finishing through a finish URL or the sentinel URL first sets RESULT_OK for the
     * caller.
     */
    public static final String EXTRA_BACK_RESULT_OK = "Extra_PooledWebViewActivity_Back_Result_OK";
    /**
     * Static hook passed to each PatchProxy.proxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must match the code tested in onRequestPermissionsResult and in the storage listener, or the
     * grant never reaches the photo picker.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 0x65;
    /**
     * Location request code. Both onRequestPermissionsResult and the location listener test for it
     * before answering the page.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 0x66;
    /**
     * Request code passed to startActivityForResult by the three openFileChooser overloads.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 0x2;
    /**
     * Storage name and key for one string that holds the whole cookie header of the start URL's
     * host. onDestroy writes it, onCreate reads it, and clearPooledCookie blanks it.
     */
    private static final String COOKIE_CACHE_NAME = "PooledWebViewActivity_CookieCache";
    private static final String COOKIE_CACHE_KEY = "PooledWebViewActivity_CookieCache_Key";
    /**
     * Lower-case names of the cookies that injectCtripCookies writes. loadCachedCookies skips
     * cached entries with these names, so old cached values never replace the fresh session
     * values.
     */
    private static final Set<String> ALLOWED_COOKIE_NAMES;

    static {
        // AppMethodBeat.i and AppMethodBeat.o bracket method bodies with a matching id. Every
        // return path in this class calls o with the same id as its i, and a new early return must
        // do the same.
        AppMethodBeat.i(4288);
        ALLOWED_COOKIE_NAMES = new HashSet<>(Arrays.asList("randomkey", "usertoken", "currentlanguage", "ebk_currentlocale", "logintype", "imuid"));
        AppMethodBeat.o(4288);
    }

    /**
     * Either the pooled holder's view or one built by createWebView. It is set to null in
     * onDestroy and releaseWebView, which is why callbacks that may run late check it for null.
     */
    private HWebView webView;
    private LinearLayout contentContainer;
    /**
     * Non-null only when the view came from the pool. onDestroy uses this to decide between
     * handing the view back to the pool and destroying it.
     */
    private WebViewPool.PooledWebViewHolder webViewHolder;
    /**
     * Pending one-shot script taken from EXTRA_SCRIPT_STRING. It is cleared as soon as it has run,
     * so later page loads do not run it again.
     */
    private String scriptString;
    private boolean resultOkOnBack;
    private KeyboardChangeListener keyboardListener;
    /**
     * Dotted JavaScript function paths for keyboard show and hide. A blank value turns off that
     * notification in onKeyboardChanged.
     */
    String keyboardShowCallback;
    String keyboardHideCallback;
    /**
     * Dotted function path that receives audio data. startRecording sets it and stopRecording
     * clears it, and onAudioDataEvent drops data while it is blank.
     */
    String audioDataCallback;
    /**
     * Set by the reset event. It makes onDestroy destroy a pooled view instead of handing it back
     * to the pool.
     */
    private boolean shouldDiscardWebView;

    /**
     * Pending callback from onShowFileChooser. The code answers it once, with URIs or with null,
     * and then clears it. Before a new chooser callback is stored, the old one is answered with
     * null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> fileChooserCallback;
    private final ArrayList<String> urlsForFinish;
    /**
     * Origin and callback kept from the location rationale path, along with the prompt they belong
     * to.
     */
    private String geolocationOrigin;
    private android.webkit.GeolocationPermissions.Callback geolocationCallback;
    private PermissionListener storagePermissionListener;
    private PermissionListener locationPermissionListener;
    /**
     * Counts rationale callbacks across every location prompt in this activity. From the second
     * one on, unless the settings route is offered, the page is refused location.
     */
    private int permissionRationaleCount;
    /**
     * Full-screen view supplied by the page through onShowCustomView, and the callback that must
     * be told when that view is removed.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Largest number of photos the picker may return. It defaults to 9 and is changed by the
     * photo-count event.
     */
    int photoLimit;

    public PooledWebViewActivity() {
        AppMethodBeat.i(3523);
        urlsForFinish = new ArrayList<>();
        permissionRationaleCount = 0;
        photoLimit = 9;
        AppMethodBeat.o(3523);
    }

    @Override
    public int getContentLayout() {
        // The layout must contain fl_web_container, or onCreate returns early without a web view.
        return R.layout.activity_pooled_web;
    }

    @Override
    public boolean enableAutoUIWatch() {
        return false;
    }

    /**
     * Takes effect only in onDestroy, where it picks destroy over handing the view back to the
     * pool.
     */
    private void markDiscardWebView() {
        shouldDiscardWebView = true;
    }

    private void onResetInstanceEvent(String eventName, JSONObject object) {
        // Like every patched method here, this first asks the patch proxy. When the proxy reports
        // the call as supported, the method returns at once, with the proxy's result if it has
        // one, and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{eventName, object}, this, changeQuickRedirect, false, 9846, new Class[]{String.class, JSONObject.class}).isSupported) {
            return;
        }
        // runOnUiThread runs the action at once when already on the UI thread and posts it
        // otherwise. Every event handler here uses it, so field writes and view calls happen on
        // the UI thread.
        runOnUiThread(this::markDiscardWebView);
    }

    private void handleRefreshToken(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9845, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        // Passes the payload through unchanged. refreshTokenForWeb checks it for null and reads
        // the callback name and result.
        refreshTokenForWeb(object);
    }

    private void onRefreshTokenEvent(String eventName, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{eventName, object}, this, changeQuickRedirect, false, 9844, new Class[]{String.class, JSONObject.class}).isSupported) {
            return;
        }
        runOnUiThread(() -> handleRefreshToken(object));
    }

    private void handleStartRecord(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9857, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        // optString gives "" when the key is missing. In that case recording still starts, but
        // onAudioDataEvent drops every chunk because the callback name is blank.
        String callback = object.optString("audioDataCallback", "");
        startRecording(callback != null ? callback : "");
    }

    private void onStartRecordEvent(String eventName, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{eventName, object}, this, changeQuickRedirect, false, 9856, new Class[]{String.class, JSONObject.class}).isSupported) {
            return;
        }
        // A null payload is ignored here, unlike the end, share and back events, which never read
        // their payload.
        if (object == null) {
            return;
        }
        runOnUiThread(() -> handleStartRecord(object));
    }

    private void onEndRecordEvent(String eventName, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{eventName, object}, this, changeQuickRedirect, false, 9855, new Class[]{String.class, JSONObject.class}).isSupported) {
            return;
        }
        // Ignores the payload. stopRecording always removes the audio-data registration and clears
        // the callback, even when no recording is running.
        runOnUiThread(this::stopRecording);
    }

    private void onShareEvent(String eventName, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{eventName, object}, this, changeQuickRedirect, false, 9854, new Class[]{String.class, JSONObject.class}).isSupported) {
            return;
        }
        // Shares the start URL and title from the intent, not the URL of the page now shown.
        runOnUiThread(this::shareWebPage);
    }

    private void setPhotoLimit(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9853, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        // A missing or non-numeric "limit" gives 9. The value is not bounded here and is passed as
        // it is to the picker the next time storage permission is granted.
        photoLimit = object.optInt("limit", 9);
    }

    private void onSetPhotoCountEvent(String eventName, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{eventName, object}, this, changeQuickRedirect, false, 9852, new Class[]{String.class, JSONObject.class}).isSupported) {
            return;
        }
        if (object == null) {
            return;
        }
        runOnUiThread(() -> setPhotoLimit(object));
    }

    private void onBackEvent(String eventName, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{eventName, object}, this, changeQuickRedirect, false, 9851, new Class[]{String.class, JSONObject.class}).isSupported) {
            return;
        }
        // Finishes only when this activity is on top of ActivityStack, so an instance covered by
        // another screen ignores the back event.
        runOnUiThread(this::finishIfCurrent);
    }

    private void handleCheckAudioPermission(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9850, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        checkAudioPermission(object);
    }

    private void notifyKeyboardShown(String callbackName, HashMap<String, Integer> dict) {
        if (PatchProxy.proxy(new Object[]{callbackName, dict}, this, changeQuickRedirect, false, 9843, new Class[]{String.class, HashMap.class}).isSupported) {
            return;
        }
        // The map becomes a JSON string such as {"height":840}. invokeJsCallback passes it to the
        // page as a string literal, not as an object.
        invokeJsCallback(callbackName, JSONUtils.toJson(dict));
    }

    private void notifyKeyboardHidden(String callbackName, HashMap<String, Integer> dict) {
        if (PatchProxy.proxy(new Object[]{callbackName, dict}, this, changeQuickRedirect, false, 9842, new Class[]{String.class, HashMap.class}).isSupported) {
            return;
        }
        invokeJsCallback(callbackName, JSONUtils.toJson(dict));
    }

    /**
     * Called by KeyboardChangeListener. The callback name is copied before posting, so a
     * re-registration that arrives before the post runs does not redirect this notification. For
     * example, a keyboard 840 px high with a show callback "page.kb.show" ends up calling
     * page.kb.show with the string '{"height":840}'.
     */
    private void onKeyboardChanged(boolean isShow, int keyboardHeight) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), new Integer(keyboardHeight)}, this, changeQuickRedirect, false, 9841, new Class[]{Boolean.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        LogUtil.d("KeyboardChangeListener isShow:" + isShow + ",keyboardHeight:" + keyboardHeight);
        if (webView == null) {
            return;
        }

        // The same map is used for show and hide. On hide, the height is whatever the listener
        // reported.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("height", keyboardHeight);
        if (isShow && !StringUtils.isNullOrWhiteSpace(keyboardShowCallback)) {
            final String callbackName = keyboardShowCallback;
            // Posting to the web view's queue runs the call on the UI thread after pending view
            // work.
            webView.post(() -> notifyKeyboardShown(callbackName, map));
        } else if (!isShow && !StringUtils.isNullOrWhiteSpace(keyboardHideCallback)) {
            final String callbackName = keyboardHideCallback;
            webView.post(() -> notifyKeyboardHidden(callbackName, map));
        }
    }

    private void onAudioDataEvent(String eventName, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{eventName, object}, this, changeQuickRedirect, false, 9840, new Class[]{String.class, JSONObject.class}).isSupported) {
            return;
        }
        // Audio chunks are dropped when there is no payload, no view, or no callback. The last
        // case happens when recording started without a callback name.
        if (object == null || webView == null || StringUtils.isNullOrWhiteSpace(audioDataCallback)) {
            return;
        }
        // optString returns "" for a missing "data" key, so the page then receives an empty string
        // and not null.
        String data = object.optString("data");
        invokeJsCallback(audioDataCallback, data);
        DebugTrace.traceCustomLog("audioDataCallback", "function:" + audioDataCallback);
    }

    /**
     * Restores the cookie string that saveCookiesToCache stored. For example, "sid=abc;
     * randomkey=x" is split on ';' and each part is trimmed. "sid=abc" is written again, and
     * "randomkey=x" is skipped because the injector owns that name. Failures are logged and
     * swallowed.
     */
    private void loadCachedCookies(String domain) {
        if (PatchProxy.proxy(new Object[]{domain}, this, changeQuickRedirect, false, 9814, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3816);
        LogUtil.d("loadCachedCookies_start");
        // Only a blank argument stops the restore. Cookies are written to the login cookie domain,
        // not to this host.
        if (StringUtils.isNullOrWhiteSpace(domain)) {
            AppMethodBeat.o(3816);
            return;
        }

        try {
            String cached = EBKStorageUtil.getValue(COOKIE_CACHE_NAME, COOKIE_CACHE_KEY, "", false);
            if (StringUtils.isNullOrWhiteSpace(cached)) {
                AppMethodBeat.o(3816);
                return;
            }
            String androidDomain = CtripLoginManager.getCookieDomain();
            // Cookie values that contain ';' would be split as well, because the split ignores
            // quoting.
            String[] parts = cached.split(";");
            for (String part : parts) {
                String value = part != null ? part.trim() : "";
                if (!value.isEmpty()) {
                    if (isInjectedCookie(value)) {
                        // split("=", 2)[0] keeps only the cookie name, so the log never shows the
                        // value.
                        LogUtil.d("loadCachedCookies_skip injectCtrip cookie: " + value.split("=", 2)[0]);
                        continue;
                    }

                    // For example, "sid=abc" becomes "sid=abc;Domain=<cookie domain>;Path = /".
                    String normalized = value + ";Domain=" + androidDomain + ";Path = /";
                    CtripCookieManager.instance().setCookie(androidDomain, normalized);
                    LogUtil.d("loadCachedCookies_inject cookie: " + value.split("=", 2)[0]);
                }
            }
            // Synced once after the loop, not once per cookie.
            CtripCookieManager.instance().syncCookie();
        } catch (Exception e) {
            LogUtil.e("loadCachedCookies", e);
        }
        LogUtil.d("loadCachedCookies_end");
        AppMethodBeat.o(3816);
    }

    /**
     * Registers with this activity as the owner key. unregisterEventCallbacks in onDestroy removes
     * the same names. The audio-data event is left out here because its lifetime follows
     * recording.
     */
    private void registerEventCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9799, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3585);
        CtripEventCenter.getInstance().register(this, EVENT_REGISTER_KEYBOARD_CALLBACKS, (eventName, object) -> onKeyboardCallbacksEvent(eventName, object));
        CtripEventCenter.getInstance().register(this, EVENT_START_RECORD_FOR_WEB, (eventName, object) -> onStartRecordEvent(eventName, object));
        CtripEventCenter.getInstance().register(this, EVENT_END_RECORD_FOR_WEB, (eventName, object) -> onEndRecordEvent(eventName, object));
        CtripEventCenter.getInstance().register(this, EVENT_SHARE_FOR_WEB, (eventName, object) -> onShareEvent(eventName, object));
        CtripEventCenter.getInstance().register(this, EVENT_SET_PHOTO_COUNT_FOR_WEB, (eventName, object) -> onSetPhotoCountEvent(eventName, object));
        CtripEventCenter.getInstance().register(this, EVENT_BACK_FOR_WEB, (eventName, object) -> onBackEvent(eventName, object));
        CtripEventCenter.getInstance().register(this, EVENT_CHECK_AUDIO_PERMISSION, (eventName, object) -> onCheckAudioPermissionEvent(eventName, object));
        CtripEventCenter.getInstance().register(this, EVENT_REQUEST_AUDIO_PERMISSION, (eventName, object) -> onRequestAudioPermissionEvent(eventName, object));
        CtripEventCenter.getInstance().register(this, EVENT_RESET_INSTANCE, (eventName, object) -> onResetInstanceEvent(eventName, object));
        CtripEventCenter.getInstance().register(this, EVENT_REFRESH_TOKEN, (eventName, object) -> onRefreshTokenEvent(eventName, object));
        AppMethodBeat.o(3585);
    }

    /**
     * Stores the cookie header that the WebView cookie store holds for the start URL's host, so
     * the next activity restores it. When no URL, host or cookie is found, the old cache is kept
     * and not blanked.
     */
    private void saveCookiesToCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9813, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3784);
        LogUtil.d("saveCookiesToCache_start");
        try {
            String url = getIntent() != null ? getIntent().getStringExtra(EXTRA_URL) : null;
            if (StringUtils.isNullOrWhiteSpace(url)) {
                AppMethodBeat.o(3784);
                return;
            }
            // Uses the start URL from the intent, not the last page shown, so cookies for other
            // hosts the user visited are not saved.
            String domain = extractHost(url.trim());
            if (StringUtils.isNullOrWhiteSpace(domain)) {
                AppMethodBeat.o(3784);
                return;
            }
            // Always asks for the https root of the host, whatever scheme the start URL had.
            String cookie = CookieManager.getInstance().getCookie("https://" + domain + "/");
            if (StringUtils.isNullOrWhiteSpace(cookie)) {
                AppMethodBeat.o(3784);
                return;
            }
            // The whole header is stored, injected names included. loadCachedCookies filters those
            // out again on restore.
            EBKStorageUtil.putValue(COOKIE_CACHE_NAME, COOKIE_CACHE_KEY, cookie, false, -1L);
            LogUtil.d("saveCookiesToCache_domain:" + domain);
            LogUtil.d("saveCookiesToCache_cookieString length:" + cookie.length());
        } catch (Exception e) {
            LogUtil.e("saveCookiesToCache", e);
        }
        LogUtil.d("saveCookiesToCache_end");
        AppMethodBeat.o(3784);
    }

    /**
     * KeyboardChangeListener works on this activity's window. onDestroy must call
     * unregisterLayoutListener, or the listener would keep calling into a destroyed activity.
     */
    private void initKeyboardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9808, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3705);
        keyboardListener = new KeyboardChangeListener(this);
        keyboardListener.setKeyboardListener((isShow, keyboardHeight) -> onKeyboardChanged(isShow, keyboardHeight));
        AppMethodBeat.o(3705);
    }

    /**
     * Lets content draw under a transparent status bar. From API 28 it also draws into the display
     * cutout along the short edges. The decor view does not apply system window insets, so the
     * page must leave room itself.
     */
    private void setupImmersiveWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9807, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3697);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        int version = Build.VERSION.SDK_INT;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (version >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        getWindow().getDecorView().setFitsSystemWindows(false);
        AppMethodBeat.o(3697);
    }

    /**
     * Mirrors registerEventCallbacks name for name. The audio-data event is removed separately by
     * stopRecording.
     */
    private void unregisterEventCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9805, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3666);
        CtripEventCenter.getInstance().unregister(this, EVENT_REGISTER_KEYBOARD_CALLBACKS);
        CtripEventCenter.getInstance().unregister(this, EVENT_START_RECORD_FOR_WEB);
        CtripEventCenter.getInstance().unregister(this, EVENT_END_RECORD_FOR_WEB);
        CtripEventCenter.getInstance().unregister(this, EVENT_SHARE_FOR_WEB);
        CtripEventCenter.getInstance().unregister(this, EVENT_SET_PHOTO_COUNT_FOR_WEB);
        CtripEventCenter.getInstance().unregister(this, EVENT_BACK_FOR_WEB);
        CtripEventCenter.getInstance().unregister(this, EVENT_CHECK_AUDIO_PERMISSION);
        CtripEventCenter.getInstance().unregister(this, EVENT_REQUEST_AUDIO_PERMISSION);
        CtripEventCenter.getInstance().unregister(this, EVENT_RESET_INSTANCE);
        CtripEventCenter.getInstance().unregister(this, EVENT_REFRESH_TOKEN);
        AppMethodBeat.o(3666);
    }

    /**
     * Sends {"status":1} for granted or {"status":0} otherwise, as a JSON string, to the named
     * page function.
     */
    private void callbackPermissionStatus(String callbackName, int status) {
        if (PatchProxy.proxy(new Object[]{callbackName, new Integer(status)}, this, changeQuickRedirect, false, 9803, new Class[]{String.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3640);
        try {
            HashMap<String, Integer> map = new HashMap<>();
            map.put("status", status);
            invokeJsCallback(callbackName, JSONUtils.toJson(map));
        } catch (Exception e) {
            LogUtil.e("requestAudioPermission", e);
        }
        AppMethodBeat.o(3640);
    }

    /**
     * Writes an empty string, which loadCachedCookies treats as nothing cached.
     */
    public static void clearPooledCookie() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9838, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4053);
        EBKStorageUtil.putValue(COOKIE_CACHE_NAME, COOKIE_CACHE_KEY, "", false, -1L);
        AppMethodBeat.o(4053);
    }

    private DownloadListener createDownloadListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9822, new Class[0]);
        if (result.isSupported) {
            return (DownloadListener) result.result;
        }
        AppMethodBeat.i(3902);
        // Every download the WebView starts is handed to handleDownload.
        DownloadListener listener = (targetUrl, userAgent, contentDisposition, mimetype, contentLength) -> handleDownload(targetUrl, userAgent, contentDisposition, mimetype, contentLength);
        AppMethodBeat.o(3902);
        return listener;
    }

    public static void destroyPool(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9834, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4017);
        // Clears the shared pool. Activities still open keep their current view, but later
        // acquires start from an empty pool.
        WebViewPool.getInstance(context).clear();
        AppMethodBeat.o(4017);
    }

    private HWebView createWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9820, new Class[0]);
        if (result.isSupported) {
            return (HWebView) result.result;
        }
        AppMethodBeat.i(3887);
        // Fallback view used when the pool gives none. It fills its parent.
        HWebView target = new HWebView(this);
        target.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        AppMethodBeat.o(3887);
        return target;
    }

    /**
     * Builds a new chrome client for each activity, so the permission listeners and file callbacks
     * it stores land on this activity's fields.
     */
    private WebChromeClient createWebChromeClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9821, new Class[0]);
        if (result.isSupported) {
            return (WebChromeClient) result.result;
        }
        AppMethodBeat.i(3896);
        WebChromeClient client = new WebChromeClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Sets up a location listener, then checks the permission on the UI thread. The page's
            // callback is invoked with allow true and retain false only on a grant for exactly one
            // fine-location permission under REQUEST_LOCATION_PERMISSION.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
                if (PatchProxy.proxy(new Object[]{origin, callback}, this, changeQuickRedirect, false, 9868, new Class[]{String.class, android.webkit.GeolocationPermissions.Callback.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3516);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                LogUtil.d("onGeolocationPermissionsShowPrompt origin:" + origin);
                locationPermissionListener = new PermissionListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 9879, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(3506);
                        // All four conditions must hold. A grant that arrives with several
                        // permissions or with another code is not passed to the page.
                        if (permissions != null && permissions.length == 1 && "android.permission.ACCESS_FINE_LOCATION".equalsIgnoreCase(permissions[0]) && requestCode == REQUEST_LOCATION_PERMISSION) {
                            callback.invoke(origin, true, false);
                        }
                        AppMethodBeat.o(3506);
                    }

                    @Override
                    public void onShowRequestPermissionRationale(int requestCode, boolean show2Settings, String... permissions) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(show2Settings ? (byte) 1 : (byte) 0), permissions}, this, changeQuickRedirect, false, 9880, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(3518);
                        // First rationale: the count becomes 1 and the permission is requested
                        // again. Second rationale without the settings route: the count becomes 2
                        // and the page is refused with allow false.
                        if (permissions != null && permissions.length > 0) {
                            permissionRationaleCount++;
                            if (permissionRationaleCount > 1 && !show2Settings) {
                                callback.invoke(origin, false, false);
                                AppMethodBeat.o(3518);
                                return;
                            }
                            // The request is made against the top activity of ActivityStack, which
                            // may differ from this one when another screen is on top.
                            PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                            geolocationCallback = callback;
                            geolocationOrigin = origin;
                        }
                        AppMethodBeat.o(3518);
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
                    }

                    @Override
                    public void onPermissionsError(int requestCode, int[] grantResults, String errorMessage, String... permissions) {
                    }
                };
                // Listener fields must be set before the check runs, because
                // onRequestPermissionsResult reads them when the system answers.
                ThreadUtils.runOnUiThread(() -> requestLocationPermission());
                AppMethodBeat.o(3516);
            }

            private void requestLocationPermission() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9878, new Class[0]).isSupported) {
                    return;
                }
                // The listener field is read at run time, so a later prompt that replaced it
                // receives this result.
                PermissionsDispatcher.checkPermissions(ActivityStack.Instance().curr(), REQUEST_LOCATION_PERMISSION, locationPermissionListener, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            }

            private void requestStoragePermission() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9877, new Class[0]).isSupported) {
                    return;
                }
                // Read and write storage are asked for together. The picker opens only through the
                // listener's grant path.
                PermissionsDispatcher.checkPermissions(ActivityStack.Instance().curr(), REQUEST_STORAGE_PERMISSION, storagePermissionListener, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }

            // Returns the screen to portrait even when no custom view is shown. It then removes
            // the custom view, clears the full-screen flag, tells the page, and shows the web view
            // again.
            @Override
            public void onHideCustomView() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9876, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(3608);
                super.onHideCustomView();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (customView == null) {
                    AppMethodBeat.o(3608);
                    return;
                }
                // setFlags(0, FLAG_FULLSCREEN) clears only the full-screen bit.
                getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                decorView.removeView(customView);
                customView = null;
                // The page must be told the view is hidden after it has been removed from the
                // decor.
                customViewCallback.onCustomViewHidden();
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
                AppMethodBeat.o(3608);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 9869, new Class[]{WebView.class, Integer.TYPE}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3520);
                super.onProgressChanged(view, newProgress);
                AppMethodBeat.o(3520);
            }

            // Uses the page title only when no title was passed in and the page title does not
            // contain the start URL's host. This keeps titles that merely echo the address from
            // replacing the activity title.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 9870, new Class[]{WebView.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3530);
                super.onReceivedTitle(view, title);
                String host = extractHost(getStringExtra(EXTRA_URL));
                if (StringUtils.isNullOrWhiteSpace(getStringExtra(EXTRA_TITLE)) && !StringUtils.isNullOrWhiteSpace(title) && !title.contains(host)) {
                    setTitle(title);
                }
                AppMethodBeat.o(3530);
            }

            // Switches to landscape first. A second custom view, or one that already has a parent,
            // is refused by telling the page it is hidden. Otherwise the view is placed on the
            // decor view in full screen.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (PatchProxy.proxy(new Object[]{view, callback}, this, changeQuickRedirect, false, 9875, new Class[]{View.class, CustomViewCallback.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3592);
                super.onShowCustomView(view, callback);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (customView != null || view.getParent() != null) {
                    callback.onCustomViewHidden();
                    AppMethodBeat.o(3592);
                    return;
                }
                FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                decorView.addView(view, new FrameLayout.LayoutParams(-1, -1));
                customView = view;
                customViewCallback = callback;
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AppMethodBeat.o(3592);
            }

            // An older pending callback is answered with null before the new one is stored,
            // because the WebView waits for an answer on each callback. Returning true means the
            // app now owns the answer, which comes from onActivityResult or from the denied
            // listener.
            @Override
            @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 9874, new Class[]{WebView.class, ValueCallback.class, FileChooserParams.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(3579);
                if (PooledWebViewActivity.this.filePathCallback != null) {
                    PooledWebViewActivity.this.filePathCallback.onReceiveValue(null);
                    PooledWebViewActivity.this.filePathCallback = null;
                }
                PooledWebViewActivity.this.filePathCallback = filePathCallback;
                storagePermissionListener = new PermissionListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 9881, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(3507);
                        if (requestCode == REQUEST_STORAGE_PERMISSION) {
                            String authority = EbkFileProviderHelper.getAuthority(EbkApplicationImpl.getContext());
                            // The picker's request code 1066 is the one onActivityResult checks.
                            // photoLimit is read at grant time, so a later photo-count event still
                            // takes effect.
                            ImagePickerHelper.doPicture(ActivityStack.Instance().curr(), photoLimit, authority, true, 1066);
                        }
                        AppMethodBeat.o(3507);
                    }

                    @Override
                    public void onShowRequestPermissionRationale(int requestCode, boolean show2Settings, String... permissions) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(show2Settings ? (byte) 1 : (byte) 0), permissions}, this, changeQuickRedirect, false, 9882, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(3517);
                        if (permissions != null && permissions.length > 0) {
                            // The rationale path just requests again, with no counter, unlike
                            // location.
                            PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                        }
                        AppMethodBeat.o(3517);
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
                        // On denial the pending chooser is answered with null, so the page's file
                        // input can open again.
                        if (PooledWebViewActivity.this.filePathCallback != null) {
                            PooledWebViewActivity.this.filePathCallback.onReceiveValue(null);
                            PooledWebViewActivity.this.filePathCallback = null;
                        }
                    }

                    @Override
                    public void onPermissionsError(int requestCode, int[] grantResults, String errorMessage, String... permissions) {
                    }
                };
                ThreadUtils.runOnUiThread(() -> requestStoragePermission());
                AppMethodBeat.o(3579);
                // True on every path: even before permission is known, the app takes charge of
                // filePathCallback.
                return true;
            }

            // Plain methods, not overrides. All three overloads store the single-URI callback and
            // open a chooser that accepts any image, and they ignore acceptType and capture.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (PatchProxy.proxy(new Object[]{uploadMsg, acceptType}, this, changeQuickRedirect, false, 9871, new Class[]{ValueCallback.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3544);
                fileChooserCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_CHOOSER_REQUEST_CODE);
                AppMethodBeat.o(3544);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (PatchProxy.proxy(new Object[]{uploadMsg, acceptType, capture}, this, changeQuickRedirect, false, 9872, new Class[]{ValueCallback.class, String.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3553);
                fileChooserCallback = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILE_CHOOSER_REQUEST_CODE);
                AppMethodBeat.o(3553);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                if (PatchProxy.proxy(new Object[]{uploadMsg}, this, changeQuickRedirect, false, 9873, new Class[]{ValueCallback.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3564);
                fileChooserCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
                AppMethodBeat.o(3564);
            }
        };
        AppMethodBeat.o(3896);
        return client;
    }

    private WebViewClient createWebViewClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9823, new Class[0]);
        if (result.isSupported) {
            return (WebViewClient) result.result;
        }
        AppMethodBeat.i(3911);
        WebViewClient client = new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // After each page finishes, the view is handed to PooledWebViewUtils.appendVConsole
            // and the URL is traced.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 9888, new Class[]{WebView.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3570);
                PooledWebViewUtils.appendVConsole(view);
                DebugTrace.traceCustomLog("PooledWebViewActivity", "onPageFinished url:" + StringUtils.changeNullOrWhiteSpace(url));
                AppMethodBeat.o(3570);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 9887, new Class[]{WebView.class, String.class, Bitmap.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3560);
                DebugTrace.traceCustomLog("PooledWebViewActivity", "onPageStarted url:" + StringUtils.changeNullOrWhiteSpace(url));
                // Runs the pending script when the next page starts. The finally clears it even if
                // evaluation throws, so the script never runs twice.
                if (!StringUtils.isNullOrWhiteSpace(scriptString) && view != null) {
                    try {
                        view.evaluateJavascript(StringUtils.changeNullOrWhiteSpace(scriptString), null);
                        DebugTrace.traceCustomLog("mScriptString", "onPageStarted_mScriptString_evaluateJavascript");
                    } catch (Exception e) {
                        DebugTrace.traceCustomLog("mScriptString", "onPageStarted_mScriptString_evaluateJavascript_error");
                    } finally {
                        scriptString = null;
                    }
                }
                AppMethodBeat.o(3560);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 9889, new Class[]{WebView.class, WebResourceRequest.class, WebResourceError.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3578);
                super.onReceivedError(view, request, error);
                AppMethodBeat.o(3578);
            }

            // Any certificate error cancels the load. Pages with such errors are not shown.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 9890, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3583);
                handler.cancel();
                AppMethodBeat.o(3583);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 9886, new Class[]{WebView.class, String.class});
                if (result.isSupported) {
                    return (WebResourceResponse) result.result;
                }
                AppMethodBeat.i(3539);
                WebResourceResponse response = super.shouldInterceptRequest(view, url);
                AppMethodBeat.o(3539);
                return response;
            }

            // Checks in this order: exact finish URLs or the sentinel URL finish the activity; one
            // custom scheme opens a VIEW intent; listed external schemes open a VIEW intent; the
            // app's deep-link scheme goes to SchemeFilter. Any other URL is loaded again in this
            // view with a Referer header, and true is returned.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 9885, new Class[]{WebView.class, String.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(3532);
                EbkTraceHelper.devTraceWebUrl(url);
                HashMap<String, String> extraHeaders = new HashMap<>();
                if (urlsForFinish.contains(url) || "about://black".equalsIgnoreCase(url)) {
                    if (resultOkOnBack) {
                        setResult(RESULT_OK);
                    }
                    finish();
                    AppMethodBeat.o(3532);
                    return true;
                } else {
                    Uri uri = Uri.parse(url);
                    if (uri.getScheme() != null) {
                        // A failure to start the intent is swallowed. True is still returned so
                        // the WebView does not try to load the custom URL itself.
                        if (uri.getScheme().equals("ctrip")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception igonreE) {
                            }
                            AppMethodBeat.o(3532);
                            return true;
                        }
                    }

                    // Adds the fixed Referer to every non-blank URL loaded through this path.
                    if (!StringUtils.isNullOrWhiteSpace(url)) {
                        extraHeaders.put("Referer", "https://secure.example");
                    }
                    try {
                        // Prefixes are matched case-sensitively. A handled prefix returns true so
                        // the WebView does not load it.
                        if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
                            startActivity(intent);
                            AppMethodBeat.o(3532);
                            return true;
                        } else if (url.startsWith("ctripebk:")) {
                            // The app's own deep-link scheme is routed in-app with this activity
                            // as context.
                            SchemeFilter.navScheme(PooledWebViewActivity.this, url);
                            AppMethodBeat.o(3532);
                            return true;
                        }
                    } catch (Exception e) {
                        // If starting the external app throws, for example because no app handles
                        // the scheme, false lets the WebView try the URL itself.
                        AppMethodBeat.o(3532);
                        return false;
                    }
                    // Loading by hand with the extra header and returning true takes the place of
                    // the WebView's default navigation.
                    view.loadUrl(url, extraHeaders);
                    AppMethodBeat.o(3532);
                    return true;
                }
            }
        };
        AppMethodBeat.o(3911);
        return client;
    }

    /**
     * Maps the stored "Chinese" language type to "SimpChinese" and passes every other value
     * through unchanged. The result becomes the CurrentLanguage cookie.
     */
    private static String getLanguage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9818, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(3877);
        String language = EbkChatStorage.getLanguageType();
        if ("Chinese".equals(language)) {
            language = "SimpChinese";
        }
        AppMethodBeat.o(3877);
        return language;
    }

    private static String getLocale() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9819, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(3880);
        // Locale.toString gives forms such as "en_US", which becomes the EBK_CurrentLocale cookie.
        String locale = EbkLanguage.getCurrentLocale().toString();
        AppMethodBeat.o(3880);
        return locale;
    }

    /**
     * Used only for views that did not come from the pool. It detaches the view from whatever
     * parent it has and destroys it, and sets the field to null even if detaching or destroying
     * throws.
     */
    private void releaseWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9830, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3995);
        if (webView == null) {
            AppMethodBeat.o(3995);
            return;
        }
        try {
            if (contentContainer != null && webView.getParent() == contentContainer) {
                contentContainer.removeView(webView);
            } else if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            WebViewPool.destroyWebView(webView);
        } catch (Exception e) {
        }
        webView = null;
        AppMethodBeat.o(3995);
    }

    private void finishIfCurrent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9800, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3593);
        // Compares identity with the top of ActivityStack. Any exception from finish is swallowed.
        if (ActivityStack.Instance().curr() == this) {
            try {
                finish();
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(3593);
    }

    /**
     * Writes six session cookies on the login cookie domain, then syncs once. Both token cookies
     * get the same value from Storage.getSToken, read at call time. The language and locale
     * cookies have no Domain attribute, unlike the others. preloadUrl and onCreate both call this
     * so that preloaded pages send the same cookies.
     */
    public static void injectCtripCookies() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9817, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3869);
        DebugTrace.traceCustomLog("PooledWebViewActivity", "injectCtripCookies_start");
        CtripCookieManager.instance().setCookie(CtripLoginManager.getCookieDomain(), "randomkey=" + Storage.getSToken() + ";Domain=" + CtripLoginManager.getCookieDomain() + ";Path = /");
        CtripCookieManager.instance().setCookie(CtripLoginManager.getCookieDomain(), "usertoken=" + Storage.getSToken() + ";Domain=" + CtripLoginManager.getCookieDomain() + ";Path = /");
        CtripCookieManager.instance().setCookie(CtripLoginManager.getCookieDomain(), "CurrentLanguage=" + getLanguage() + ";Path = /");
        CtripCookieManager.instance().setCookie(CtripLoginManager.getCookieDomain(), "EBK_CurrentLocale=" + getLocale() + ";Path = /");
        CtripCookieManager.instance().setCookie(CtripLoginManager.getCookieDomain(), "loginType=1;Domain=" + CtripLoginManager.getCookieDomain() + ";Path = /");
        CtripCookieManager.instance().setCookie(CtripLoginManager.getCookieDomain(), "imuid=" + Storage.getImUid() + ";Domain=" + CtripLoginManager.getCookieDomain() + ";Path = /");
        CtripCookieManager.instance().syncCookie();
        AppMethodBeat.o(3869);
    }

    /**
     * Reports the current audio permission as {"status":1} or {"status":0} without prompting. A
     * missing callback name makes it a no-op, and exceptions are logged.
     */
    private void checkAudioPermission(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9801, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3614);
        try {
            String callbackName = object != null ? object.optString("checkResultCallback", "") : "";
            if (StringUtils.isNullOrWhiteSpace(callbackName)) {
                AppMethodBeat.o(3614);
                return;
            }
            boolean isAuthorized = (PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_GRANTED);

            HashMap<String, Integer> dict = new HashMap<>();
            dict.put("status", isAuthorized ? 1 : 0);
            invokeJsCallback(callbackName, JSONUtils.toJson(dict));
        } catch (Exception e) {
            LogUtil.e("checkAudioPermission", e);
        }
        AppMethodBeat.o(3614);
    }

    /**
     * Hands the payload's "result" string to the named function as one string argument. A missing
     * result gives "", and a missing name sends nothing.
     */
    private void refreshTokenForWeb(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9804, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3653);
        if (object == null) {
            AppMethodBeat.o(3653);
            return;
        }
        try {
            String callBackName = object.optString("callBackName", "");
            String result = object.optString("result", "");
            if (!StringUtils.isNullOrWhiteSpace(callBackName)) {
                invokeJsCallback(callBackName, result);
            }
        } catch (Exception e) {
            DebugTrace.traceCustomLog("PooledWebViewActivity", "doRefreshTokenForWeb_error");
        }
        AppMethodBeat.o(3653);
    }

    /**
     * Shows the app's audio-permission explanation, then asks for RECORD_AUDIO. Only a grant hides
     * the explanation. The page gets 1 on grant and 0 on denial or error, and nothing happens when
     * no result callback name is given.
     */
    private void requestAudioPermission(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9802, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3626);
        String callbackName = object != null ? object.optString("requestResultCallback", "") : "";
        if (StringUtils.isNullOrWhiteSpace(callbackName)) {
            AppMethodBeat.o(3626);
            return;
        }
        EBKPermissionHelper.checkAndShowAudioPermission(this);
        CTPermissionHelper.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, false, new CTPermissionHelper.CTPermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionCallback(String[] permissionNames, CTPermissionHelper.PermissionResult[] permissionResults) {
                if (PatchProxy.proxy(new Object[]{permissionNames, permissionResults}, this, changeQuickRedirect, false, 9864, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3505);
                // Only the first name and the first result are checked, which is enough for this
                // single-permission request.
                if ("android.permission.RECORD_AUDIO".equalsIgnoreCase(permissionNames[0]) && permissionResults[0].grantResult == PermissionChecker.PERMISSION_GRANTED) {
                    EBKPermissionHelper.hidePermissionAlert();
                    callbackPermissionStatus(callbackName, 1);
                } else {
                    LogUtil.d("startRecordForWeb no");
                    callbackPermissionStatus(callbackName, 0);
                }
                AppMethodBeat.o(3505);
            }

            @Override
            public void onPermissionsError(String message, String[] permissionNames, @Nullable CTPermissionHelper.PermissionResult[] permissionResults) {
                if (PatchProxy.proxy(new Object[]{message, permissionNames, permissionResults}, this, changeQuickRedirect, false, 9865, new Class[]{String.class, String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3510);
                callbackPermissionStatus(callbackName, 0);
                AppMethodBeat.o(3510);
            }
        });
        AppMethodBeat.o(3626);
    }

    /**
     * Logout empties the pool and blanks the cookie cache, so the next activity builds its view
     * fresh and restores no old cookies.
     */
    public static void logout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9837, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4048);
        destroyPool(context);
        clearPooledCookie();
        AppMethodBeat.o(4048);
    }

    private void shareWebPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9806, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3685);
        String url = getIntent() != null ? getIntent().getStringExtra(EXTRA_URL) : null;
        String title = getIntent() != null ? getIntent().getStringExtra(EXTRA_TITLE) : null;
        String safeUrl = url != null ? url : "";
        String safeTitle = title != null ? title : "";
        if (safeUrl.contains("&")) {
            safeUrl = safeUrl.substring(0, safeUrl.indexOf("&"));
        }
        CTShareModel shareModel = new CTShareModel(safeTitle, "您的移动智能酒店管理专家，让酒店生意更简单", safeUrl, BitmapFactory.decodeResource(getResources(), R.mipmap.logo_square));
        CTShare share = new CTShare(this, "");
        // The three channel values are combined with bitwise OR into one mask. The same model is
        // returned for every channel, and the share result is ignored.
        share.doCustomShare(shareType -> passThroughShareModel(shareModel, shareType), (shareResult, shareType, shareContent) -> onShareResult(shareResult, shareType, shareContent), CTShare.CTShareType.CTShareTypeWeixinFriend.getValue() | CTShare.CTShareType.CTShareTypeWeixinCircle.getValue() | CTShare.CTShareType.CTShareTypeCopy.getValue());
        AppMethodBeat.o(3685);
    }

    /**
     * Builds a double-quoted JavaScript string literal. It escapes backslash, double quote, CR,
     * LF, U+2028 and U+2029, and passes other characters unchanged. For example, a"b\ becomes
     * "a\"b\\". A null value gives the bare token null.
     */
    private static String escapeJsString(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 9810, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(3733);
        if (value == null) {
            AppMethodBeat.o(3733);
            return "null";
        }
        // Capacity covers the text plus the two quotes. Escapes make the builder grow past it.
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '"') {
                sb.append("\\\"");
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == '\u2028') {
                // U+2028 and U+2029 are line terminators in JavaScript and can end a string
                // literal early in engines that treat them that way, so they are written as
                // escapes.
                sb.append("\\u2028");
            } else if (c == '\u2029') {
                sb.append("\\u2029");
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
        String escaped = sb.toString();
        AppMethodBeat.o(3733);
        return escaped;
    }

    private String extractHost(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9816, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(3845);
        String cleanUrl = url != null ? url : "";
        cleanUrl = cleanUrl.replace("http://", "").replace("https://", "");
        int slashIndex = cleanUrl.indexOf("/");
        if (slashIndex >= 0) {
            cleanUrl = cleanUrl.substring(0, slashIndex);
        }
        AppMethodBeat.o(3845);
        return cleanUrl;
    }

    public static void preloadUrl(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 9832, new Class[]{Context.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4006);
        // Delegates with no script.
        preloadUrl(context, url, null);
        AppMethodBeat.o(4006);
    }

    /**
     * True when the part's name, the text before the first '=' trimmed and lower-cased in US
     * locale, is one of the names the injector writes. " UserToken = v" gives "usertoken" and is
     * true. "=v" and text with no '=' are false.
     */
    private static boolean isInjectedCookie(String cookiePart) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cookiePart}, null, changeQuickRedirect, true, 9815, new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(3835);
        try {
            if (StringUtils.isNullOrWhiteSpace(cookiePart)) {
                AppMethodBeat.o(3835);
                return false;
            }
            int eqIndex = cookiePart.indexOf('=');
            if (eqIndex <= 0) {
                AppMethodBeat.o(3835);
                return false;
            }
            String key = cookiePart.substring(0, eqIndex).trim().toLowerCase(Locale.US);
            boolean isInjected = ALLOWED_COOKIE_NAMES.contains(key);
            AppMethodBeat.o(3835);
            return isInjected;
        } catch (Exception e) {
            DebugTrace.traceCustomLog("PooledWebViewActivity", "Inject_error cookiePair:" + StringUtils.changeNullOrWhiteSpace(cookiePart));
            AppMethodBeat.o(3835);
            return false;
        }
    }

    /**
     * Download links that start with one fixed prefix are sent to the server for a redirect page,
     * which the callback then opens. All other links go to any browsable app, and a missing app is
     * only logged.
     */
    private void handleDownload(String targetUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (PatchProxy.proxy(new Object[]{targetUrl, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, 9839, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}).isSupported) {
            return;
        }
        if (targetUrl.startsWith("https://minotro.example")) {
            GetHTRedirectPageRequestType requestType = new GetHTRedirectPageRequestType();
            requestType.targetUrl = targetUrl;
            EbkSender.getHTRedirectPage(EbkAppGlobal.getApplicationContext(), requestType, new PooledWebViewActivityRedirectCallback(this));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri contentUrl = Uri.parse(targetUrl);
            intent.setData(contentUrl);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.e("handleDownload", e);
            }
        }
    }

    /**
     * Returns silently for a null activity or a blank URL. The URL is trimmed, and the script is
     * added only when non-null. The title, finish-URL and result extras are never set here.
     */
    public static void start(Activity activity, String url, String scriptString) {
        if (PatchProxy.proxy(new Object[]{activity, url, scriptString}, null, changeQuickRedirect, true, 9835, new Class[]{Activity.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4030);
        WebViewPool.traceCustomInfo("start", "url:" + url);
        if (activity == null || StringUtils.isNullOrWhiteSpace(url)) {
            AppMethodBeat.o(4030);
            return;
        }
        Intent intent = new Intent(activity, PooledWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url.trim());
        if (scriptString != null) {
            intent.putExtra(EXTRA_SCRIPT_STRING, scriptString);
        }
        activity.startActivity(intent);
        AppMethodBeat.o(4030);
    }

    private static CTShareModel passThroughShareModel(CTShareModel shareModel, CTShare.CTShareType shareType) {
        return shareModel;
    }

    private static void onShareResult(CTShare.CTShareResult shareResult, CTShare.CTShareType shareType, String shareContent) {
    }

    /**
     * Both callbacks are replaced on every event. A key missing from the payload becomes "", which
     * turns that notification off.
     */
    private void handleKeyboardCallbacks(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9859, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        String keyboardDidShowCallback = object.optString("keyboardDidShowCallback", "");
        String keyboardDidHideCallback = object.optString("keyboardDidHideCallback", "");
        setKeyboardCallbacks(keyboardDidShowCallback != null ? keyboardDidShowCallback : "", keyboardDidHideCallback != null ? keyboardDidHideCallback : "");
    }

    private void onKeyboardCallbacksEvent(String eventName, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{eventName, object}, this, changeQuickRedirect, false, 9858, new Class[]{String.class, JSONObject.class}).isSupported) {
            return;
        }
        // A null payload leaves the current keyboard callbacks untouched.
        if (object == null) {
            return;
        }
        runOnUiThread(() -> handleKeyboardCallbacks(object));
    }

    private void onCheckAudioPermissionEvent(String eventName, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{eventName, object}, this, changeQuickRedirect, false, 9849, new Class[]{String.class, JSONObject.class}).isSupported) {
            return;
        }
        runOnUiThread(() -> handleCheckAudioPermission(object));
    }

    private void handleRequestAudioPermission(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9848, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        requestAudioPermission(object);
    }

    private void onRequestAudioPermissionEvent(String eventName, JSONObject object) {
        if (PatchProxy.proxy(new Object[]{eventName, object}, this, changeQuickRedirect, false, 9847, new Class[]{String.class, JSONObject.class}).isSupported) {
            return;
        }
        runOnUiThread(() -> handleRequestAudioPermission(object));
    }

    /**
     * Blank values turn off the matching notification in onKeyboardChanged.
     */
    void setKeyboardCallbacks(String showCallback, String hideCallback) {
        this.keyboardShowCallback = showCallback;
        this.keyboardHideCallback = hideCallback;
    }

    /**
     * Stops any earlier session first, so only one audio-data registration exists. The callback is
     * stored before the permission prompt, and recognition starts only on a grant. The audio-data
     * event is registered whatever the permission result is.
     */
    void startRecording(String callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9811, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3755);
        stopRecording();
        audioDataCallback = callback;
        EBKPermissionHelper.checkAndShowAudioPermission(this);
        CTPermissionHelper.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, false, new CTPermissionHelper.CTPermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionCallback(String[] permissionNames, CTPermissionHelper.PermissionResult[] permissionResults) {
                if (PatchProxy.proxy(new Object[]{permissionNames, permissionResults}, this, changeQuickRedirect, false, 9867, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3508);
                if ("android.permission.RECORD_AUDIO".equalsIgnoreCase(permissionNames[0]) && permissionResults[0].grantResult == PermissionChecker.PERMISSION_GRANTED) {
                    RecordUtil.getInstance().startRecognize();
                    LogUtil.d("startRecordForWeb yes");
                    EBKPermissionHelper.hidePermissionAlert();
                } else {
                    LogUtil.d("startRecordForWeb no");
                }
                AppMethodBeat.o(3508);
            }

            @Override
            public void onPermissionsError(String message, String[] permissionNames, @Nullable CTPermissionHelper.PermissionResult[] permissionResults) {
            }
        });
        // The data event is registered right after the request is sent, not on grant. Until
        // recognition starts, no data arrives.
        CtripEventCenter.getInstance().register(this, EVENT_AUDIO_DATA, (eventName, object) -> onAudioDataEvent(eventName, object));
        AppMethodBeat.o(3755);
    }

    public boolean isFinishingOrDestroyed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9831, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(4001);
        // True from the moment finish is called, not only after destruction.
        boolean finishingOrDestroyed = isFinishing() || isDestroyed();
        AppMethodBeat.o(4001);
        return finishingOrDestroyed;
    }

    /**
     * Removes the audio-data event, clears the callback and stops recognition. onDestroy and
     * startRecording call it even when nothing is recording.
     */
    void stopRecording() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9812, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3764);
        CtripEventCenter.getInstance().unregister(this, EVENT_AUDIO_DATA);
        audioDataCallback = null;
        RecordUtil.getInstance().stopRecognize();
        AppMethodBeat.o(3764);
    }

    /**
     * Handles only the picker's request code 1066, and only when a chooser is waiting. Each
     * returned path becomes a content URI: ".mp4" paths as video and all others as image. Two
     * paths "/a.jpg" and "/b.mp4" give two URIs in the same order. No data, no list, or any
     * exception answers null, and the callback is always cleared afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9824, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3933);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1066) {
            if (filePathCallback == null) {
                AppMethodBeat.o(3933);
                return;
            }
            if (data != null) {
                try {
                    ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("photos");
                    if (images != null) {
                        ArrayList<Uri> contentData = new ArrayList<>();
                        for (String img : images) {
                            // The suffix test is case-sensitive, so ".MP4" is treated as an image.
                            if (img.endsWith(".mp4")) {
                                contentData.add(ImageUtils.getVideoContentUri(this, img));
                            } else {
                                contentData.add(ImageUtils.getImageContentUri(this, img));
                            }
                        }
                        filePathCallback.onReceiveValue(contentData.toArray(new Uri[0]));
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                } catch (Exception e) {
                    filePathCallback.onReceiveValue(null);
                }
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }
        AppMethodBeat.o(3933);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9826, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3951);
        // Back steps through web history first and leaves the activity only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
        AppMethodBeat.o(3951);
    }

    /**
     * Order matters. The window, bars and container are set up first, then the extras are read,
     * then the view is acquired, then cookies are restored and injected before the clients are
     * attached and the page loads. The keyboard listener and event registration come last, once
     * webView exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9798, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3571);
        super.onCreate(savedInstanceState);
        setupImmersiveWindow();
        // The base activity's status bar and toolbar are hidden, so the page fills the immersive
        // window.
        getStatusBar().setVisibility(View.GONE);
        getToolbar().setVisibility(View.GONE);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content), 0);
        contentContainer = findViewById(R.id.fl_web_container);
        // Without the container it returns without finishing, leaving an empty screen and no view.
        if (contentContainer == null) {
            AppMethodBeat.o(3571);
            return;
        }
        resultOkOnBack = getBooleanExtra(EXTRA_BACK_RESULT_OK, false);
        ArrayList<String> urlArray = getIntent().getStringArrayListExtra(EXTRA_URL4FINISH);
        if (urlArray != null) {
            urlsForFinish.addAll(urlArray);
        }
        String url = getStringExtra(EXTRA_URL);
        // A blank URL finishes at once, before any view is acquired.
        if (StringUtils.isNullOrWhiteSpace(url)) {
            finish();
            AppMethodBeat.o(3571);
            return;
        }
        url = url.trim();
        scriptString = getIntent().getStringExtra(EXTRA_SCRIPT_STRING);

        // The pool is asked by trimmed URL. On a miss, preloadUrl queues the URL and the pool is
        // asked again. Only when that also gives nothing is a plain HWebView built, and
        // webViewHolder then stays null.
        WebViewPool pool = WebViewPool.getInstance(this);
        webViewHolder = pool.acquire(url);
        if (webViewHolder != null) {
            webView = webViewHolder.webView;
        } else {
            preloadUrl(this, url);
            webViewHolder = pool.acquire(url);
            if (webViewHolder != null) {
                webView = webViewHolder.webView;
            } else {
                webView = createWebView();
            }
        }

        // The cached cookies are restored before the session cookies are injected, and the restore
        // skips the injected names, so the injected session values are the ones that stay.
        String domain = extractHost(url);
        loadCachedCookies(domain);
        injectCtripCookies();
        webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // The clients are set for pooled and new views alike, so callbacks reach this activity
        // instance and not an earlier owner.
        webView.setWebChromeClient(createWebChromeClient());
        webView.setDownloadListener(createDownloadListener());
        webView.setWebViewClient(createWebViewClient());
        contentContainer.addView(webView);

        // A new view gets the AndroidJs interface and loads the URL. A pooled view loads again
        // only when the PooledWebViewAndroidJs.pageLoading flag is set. Otherwise its page has
        // already passed onPageStarted, so any pending script runs here instead.
        if (webViewHolder == null) {
            webView.addJavascriptInterface(new PooledWebViewAndroidJs(webView), "AndroidJs");
            webView.loadUrl(url);
            EbkTraceHelper.devTraceWebUrl(url);
        } else {
            if (PooledWebViewAndroidJs.pageLoading) {
                webView.addJavascriptInterface(new PooledWebViewAndroidJs(webView), "AndroidJs");
                webView.loadUrl(url);
            } else if (!StringUtils.isNullOrWhiteSpace(scriptString)) {
                webView.evaluateJavascript(StringUtils.changeNullOrWhiteSpace(scriptString), null);
                scriptString = null;
                DebugTrace.traceCustomLog("mScriptString", "onCreate_mScriptString_evaluateJavascript");
            }
        }

        initKeyboardListener();
        // Registered after the view exists, because the handlers call into webView.
        registerEventCallbacks();
        HUIStatusBarHelper.setStatusBarLightMode(this);
        AppMethodBeat.o(3571);
    }

    /**
     * Saves cookies first, then removes the keyboard listener, recording and events. A pooled view
     * is detached and then destroyed or handed back to the pool, depending on the discard flag. A
     * view built here goes through releaseWebView.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9829, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3982);
        saveCookiesToCache();
        if (keyboardListener != null) {
            keyboardListener.unregisterLayoutListener();
            keyboardListener = null;
        }
        stopRecording();
        unregisterEventCallbacks();
        if (webViewHolder != null) {
            // Detaching before handing back keeps the pool from holding a view still attached to
            // this activity's container.
            if (contentContainer != null && webView != null && webView.getParent() == contentContainer) {
                contentContainer.removeView(webView);
            }
            if (shouldDiscardWebView) {
                WebViewPool.destroyWebView(webView);
            } else {
                WebViewPool.getInstance(this).release(webViewHolder);
            }
            webViewHolder = null;
            webView = null;
        } else if (webView != null) {
            releaseWebView();
        }
        super.onDestroy();
        AppMethodBeat.o(3982);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9828, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3968);
        super.onPause();
        // Pauses and resumes the WebView together with the activity.
        if (webView != null) {
            webView.onPause();
        }
        AppMethodBeat.o(3968);
    }

    /**
     * Forwards results only for the two known codes, and only when their listener exists. Other
     * codes reach just the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 9825, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3946);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION && storagePermissionListener != null) {
            PermissionsDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, storagePermissionListener);
        } else if (requestCode == REQUEST_LOCATION_PERMISSION && locationPermissionListener != null) {
            PermissionsDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, locationPermissionListener);
        }
        AppMethodBeat.o(3946);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9827, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3960);
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // The page view is reported only once the privacy notice has been shown.
        if (Storage.isPrivacyShown(this)) {
            EbkUBTAgent.startPageView("EBK_Genie_Web");
        }
        AppMethodBeat.o(3960);
    }

    /**
     * Calls a page function given by dotted path. The data is escaped into one string argument, or
     * no argument when it is null. The script walks from window one name at a time and stops
     * quietly at a missing step, so "app.bridge.onData" with {"x":1} calls onData on app.bridge
     * with the string "{\"x\":1}". The call runs on the UI thread and returns nothing.
     */
    void invokeJsCallback(final String callbackName, final String data) {
        if (PatchProxy.proxy(new Object[]{callbackName, data}, this, changeQuickRedirect, false, 9809, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3718);
        LogUtil.d("callbackName:" + callbackName);
        // Returns before scheduling when there is no view or the name is blank.
        if (webView == null || StringUtils.isNullOrWhiteSpace(callbackName)) {
            AppMethodBeat.o(3718);
            return;
        }
        final String jsArg = data != null ? escapeJsString(data) : null;
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9866, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(3512);
                try {
                    // webView is checked again because the activity may have been destroyed before
                    // this runnable ran.
                    if (webView == null) {
                        AppMethodBeat.o(3512);
                        return;
                    }
                    String invocation = jsArg != null ? "f.call(t," + jsArg + ")" : "f.call(t)";
                    // The name is escaped as well. Each step keeps the parent object in t, so the
                    // function runs with its owner as this, and a value that is not a function is
                    // skipped.
                    String js = "(function(n){var s=n.split('.'),f=window,t=window;for(var i=0;i<s.length;i++){if(f==null){return;}t=f;f=f[s[i]];}if(typeof f==='function'){" + invocation + ";}})(" + escapeJsString(callbackName) + ")";
                    webView.evaluateJavascript(js, null);
                } catch (Exception e) {
                    LogUtil.e("invokeJsCallback", e);
                }
                AppMethodBeat.o(3512);
            }
        });
        // The trace is written when the call is scheduled, before the script has run.
        traceCustomInfoLog(callbackName, data);
        AppMethodBeat.o(3718);
    }

    /**
     * Logs the callback name and data. Data longer than 512 characters is replaced by its length,
     * so a 2000-character payload is logged as 2000.
     */
    public void traceCustomInfoLog(String callbackName, String data) {
        if (PatchProxy.proxy(new Object[]{callbackName, data}, this, changeQuickRedirect, false, 9836, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4040);
        Map<String, Object> map = new HashMap<>();
        map.put("callbackName", callbackName);
        if (StringUtils.isNotNullOrWhiteSpace(data) && data.length() > 512) {
            map.put("data", data.length());
        } else {
            map.put("data", data);
        }
        DebugTrace.traceCustomInfoLog("invokeJsCallback", map);
        AppMethodBeat.o(4040);
    }

    /**
     * Injects the session cookies before asking the pool to preload, so the preload request
     * already carries them.
     */
    public static void preloadUrl(Context context, String url, String scriptString) {
        if (PatchProxy.proxy(new Object[]{context, url, scriptString}, null, changeQuickRedirect, true, 9833, new Class[]{Context.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4014);
        injectCtripCookies();
        WebViewPool.getInstance(context).preloadUrlWithScript(url, scriptString);
        AppMethodBeat.o(4014);
    }
}
