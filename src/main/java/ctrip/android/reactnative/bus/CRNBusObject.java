/*
 * Handles bus requests for React Native pages. doDataJob takes a context, a business name and
 * loose params, works out the status-bar text colour of the current screen, and passes everything
 * to one of two launch pipelines chosen by CRNConfig.isAllowPreloadV2. Both pipelines answer the
 * same side requests (container lookup, page events, log forwarding). For the two start names,
 * both build an Intent to a container activity picked from URL flags and the remote FoldConfig.
 * The second pipeline also starts or reuses a preloaded instance and opens the container from a
 * GotoContainerRunnable that several timed posts race to run; a once-only opened flag decides
 * which post wins. The fold helpers are consulted only when the platform fold switch is on.
 */
package ctrip.android.reactnative.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.annotations.UnstableReactNativeAPI;
import com.facebook.react.runtime.ReactHostImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNBaseActivityChanges;
import ctrip.android.reactnative.CRNBaseActivityForFoldTrans;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNProvider;
import ctrip.android.reactnative.CRNTransparentActivity;
import ctrip.android.reactnative.CRNTransparentActivityForFoldTrans;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.R;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.reactnative.manager.CRNJSExecutorManager;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2ForFold;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2ForFoldFullScreen;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2ForFoldTrans;
import ctrip.android.reactnative.preloadv2.CRNBaseFragmentV2;
import ctrip.android.reactnative.preloadv2.CRNInstanceManagerV2;
import ctrip.android.reactnative.preloadv2.CRNPreloadInstanceEntity;
import ctrip.android.reactnative.preloadv2.CRNTransparentActivityV2;
import ctrip.android.reactnative.preloadv2.CRNTransparentActivityV2ForFold;
import ctrip.android.reactnative.preloadv2.CRNTransparentActivityV2ForFoldFullScreen;
import ctrip.android.reactnative.preloadv2.CRNTransparentActivityV2ForFoldTrans;
import ctrip.android.reactnative.preloadv2.ICRNInstanceReadyNotify;
import ctrip.android.reactnative.preloadv2.InnerInstanceManagerUsage;
import ctrip.android.reactnative.tools.CRNLogClient;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.crn.instance.CRNPageInfo;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@UnstableReactNativeAPI
public class CRNBusObject extends BusObject {
    /**
     * Redirect hook passed to the PatchProxy.proxy call at the top of each method; when the proxy
     * reports isSupported, its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so core plugins are registered at most once per process no matter how many bus
     * objects are created.
     */
    private static boolean initPluginFlag = false;
    /**
     * Static and set at class load, so doDataJob's first preload-config refresh waits until two
     * minutes after the class loaded; all instances share this timestamp.
     */
    private static long mLastRequestTime = System.currentTimeMillis();

    public CRNBusObject(String host) {
        super(host);
    }

    /**
     * Registers the core plugins from CRNProvider with the plugin manager. The flag is set only
     * after registration returns, so a registration that throws leaves it false and the next call
     * tries again.
     */
    public static void initPlugins() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24608, new Class[0]).isSupported) {
            return;
        }
        if (initPluginFlag) {
            return;
        }
        CRNPluginManager.get().registCorePulgins(CRNProvider.providePlugins());
        initPluginFlag = true;
    }

    /**
     * First launch pipeline, used when preload V2 is not allowed for the URL. Side requests are
     * answered directly. Start requests build a container Intent and start it, either at once or
     * after a performance-test common bundle is fetched. Returns the answer object for side
     * requests, FALSE when no usable URL is found, and TRUE once a launch is done or scheduled.
     */
    private Object doDataJobVersion1(final Context context, final String bizName, final int statusBarTextColorStatus, final Object... params) {
        Object[] objArr2 = {context, bizName, new Integer(statusBarTextColorStatus), params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, Integer.TYPE, Object[].class};
        PatchProxyResult proxy = PatchProxy.proxy(objArr2, this, changeQuickRedirect2, false, 24618, clsArr);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // START_CRN_ACTIVITY is matched case-sensitively, while START_CRN_CONTAINER and the side
        // names are matched ignoring case.
        if (!"reactnative/START_CRN_ACTIVITY".equals(bizName) && !"reactnative/START_CRN_CONTAINER".equalsIgnoreCase(bizName)) {
            if ("reactnative/isRNContainer".equalsIgnoreCase(bizName)) {
                // Looks the context up in both fragment generations and answers TRUE when either
                // lookup finds a container; a missing or non-Context params[0] answers FALSE.
                CRNBaseFragment cRNBaseFragment = (params == null || params.length <= 0 || !(params[0] instanceof Context)) ? null : CRNBaseFragment.getCRNBaseFragment((Context) params[0]);
                CRNBaseFragmentV2 cRNBaseFragmentV2 = (params == null || params.length <= 0 || !(params[0] instanceof Context)) ? null : CRNBaseFragmentV2.getCRNBaseFragment((Context) params[0]);
                return Boolean.valueOf(cRNBaseFragment != null || cRNBaseFragmentV2 != null);
            } else if ("reactnative/crnPageEvent".equalsIgnoreCase(bizName)) {
                // The payload is null unless params[1] is a WritableNativeMap. The event is still
                // emitted with a null payload, and is sent to both a V1 and a V2 fragment if both
                // are found.
                WritableNativeMap writableNativeMap = (params == null || params.length <= 1 || !(params[1] instanceof WritableNativeMap)) ? null : (WritableNativeMap) params[1];
                CRNBaseFragment cRNBaseFragment = (params == null || params.length <= 0 || !(params[0] instanceof Context)) ? null : CRNBaseFragment.getCRNBaseFragment((Context) params[0]);
                if (cRNBaseFragment != null) {
                    CRNInstanceManager.emitDeviceEventMessage(cRNBaseFragment.getReactInstance(), "crn_inner_page_event", writableNativeMap);
                }
                CRNBaseFragmentV2 cRNBaseFragmentV2 = (params == null || params.length <= 0 || !(params[0] instanceof Context)) ? null : CRNBaseFragmentV2.getCRNBaseFragment((Context) params[0]);
                if (cRNBaseFragmentV2 != null) {
                    CRNInstanceManager.emitDeviceEventMessage(cRNBaseFragmentV2.getReactInstance(), "crn_inner_page_event", writableNativeMap);
                }
            } else if ("reactnative/print_hybrid3_log_message".equalsIgnoreCase(bizName)) {
                // Forwards params[0] as text and params[1] as payload, so this name expects at
                // least two params.
                CRNLogClient.wsUBTLog(String.valueOf(params[0]), params[1]);
            }
            // Every other side request, including an unknown name, answers FALSE after its work is
            // done.
            return Boolean.FALSE;
        }
        // START_CRN_ACTIVITY only accepts a CRNURL object in params[0], while START_CRN_CONTAINER
        // only accepts a URL String. Either way, the URL here only decides validity and the
        // perf-test route; the launch runnable reads params again.
        CRNURL crnurl = null;
        if ("reactnative/START_CRN_ACTIVITY".equals(bizName)) {
            Object obj = params[0];
            if (obj instanceof CRNURL) {
                crnurl = (CRNURL) obj;
            }
        } else if (params != null && params.length > 0 && (params[0] instanceof String)) {
            crnurl = new CRNURL((String) params[0]);
        }
        // No usable URL means nothing is launched and the caller gets FALSE.
        if (crnurl == null) {
            return Boolean.FALSE;
        }
        // Builds the launch as a runnable so the same code can run immediately or from the
        // perf-test callback. It captures the context, name, status and params rather than the
        // parsed URL.
        final Runnable gotoCRNRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            boolean gotoCRN() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24623, new Class[0]);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if ("reactnative/START_CRN_ACTIVITY".equals(bizName)) {
                    Object obj = params[0];
                    if (obj instanceof CRNURL) {
                        CRNURL crnurl = (CRNURL) obj;
                        Intent intent;
                        // 1: the default container opens without a transition animation
                        int noAnimation;
                        // Container choice in priority order: transparent background, then
                        // restart-on-size-change, then plain CRNBaseActivity. Only the last
                        // fallback marks the launch as animation-free.
                        if (crnurl.needTransparentBackground()) {
                            intent = new Intent(context, CRNTransparentActivity.class);
                            noAnimation = 0;
                        } else if (crnurl.restartWhenSizeChange()) {
                            intent = new Intent(context, CRNBaseActivityChanges.class);
                            noAnimation = 0;
                        } else if (CRNConfig.isForceToUserCRNBaseActivity(crnurl) || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            intent = new Intent(context, CRNBaseActivity.class);
                            noAnimation = 0;
                        } else {
                            intent = new Intent(context, CRNBaseActivity.class);
                            noAnimation = 1;
                        }
                        boolean isActivity = context instanceof Activity;
                        // A caller whose class name contains IntentUriHandlerActivity marks the
                        // page as opened from an app launch.
                        if (isActivity && context.getClass().getSimpleName().contains("IntentUriHandlerActivity")) {
                            intent.putExtra("CRNFromLaunch", true);
                        }
                        // Hands the status-bar text colour computed in doDataJob (-1, 0 or 1) to
                        // the container.
                        intent.putExtra("whiteStatusbarTextColorStatus", statusBarTextColorStatus);
                        RNUtils.fillIntentWithCRNURL(intent, crnurl);
                        if (!isActivity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                        // overridePendingTransition has to follow startActivity to affect this
                        // transition. A bottom slide is checked first, so it wins even over the
                        // animation-free fallback.
                        if (context instanceof Activity) {
                            if (crnurl.isSlidingFromBottom()) {
                                ((Activity) context).overridePendingTransition(R.anim.common_push_up_in, R.anim.common_anim_splash_out);
                            } else if (crnurl.disableAnimation() || noAnimation != 0) {
                                ((Activity) context).overridePendingTransition(0, 0);
                            }
                            // closeCurrentPage finishes the calling activity only after the new
                            // page is started; a non-Activity context is never finished.
                            if (crnurl.closeCurrentPage()) {
                                ((Activity) context).finish();
                            }
                        }
                    }
                    // The activity route reports success once it is reached, even if params[0] was
                    // not a CRNURL at this point.
                    return true;
                }
                if ("reactnative/START_CRN_CONTAINER".equalsIgnoreCase(bizName)) {
                    // params[0] is the URL and params[1] the optional init params; a non-String in
                    // either slot counts as absent.
                    String url = (params == null || params.length <= 0 || !(params[0] instanceof String)) ? null : (String) params[0];
                    String initParams = (params == null || params.length <= 1 || !(params[1] instanceof String)) ? null : (String) params[1];
                    if (url == null) {
                        return false;
                    }
                    // An Activity context is used as is. Otherwise the current foreground activity
                    // is used when there is one, so the new page joins its task. With no
                    // foreground activity, the original context is kept.
                    Context currentActivity = (context instanceof Activity || FoundationContextHolder.getCurrentActivity() == null) ? context : FoundationContextHolder.getCurrentActivity();
                    CRNURL crnurl2 = new CRNURL(url);
                    crnurl2.initParams = initParams;
                    Intent intent = null;
                    // 1: the default container opens without a transition animation
                    int noAnimation = 0;
                    // Fold-trans containers are picked only when both the platform fold switch and
                    // the product's crnTransProducts entry allow it; they keep noAnimation at 0.
                    if (FoundationLibConfig.getBaseInfoProvider().enableFoldActivity() && CRNBusObject.this.isFoldTransMode(crnurl2)) {
                        if (crnurl2.needTransparentBackground()) {
                            intent = new Intent(currentActivity, CRNTransparentActivityForFoldTrans.class);
                        } else {
                            intent = new Intent(currentActivity, CRNBaseActivityForFoldTrans.class);
                        }
                    }
                    // Without a fold container, the same fallback chain as the activity route
                    // applies, in the same order.
                    if (intent == null) {
                        if (crnurl2.needTransparentBackground()) {
                            intent = new Intent(currentActivity, CRNTransparentActivity.class);
                            noAnimation = 0;
                        } else if (crnurl2.restartWhenSizeChange()) {
                            intent = new Intent(currentActivity, CRNBaseActivityChanges.class);
                            noAnimation = 0;
                        } else if (CRNConfig.isForceToUserCRNBaseActivity(crnurl2) || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            intent = new Intent(currentActivity, CRNBaseActivity.class);
                            noAnimation = 0;
                        } else {
                            intent = new Intent(currentActivity, CRNBaseActivity.class);
                            noAnimation = 1;
                        }
                    }
                    boolean isActivity = currentActivity instanceof Activity;
                    if (isActivity && currentActivity.getClass().getSimpleName().contains("IntentUriHandlerActivity")) {
                        intent.putExtra("CRNFromLaunch", true);
                    }
                    intent.putExtra("whiteStatusbarTextColorStatus", statusBarTextColorStatus);
                    RNUtils.fillIntentWithCRNURL(intent, crnurl2);
                    if (!isActivity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // A bottom slide is applied through ActivityOptions at start time. The two
                    // plain branches both start the activity, but only the animation-free one then
                    // cancels the transition, and only for an Activity context.
                    if (crnurl2.isSlidingFromBottom()) {
                        ContextCompat.startActivity(currentActivity, intent, ActivityOptionsCompat.makeCustomAnimation(currentActivity, R.anim.common_push_up_in, R.anim.common_anim_splash_out).toBundle());
                    } else if (!crnurl2.disableAnimation() && noAnimation == 0) {
                        currentActivity.startActivity(intent);
                    } else {
                        currentActivity.startActivity(intent);
                        if (isActivity) {
                            ((Activity) currentActivity).overridePendingTransition(0, 0);
                        }
                    }
                    // Finishing the caller triggers its own exit transition, so disableAnimation
                    // cancels that one as well.
                    if (isActivity && crnurl2.closeCurrentPage()) {
                        ((Activity) currentActivity).finish();
                        if (crnurl2.disableAnimation()) {
                            ((Activity) currentActivity).overridePendingTransition(0, 0);
                        }
                    }
                }
                // Also reached for a null URL check that passed, so the container route returns
                // false only when params[0] is not a String.
                return true;
            }

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24624, new Class[0]).isSupported) {
                    return;
                }
                gotoCRN();
            }
        };
        // Performance-test URLs first reinstall the common JS and call enableHermesForTest(false).
        // The UI thread then fetches a replacement common bundle, and the launch runs only in that
        // fetch's callback, after this method has already returned.
        if (crnurl.needPerfTest()) {
            CRNInstanceManager.checkAndInstallCommonJS(false);
            CRNJSExecutorManager.INSTANCE().enableHermesForTest(false);
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24625, new Class[0]).isSupported) {
                        return;
                    }
                    CRNInstanceManager.fetchAndReplacePerformRNCommon(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // java.lang.Runnable
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24626, new Class[0]).isSupported) {
                                return;
                            }
                            gotoCRNRunnable.run();
                        }
                    });
                }
            });
        } else {
            gotoCRNRunnable.run();
        }
        // TRUE means the launch ran or was scheduled, not that the container actually started.
        return Boolean.TRUE;
    }

    /**
     * Second launch pipeline, used when preload V2 is allowed. A start request either reuses a
     * preloaded instance named by the caller or starts a new instance. The container is then
     * opened by one GotoContainerRunnable whose extras record how the instance was prepared and
     * how long opening took.
     */
    private Object doDataJobVersion2(final Context contextOut, final String bizName, final int statusBarTextColorStatus, final Object... params) {
        Object[] objArr2 = {contextOut, bizName, new Integer(statusBarTextColorStatus), params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, Integer.TYPE, Object[].class};
        PatchProxyResult proxy = PatchProxy.proxy(objArr2, this, changeQuickRedirect2, false, 24617, clsArr);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (!"reactnative/START_CRN_ACTIVITY".equals(bizName) && !"reactnative/START_CRN_CONTAINER".equalsIgnoreCase(bizName)) {
            if ("reactnative/isRNContainer".equalsIgnoreCase(bizName)) {
                CRNBaseFragment cRNBaseFragment = (params == null || params.length <= 0 || !(params[0] instanceof Context)) ? null : CRNBaseFragment.getCRNBaseFragment((Context) params[0]);
                CRNBaseFragmentV2 cRNBaseFragmentV2 = (params == null || params.length <= 0 || !(params[0] instanceof Context)) ? null : CRNBaseFragmentV2.getCRNBaseFragment((Context) params[0]);
                return Boolean.valueOf(cRNBaseFragment != null || cRNBaseFragmentV2 != null);
            } else if ("reactnative/crnPageEvent".equalsIgnoreCase(bizName)) {
                WritableNativeMap writableNativeMap = (params == null || params.length <= 1 || !(params[1] instanceof WritableNativeMap)) ? null : (WritableNativeMap) params[1];
                CRNBaseFragment cRNBaseFragment = (params == null || params.length <= 0 || !(params[0] instanceof Context)) ? null : CRNBaseFragment.getCRNBaseFragment((Context) params[0]);
                if (cRNBaseFragment != null) {
                    CRNInstanceManager.emitDeviceEventMessage(cRNBaseFragment.getReactInstance(), "crn_inner_page_event", writableNativeMap);
                }
                CRNBaseFragmentV2 cRNBaseFragmentV2 = (params == null || params.length <= 0 || !(params[0] instanceof Context)) ? null : CRNBaseFragmentV2.getCRNBaseFragment((Context) params[0]);
                if (cRNBaseFragmentV2 != null) {
                    CRNInstanceManager.emitDeviceEventMessage(cRNBaseFragmentV2.getReactInstance(), "crn_inner_page_event", writableNativeMap);
                }
            } else if ("reactnative/print_hybrid3_log_message".equalsIgnoreCase(bizName)) {
                CRNLogClient.wsUBTLog(String.valueOf(params[0]), params[1]);
            }
            return Boolean.FALSE;
        }
        // Start time of the request; the runnable subtracts it when it finally runs, so the
        // container learns how long opening was delayed.
        final long entryTime = System.currentTimeMillis();
        CRNURL crnurl = null;
        String preloadKey = null;
        if (params != null) {
            if (params.length > 0) {
                Object obj = params[0];
                if (obj instanceof CRNURL) {
                    crnurl = (CRNURL) obj;
                } else if (obj instanceof String) {
                    crnurl = new CRNURL((String) params[0]);
                }
            }
            // params[1] is optional init params and params[2] is an optional preload key. A
            // missing or empty key falls back to a fresh start.
            if (params.length > 1 && (params[1] instanceof String) && crnurl != null) {
                crnurl.initParams = (String) params[1];
            }
            if (params.length > 2 && (params[2] instanceof String) && crnurl != null) {
                preloadKey = (String) params[2];
            }
        }
        if (crnurl == null) {
            return Boolean.FALSE;
        }
        // Round-trips the URL through an Intent, so that fold checks, preload lookups and the
        // container all work from the CRNURL exactly as the container will read it back.
        Intent intent = new Intent();
        RNUtils.fillIntentWithCRNURL(intent, crnurl);
        final CRNURL finalCRNURL = RNUtils.getCRNURLFromIntent(intent);
        // One page ID is shared by the preload render and the container extra CRNPageInfoKey,
        // tying both to the same page.
        final String crnPageID = CRNPageInfo.generateCRNPageID();
        // Per-URL delay in milliseconds before the container opens, unless a readiness signal
        // opens it sooner.
        final long configDelayTime = CRNConfig.getPreRenderDelayMS(finalCRNURL.urlStr);
        // Opens the container at most once. It can be reached from the delayed UI post, from the
        // readiness callback, from the poll, or directly for launch-handler callers, and the first
        // run wins.
        final GotoContainerRunnable gotoContainerRunnable = new GotoContainerRunnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24619, new Class[0]).isSupported) {
                    return;
                }
                // The opened flag is set before any work, so a later run returns even if this run
                // fails while starting the activity.
                if (isContainerOpend()) {
                    return;
                }
                setContainerOpened();
                // Uses the caller's Activity if it has one; otherwise it switches to the current
                // foreground activity when one exists.
                Context context = contextOut;
                if (!(context instanceof Activity) && FoundationContextHolder.getCurrentActivity() != null) {
                    context = FoundationContextHolder.getCurrentActivity();
                }
                Intent containerIntent = null;
                // With the fold switch on, the priority is full screen, then fold-trans, then fold
                // embedding. Each has transparent and opaque variants, and only fold embedding
                // adds crnIsFoldEmbedding.
                if (FoundationLibConfig.getBaseInfoProvider().enableFoldActivity()) {
                    if (CRNBusObject.this.shouldFullScreen(finalCRNURL)) {
                        if (finalCRNURL.needTransparentBackground()) {
                            containerIntent = new Intent(context, CRNTransparentActivityV2ForFoldFullScreen.class);
                        } else {
                            containerIntent = new Intent(context, CRNBaseActivityV2ForFoldFullScreen.class);
                        }
                    } else if (CRNBusObject.this.isFoldTransMode(finalCRNURL)) {
                        if (finalCRNURL.needTransparentBackground()) {
                            containerIntent = new Intent(context, CRNTransparentActivityV2ForFoldTrans.class);
                        } else {
                            containerIntent = new Intent(context, CRNBaseActivityV2ForFoldTrans.class);
                        }
                    } else if (CRNBusObject.this.shouldSupportFold(finalCRNURL)) {
                        if (finalCRNURL.needTransparentBackground()) {
                            containerIntent = new Intent(context, CRNTransparentActivityV2ForFold.class);
                        } else {
                            containerIntent = new Intent(context, CRNBaseActivityV2ForFold.class);
                        }
                        containerIntent.putExtra("crnIsFoldEmbedding", true);
                    }
                }
                // No fold container applies, or the fold switch is off: use the plain V2
                // transparent or base container.
                if (containerIntent == null) {
                    if (finalCRNURL.needTransparentBackground()) {
                        containerIntent = new Intent(context, CRNTransparentActivityV2.class);
                    } else {
                        containerIntent = new Intent(context, CRNBaseActivityV2.class);
                    }
                }
                // CRNDelayOpenTime is measured at run time. For example, a request entering at
                // 1000 ms whose runnable runs at 1150 ms sends 150, while CRNDelayOpenConfigTime
                // carries the configured delay.
                RNUtils.fillIntentWithCRNURL(containerIntent, finalCRNURL);
                containerIntent.putExtra("CRNPreloadType", getPreloadType().toString());
                containerIntent.putExtra("CRNHadPreloaded", isHadPreloaded());
                containerIntent.putExtra("CRNCallbackKey", getCRNCallbackKey());
                containerIntent.putExtra("CRNDelayOpenTime", System.currentTimeMillis() - entryTime);
                containerIntent.putExtra("CRNDelayOpenConfigTime", configDelayTime);
                containerIntent.putExtra("CRNPageInfoKey", crnPageID);
                containerIntent.putExtra("CRNFromLaunch", mFromLaunch());
                containerIntent.putExtra("whiteStatusbarTextColorStatus", statusBarTextColorStatus);
                boolean isActivity = context instanceof Activity;
                // Android requires Intent.FLAG_ACTIVITY_NEW_TASK when starting
                // an activity from a non-Activity context.
                if (!isActivity) {
                    containerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // A bottom slide goes through ActivityOptions, and disableAnimation cancels the
                // transition after start. The default path retries a failed start from a
                // non-Activity context through the foreground activity, and swallows any failure
                // from that retry.
                if (finalCRNURL.isSlidingFromBottom()) {
                    ContextCompat.startActivity(context, containerIntent, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.common_push_up_in, R.anim.common_anim_splash_out).toBundle());
                } else if (finalCRNURL.disableAnimation()) {
                    context.startActivity(containerIntent);
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(0, 0);
                    }
                } else {
                    try {
                        context.startActivity(containerIntent);
                    } catch (Throwable e) {
                        if (!isActivity) {
                            try {
                                FoundationContextHolder.getCurrentActivity().startActivity(containerIntent);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
                // Closing applies only to an Activity context; after finish, disableAnimation
                // suppresses the exit transition too.
                if (isActivity && finalCRNURL.closeCurrentPage()) {
                    Activity activity = (Activity) context;
                    activity.finish();
                    if (finalCRNURL.disableAnimation()) {
                        activity.overridePendingTransition(0, 0);
                    }
                }
            }
        };
        String moduleName;
        // Online HTTP URLs are keyed by module name and other URLs by product name; this key is
        // used for both the preload lookup and the metric.
        if (CtripURLUtil.isOnlineHTTPURL(finalCRNURL.urlStr)) {
            moduleName = finalCRNURL.getModuleName();
        } else {
            moduleName = finalCRNURL.getProductName();
        }
        // Reuse route: taken only when the caller passed a non-empty preload key and an instance
        // exists for that key and module. Otherwise a new instance is started.
        if (!TextUtils.isEmpty(preloadKey) && CRNInstanceManagerV2.getInstance().isPreloadInstanceExist(preloadKey, moduleName)) {
            Map map = new HashMap();
            map.put("productName", moduleName);
            map.put("type", "use");
            // Counts each use of a preloaded instance under the product or module name.
            UBTLogUtil.logMetric("o_crn_preload_info", Integer.valueOf(0), map);
            // Renders the page into the preloaded instance before the container opens. The
            // container then gets the preload key as its callback key and is marked preloaded with
            // PRELOAD_FRONT.
            CRNInstanceManagerV2.getInstance().preloadRenderCRN(preloadKey, finalCRNURL, moduleName, crnPageID);
            gotoContainerRunnable.setCRNCallbackKey(preloadKey);
            gotoContainerRunnable.setHadPreloaded(true);
            gotoContainerRunnable.setPreloadType(CRNBaseFragmentV2.PreloadType.PRELOAD_FRONT);
            // On this route, the delayed post is the only thing that opens the container.
            ThreadUtils.runOnUiThread(gotoContainerRunnable, configDelayTime);
        } else {
            // Fresh route: starts a new instance and gets back the callback key for the container.
            // The ready callback may open the container before the delayed post fires.
            String callbackKey = new InnerInstanceManagerUsage().startCRNApplication(finalCRNURL, null, new ICRNInstanceReadyNotify() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // polls every 10ms until the preload task allows the container to open
                private void checkPreloadGotoContainerTask(final ReactHostImpl reactHost, final int taskCount, final boolean isOnline) {
                    if (PatchProxy.proxy(new Object[]{reactHost, new Integer(taskCount), new Byte(isOnline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24621, new Class[]{ReactHostImpl.class, Integer.TYPE, Boolean.TYPE}).isSupported) {
                        return;
                    }
                    // Each poll runs 10 ms after it is scheduled. Poll k runs at about (k+1)*10 ms
                    // after the first one is scheduled.
                    ThreadUtils.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // java.lang.Runnable
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24622, new Class[0]).isSupported) {
                                return;
                            }
                            // A container already opened by the delayed post or an earlier trigger
                            // ends polling.
                            if (gotoContainerRunnable.isContainerOpend()) {
                                return;
                            }
                            // Polling stops silently once taskCount passes 50, about half a second
                            // in. The container is then left to any pending post.
                            if (taskCount > 50) {
                                return;
                            }
                            boolean didPreloadTask = reactHost.isDidPreloadTask();
                            boolean preloadTaskDone = reactHost.isPreloadTaskDone();
                            if (LogUtil.xlgEnabled()) {
                                LogUtil.e("ReactNativeJS", "using preloadv2 isDidPreloadTask:" + didPreloadTask + ", isPreloadTaskDone:" + preloadTaskDone);
                            }
                            // A preload task having started is enough to report the page as
                            // preloaded, even if the container opens before the task finishes.
                            if (didPreloadTask) {
                                try {
                                    gotoContainerRunnable.setHadPreloaded(true);
                                } catch (Exception ignored) {
                                }
                            }
                            // Opens when the preload task has finished, or when no preload task
                            // has begun after the timeout. For example, an offline URL with no
                            // task first meets taskCount > 10 at taskCount 11, about 120 ms in; an
                            // online URL waits until taskCount 31, about 320 ms.
                            if ((!didPreloadTask && taskCount > (!isOnline ? 10 : 30)) || (didPreloadTask && preloadTaskDone)) {
                                // Cancels the pending delayed post before posting an immediate
                                // run, so the container is not opened from the delayed post as
                                // well.
                                ThreadUtils.removeCallback(gotoContainerRunnable);
                                ThreadUtils.post(gotoContainerRunnable);
                                return;
                            }
                            // Schedules the next poll with the counter raised by one; it is not a
                            // direct recursive call.
                            checkPreloadGotoContainerTask(reactHost, taskCount + 1, isOnline);
                        }
                    }, 10L);
                }

                @Override
                public void onCRNInstanceReadyNotify(CRNPreloadInstanceEntity entity) {
                    if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 24620, new Class[]{CRNPreloadInstanceEntity.class}).isSupported) {
                        return;
                    }
                    // With fixed pre-render allowed, a failed or incomplete instance (null entity,
                    // error code, no host, no instance info or no current React context) opens the
                    // container right away.
                    if (CRNConfig.allowFixedPreRender()) {
                        if (entity == null || entity.mErrorCode != 0 || entity.mReactHost == null
                                || entity.mReactHost.getCRNInstanceInfo() == null || entity.mReactHost.getCurrentReactContext() == null) {
                            ThreadUtils.removeCallback(gotoContainerRunnable);
                            ThreadUtils.post(gotoContainerRunnable);
                            return;
                        }
                    } else {
                        // Without fixed pre-render, the same failure checks apply, but a host that
                        // already has a current React context also opens at once. Only hosts
                        // without one go on to polling.
                        if (entity == null || entity.mErrorCode != 0 || entity.mReactHost == null
                                || entity.mReactHost.getCRNInstanceInfo() == null || entity.mReactHost.getCurrentReactContext() != null) {
                            ThreadUtils.removeCallback(gotoContainerRunnable);
                            ThreadUtils.post(gotoContainerRunnable);
                            return;
                        }
                    }
                    // The delayed post or a launch-handler run may already have opened the
                    // container.
                    if (gotoContainerRunnable.isContainerOpend()) {
                        return;
                    }
                    // The poll timeout depends on whether the instance's URL is an online HTTP
                    // URL: 30 polls if so, 10 if not.
                    boolean onlineHTTPURL = CtripURLUtil.isOnlineHTTPURL(entity.mCRNURL.urlStr);
                    checkPreloadGotoContainerTask(entity.mReactHost, 0, onlineHTTPURL);
                }
            }, crnPageID);
            // These fields are set after startCRNApplication returns. They mark the page as
            // auto-preloaded and not yet preloaded; the poll may later switch it to preloaded.
            gotoContainerRunnable.setPreloadType(CRNBaseFragmentV2.PreloadType.PRELOAD_AUTO);
            gotoContainerRunnable.setHadPreloaded(false);
            gotoContainerRunnable.setCRNCallbackKey(callbackKey);
            // Callers whose class name contains IntentUriHandlerActivity open the container
            // immediately on the calling thread, with no delay, and flag it as from launch. Later
            // triggers then find it already opened.
            if (contextOut instanceof Activity && contextOut.getClass().getSimpleName().contains("IntentUriHandlerActivity")) {
                gotoContainerRunnable.setmFromLaunch(true);
                gotoContainerRunnable.run();
            } else {
                ThreadUtils.runOnUiThread(gotoContainerRunnable, configDelayTime);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Reads enableFoldActivity from the FoldConfig mobile config. A missing config or JSON counts
     * as false, and the result is boxed.
     */
    private Boolean isFoldActivityConfigEnable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24616, new Class[0]);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("FoldConfig");
        boolean enabled = false;
        if (mobileConfigModelByCategory != null) {
            JSONObject configJSON = mobileConfigModelByCategory.configJSON();
            if (configJSON != null) {
                enabled = configJSON.optBoolean("enableFoldActivity", false);
            }
        }
        return Boolean.valueOf(enabled);
    }

    /**
     * True when the URL's product name appears, ignoring case, in FoldConfig's crnTransProducts.
     * Flight products listed there defer to the flight fold switch. This method does not check the
     * platform fold switch itself, so callers do.
     */
    private boolean isFoldTransMode(@NonNull CRNURL crnurl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{crnurl}, this, changeQuickRedirect, false, 24614, new Class[]{CRNURL.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("FoldConfig");
        try {
            String productName = crnurl.getProductName();
            if (mobileConfigModelByCategory != null) {
                JSONObject configJSON = mobileConfigModelByCategory.configJSON();
                if (configJSON != null) {
                    // getJSONArray throws when the key is missing, and the catch below turns that
                    // into false.
                    JSONArray jSONArray = configJSON.getJSONArray("crnTransProducts");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        String string = jSONArray.getString(i);
                        if (string != null && string.equalsIgnoreCase(productName)) {
                            // The product matched the config entry ignoring case, but this check
                            // uses the config's own spelling and is case-sensitive.
                            if (matchFlightFoldAB(string)) {
                                return shouldEnableFlightFold();
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Case-sensitive match against the four flight product names that have their own fold switch.
     */
    private boolean matchFlightFoldAB(String productName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productName}, this, changeQuickRedirect, false, 24612, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return "rn_flight_list_dom_zelda".equals(productName) || "rn_flight_list".equals(productName) || "rn_flight_order".equals(productName) || "rn_flight_order_dom".equals(productName);
    }

    /**
     * Asks the flight module through the bus whether fold containers are enabled for it.
     */
    private boolean shouldEnableFlightFold() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24613, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Object callData = Bus.callData(FoundationContextHolder.getContext(), "flight/enableFold");
        // A Boolean answer is returned directly. Any other non-null answer is compared with true
        // and false, and anything else is logged and treated as false.
        if (callData instanceof Boolean) {
            return ((Boolean) callData).booleanValue();
        }
        if (!callData.equals(true)) {
            if (callData.equals(false)) {
                return false;
            }
            LogUtil.e("CRNBusObject", "shouldEnableFlightFold error, result is not boolean or Boolean");
            return false;
        }
        return true;
    }

    /**
     * Full-screen fold container: only when the platform fold switch is on. A URL flag answers
     * true outright; otherwise the product must appear in crnFullScreenProducts, with flight
     * products deferring to the flight switch.
     */
    private boolean shouldFullScreen(@NonNull CRNURL crnurl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{crnurl}, this, changeQuickRedirect, false, 24615, new Class[]{CRNURL.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (FoundationLibConfig.getBaseInfoProvider().enableFoldActivity()) {
            // The URL's own full-screen flag wins before any config lookup.
            if (crnurl.isFoldFullScreen()) {
                return true;
            }
            CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("FoldConfig");
            try {
                String productName = crnurl.getProductName();
                if (mobileConfigModelByCategory != null) {
                    JSONObject configJSON = mobileConfigModelByCategory.configJSON();
                    if (configJSON != null) {
                        JSONArray jSONArray = configJSON.getJSONArray("crnFullScreenProducts");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            String string = jSONArray.getString(i);
                            if (string != null && string.equalsIgnoreCase(productName)) {
                                if (matchFlightFoldAB(string)) {
                                    return shouldEnableFlightFold();
                                }
                                return true;
                            }
                        }
                    }
                }
                // A missing config, missing JSON or no matching entry gives false, as does any
                // parse exception.
                return false;
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }

    /**
     * Fold embedding: only when the platform fold switch is on. The URL's disable flag beats its
     * enable flag, and both beat the crnProducts list in FoldConfig.
     */
    private boolean shouldSupportFold(@NonNull CRNURL crnurl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{crnurl}, this, changeQuickRedirect, false, 24611, new Class[]{CRNURL.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (FoundationLibConfig.getBaseInfoProvider().enableFoldActivity()) {
            // disableFoldEmbedding is checked first, so a URL carrying both flags is not embedded.
            if (crnurl.disableFoldEmbedding()) {
                return false;
            }
            if (crnurl.isFoldEmbedding()) {
                return true;
            }
            CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("FoldConfig");
            try {
                String productName = crnurl.getProductName();
                if (mobileConfigModelByCategory != null) {
                    JSONObject configJSON = mobileConfigModelByCategory.configJSON();
                    if (configJSON != null) {
                        JSONArray jSONArray = configJSON.getJSONArray("crnProducts");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            String string = jSONArray.getString(i);
                            if (string != null && string.equalsIgnoreCase(productName)) {
                                if (matchFlightFoldAB(string)) {
                                    return shouldEnableFlightFold();
                                }
                                return true;
                            }
                        }
                    }
                }
                return false;
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }

    /**
     * Async data jobs do nothing here, and the listener is never called.
     */
    @Override // ctrip.android.bus.BusObject
    public void doAsyncDataJob(Context context, String bizName, BusObject.AsyncCallResultListener asyncCallResultListener, Object... params) {
    }

    /**
     * Async URL jobs do nothing, and the listener is never called.
     */
    @Override // ctrip.android.bus.BusObject
    public void doAsyncURLJob(Context context, String url, BusObject.AsyncCallResultListener asyncCallResultListener) {
    }

    /**
     * URL jobs are not served by this bus object and always return null.
     */
    @Override // ctrip.android.bus.BusObject
    public Object doURLJob(Context context, String url) {
        return null;
    }

    @Override // ctrip.android.bus.BusObject
    public void onBundleCreate() {
    }

    /**
     * Entry point for bus data requests. It fills in a missing context, refreshes the preload
     * config at most every two minutes, and computes the status-bar text colour for start
     * requests. It then delegates to the V1 or V2 pipeline and returns that pipeline's result
     * unchanged.
     */
    @Override // ctrip.android.bus.BusObject
    public Object doDataJob(Context context, String bizName, Object... params) {
        Object[] objArr2 = {context, bizName, params};
        Class[] clsArr = {Context.class, String.class, Object[].class};
        PatchProxyResult proxy = PatchProxy.proxy(objArr2, this, changeQuickRedirect, false, 24609, clsArr);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // A null context falls back to the application-wide context, which is not an Activity. The
        // pipelines then launch through the foreground activity or with the new-task flag.
        if (context == null) {
            context = FoundationContextHolder.context;
        }
        CRNURL crnurl = null;
        // The URL is parsed here only for the status-bar check and the V1/V2 choice; side requests
        // leave it null.
        if (("reactnative/START_CRN_ACTIVITY".equals(bizName) || "reactnative/START_CRN_CONTAINER".equalsIgnoreCase(bizName))
                && params != null && params.length > 0) {
            Object obj = params[0];
            if (obj instanceof CRNURL) {
                crnurl = (CRNURL) obj;
            } else if (obj instanceof String) {
                crnurl = new CRNURL((String) params[0]);
            }
        }
        // refresh the preload config at most every two minutes
        if (System.currentTimeMillis() - mLastRequestTime > 120000L) {
            CRNConfig.requestNewCRNPreloadConfig(false);
            // The timestamp is updated only after the request call returns, so a request that
            // throws is retried on the next call.
            mLastRequestTime = System.currentTimeMillis();
        }
        // -1: dark status bar text, 1: light status bar text, 0: unknown
        int statusBarTextColorStatus = 0;
        // The colour is computed only when the URL neither sets its own status-bar style nor asks
        // for a transparent status bar; otherwise it stays 0.
        if (crnurl != null && !crnurl.isContainsStatusbarStyle() && !crnurl.transparentStatusBar()) {
            try {
                Activity currentActivity = FoundationContextHolder.getCurrentActivity();
                if (currentActivity != null) {
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is 0x2000. For example, visibility 0x2400
                    // has it set and gives -1, and 0x0400 lacks it and gives 1. Any non-zero value
                    // lands in one of these two cases.
                    int systemUiVisibility = currentActivity.getWindow().getDecorView().getSystemUiVisibility();
                    int withoutLightFlag = systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    if (systemUiVisibility == (systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) && systemUiVisibility != 0) {
                        statusBarTextColorStatus = -1;
                    } else if (systemUiVisibility == withoutLightFlag && systemUiVisibility != 0) {
                        statusBarTextColorStatus = 1;
                    }
                    // Only a visibility of exactly 0 reaches this branch, and the status-bar
                    // utility then decides between dark and light.
                    if (statusBarTextColorStatus == 0) {
                        if (CtripStatusBarUtil.getStatusBarTextColorIsDark()) {
                            statusBarTextColorStatus = -1;
                        } else {
                            statusBarTextColorStatus = 1;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        // The preload-V2 switch is evaluated even for side requests, where the URL is null; both
        // pipelines answer side requests the same way.
        if (!CRNConfig.isAllowPreloadV2(crnurl)) {
            return doDataJobVersion1(context, bizName, statusBarTextColorStatus, params);
        }
        return doDataJobVersion2(context, bizName, statusBarTextColorStatus, params);
    }

    /**
     * True only for a non-empty URL whose lower-cased form contains showtype=present, so any
     * letter case in the URL matches.
     */
    public boolean isSlidingFromBottom(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 24610, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (StringUtil.isEmpty(url) || !RNUtils.toLowerCase(url).contains("showtype=present")) {
            return false;
        }
        return true;
    }

    /**
     * Launch state shared between the V2 pipeline's triggers. The pipeline sets the callback key,
     * preload type and flags before or during polling, and the subclass's run reads them when
     * building the container Intent.
     */
    public class GotoContainerRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String mCRNCallbackKey;
        /**
         * Once set, it is never cleared; every run after the first returns without opening a
         * second container.
         */
        private boolean mContainerOpened;
        private boolean mFromLaunch;
        private boolean mHadPreloaded;
        /**
         * Defaults to PRELOAD_AUTO; only the reuse route switches it to PRELOAD_FRONT.
         */
        private CRNBaseFragmentV2.PreloadType mPreloadType = CRNBaseFragmentV2.PreloadType.PRELOAD_AUTO;

        private GotoContainerRunnable() {
        }

        public String getCRNCallbackKey() {
            return this.mCRNCallbackKey;
        }

        public CRNBaseFragmentV2.PreloadType getPreloadType() {
            return this.mPreloadType;
        }

        public boolean isContainerOpend() {
            return this.mContainerOpened;
        }

        public boolean isHadPreloaded() {
            return this.mHadPreloaded;
        }

        public boolean mFromLaunch() {
            return this.mFromLaunch;
        }

        /**
         * Empty in the base type; the V2 pipeline supplies the real body in an anonymous subclass.
         */
        @Override // java.lang.Runnable
        public void run() {
        }

        public void setCRNCallbackKey(String crnCallbackKey) {
            this.mCRNCallbackKey = crnCallbackKey;
        }

        public void setContainerOpened() {
            this.mContainerOpened = true;
        }

        public void setHadPreloaded(boolean hadPreloaded) {
            this.mHadPreloaded = hadPreloaded;
        }

        public void setPreloadType(CRNBaseFragmentV2.PreloadType preloadType) {
            this.mPreloadType = preloadType;
        }

        public void setmFromLaunch(boolean fromLaunch) {
            this.mFromLaunch = fromLaunch;
        }
    }
}
