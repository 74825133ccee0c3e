/*
 * Hosts a CRN React Native page inside an ordinary FrameLayout. init tags the URL with a per-view
 * id and then runs loadCRNViewWithURL, which checks whether the product's package work directory
 * exists and downloads or installs the package and its business dependencies when it does not.
 * loadCRNViewWhenWorkDirExist then gets a ReactHostImpl from CRNInstanceManager, passing this view
 * as the loaded callback. When onReactInstanceLoaded reports a usable host,
 * onCorrectReactInstanceLoaded builds a ReactSurfaceImpl, makes it the only child, starts it and
 * posts mCheckTimeoutRun, a one-second heartbeat that reloads or reports a timeout until
 * reactRootViewPageDisplay fires. Errors arrive in notifyCRNError, which either auto-retries
 * through reloadReactInstanceWhenError or maps them to a code for the error listener, and
 * onDestroy tears down the surface and the event registrations.
 */
package ctrip.android.evaluation.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.WatchEntry;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactSurfaceImpl;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.pkg.Error;
import ctrip.android.pkg.PackageCacheManager;
import ctrip.android.pkg.PackageDownloadListener;
import ctrip.android.pkg.PackageError;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.PackageManager;
import ctrip.android.pkg.PackageModel;
import ctrip.android.pkg.util.DecompressCacheUtil;
import ctrip.android.pkg.util.PackageDebugUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.pkg.util.PackageV3Config;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.handler.CRNErrorHandler;
import ctrip.android.reactnative.handler.ICRNErrorNotify;
import ctrip.android.reactnative.manager.CRNBundleManager;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.reactnative.manager.CRNJSExecutorManager;
import ctrip.android.reactnative.manager.CRNReactHostCacheManager;
import ctrip.android.reactnative.manager.ReactInstanceLoadedCallback;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2;
import ctrip.android.reactnative.preloadv2.CRNBaseFragmentV2;
import ctrip.android.reactnative.tools.CRNDebugTool;
import ctrip.android.reactnative.tools.LayoutChangeHelper;
import ctrip.android.reactnative.utils.CRNLogUtil;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.crn.error.CRNUIWrongReportListener;
import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.instance.CRNLoadLibrariesEntry;
import ctrip.crn.instance.CRNPageInfo;
import ctrip.crn.instance.JSExecutorType;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.remote.RemotePackageEffectiveTraceManager;
import ctrip.foundation.remote.RemotePackageLoadTraceManager;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each implemented interface feeds one stage of the load. The loaded callback receives the host,
 * the display callback ends the heartbeat, onLayoutChange forwards frame changes to JS, and
 * ICRNErrorNotify routes native and JS errors into notifyCRNError.
 */
public class CRNCustomView extends FrameLayout implements
        ReactInstanceLoadedCallback,
        ReactRootView.OnReactRootViewDisplayCallback,
        View.OnLayoutChangeListener, ICRNErrorNotify {
    /**
     * Used as the log tag, the CRNPageInfo prefix, the pageName in metrics and trace records, and
     * the base of mViewId.
     */
    private static final String tag = "CRNCustomView";
    /**
     * initBasicInfo replaces this with tag + "_" + the page id. init appends that value to the URL
     * as crn_view_id, registerReactEventAndCallback uses it as the event-center owner key, and
     * onDestroy unregisters everything under it.
     */
    public String mViewId = tag;
    /**
     * Heartbeat ticks are posted 1000 ms apart, so a timeout is raised on the first counted tick
     * above 10, which is the 11th tick while attached. The same value is printed into the timeout
     * message.
     */
    private static final int MAX_BEAT_COUNT = 10;
    /**
     * handleHermesJSErrorByRetry refuses only when the counter is strictly above 3, so counts 0
     * through 3 still retry. That allows up to four Hermes-error reloads per init.
     */
    private static final int MAX_ERROR_RETRY_COUNT = 3;
    /**
     * handleJSErrorByDefaultRetry refuses once the counter is at least 1, so it allows exactly one
     * default retry per init.
     */
    private static final int MAX_JS_ERROR_RETRY_COUNT = 1;
    /**
     * The same key is written into the URL query and read back from event message objects, so JS
     * can echo the view id and events can be routed to this view.
     */
    private static final String ARG_KEY_CRN_VIEW_ID = "crn_view_id";
    /**
     * Set once in init. Most methods dereference it without a check and therefore expect init to
     * have run first.
     */
    private CRNURL mCRNURL;
    private String mCRNProductName = null;
    /**
     * Raised by retryLoadReactInstance and by the JS-requested reload. While it is 0, the
     * MIXED-to-HERMES heartbeat check, the ByJS reload and tracePackageLoadStatus are active, so
     * each of them runs only on the first load.
     */
    private int retryLoadTimes = 0;
    /**
     * Written as a side effect of isPkgInWorkTooLow. loadCRNViewWhenWorkDirNotExist then casts it
     * to int as the minimum package id to download.
     */
    private long minPkgId = -1;
    /**
     * Set in init. It is sent to JS as initTimestamp, stored as the instance's enterViewTime, and
     * used as the start point of totalTime in pageRenderCheckFinish.
     */
    private long createViewTime;
    private long pkgLoadSuccessTime;
    /**
     * Created in initBasicInfo, so it exists before init. Its crnPageID becomes
     * containerSequenceId and the suffix of mViewId.
     */
    private CRNPageInfo crnPageInfo;
    /**
     * Ensures the instance's usedCount is bumped only once per view, even when reloads bind new
     * hosts.
     */
    private boolean entryRecord = false;
    private ReactHostImpl mReactHost;
    private ReactSurfaceImpl mReactSurface;
    /**
     * Set first in onDestroy. Delayed runnables and download callbacks check it and stop, so they
     * do no work on a torn-down view.
     */
    private boolean hasDestroyed = false;
    private CRNBaseFragment.OnLoadRNErrorListener mErrorListener;
    private CRNBaseFragment.OnReactViewDisplayListener mDisplayListener;
    /**
     * Set whenever a download request starts. Once true, the heartbeat's one-shot error reload is
     * blocked for the rest of the view's life.
     */
    private boolean hasPackageDownload = false;
    /**
     * Only reported to the UI watch entry. It is never reset to false.
     */
    private boolean hasPkgInstallOrDownload = false;
    /**
     * The two notify flags are cleared at the start of each load and set in notifyCRNError after
     * the error code has been chosen. The heartbeat reads them for its one-shot reload, and a
     * later timeout reads them to pick -601, -602 or -603.
     */
    private boolean isCRNNativeErrorNotify = false;
    private boolean isCRNJSErrorNotify = false;
    /**
     * Becomes true once a surface has been started, which the heartbeat's one-shot reload needs.
     * It is cleared again at each load.
     */
    private boolean isCRNStartedApplication = false;
    /**
     * Counts heartbeat ticks only while the view is attached. It is reset to 0 by enterPage, by a
     * new surface binding and by any error callback.
     */
    private int mReactBeatCount = 0;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. While it is false the heartbeat
     * still reposts but never advances, so a detached view cannot time out.
     */
    private boolean mFragmentDisplaying;
    /**
     * Cleared by enterPage for every load and set by reactRootViewPageDisplay. It stops the
     * heartbeat and decides whether a fatal error counts as a load failure.
     */
    private boolean mReactRootViewDisplay;
    /**
     * A weak reference, so the view does not keep its Activity alive. getActivity returns null
     * once the Activity has been collected.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Both counters are created in init and are null before it. The retry handlers skip counting
     * while they are null, but they also return early then, because mCRNURL is null too.
     */
    private volatile AtomicInteger mJSErrorRetryCount = null;
    private volatile AtomicInteger mErrorRetryCount = null;
    /**
     * Set by wrongReportListener on the UI thread. It suppresses the display listener and is
     * reported in pageRenderCheckFinish.
     */
    private boolean uiWrongHappened = false;
    /**
     * Copied into the launch options before any fixed key, so a fixed key with the same name
     * overrides the caller's value. It is read each time a surface is created.
     */
    private Bundle crnInitPropsBundle = null;
    //  <productName, traceId>
    private final ConcurrentHashMap<String, Long> mRemoteTraceIdMap = new ConcurrentHashMap<>();
    /**
     * Created lazily by the first display failure. A later success is reported only when this
     * exists, and it is then set back to null.
     */
    private RemotePackageLoadTraceManager mRemotePackageLoadTraceManager;
    // 包下载/安装步骤的位标记
    private int pkgInstallOrDownloadInfo = 0;
    /**
     * Sent with o_crn_reload_check. The heartbeat sets it to MIX2HERMES and the JS-requested
     * reload sets it to ByJS.
     */
    private String reloadReason = "click";
    /**
     * The report can be handled off the main thread, so the body is posted to the UI thread before
     * the flag and the listener are touched. The listener receives -503 with the reported message.
     */
    private final CRNUIWrongReportListener wrongReportListener = (manager, message, stack) -> {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override public void run() {
                uiWrongHappened = true;
                if (mErrorListener != null) {
                    mErrorListener.onErrorBrokeCallback(-503, message);
                }
            }
        });
    };
    /**
     * Holds the previous layout so an unchanged layout is not sent to JS again.
     */
    LayoutChangeHelper.LayoutChangeItem lastLayoutItem;
    /**
     * A one-second heartbeat posted by onCorrectReactInstanceLoaded that reposts itself until the
     * page displays, the first frame is detected or the timeout fires. On the first load it also
     * reloads once when a MIXED instance was handed to a product that wants HERMES.
     */
    private final Runnable mCheckTimeoutRun = new Runnable() {
        // A field of the runnable instance, so the error reload below happens at most once per
        // view and is never reset.
        boolean mOnlyRetryOnce = false;

        @Override
        public void run() {
            // Online sources and empty URLs return without reposting, so for them the heartbeat
            // stops after one tick.
            if (mCRNURL == null || TextUtils.isEmpty(mCRNURL.urlStr) || mCRNURL.getRnSourceType() == CRNURL.SourceType.Online) {
                return;
            }
            if (mFragmentDisplaying) {
                mReactBeatCount++;
            }
            // 已通知错误且第6次心跳仍未显示时，只重试一次
            if (!mOnlyRetryOnce && !hasPackageDownload && !mReactRootViewDisplay && isCRNStartedApplication
                    && (isCRNNativeErrorNotify || isCRNJSErrorNotify) && mReactBeatCount == 6) {
                mOnlyRetryOnce = true;
                reloadReactInstanceWhenError();
            }
            // Once the page has displayed or has already timed out, the else branch below stops
            // the loop.
            if (!mReactRootViewDisplay && !mLoadingTimeout) {
                // 首次加载时：Mix实例而业务应使用Hermes，则重新加载
                if (retryLoadTimes < 1 && mReactBeatCount <= MAX_BEAT_COUNT) {
                    // A surface view with at least one child counts as rendered even if the
                    // display callback never fired, and the heartbeat ends quietly.
                    if (firstFrameRendered()) {
                        ThreadUtils.removeCallback(mCheckTimeoutRun);
                        return;
                    }
                    CRNInstanceInfo crnInstanceInfo = null;
                    if (mReactHost != null) {
                        crnInstanceInfo = mReactHost.getCRNInstanceInfo();
                    }
                    // Compares the executor of the instance actually obtained with the executor
                    // this product is configured to use.
                    if (crnInstanceInfo != null && crnInstanceInfo.jsExecutorType == JSExecutorType.MIXED && CRNJSExecutorManager.INSTANCE()
                            .getJSExecutorTypeForProduct(mCRNURL) == JSExecutorType.HERMES) {
                        reloadReason = "MIX2HERMES";
                        // When reload timing is enabled, the watch entry's start time restarts at
                        // the reload so it measures the new attempt.
                        if (CRNConfig.reloadTimeEnable()) {
                            WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(getActivity());
                            if (watchEntry != null) {
                                watchEntry.setStartTime(System.currentTimeMillis());
                            }
                        }
                        retryLoadReactInstance();
                    }
                    // Reposts even after a reload, so the tick count keeps climbing toward the
                    // timeout.
                    ThreadUtils.postDelayed(mCheckTimeoutRun, 1000);
                } else if (mReactBeatCount > MAX_BEAT_COUNT) {
                    if (firstFrameRendered()) {
                        ThreadUtils.removeCallback(mCheckTimeoutRun);
                        return;
                    }

                    // Marks the timeout before reporting it, so any tick still running does
                    // nothing further. enterPage clears the flag again on the next load.
                    mLoadingTimeout = true;
                    if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null) {
                        mReactHost.getCRNInstanceInfo().countTimeoutError++;
                    }
                    // This goes through notifyCRNError as display-timeout-error, where the notify
                    // flags turn it into -601, -602 or -603.
                    invokeError("display-timeout-error", String.format("CRN load timeout(>%ss) error, show retry page：", MAX_BEAT_COUNT), true);
                    CRNLogUtil.reportLogcatInfo(mReactHost);
                    return;
                } else {
                    // Reached after a retry while the count is still 10 or less, and also while
                    // the view is detached, because the count does not advance then.
                    ThreadUtils.postDelayed(mCheckTimeoutRun, 1000);
                }
            } else {
                ThreadUtils.removeCallback(mCheckTimeoutRun);
            }
        }
    };
    private boolean mLoadingTimeout; // 基于UI视角，连续10s超时，来做业务总体的超时
    /**
     * Set by enterPage and passed to exitCRNPage during teardown.
     */
    private boolean mReallyEnterCRNPage;

    /**
     * Every constructor calls initBasicInfo, so the page info and mViewId exist before init is
     * called.
     */
    public CRNCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBasicInfo();
    }

    public CRNCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBasicInfo();
    }

    public CRNCustomView(Context context) {
        super(context);
        initBasicInfo();
    }

    /**
     * Runs before every normal load once the product's work directory exists. It ensures the URL's
     * business dependencies have work directories, downloading the missing ones first, and then
     * calls loadCRNViewWhenWorkDirExist as a first load, not a reload.
     */
    private void _loadCRNViewWhenWorkDirExist(boolean installNewPackageSuccess) {
        new StringBuilder().append("_loadCRNViewWhenWorkDirExist: ").append(installNewPackageSuccess).toString();
        // A URL with no dependencies skips all dependency handling and loads at once.
        List<String> buDepList = buDependencies();
        if (buDepList == null || buDepList.isEmpty()) {
            loadCRNViewWhenWorkDirExist(installNewPackageSuccess, false);
            return;
        }
        // Installs dependencies that are already downloaded first, so the work-directory check
        // below sees them.
        installDependencyPackagesIfNeed();
        // When a bridge for this URL is already in use, dependencies are not downloaded before
        // loading, even if some work directories are missing.
        boolean hasCache = CRNReactHostCacheManager.hasInUseBridgeForURL(mCRNURL);
        List<String> needDownloadItems = needDownloadDependencies(buDepList);
        boolean isNeed = needDownloadItems != null && !needDownloadItems.isEmpty();
        // Dependencies that have a cached server response but are not in the blocking download
        // list are refreshed in the background after the page is loaded.
        final List<String> needDownloadToBakItems = hasDownloadCacheDependencies(needDownloadItems, buDepList);
        final boolean needDownloadToBak = needDownloadToBakItems != null && !needDownloadToBakItems
                .isEmpty();
        // For example, with dependencies A and B, where A has no work directory and B has one plus
        // a cached response, A is downloaded and the load waits for it, and then B is downloaded
        // in the background.
        if (!hasCache && isNeed) {
            hasPackageDownload = true;
            hasPkgInstallOrDownload = true;
            pkgInstallOrDownloadInfo |= 4;
            PackageManager.downloadNewestPackageForProducts(needDownloadItems, true, new PackageDownloadListener() {
                @Override
                public void onPackagesDownloadCallback(List<PackageModel> pkgModels, List<Error> errors) {
                    super.onPackagesDownloadCallback(pkgModels, errors);
                    // A null or empty error list counts as full success.
                    boolean isSuccess = errors == null || errors.isEmpty(); // all downloads success
                    logCRNDownloadDependencies(needDownloadItems, isSuccess, errors, "");
                    if (!isSuccess) {
                        // The code of the last error is used, and a null error or a code of 0
                        // becomes -1011. The load stops here, so no surface is created.
                        Error error = errors.get(errors.size() - 1);
                        int errorCode = error == null ? 0 : error.code;
                        if (errorCode == 0) {
                            errorCode = -1011;
                        }
                        showLoadFailViewWithCodeInActivity(errorCode);
                    } else {
                        // Installs again now that the downloads have arrived, and then registers
                        // every dependency with addIgnoreInstallWorkDirectlyForProduct before
                        // loading.
                        installDependencyPackagesIfNeed();
                        addBuCommonIgnore(buDepList);
                        if (needDownloadToBak) {
                            downloadBusinessCommonDependenciesToBak(needDownloadToBakItems);
                        }
                        loadCRNViewWhenWorkDirExist(installNewPackageSuccess, false);
                    }
                }
            });
        } else {
            addBuCommonIgnore(buDepList);
            if (needDownloadToBak) {
                downloadBusinessCommonDependenciesToBak(needDownloadToBakItems);
            }
            loadCRNViewWhenWorkDirExist(installNewPackageSuccess, false);
        }
    }

    /**
     * Registers each dependency product with addIgnoreInstallWorkDirectlyForProduct. It does
     * nothing for a null or empty list.
     */
    private void addBuCommonIgnore(List<String> buDepList) {
        if (buDepList != null && !buDepList.isEmpty()) {
            for (String productName : buDepList) {
                PackageInstallManager.addIgnoreInstallWorkDirectlyForProduct(productName);
            }
        }
    }

    /**
     * Returns null only when there is no URL. A URL whose dependency string is empty gives an
     * empty list, because the string serves only as an emptiness test before the full list is
     * fetched.
     */
    private List<String> buDependencies() {
        if (mCRNURL == null) {
            return null;
        }
        String buBackDeps = mCRNURL.getDependencyPackagesStr(true);
        List<String> buDepList = new ArrayList<>();
        if (!TextUtils.isEmpty(buBackDeps)) {
            buDepList = mCRNURL.getDependencyPackagesList();
        }
        return buDepList;
    }

    /**
     * Puts crn_view_id first in the query of a CRN URL and returns any other URL unchanged. With
     * mViewId "V", "a?x=1" becomes "a?crn_view_id=V&x=1", "a?" becomes "a?crn_view_id=V", and "a"
     * becomes "a?crn_view_id=V". If building fails, the original URL is returned.
     */
    private String buildCRNUrlWithViewId(String url) {
        if (!CRNURL.isCRNURL(url)) return url;
        try {
            StringBuilder builder = new StringBuilder();
            // The view id is URI-encoded so characters in the page id cannot break the query.
            String encodedViewId = Uri.encode(mViewId);
            String viewIdParam = ARG_KEY_CRN_VIEW_ID + "=" + encodedViewId;
            int schemeIdx = url.indexOf('?');
            if (schemeIdx >= 0) {
                builder.append(url.substring(0, schemeIdx + 1));
                String query = url.substring(schemeIdx + 1);
                if (!TextUtils.isEmpty(query)) {
                    builder.append(viewIdParam);
                    builder.append("&");
                    builder.append(query);
                } else {
                    builder.append(viewIdParam);
                }
            } else {
                builder.append(url);
                builder.append("?");
                builder.append(viewIdParam);
            }
            return builder.toString();
        } catch (Exception e) {
            Log.e(tag, "buildCRNUrlWithViewId catch error: " + e);
        }
        return url;
    }

    /**
     * 等待ReactInstance就绪，最多重试20次，每次间隔20ms
     */
    private void confirmPreloadReactInstance(final ReactHostImpl reactHost, final int emitMsgRet, final int retryTimes) {
        // Allows retryTimes 0 to 19, one 20 ms wait each, which is about 400 ms in total. At 20
        // tries, or once the view is destroyed, a fatal o_crn_emit_msg_error is raised; after
        // destroy, notifyCRNError skips the listener.
        if (hasDestroyed || retryTimes >= 20) {
            invokeError("o_crn_emit_msg_error", "Trying to load preloadReactInstance failed.", true);
            return;
        }
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This is checked again inside the delayed task, because onDestroy can run during
                // the 20 ms wait.
                if (hasDestroyed) {
                    return;
                }
                // The host counts as ready only when it has a current context that holds a React
                // instance. The bind then records waitPreInstall as true.
                if (reactHost.getCurrentReactContext() != null && reactHost.getCurrentReactContext().hasReactInstance()) {
                    onCorrectReactInstanceLoaded(reactHost, emitMsgRet, true);
                } else {
                    confirmPreloadReactInstance(reactHost, emitMsgRet, retryTimes + 1);
                }
            }
        }, 20);
    }

    /**
     * Teardown runs in this order: clear the display listener, tell JS the container was released
     * while the host is still alive, remove the surface view from its parent, stop and detach the
     * surface, leave the CRN page, and finally send onHostDestroy. reloadReactInstanceWhenError
     * calls this too, so a reload also clears the display listener.
     */
    private void detachReactRootView(ReactHostImpl reactInstanceManager) {
        if (mDisplayListener != null) {
            mDisplayListener = null;
        }
        if (reactInstanceManager != null) {
            CRNInstanceManager.emitDeviceEventMessage(reactInstanceManager, "containerViewDidReleased", null);
        }

        if (mReactSurface != null) {
            try {
                // The surface view is taken out of its parent before stop, so no stopped view
                // stays in the layout.
                ViewParent parentView = mReactSurface.getView() == null ? null : mReactSurface.getView().getParent();
                if (parentView != null) {
                    ((ViewGroup) (parentView)).removeView(mReactSurface.getView());
                }

                // If stop or detach throws, the exception is logged and mReactSurface keeps its
                // old value.
                mReactSurface.stop();
                mReactSurface.detach();
                mReactSurface = null;
            } catch (Exception e) {
                Log.e(tag, "detachReactRootView: " + e);
            }
        }

        if (reactInstanceManager != null) {
            // Passes mReallyEnterCRNPage so exitCRNPage knows whether enterPage ran for this view.
            CRNInstanceManager.exitCRNPage(reactInstanceManager, mCRNURL, mReallyEnterCRNPage, false);
        }
        // onHostDestroy is sent only when the Activity is still reachable through the weak
        // reference.
        Activity activity = getActivity();
        if (activity != null && reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(activity);
        }
    }

    /**
     * Downloads dependencies that have a cached server response in the background. The result is
     * only logged, with source "cache", and does not affect the shown page.
     */
    private void downloadBusinessCommonDependenciesToBak(List<String> needDownloadToBakItems) {
        PackageManager.downloadNewestPackageForProducts(needDownloadToBakItems, true, new PackageDownloadListener() {
            @Override
            public void onPackagesDownloadCallback(List<PackageModel> pkgModels, List<Error> errors) {
                super.onPackagesDownloadCallback(pkgModels, errors);
                boolean isSuccess = errors == null || errors.isEmpty(); // all downloads success
                logCRNDownloadDependencies(needDownloadToBakItems, isSuccess, errors, "cache");
            }
        });
    }

    /**
     * Downloads the newest package for the product in the background while the local package is used.
     */
    private void downloadBusinessToBak(String productName) {
        // Registers the product before the download starts, then asks for the newest package at or
        // above the URL's minimum usable id. The callback only logs o_crn_download_delay: "1" on
        // success, or "0" with the error code on failure, where a code of 0 is reported as -1011.
        PackageInstallManager.addIgnoreInstallWorkDirectlyForProduct(productName);
        // Captures the URL in a local, so the callback logs the product this request was made for
        // even if the field changes later.
        final CRNURL crnurl = mCRNURL;
        PackageManager.downloadNewestPackageForProduct(productName, true, crnurl.minUseablePkgId(),
                new PackageDownloadListener() {
                    @Override
                    public void onPackageDownloadCallback(PackageModel pkgModel, Error error) {
                        super.onPackageDownloadCallback(pkgModel, error);
                        HashMap<String, Object> userInfo = new HashMap<>();
                        userInfo.put("productName", crnurl.getProductName());
                        if (error != null) {
                            int errorCode = error.code;
                            if (errorCode == 0) {
                                errorCode = -1011;
                            }
                            userInfo.put("errorCode", errorCode);
                            userInfo.put("isSuccess", "0");
                        } else { // success
                            userInfo.put("isSuccess", "1");
                        }
                        UBTLogUtil.logMetric("o_crn_download_delay", 0, userInfo);
                    }
                });
    }

    /**
     * Called at the end of every loadCRNViewWhenWorkDirExist, reloads included. It resets the tick
     * count, the timeout flag and the display flag so the heartbeat judges the new load from zero,
     * then enters the CRN page.
     */
    private void enterPage() {
        mReactBeatCount = 0;
        mLoadingTimeout = false;
        mReactRootViewDisplay = false;
        CRNInstanceManager.enterCRNPage(mReactHost, mCRNURL);
        mReallyEnterCRNPage = true;
    }

    /**
     * Looks only at whether the surface's root view has children. A missing surface or an
     * exception counts as not rendered.
     */
    private boolean firstFrameRendered() {
        try {
            if (mReactSurface != null && mReactSurface.getView() != null) {
                return mReactSurface.getView().getChildCount() > 0 ? true : false;
            }
        } catch (Exception e) {
            Log.e(tag, "firstFrameRendered: " + e);
        }
        return false;
    }

    /**
     * Returns null before init and after the Activity has been garbage collected.
     */
    private Activity getActivity() {
        if (mActivity != null && mActivity.get() != null) {
            return mActivity.get();
        }
        return null;
    }

    /**
     * Keys are written in a fixed order, and later writes win. The caller's init props come first,
     * then the fixed keys, then the context config's extra params for the product, which can
     * override anything above. The log line reads mCRNURL directly, so init must have run.
     */
    private Bundle getLaunchOptions(@Nullable CRNURL crnurl) {
        Bundle rcn_options = new Bundle();
        try {
            if (crnInitPropsBundle != null && !crnInitPropsBundle.isEmpty()) {
                rcn_options.putAll(crnInitPropsBundle);
            }
        } catch (Exception e) {
            Log.e(tag, "getLaunchOptions: " + e);
        }
        rcn_options.putString("containerSequenceId", crnPageInfo.crnPageID);
        rcn_options.putString("initTimestamp", "" + this.createViewTime);
        rcn_options.putString("appLaunchId", FoundationContextHolder.APPLICATION_LAUNCH_ID);
        rcn_options.putBoolean("isPreRendering", false);
        rcn_options.putBoolean("isRestoredBySystem", false);

        rcn_options.putBoolean("__isCRNView", true);
        // dependencyPackages is added only when the URL lists at least one dependency.
        List<String> packageNameList = crnurl == null ? null : crnurl.getDependencyPackagesList();
        if (packageNameList != null && !packageNameList.isEmpty()) {
            rcn_options.putString("dependencyPackages", crnurl.getDependencyPackagesStr(false));
        }
        LogUtil.e("isRestoredBySystem:false, " + mCRNURL.urlStr);
        // With no URL the product name is empty, and webappPath still resolves from it.
        String productName = crnurl == null ? "" : crnurl.getProductName();
        rcn_options.putString("webappPath", PackageUtil.getWebappWorkDirByModule(productName).getAbsolutePath());
        if (crnurl != null) {
            // url, urlQuery and initialProperties are added only when the URL has a non-null url
            // string.
            if (crnurl.getUrl() != null) {
                rcn_options.putBundle("urlQuery", ReactNativeJson.bundleFromMap(crnurl.getUrlQuery()));
                rcn_options.putString("url", crnurl.getUrl());
                rcn_options.putString("initialProperties", crnurl.initParams);
            }
        }
        rcn_options.putBoolean("forceSetFont", CRNConfig.forceSetFont(crnurl));
        ReactHostImpl reactHost = mReactHost;
        CRNInstanceInfo extras = reactHost == null ? null : reactHost.getCRNInstanceInfo();
        if (extras != null) {
            Map<String, String> extroInfo = extras.extroInfo;
            // reuseInstance is true when the key extraReuseInstance is present, whatever its
            // value.
            if (extroInfo != null) {
                rcn_options
                        .putBoolean("reuseInstance", extroInfo.containsKey("extraReuseInstance"));
            }
        }
        // Besides writing jsRuntime, this marks the shared instance info for fetch V3 and the V3
        // mapper according to config, and copies both flags plus the device level into the watch
        // entry.
        if (extras != null) {
            rcn_options.putString("jsRuntime", extras.jsExecutorType.name());
            rcn_options.putBoolean("__crn_fetch_from_cache", false);
            if (CRNConfig.enableFetchV3(productName)) {
                extras.isFetchV3 = true;
            }
            if (CRNConfig.enableV3FromProduct(productName)) {
                extras.setV3Enable(CRNConfig.mapParserEnable());
            }
            WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(getActivity());
            if (watchEntry != null) {
                watchEntry.setmIsFetchV3(extras.isFetchV3);
                watchEntry.setmIsV3Mapper(extras.getV3Status());
                watchEntry.setDeviceType(DeviceUtil.getDeviceTypeLevelV2().ordinal());
            }
        }
        // buildId is read from the install path of the product's hybrid module directory.
        rcn_options.putString("buildId", PackageUtil.getBuildIdByInstallPath(
                PackageUtil.getHybridModuleDirectoryPath(productName)));
        if (StringUtil.isNotEmpty(CRNConfig.getUiConfig().getLoadingFailedText())) {
            rcn_options.putString("__crn_network_error", CRNConfig.getUiConfig().getLoadingFailedText());
        }
        if (CRNConfig.contextConfig != null && CRNConfig.contextConfig.getExtInitParams(productName) != null) {
            rcn_options.putAll(CRNConfig.contextConfig.getExtInitParams(productName));
        }
        return rcn_options;
    }

    /**
     * Synchronized so two callers cannot store different ids for one product. For example, the
     * first call at time 1000 stores 1000, and every later call for that product returns 1000. An
     * empty name, or an exception, gives 0.
     */
    private synchronized long getTraceId(String productName) {
        if (TextUtils.isEmpty(productName)) {
            return 0;
        }
        try {
            long traceId = System.currentTimeMillis();
            if (mRemoteTraceIdMap.containsKey(productName)) {
                Long cachedTraceId = mRemoteTraceIdMap.get(productName);
                if (cachedTraceId != null) {
                    traceId = cachedTraceId;
                }
            } else {
                mRemoteTraceIdMap.put(productName, traceId);
            }
            return traceId;
        } catch (Exception e) {
            Log.e(tag, "getTraceId: " + e);
        }
        return 0;
    }

    /**
     * Returns true only when it has scheduled a reload, and notifyCRNError then stops. Otherwise
     * it returns false, and the error is handled as a normal error.
     */
    private boolean handleHermesJSErrorByRetry(final String errorMsg) {
        if ((mErrorRetryCount != null) && (mErrorRetryCount.get() > MAX_ERROR_RETRY_COUNT)) {
            return false;
        }

        CRNInstanceInfo info = null;
        if (mReactHost != null) {
            info = mReactHost.getCRNInstanceInfo();
        }
        if (mCRNURL == null || info == null || TextUtils.isEmpty(errorMsg)) {
            return false;
        }
        // A renderDoneTime above 2000 is treated as a millisecond clock time. Errors more than
        // 5000 ms after it are not retried. Values of 2000 or less, including 0, skip this check.
        if (info.renderDoneTime > 2000) {
            long now = System.currentTimeMillis();
            if (now - info.renderDoneTime > 5000) {
                return false;
            }
        }
        // CRNLogUtil decides which messages qualify for the mixed retry.
        if (!CRNLogUtil.isNeedHandlerHermesJSErrorForMixedRetry(errorMsg)) {
            return false;
        }

        // 删除mark文件，来触发刷新
        try {
            // The file is deleted before the reload starts. Any failure while deleting is ignored,
            // and the reload still happens.
            String configFilePath = mCRNURL.getUnbundleWorkPath() + "/_crn_config_v6";
            if (FileUtil.isFileExistPlus(configFilePath)) {
                FileUtil.delFile(configFilePath);
            }
        } catch (Throwable ignore) {
        }
        // The count is raised before the reload so the limit check above sees it on the next
        // error.
        if (mErrorRetryCount != null) {
            mErrorRetryCount.incrementAndGet(); // 自增
        }
        CRNLogUtil.reportAutoRetry(info.inUseProductName, errorMsg, "AUTO_MIXED_RETRY");
        // The reload is posted to the UI thread, so true is returned before the reload has run.
        reloadReactInstanceWhenError();
        return true;
    }

    /**
     * notifyCRNError tries this handler before the Hermes one. It retries only before any render
     * has completed (renderDoneTime 0), at most once per init, and only for messages that
     * CRNLogUtil accepts for the Hermes retry.
     */
    private boolean handleJSErrorByDefaultRetry(final String errorMsg) {
        if ((mJSErrorRetryCount != null) && (mJSErrorRetryCount.get() >= MAX_JS_ERROR_RETRY_COUNT)) {
            return false;
        }

        CRNInstanceInfo info = null;
        if (mReactHost != null) {
            info = mReactHost.getCRNInstanceInfo();
        }
        if (mCRNURL == null || info == null || TextUtils.isEmpty(errorMsg)) {
            return false;
        }
        if (info.renderDoneTime > 0) {
            return false;
        }
        if (!CRNLogUtil.isNeedHandlerHermesJSErrorForHermesRetry(errorMsg)) {
            return false;
        }

        if (mJSErrorRetryCount != null) {
            mJSErrorRetryCount.incrementAndGet(); // 自增
        }
        CRNLogUtil.reportAutoRetry(info.inUseProductName, errorMsg, "AUTO_RETRY");
        reloadReactInstanceWhenError();
        return true;
    }

    /**
     * Returns null when the dependency list is empty. Otherwise it returns every dependency with a
     * cached server response that is not already queued. A null queue means every cached
     * dependency qualifies.
     */
    private List<String> hasDownloadCacheDependencies(List<String> items, List<String> buBackDepList) {
        if (buBackDepList == null || buBackDepList.isEmpty()) {
            return null;
        }
        List<String> itemsToBak = new ArrayList<>();
        for (String dep : buBackDepList) {
            if (PackageManager.hasCachedResponsePackageModelFroProductName(dep)
                    && (items == null || !items.contains(dep))) {
                itemsToBak.add(dep);
            }
        }
        return itemsToBak;
    }

    /**
     * The page id is generated here, so mViewId is unique for each view instance.
     */
    private void initBasicInfo() {
        crnPageInfo = CRNPageInfo.newCRNPageInfo(tag);
        mViewId = tag + "_" + crnPageInfo.crnPageID;
    }

    /**
     * Sets bit 8 only when CRNInstanceManager reports that it installed something.
     */
    private void installDependencyPackagesIfNeed() {
        if (CRNInstanceManager.installDependencyPackagesIfNeed(mCRNURL)) {
            pkgInstallOrDownloadInfo |= 8;
        }
    }

    /**
     * Needs both a host and a live Activity. The unbraced if covers the whole try, and a failure
     * during resume is only logged.
     */
    private void instanceHostResume(String from) {
        Activity activity = getActivity();
        if (mReactHost != null && activity != null)
            try {
                new StringBuilder().append("mReactHost.onHostResume, trigger source: ").append(from).toString();
                mReactHost.onHostResume(activity, null);
            } catch (Throwable e) {
                LogUtil.e(tag, "instanceHostResume, e = " + Log.getStackTraceString(e));
            }
    }

    /**
     * Sends the message as both the message and the screenShot argument, with an empty stack.
     */
    private void invokeError(String subTag, String errorMsg, boolean isFatal) {
        notifyCRNError(subTag, errorMsg, errorMsg, "", isFatal);
    }

    /**
     * Returns true and stores the target in the field minPkgId when the in-use package is below
     * either requirement. For example, if the newest package is forced with base id 120 and the
     * in-use package is 100, the result is 120 and true. Otherwise, if the URL's minimum is 110
     * and the in-use package is 100, the result is 110 and true. With no in-use package the result
     * is false.
     */
    private boolean isPkgInWorkTooLow() {
        if (PackageManager.isMinPkgDisable()) {
            return false;
        }
        String productName = mCRNURL.getProductName();
        PackageModel newestPkg = PackageUtil.getNewestPackageModelForProduct(productName);
        PackageModel useablePkg = PackageUtil.getInUsePackageIfo(productName);
        if (newestPkg != null && Boolean.TRUE.equals(newestPkg.isForce)) {
            // 目标pkgId > 当前包pkgId
            if (useablePkg != null && useablePkg.getPkgIdAsLong() < newestPkg.getBasePkgIdAsLong()) {
                minPkgId = newestPkg.getBasePkgIdAsLong();
                return true;
            }
        }
        // This local shadows the field. The field is written through this.minPkgId.
        long minPkgId = mCRNURL.minUseablePkgId();
        if (useablePkg != null && useablePkg.getPkgIdAsLong() < minPkgId) {
            this.minPkgId = minPkgId;
            return true;
        }
        return false;
    }

    /**
     * A test-mode path keyed by build id. When the installed build id matches, the package loads
     * as is. Otherwise the work directory is deleted and the package is downloaded and installed
     * before loading. A failed fetch or download is only logged, and the view stays empty.
     */
    private void loadCRNByBuildIdForTest(Context context) {
        String buildId = PackageManager.getPkgBuildId(mCRNURL.getUrl());
        PackageDebugUtil.fetchPkgInfoDatasByBuildId(buildId, (
                (pkgList, errorMsg) -> {
                    if ((pkgList == null) || pkgList.get(0) == null) {
                        LogUtil.e(tag, "fetch package error. url:" + mCRNURL.getUrl() + ";buildId:" + buildId
                                + ";errorMsg:" + errorMsg);
                        return;
                    }
                    PackageDebugUtil.PackageDevModel model = (PackageDebugUtil.PackageDevModel) pkgList.get(0);
                    String currentBuildId = PackageDebugUtil.getCurrentBuildId(model.packageCode);
                    // A stored build id of the literal text "null" counts as no install, which
                    // forces a reinstall.
                    if (!"null".equalsIgnoreCase(currentBuildId) && model.buildId.equals(currentBuildId)) {
                        // 相同的buildId
                        LogUtil.d(tag, String
                                .format("Model:%s, 当前已是BuildId:%s, 无需重新下载安装。", model.packageCode, model.buildId));
                        _loadCRNViewWhenWorkDirExist(false);
                    } else {
                        // download and install it,then load the ui
                        LogUtil.d(tag,
                                "download pkg and install pkgId:" + model.pkgId + ";currentBuildId:" + currentBuildId);
                        if (PackageUtil.isExistWorkDirForProduct(mCRNURL.getProductName())) {
                            //clear the work dir to be download and reinstalled
                            FileUtil.delDir(CRNURL.getRNBundleWorkPathByModuleName(mCRNURL.getProductName()));
                            PackageInstallManager.updateDownloadHistory(mCRNURL.getProductName());
                            HashMap<String, Object> userInfo = new HashMap<>();
                            userInfo.put("from", "TestPackageByBuildId");
                            userInfo.put("productName", mCRNURL.getProductName());
                            UBTLogUtil.logMetric("o_crn_delete_package", 1, userInfo);
                        }
                        PackageDebugUtil.downloadPackageAndInstall(model, new PackageDebugUtil.DownloadAndInstallPkgCallBack() {
                            @Override
                            public void onCompleteInstall(PackageError error, String msg) {
                                boolean installSuccess = true;
                                if (error == PackageError.None) {
                                    LogUtil.d(tag, "install Succeed. " + msg);
                                } else {
                                    // When the debug install reports an error, this falls back to
                                    // installing the packages bundled for the URL, and that result
                                    // becomes installNewPackageSuccess.
                                    installSuccess = PackageInstallManager.installPackagesForURL(context, mCRNURL.urlStr);
                                    LogUtil.d(tag, "install Failure. " + msg);
                                }
                                _loadCRNViewWhenWorkDirExist(installSuccess);
                            }

                            @Override
                            public void onDownloadFailure(String msg) {
                                LogUtil.d(tag, "download by buildId fail. " + msg);
                            }
                        });
                    }
                }
        ));
    }

    /**
     * The last step of every load. It resets the per-load error flags, picks an executor, gets a
     * host from CRNInstanceManager with this view as the loaded callback, records watch metrics,
     * bumps the instance counters and calls enterPage. A reload passes true, which skips the
     * icon-font install, the Hermes pre-compile and the update of pkgLoadSuccessTime.
     */
    private void loadCRNViewWhenWorkDirExist(boolean installNewPackageSuccess, boolean isReloadReactInstance) {
        new StringBuilder().append("loadCRNViewWhenWorkDirExist, installNewPackageSuccess: ")
                .append(installNewPackageSuccess).append(", isReloadReactInstance: ").append(isReloadReactInstance)
                .toString();
        if (!isReloadReactInstance) {
            CRNBundleManager.getInstance().installIconFont(mCRNURL.getProductName(), null);
            CRNJSExecutorManager.INSTANCE().preHermesCompile(mCRNURL.getProductName(), "entryCRNContainer",
                    CRNJSExecutorManager.Source.BusinessLoad);
            pkgLoadSuccessTime = System.currentTimeMillis();
        }
        isCRNJSErrorNotify = false;
        isCRNNativeErrorNotify = false;
        isCRNStartedApplication = false;
        Activity activity = getActivity();
        if (activity != null) {
            WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(activity);
            // When an activity exists but has no watch entry, the watch steps are skipped.
            if (watchEntry != null) {
                watchEntry.setCRNPreloadVersion2(false);
                watchEntry.setCrnLoadStep("crn_package_exist"); // 此step结束
                watchEntry.setStartRenderTime(System.currentTimeMillis());
            }
        }
        CRNConfig.getRouterConfig().logCRNPage(mCRNURL.getUrl());
        // 加载RN ui
        JSExecutorType jsExecutorType =
                mCRNURL != null && mCRNURL.getRnSourceType() == CRNURL.SourceType.Online ? JSExecutorType.HERMES :
                        (isReloadReactInstance ? JSExecutorType.MIXED :
                                CRNJSExecutorManager.INSTANCE().getJSExecutorTypeForProduct(mCRNURL));
        new StringBuilder().append("loadCRNViewWhenWorkDirExist, executorType: ").append(jsExecutorType)
                .append(", startLoadReactInstance").toString();
        // The host may be null. The metric block below is then skipped, but enterPage still runs.
        mReactHost =
                CRNInstanceManager.getReactInstance(mCRNURL, this.crnPageInfo, jsExecutorType, false, false, this,
                        this.wrongReportListener);
        if (activity != null) {
            settleCurrentUIWatch("crn_get_instance"); // 此step结束
        }
        CRNInstanceInfo crnInstanceInfo = null;
        if (mReactHost != null) {
            crnInstanceInfo = mReactHost.getCRNInstanceInfo();
        }
        if (mReactHost != null && crnInstanceInfo != null) {
            if (!TextUtils.isEmpty(mCRNURL.getProductName())) {
                try {
                    // The flag is cleared before reporting, so usage is reported once for each
                    // instance even when several views bind to it.
                    if (crnInstanceInfo.needReportUsage) {
                        crnInstanceInfo.needReportUsage = false;
                        PackageManager.reportPackageUsage(mCRNURL.getProductName(), false);
                    }
                } catch (Throwable ignore) {
                }
            }
            crnInstanceInfo.enterViewTime = createViewTime;
            crnInstanceInfo.pkgDoneTime = pkgLoadSuccessTime;
            WatchEntry watchEntry = activity == null ? null : CTUIWatch.getInstance().getWatchEntry(activity);
            if (watchEntry != null) {
                watchEntry.setCRNPreloadVersion2(false);
                settleCurrentUIWatch("crn_start_load");
                // After a reload, pkgDoneTime keeps the first load's value, because
                // pkgLoadSuccessTime is not updated on reloads.
                watchEntry.setPkgLoadTime(crnInstanceInfo.pkgDoneTime - crnInstanceInfo.enterViewTime);
                if (crnInstanceInfo.jsExecutorType != null) {
                    // The v6 or v5 business type is set here only when the host already has a
                    // current context. settleCurrentUIWatch sets it from the bundle path instead.
                    if (mReactHost.getCurrentReactContext() != null) {
                        if (crnInstanceInfo.jsExecutorType == JSExecutorType.HERMES) {
                            watchEntry.setCRNLoadBusinessType("v6");
                        } else {
                            watchEntry.setCRNLoadBusinessType("v5");
                        }
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("jsRuntime", crnInstanceInfo.jsExecutorType.name());
                    watchEntry.setExtParams(params);
                }
            }
            if (!entryRecord) {
                entryRecord = true;
                crnInstanceInfo.usedCount++;
            }
            // Runs on every successful load, reloads included, so each reload adds one more retain
            // on the new host.
            CRNInstanceManager.increaseReactInstanceRetainCount(mReactHost);
        }
        enterPage();
    }

    /**
     * Downloads the newest package and installs it, then loads if a work directory exists and the
     * package is not too old. Otherwise it maps the download result to an error code for
     * showLoadFailViewWithCodeInActivity. An empty product name returns with nothing done.
     */
    private void loadCRNViewWhenWorkDirNotExist(final String productName) {
        new StringBuilder().append("loadCRNViewWhenWorkDirNotExist, productName: ").append(productName).toString();
        if (StringUtil.emptyOrNull(productName)) {
            return;
        }

        PackageDownloadListener listener = new PackageDownloadListener() {
            @Override
            public void onPackageDownloadCallback(PackageModel pkgModel, Error error) {
                // The callback returns at once when isInvoked() is true, before super or any other
                // work runs.
                if (isInvoked()) {
                    return;
                }
                super.onPackageDownloadCallback(pkgModel, error);
                if (hasDestroyed) {
                    return;
                }
                // This is read before any install, so it records whether a work directory already
                // existed.
                boolean isDownloadedFromServer = PackageUtil.isExistWorkDirForProduct(productName);
                // Counts as a success only when the model is marked isDownloadedFromServer and
                // there is no error.
                boolean downloadSuccess =
                        (pkgModel != null && pkgModel.isDownloadedFromServer && error == null ? true : false);
                if (pkgModel != null) {
                    // Clears the model's downloadCallback reference.
                    pkgModel.downloadCallback = null;
                }
                logDownloadTimeoutIfNeed(error, pkgModel);
                // -401 is the same code that logDownloadTimeoutIfNeed reports as a download
                // timeout.
                boolean reportUsageTimeout = (error != null && error.code == -401);
                //重复且无超时，不走安装
                boolean isInstalled = isDownloadedFromServer && !downloadSuccess && !reportUsageTimeout
                        || CRNInstanceManager.hasCRNPage(mCRNURL) ? false :
                        PackageInstallManager.installPackageForProduct(productName);
                if (isInstalled) {
                    pkgInstallOrDownloadInfo |= 2;
                }

                new StringBuilder().append("onPackageDownloadCallback, productName: ").append(productName)
                        .append(", downloadSuccess: ").append(downloadSuccess).append(", isInstalled: ")
                        .append(isInstalled).append(", error: ").append(error == null ? "null" : error.toString())
                        .toString();
                CRNDebugTool.showDownloadTips(pkgModel, error);

                // 下载或者安装成功都能加载
                if (PackageUtil.isExistWorkDirForProduct(productName) && !isPkgInWorkTooLow()) {
                    _loadCRNViewWhenWorkDirExist(isInstalled);
                } else {
                    // A non-zero download error code is kept. A code of 0 becomes -1012 when the
                    // package is too old, and otherwise -1011, after optionally updating the
                    // download history.
                    int errorCode = (error == null ? 0 : error.code);
                    if (errorCode == 0) {
                        if (isPkgInWorkTooLow()) {
                            errorCode = -1012;
                        } else {
                            if (PackageV3Config.isEnableDeleteWhenError()) {
                                PackageInstallManager.updateDownloadHistory(productName);
                            }
                            errorCode = -1011;
                        }
                    }
                    showLoadFailViewWithCodeInActivity(errorCode);
                }
            }
        };
        // These flags and bit 1 are set before the request, on the first load and on the reload
        // path alike.
        pkgInstallOrDownloadInfo |= 1;
        hasPackageDownload = true;
        hasPkgInstallOrDownload = true;
        WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(getActivity());
        if (watchEntry != null) {
            watchEntry.setCrnIsRequestNewPkg(true);
            watchEntry.setCRNPreloadVersion2(false);
            watchEntry.setHasPkgInstallOrDownload(hasPkgInstallOrDownload);
        }
        // A package that is too old forces a download at or above the stored minimum id. Otherwise
        // the URL may set pkgDownloadTimeout; for example "...&pkgDownloadTimeout=5000" passes
        // 5000, while a missing or unparsable value passes -1.
        if (isPkgInWorkTooLow()) {
            PackageManager.downloadNewestPackageForProduct(productName, true, (int) minPkgId, listener);
        } else {
            int useSelfDefineTimeout = -1;
            if (mCRNURL != null && !TextUtils.isEmpty(mCRNURL.urlStr) && mCRNURL.urlStr
                    .contains("pkgDownloadTimeout")) {
                try {
                    useSelfDefineTimeout = Integer.parseInt(Uri.parse(mCRNURL.urlStr).getQueryParameter("pkgDownloadTimeout"));
                } catch (Exception exception) {
                    android.util.Log.e(tag, "loadCRNViewWhenWorkDirNotExist: " + exception);
                }
            }
            PackageManager.downloadNewestPackageWithTimeoutForProduct(productName, true, useSelfDefineTimeout,
                    listener);
        }
    }

    /**
     * The entry decision for each load, also run again by retryLoadReactInstance. It chooses
     * between the test build path, a direct load, a local install followed by a load, a
     * local-first load with a background refresh, and a blocking download.
     */
    private void loadCRNViewWithURL(final CRNURL crnurl) {
        new StringBuilder().append("loadCRNViewWithURL: ").append(crnurl.getUrl()).toString();
        RNUtils.fetchIconFontsIfNeed(crnurl);
        // 加载RN ui 需要判断包是否已经下载
        if (PackageManager.disablePackageDownloadAndInstall(mCRNURL.getUrl())) {
            loadCRNByBuildIdForTest(getContext());
            return;
        }
        // A null URL, an online HTTP URL or an sdcard source loads directly without any package
        // checks. A URL containing "../" stops here and never shows anything.
        if (mCRNURL.getUrl() == null || CtripURLUtil.isOnlineHTTPURL(mCRNURL.getUrl())
                || mCRNURL.getRnSourceType() == CRNURL.SourceType.Sdcard) {
            tracePackageLoadStatus(false);
            _loadCRNViewWhenWorkDirExist(false);
        } else if (mCRNURL.getUrl().contains("../")) {
            return;
        } else {
            String productName = crnurl.getProductName();
            boolean hasCRNPage = CRNInstanceManager.hasCRNPage(crnurl);
            boolean isExistWorkDir = PackageUtil.isExistWorkDirForProduct(productName);
            // The fast path needs both an existing CRN page for the URL and the product's work
            // directory.
            if (hasCRNPage && isExistWorkDir) {
                tracePackageLoadStatus(true);
                _loadCRNViewWhenWorkDirExist(false);
            } else {
                boolean packageInWorkTooLow = isPkgInWorkTooLow();
                boolean hasCachedPackage = PackageManager
                        .hasCachedResponsePackageModelFroProductName(productName);
                // With no cached server response and a package that is not too old, the packages
                // bundled for the URL are installed. On success, bridges built on the replaced
                // package are invalidated, using the in-use id when the install reports none, and
                // then the view loads or falls back to downloading.
                if (!hasCachedPackage && !packageInWorkTooLow) {
                    PackageInstallManager
                            .installPackagesForURLV2(getContext(), mCRNURL.urlStr,
                                    (isSuccess, pkgId) -> {
                                        // The install callback can arrive after onDestroy, so it
                                        // returns without loading in that case.
                                        if (hasDestroyed) {
                                            return;
                                        }
                                        if (isSuccess) {
                                            pkgInstallOrDownloadInfo |= 2;
                                            String shouldInvalidPkgId = pkgId;
                                            if (TextUtils.isEmpty(pkgId)) {
                                                shouldInvalidPkgId = PackageUtil.inUsePkgIdForProduct(productName);
                                            }
                                            CRNInstanceManager.invalidateDirtyBridgeForURL(mCRNURL, shouldInvalidPkgId);
                                        }
                                        if (PackageUtil.isExistWorkDirForProduct(productName)) {
                                            tracePackageLoadStatus(true);
                                            _loadCRNViewWhenWorkDirExist(isSuccess);
                                        } else {
                                            tracePackageLoadStatus(false);
                                            loadCRNViewWhenWorkDirNotExist(productName);
                                        }
                                    });
                } else {
                    // 获取包状态
                    PackageModel packageModel = PackageManager.packageModelFromServerResponse(productName);
                    // Uses the local package right away only when config allows local-first, the
                    // server model asks for it and the work directory exists. The newest package
                    // is then downloaded in the background for later use.
                    if (hasCachedPackage && packageModel != null && !packageInWorkTooLow) {
                        boolean isExistPkg = PackageUtil.isExistWorkDirForProduct(productName);
                        boolean enableLocalFirst = CRNConfig.enableLocalFirst();
                        boolean isLocalFirst = packageModel.isLocalFirst();
                        traceDownloadStrategy(isExistPkg, enableLocalFirst, isLocalFirst, productName);
                        if (enableLocalFirst && isLocalFirst && isExistPkg) {
                            downloadBusinessToBak(productName);
                            tracePackageLoadStatus(true);
                            _loadCRNViewWhenWorkDirExist(false);
                            return;
                        }
                    }
                    // In every other case, bridges tied to the server's package id are invalidated
                    // (an empty id when there is no model) and a blocking download starts.
                    String pkgId = packageModel == null ? "" : packageModel.getPkgIdForMetaInfo();
                    CRNInstanceManager.invalidateDirtyBridgeForURL(mCRNURL, pkgId);
                    loadCRNViewWhenWorkDirNotExist(productName);
                    tracePackageLoadStatus(false);
                }
            }
        }

    }

    /**
     * Any exception while filling the fields is ignored, and the metric is still sent with what
     * was collected.
     */
    private void logCRNCreateView() {
        HashMap<String, Object> userInfo = new HashMap<>();
        try {
            userInfo.put("crnURL", CRNLogUtil.wrapLogString(mCRNURL.getUrl()));
            userInfo.put("productName", mCRNURL.getProductName());
            userInfo.put("instanceUnionID", mCRNURL.getInstanceUnionID());
            userInfo.put("isRestoredBySystem", "0");
            userInfo.putAll(UBTLogUtil.wrapErrorUserInfo(mCRNURL.getProductName(), -1));
        } catch (Exception e) {
            // ignore
        }
        CRNLogUtil.logCRNMetrics(mReactHost, crnPageInfo, "o_crn_create_view", 1, userInfo);
    }

    /**
     * Picks the success or fail trace name from isSuccess. The errors list is attached only when
     * it is non-empty.
     */
    private void logCRNDownloadDependencies(List<String> items, boolean isSuccess, List<Error> errors, String source) {
        Map<String, Object> map = new HashMap<>();
        if (mCRNURL != null) {
            map.put("productName", mCRNURL.getProductName());
        }
        if (!TextUtils.isEmpty(source)) {
            map.put("source", source);
        }
        map.put("needDownloadItems", items);
        if (errors != null && !errors.isEmpty()) {
            map.put("errors", errors);
        }
        UBTLogUtil.logDevTrace(isSuccess ? "o_crn_download_dependencies_success" : "o_crn_download_dependencies_fail",
                map);
    }

    /**
     * Logs only timeouts with code -401 that come with a model.
     */
    private void logDownloadTimeoutIfNeed(Error error, PackageModel pkgModel) {
        if (error != null && error.code == -401 && pkgModel != null) {
            HashMap<String, Object> userInfo = new HashMap<>();
            userInfo.put("error", error.desc);
            userInfo.put("productName", pkgModel.productName);
            UBTLogUtil.logMetric("o_package_download_timeout", -401,
                    userInfo);
        }
    }

    /**
     * Sends pageRenderCheckFinish to JS only when a host exists and the native libraries are
     * initialized. totalTime is given in seconds since createViewTime, so 2500 ms becomes 2.5. An
     * emit failure becomes a dev trace.
     */
    private void logPageRenderCheckFinish(boolean isSuccess) {
        if (mReactHost != null && CRNInstanceManager.SO_LOADER_INITED) {
            try {
                double totalTime = (System.currentTimeMillis() - createViewTime) / 1000D;
                WritableMap jsonMap = new WritableNativeMap();
                jsonMap.putString("productName", mCRNProductName);
                jsonMap.putString("pageName", tag);
                jsonMap.putDouble("totalTime", totalTime);
                jsonMap.putBoolean("isSuccess", isSuccess);
                jsonMap.putBoolean("uiWrongHappened", uiWrongHappened);
                CRNInstanceManager.emitDeviceEventMessage(mReactHost, "pageRenderCheckFinish", jsonMap);
            } catch (Exception e) {
                Map<String, Object> userInfo = new HashMap<>();
                userInfo.put("msg", e.getMessage());
                userInfo.put("from", "onCheckFinish");
                UBTLogUtil.logDevTrace("o_crn_emit_device_event_error", userInfo);
            }
        }
    }

    /**
     * Returns the dependencies that have no work directory. The list is empty when all of them
     * exist, and null only for null or empty input.
     */
    private List<String> needDownloadDependencies(List<String> deps) {
        if (deps == null || deps.isEmpty()) {
            return null;
        }
        List<String> downDeps = new ArrayList<>();
        for (String dep : deps) {
            if (!PackageUtil.isExistWorkDirForProduct(dep)) {
                downDeps.add(dep);
            }
        }
        return downDeps;
    }

    /**
     * Called on detach. It pauses the host for the Activity and tells JS that the container
     * disappeared. Both steps need a host and a live Activity.
     */
    private void onPause() {
        Activity activity = getActivity();
        if (mReactHost != null && activity != null) {
            try {
                mReactHost.onHostPause(activity);
            } catch (Throwable e) {
                LogUtil.e(tag, "onPause, e = " + Log.getStackTraceString(e));
            }
            CRNInstanceManager.emitDeviceEventMessage(mReactHost, "containerViewDidDisappear", null);
        }
    }

    /**
     * Resumes only when CRNInstanceManager reports the instance ready. Otherwise it does nothing,
     * and onCorrectReactInstanceLoaded calls it again once the surface has started.
     */
    private void onResume(final String from) {
        if (CRNInstanceManager.isReactInstanceReady(mReactHost)) {
            instanceHostResume(from);
        }
    }

    /**
     * Static, so a caller can start a package download before any view exists. Exceptions are
     * logged and swallowed.
     */
    public static void preloadPackageIfNeed(String productName) {
        try {
            new StringBuilder().append("preloadPackageIfNeed, productName: ").append(productName).toString();
            PackageManager.preDownloadPackageForProduct(productName);
        } catch (Exception e) {
            android.util.Log.e(tag, "preloadPackageIfNeed, error: " + e);
        }
    }

    /**
     * Creates the trace manager on the first failure. That is what later allows
     * recordCRNViewDisplaySuccess to report a recovery under the same trace id.
     */
    private void recordCRNViewDisplayFailed(int code, String errorMsg) {
        if (mRemotePackageLoadTraceManager == null) {
            mRemotePackageLoadTraceManager = new RemotePackageLoadTraceManager();
        }
        mRemotePackageLoadTraceManager.traceCRNRemotePackageLoadResult(getTraceId(mCRNProductName),
                tag, mCRNProductName, mCRNURL == null ? "" : mCRNURL.getUrl(), false, code, errorMsg);
    }

    /**
     * Reports success only when an earlier failure created the manager, then drops it, so a later
     * failure starts a fresh record.
     */
    private void recordCRNViewDisplaySuccess() {
        if (mRemotePackageLoadTraceManager != null) {
            mRemotePackageLoadTraceManager.traceCRNRemotePackageLoadResult(getTraceId(mCRNProductName),
                    tag, mCRNProductName, mCRNURL == null ? "" : mCRNURL.getUrl(), true, 0);
        }
        mRemotePackageLoadTraceManager = null;
    }

    /**
     * Writes the current load step and diagnostics to the Activity's watch entry. The business
     * type is v6 when the corrected bundle path for the configured executor contains
     * rn_business.hbcbundle, and v5 otherwise. The step bits are sent as a decimal string, so bits
     * 1 and 2 give "3".
     */
    private void settleCurrentUIWatch(String currentStep) {
        WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(getActivity());
        if (watchEntry != null) {
            watchEntry.setCrnLoadStep(currentStep);
            watchEntry.setCRNPreloadVersion2(false);
            watchEntry.setCRNPreloadType(CRNBaseFragmentV2.PreloadType.NO_PRELOAD.toString());
            CRNInstanceInfo crnInstanceInfo = mReactHost == null ? null : mReactHost.getCRNInstanceInfo();
            if(crnInstanceInfo != null) {
                CRNInstanceState instanceState = crnInstanceInfo.instanceState;
                if (instanceState != null) {
                    watchEntry.setCrnInstanceState(instanceState.name());
                    watchEntry.setCrnInstanceID(crnInstanceInfo.instanceID);
                }
            }
            if (mCRNURL != null) {
                String modulePath = "unknown";
                try {
                    modulePath = DecompressCacheUtil.getModuleDecompressType(mCRNURL.getProductName());
                } catch (Throwable ignore) {
                }
                watchEntry.setBusinessZipType(modulePath);
                JSExecutorType jsExecutorType = CRNJSExecutorManager.INSTANCE().getJSExecutorTypeForProduct(mCRNURL);
                if (CRNURL.correctRNBusinessPath(jsExecutorType, mCRNURL.getUrl()).contains(
                        "rn_business.hbcbundle")) {
                    watchEntry.setCRNLoadBusinessType("v6");
                } else {
                    watchEntry.setCRNLoadBusinessType("v5");
                }
                Map<String, String> pkgInstallOrDownloadExt = new HashMap<>();
                pkgInstallOrDownloadExt.put("jsRuntime", jsExecutorType.name());
                pkgInstallOrDownloadExt.put("pkgInstallOrDownloadInfo", String.valueOf(pkgInstallOrDownloadInfo));
                watchEntry.setExtParams(pkgInstallOrDownloadExt);
                modulePath = PackageUtil.getHybridModuleDirectoryPath(mCRNURL.getProductName());
                watchEntry.setDownloadSource(PackageUtil.getDownloadSourceByInstallPath(modulePath));
            }
            watchEntry.setHasPkgInstallOrDownload(hasPkgInstallOrDownload);
        }
    }

    /**
     * Only for Online URLs when the debug libraries are loaded. On load, a host containing a dot
     * is stored as the debugger address, and a host such as localhost is ignored. On teardown the
     * address is cleared to empty.
     */
    private void settleHermesDebuggerConfig(CRNURL crnurl, boolean isLoad) {
        if (crnurl == null || TextUtils.isEmpty(crnurl.urlStr)) {
            return;
        }
        if (crnurl.getRnSourceType() != CRNURL.SourceType.Online) {
            return;
        }
        if(!CRNLoadLibrariesEntry.isDebugLibsLoaded()) {
            return;
        }
        if(isLoad) {
            Uri uri = Uri.parse(crnurl.urlStr);
            if(!TextUtils.isEmpty(uri.getHost()) && uri.getHost().contains(".")) {
                CRNLoadLibrariesEntry.setCurrentLoadIPAddress(uri.getHost());
            }
        }else{
            CRNLoadLibrariesEntry.setCurrentLoadIPAddress("");
        }
    }

    /**
     * Maps the raw code to a uiCode and logs both, without adding any view. -1 becomes -407 and
     * -401 becomes -404. The listed codes become -401. Any other code becomes -403, unless a newer
     * package exists or the code is -1011, -1012, -30002 or -30003, which become -402. For
     * example, -1011 maps to -402.
     */
    private void showLoadFailViewWithCodeInActivity(int errorCode) {
        HashMap<String, Object> userInfo = new HashMap<>();
        if (mCRNURL != null) {
            userInfo.put("productName", mCRNURL.getProductName());
            userInfo.put("crnURL", CRNLogUtil.wrapLogString(mCRNURL.getUrl()));
        }
        try {
            boolean exsitNewer = false;
            if (mCRNURL != null) {
                String productName = mCRNURL.getProductName();
                long minPkgId = mCRNURL.minUseablePkgId();
                // A newer package counts as existing when the work directory is present and the
                // URL's minimum id is above the in-use package id.
                exsitNewer = PackageUtil.isExistWorkDirForProduct(productName) && minPkgId >
                        StringUtil.toLong(PackageUtil.inUsePkgIdForProduct(productName));
            }

            int uiCode;
            // specialCodes
            final int NETWORK_FAILED = -401;
            final int CHECK_STATUS_FAILED = -402;
            final int RETURN_NULL_PACKAGE = -403;
            final int PACKAGE_NOT_INSTALLED = -404;
            final int CHECK_UPDATE_FAILED = -407;
            if (errorCode == -1) {
                uiCode = CHECK_UPDATE_FAILED;
            } else if (errorCode == -401) {
                uiCode = PACKAGE_NOT_INSTALLED;
            } else if (errorCode == -102
                    || errorCode == -103
                    || errorCode == -104
                    || errorCode == -105
                    || errorCode == -4001
                    || errorCode == -6005
                    || errorCode == -10019) {
                uiCode = NETWORK_FAILED;
            } else if (!exsitNewer && errorCode != -1011 && errorCode != -1012 && errorCode != -30002 &&
                    errorCode != -30003) {
                uiCode = RETURN_NULL_PACKAGE;
            } else {
                uiCode = CHECK_STATUS_FAILED;
            }
            // 应用在后台时，这些错误不上报
            if (!FoundationContextHolder.isAppOnForeground() && (uiCode == NETWORK_FAILED || uiCode == RETURN_NULL_PACKAGE || uiCode == PACKAGE_NOT_INSTALLED)) {
                return;
            }

            if (mCRNURL != null) {
                userInfo.put("instanceUnionID", mCRNURL.getInstanceUnionID());
            }
            userInfo.put("from", "CRNCustomView");
            userInfo.put("errCode", uiCode);
            UBTLogUtil.logCustomError("crn_show_error_code", "" + errorCode, "56", "", userInfo);
        } catch (Exception e) {
            userInfo.put("isShowErrorView", "false");

        }
        Log.e(tag, "showLoadFailView, errorCode: " + errorCode + ", userInfo: " + userInfo);
        CRNLogUtil.logCRNMetrics(mReactHost, crnPageInfo, "o_crn_query_show_failed_view", errorCode, userInfo);
    }

    /**
     * The strategy is "local" only when all three flags are true, matching the condition under
     * which loadCRNViewWithURL loads locally.
     */
    private void traceDownloadStrategy(boolean isExistPkg, boolean enableLocalFirst, boolean isLocalFirst, String productName) {
        try {
            HashMap<String, Object> userInfo = new HashMap<>();
            userInfo.put("productName", productName);
            userInfo.put("isExistPkg", isExistPkg ? "1" : "0");
            userInfo.put("enableLocalFirst", enableLocalFirst ? "1" : "0");
            userInfo.put("isLocalFirst", isLocalFirst ? "1" : "0");
            userInfo.put("strategy", (isExistPkg && enableLocalFirst && isLocalFirst) ? "local" : "remote");
            UBTLogUtil.logMetric("o_crn_package_strategy", 0, userInfo);
        } catch (Exception e) {
            Log.e(tag, "traceDownloadStrategy catch error: " + e);
        }
    }

    /**
     * Traces only the first load, because retryLoadTimes is 0 only then. It reports "ready" when
     * the work directory exists and "loading" when it does not.
     */
    private void tracePackageLoadStatus(boolean isExistWorkDir) {
        if (retryLoadTimes == 0) {
            Activity activity = getActivity();
            String pageName = activity != null ? activity.getClass().getSimpleName() : "";
            RemotePackageEffectiveTraceManager
                    .traceCRNPageRemotePackageStatus(getTraceId(mCRNProductName), pageName, mCRNProductName,
                            mCRNURL != null ? mCRNURL.getUrl() : "",
                            isExistWorkDir ? "ready" : "loading");
        }
    }

    public void cacheViewAndInstance(ReactSurfaceImpl surface, ReactHostImpl host) {
        if (surface == null || host == null) {
            Log.e(tag, "cacheViewAndInstance: reactSurface or reactHost is null");
            return;
        }
    }

    /**
     * Needs mReactHost and mCRNURL. The launch options are rebuilt for every surface, so the
     * current init props and instance flags are the ones used.
     */
    public ReactSurfaceImpl createReactSurface(Context context) {
        return (ReactSurfaceImpl) mReactHost.createSurface(context, mCRNURL.getModuleName(),
                getLaunchOptions(mCRNURL));
    }

    /**
     * The single entry point, and it must run before the view can load. It stores the Activity
     * weakly, tags the URL with crn_view_id before transUrl, creates the retry counters, runs the
     * package and common-JS setup, and then starts loadCRNViewWithURL.
     */
    public void init(Activity activity, String url) {
        new StringBuilder().append("init start, crnUrl: ").append(url).toString();
        mActivity = new WeakReference<>(activity);
        this.createViewTime = System.currentTimeMillis();
        String pkgUrl = RNUtils.transUrl(buildCRNUrlWithViewId(url));
        this.mCRNURL = new CRNURL(pkgUrl);
        mCRNProductName = mCRNURL.getProductName();
        this.mErrorRetryCount = new AtomicInteger(0);
        this.mJSErrorRetryCount = new AtomicInteger(0);
        CRNInstanceManager.checkAndInstallCommonJS(false);
        CRNConfig.getContextConfig().checkToSetCookie();
        PackageManager.cleanInvalidCurrentWorkIfNeed(mCRNProductName);
        settleHermesDebuggerConfig(mCRNURL, true); //支持线上链接调试
        logCRNCreateView();
        PackageCacheManager.updateCacheByModuleName(mCRNProductName);
        if (this.mCRNURL != null) {
            loadCRNViewWithURL(this.mCRNURL);
        }
    }

    /**
     * Both retry handlers are tried first. If neither claims the error, the instance is marked
     * Error for fatal or post-display errors, a code is chosen, the notify flags are updated and
     * display failures are traced. The listener then receives the code on the UI thread, with the
     * heartbeat stopped.
     */
    @Override
    public void notifyCRNError(final String errorFrom, final String errorMessage, String screenShot, final String stack,
                               final boolean appIsDead) {
        LogUtil.e("ReactNative", "errorFrom: " + errorFrom + "|errorMessage: " + errorMessage + "|errorStack:" + stack
                + "!isFatal:" + appIsDead);
        // for JS error
        if (handleJSErrorByDefaultRetry(errorMessage)) {
            return;
        }
        // for Hermes JS error
        if (handleHermesJSErrorByRetry(errorMessage)) {
            return;
        }
        CRNInstanceInfo extroInfo = null;
        if (mReactHost != null) {
            extroInfo = mReactHost.getCRNInstanceInfo();
        }
        // 将ReactInstance标记为错误状态
        if (extroInfo != null && (appIsDead || mReactRootViewDisplay)) {
            extroInfo.instanceState = CRNInstanceState.Error;
        }
        Activity activity = getActivity();
        if (appIsDead && activity != null) {
            settleCurrentUIWatch("crn_load_fail");
        }
        // The code defaults to -503, and every Online source gives -305. Fatal and soft errors
        // give -501 when screenShot mentions rn_common or common_android, and -502 otherwise. A
        // timeout gives -601 after a JS error, -602 after a native error, and -603 otherwise. For
        // example, a timeout following a native fatal error yields -602.
        int errorCode = -503;
        if (mCRNURL != null && mCRNURL.getRnSourceType() == CRNURL.SourceType.Online) {
            errorCode = -305;
        } else {
            switch (errorFrom) {
                case "o_crn_fatal_error":
                case "js-fatal-error":
                case "o_crn_soft_error":
                    errorCode = -501;
                    if (screenShot != null && (screenShot.contains("rn_common") || screenShot
                            .contains("common_android"))) {
                        errorCode = -501;
                    } else {
                        errorCode = -502;
                    }
                    break;
                case "display-timeout-error":
                    if (isCRNJSErrorNotify) {
                        errorCode = -601;
                    } else if (isCRNNativeErrorNotify) {
                        errorCode = -602;
                    } else {
                        errorCode = -603;
                    }
                    break;
            }
        }
        // The flags are set after the code is chosen, so they affect only later timeouts and the
        // heartbeat's one-shot reload.
        if ("native-fatal-error".equals(errorFrom)) {
            isCRNNativeErrorNotify = true;
        }
        if ("js-fatal-error".equals(errorFrom) || "o_crn_fatal_error".equals(errorFrom)
                || "o_crn_soft_error".equals(errorFrom)) {
            isCRNJSErrorNotify = true;
        }
        // Only fatal errors that arrive before the page has displayed are traced as load failures.
        if (appIsDead && !mReactRootViewDisplay) {
            recordCRNViewDisplayFailed(errorCode, errorMessage);
        }
        // Only when isMCDPackage() is true in the product environment: a timeout with zero fatal
        // counts outside CRNBaseActivityV2 goes straight to the listener, and all other errors are
        // logged through CRNErrorHandler first. Outside that environment no CRNErrorHandler
        // logging happens here.
        if (ctrip.android.basebusiness.env.Package.isMCDPackage() && Env.isProductEnv()) {
            if (StringUtil.equalsIgnoreCase("display-timeout-error", errorFrom) && activity != null && !(activity instanceof CRNBaseActivityV2) &&
                    extroInfo != null && extroInfo.countJSFatalError == 0 && extroInfo.countLogFatalError == 0 && extroInfo.countNativeFatalError == 0) {
                int finalErrorCode = errorCode;
                ThreadUtils.runOnUiThread(() -> {
                    mReactBeatCount = 0;
                    ThreadUtils.removeCallback(mCheckTimeoutRun);
                    if (mErrorListener != null && (!hasDestroyed)) {
                        mErrorListener.onErrorBrokeCallback(finalErrorCode, errorMessage);
                    }
                });
                return;
            } else {
                HashMap<String, Object> userInfo = new HashMap<>();
                userInfo.put("message", errorMessage);
                userInfo.put("stack", stack);
                userInfo.put("errorFrom", errorFrom);
                userInfo.put("exitPage", mReactRootViewDisplay);
                userInfo.put("isAppForeground", FoundationContextHolder.isAppOnForeground());
                userInfo.put("crnURL", CRNLogUtil.wrapLogString(mCRNURL.getUrl()));
                userInfo.put("errCode", errorCode);
                userInfo.put("errorSource", tag);
                String productName = null;
                if (extroInfo != null) {
                    productName = extroInfo.inUseProductName;
                } else if (mCRNURL != null) {
                    productName = mCRNURL.getProductName();
                }
                CRNErrorHandler.logError(errorFrom, mReactHost, productName, errorMessage, screenShot, userInfo,
                        crnPageInfo, appIsDead, false, false);
            }
        }
        // The tick count is reset and the heartbeat removed before the listener runs, so an error
        // view is not followed by a timeout report. The listener is skipped after destroy.
        int finalErrorCode = errorCode;
        ThreadUtils.runOnUiThread(() -> {
            mReactBeatCount = 0;
            ThreadUtils.removeCallback(mCheckTimeoutRun);
            if (mErrorListener != null && (!hasDestroyed)) {
                mErrorListener.onErrorBrokeCallback(finalErrorCode, errorMessage);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        // Set before super so the heartbeat starts counting as soon as the view is attached.
        mFragmentDisplaying = true;
        super.onAttachedToWindow();
        onResume("CRNCustomView_onAttachedToWindow");
    }

    /**
     * Binds a ready host to a new surface. The Activity must still be alive, or the bind is
     * skipped. Any previous surface is stopped and every child removed before the new view is
     * added, so there is only one root. The heartbeat is then restarted from zero with an
     * immediate first tick.
     */
    public void onCorrectReactInstanceLoaded(final ReactHostImpl reactHost, final int emitMsgRet,
                                             final boolean waitPreInstall) {
        new StringBuilder().append("onCorrectReactInstanceLoaded, emitMsgRet: ").append(emitMsgRet)
                .append(", waitPreInstall: ").append(waitPreInstall).toString();
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.e(tag, "onCorrectReactInstanceLoaded: activity is null or finishing or destroyed");
            return;
        }
        this.mReactHost = reactHost;
        if (this.mCRNURL != null && this.mCRNURL.isUnbundleURL()) {
            // The ready message is sent only for unbundle URLs and carries createViewTime.
            CRNInstanceManager.emitReactInstanceReadyMessage(this.mReactHost, createViewTime);
        }
        if (mReactSurface != null && mReactSurface.getView() != null) {
            mReactSurface.stop();
        }
        this.mReactSurface = createReactSurface(activity);
        // Add root view
        this.mReactSurface.markEntryRootView(true);
        this.mReactSurface.setAllowStatistic(true);
        this.mReactSurface.setReactRootViewDisplayCallback(this);
        this.mReactSurface.setReactHost(mReactHost);
        removeAllViews();
        addView(this.mReactSurface.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // isCRNStartedApplication is set between prerender and start, which arms the heartbeat's
        // one-shot error reload.
        this.mReactSurface.prerender();
        isCRNStartedApplication = true;
        this.mReactSurface.start();
        onResume("onCorrectReactInstanceLoaded_ReactSurfaceCreated");

        cacheViewAndInstance(mReactSurface, mReactHost);
        // The fold-device flag applies only when the device check and the fold-activity setting
        // both hold, and then orientation metric changes are ignored.
        boolean isOPPOFoldDevice = DeviceUtil.isOppoFoldDevice() && FoundationLibConfig.getBaseInfoProvider().enableFoldActivity();
        this.mReactSurface.setIgnoreMetricChangeWhenOrientationChanged(isOPPOFoldDevice);
        mReactBeatCount = 0;
        // Removing before posting ensures only one heartbeat chain runs even if a bind happens
        // twice.
        ThreadUtils.removeCallback(mCheckTimeoutRun);
        ThreadUtils.post(mCheckTimeoutRun);
        HashMap<String, Object> userInfo = new HashMap<>();
        userInfo.put("emitStatus", emitMsgRet);
        userInfo.put("waitPreInstall", String.valueOf(waitPreInstall));
        CRNLogUtil.logCRNMetrics(mReactHost, crnPageInfo, "o_crn_bind_success", 1, userInfo);
    }

    /**
     * Runs only once. hasDestroyed is set first so pending callbacks bail out. It then stops the
     * heartbeat, clears the debugger address, detaches the surface and unregisters every event
     * held under mViewId. The host receives onHostDestroy but is not destroyed here.
     */
    public void onDestroy() {
        if (hasDestroyed) {
            return;
        }
        new StringBuilder().append("onDestroy, mCRNURL: ").append(mCRNURL == null ? "null" : mCRNURL.getUrl()).toString();
        this.hasDestroyed = true;
        ThreadUtils.removeCallback(mCheckTimeoutRun);
        settleHermesDebuggerConfig(mCRNURL,false);
        detachReactRootView(mReactHost);
        CtripEventCenter.getInstance().unregisterAll(mViewId);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared before the pause, so heartbeat ticks stop counting while the view is detached.
        mFragmentDisplaying = false;
        super.onDetachedFromWindow();
        onPause();
    }

    /**
     * Sends containerViewFrameChanged with the new and old frames when the layout differs from the
     * previous one and a host exists. The first call compares against null and sends.
     * lastLayoutItem is updated even without a host, so a change made before the host exists is
     * not sent later.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        new StringBuilder().append("onLayoutChange, newWidth: ").append(right - left).append(", newHeight: ")
                .append(bottom - top).toString();
        LayoutChangeHelper.LayoutChangeItem newItem = LayoutChangeHelper
                .onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        if (!newItem.equals(lastLayoutItem) && mReactHost != null) {
            WritableMap layoutMap = new WritableNativeMap();
            layoutMap.putDouble("x", newItem.getX());
            layoutMap.putDouble("y", newItem.getY());
            layoutMap.putDouble("width", newItem.getWidth());
            layoutMap.putDouble("height", newItem.getHeight());
            WritableMap oldLayout = new WritableNativeMap();
            oldLayout.putDouble("x", newItem.getOldX());
            oldLayout.putDouble("y", newItem.getOldY());
            oldLayout.putDouble("width", newItem.getOldWidth());
            oldLayout.putDouble("height", newItem.getOldHeight());
            WritableMap changeMap = new WritableNativeMap();
            changeMap.putMap("new", layoutMap);
            changeMap.putMap("old", oldLayout);
            CRNInstanceManager.emitDeviceEventMessage(mReactHost, "containerViewFrameChanged", changeMap);
        }
        lastLayoutItem = newItem;
    }

    @SuppressLint("VisibleForTests")
    @Override
    public void onReactInstanceLoaded(ReactInstanceManager instanceManager, int emitMsgRet) {
    }

    /**
     * Called when the surface reports its first display. It sets the display flag, ends the
     * heartbeat, notifies the display listener unless a UI-wrong report happened, tells JS the
     * container appeared, and records success for the trace and pageRenderCheckFinish.
     */
    @Override
    public void reactRootViewPageDisplay() {
        View reacRootView = mReactSurface == null ? null : mReactSurface.getView();
        int width = reacRootView == null ? 0 : reacRootView.getWidth();
        int height = reacRootView == null ? 0 : reacRootView.getHeight();
        new StringBuilder().append("reactRootViewPageDisplay, ReactRootView Size = {").append(width).append(", ")
                .append(height).append("}").toString();
        mReactRootViewDisplay = true;
        ThreadUtils.removeCallback(mCheckTimeoutRun);
        if (mDisplayListener != null && (!uiWrongHappened)) {
            mDisplayListener.reactViewDisplayed();
        }
        CRNInstanceManager.emitDeviceEventMessage(mReactHost, "containerViewDidAppear", null);
        recordCRNViewDisplaySuccess();
        logPageRenderCheckFinish(true);
    }

    /**
     * Registers the callback under mViewId and runs it on the UI thread. A message with no
     * crn_view_id, or with one equal to mViewId, is delivered, and a message tagged with another
     * view's id is dropped. Exceptions thrown by the callback are logged.
     */
    public void registerReactEventAndCallback(String eventName, CtripEventCenter.OnInvokeResponseCallback callback) {
        if (TextUtils.isEmpty(eventName) || callback == null) {
            return;
        }
        CtripEventCenter.getInstance().register(mViewId, eventName,
                (eventName1, messageObj) -> {
                    ThreadUtils.runOnUiThread(() -> {
                        try {
                            new StringBuilder().append("React Native JS trigger event: ").append(eventName1)
                                    .append(", messageObj: ").append(messageObj).toString();
                            String viewId = messageObj != null ? messageObj.optString(ARG_KEY_CRN_VIEW_ID) : "";
                            if (TextUtils.isEmpty(viewId) || TextUtils.equals(viewId, mViewId)) {
                                callback.invokeResponseCallback(eventName1, messageObj);
                            }
                        } catch (Exception e) {
                            android.util.Log.e(tag, "invokeResponseCallback catch exception", e);
                        }
                    });
                });
    }


    /**
     * Returns false only when there is no URL or no product name. Otherwise it schedules, on the
     * UI thread: stop the heartbeat, tear down and destroy the host, and then run a reload load
     * (MIXED executor) or a download when the work directory is gone. The reload metric is logged
     * with the new host when loading produced one.
     */
    public boolean reloadReactInstanceWhenError() {
        if (mCRNURL == null || TextUtils.isEmpty(mCRNURL.getUrl())) {
            return false;
        }
        final String productName = mCRNURL.getProductName();
        if (TextUtils.isEmpty(productName)) {
            return false;
        }
        ThreadUtils.runOnUiThread(() -> {
            ThreadUtils.removeCallback(mCheckTimeoutRun);
            try {
                detachReactRootView(mReactHost);
                // When mReactHost is already null, this call throws into the catch and the reload
                // still continues.
                mReactHost.destroy("release", null);
                mReactHost = null;
            } catch (Throwable e) {
                Log.e("ReactNative", "reloadReactInstanceWhenError", e);
            }
            boolean isExistWorkDir = PackageUtil.isExistWorkDirForProduct(productName);
            try {
                if (isExistWorkDir) {
                    loadCRNViewWhenWorkDirExist(true, true);
                } else {
                    loadCRNViewWhenWorkDirNotExist(productName);
                }
            } catch (Throwable e) {

            }
            HashMap<String, Object> userInfo = new HashMap<>();
            userInfo.put("exitPage", mReactRootViewDisplay);
            userInfo.put("isAppForeground", FoundationContextHolder.isAppOnForeground());
            CRNLogUtil.logCRNMetrics(mReactHost, crnPageInfo, "o_crn_load_reloaded", 1, userInfo);
        });
        return true;
    }

    /**
     * Increments retryLoadTimes before reloading. That stops the first-load MIXED check.
     */
    public void retryLoadReactInstance() {
        // Reruns the whole loadCRNViewWithURL decision on the caller's thread without detaching
        // the current surface or host. The new host replaces mReactHost when it is loaded. The
        // reload check is logged with reloadReason.
        HashMap<String, Object> extraMap = new HashMap<>();
        extraMap.put("productName", mCRNURL.getProductName());
        extraMap.put("reloadReason", reloadReason);
        // The trace manager exists only after a display failure, so only retries that follow a
        // failure are counted there.
        if (mRemotePackageLoadTraceManager != null) {
            mRemotePackageLoadTraceManager.retryCountIncrease();
        }
        retryLoadTimes++;
        loadCRNViewWithURL(mCRNURL);
        // log report-dev
        CRNLogUtil.logCRNMetrics(mReactHost, crnPageInfo, "o_crn_reload_check", 1, extraMap);
    }

    /**
     * Called when CRNInstanceManager hands back a host. A JS-requested reload takes priority, once
     * on the first load, when the switch is 1. A healthy host binds at once if its context holds
     * an instance, and otherwise waits through confirmPreloadReactInstance. An unhealthy host
     * deletes the business work directory and reports a fatal error.
     */
    @Override
    public void onReactInstanceLoaded(ReactHostImpl reactHost, final int emitMsgRet) {
        new StringBuilder().append("onReactInstanceLoaded, emitMsgRet: ").append(emitMsgRet).toString();
        CRNInstanceInfo extras = null;
        if (reactHost != null) {
            extras = reactHost.getCRNInstanceInfo();
        }
        Activity activity = getActivity();
        // Any one of these marks an error: a null host, no Activity, a non-zero emit result,
        // missing instance info, or an instance already in the Error state. For example,
        // emitMsgRet 1 with a live host still counts as an error.
        boolean hasError = reactHost == null || activity == null || emitMsgRet != 0
                || extras == null || extras.instanceState == CRNInstanceState.Error;
        // JS要求重新加载时，只重试一次
        if (reactHost != null && reactHost.getCRNInstanceInfo() != null
                && reactHost.getCRNInstanceInfo().needReload && (retryLoadTimes < 1)
                && CRNConfig.crnReloadSwitch() == 1) {
            reloadReason = "ByJS";
            retryLoadTimes++;
            HashMap<String, Object> extraMap = new HashMap<>();
            extraMap.put("reloadReason", reloadReason);
            CRNLogUtil.logCRNMetrics(reactHost, crnPageInfo, "o_crn_reload_check", 1, extraMap);
            reloadReactInstanceWhenError();
            return;
        }
        new StringBuilder().append("onReactInstanceLoaded, hasError: ").append(hasError).toString();
        if (!hasError) {
            if (reactHost.getCurrentReactContext() != null && reactHost.getCurrentReactContext()
                    .hasReactInstance()) {
                onCorrectReactInstanceLoaded(reactHost, emitMsgRet, false);
            } else {
                confirmPreloadReactInstance(reactHost, emitMsgRet, 0);
            }
        } else {
            // Runs before the error is reported, so the next load has to reinstall or download the
            // package.
            CRNInstanceManager.deleteBusinessWorkDirWhenFatalError("o_crn_emit_msg_error-" + emitMsgRet, mCRNProductName
                    , reactHost);
            // The fatal notification is posted 10 ms later, not called inline.
            ThreadUtils.postDelayed(() -> notifyCRNError("o_crn_emit_msg_error", "Trying to load ReactInstance but " +
                    "failed.", "Trying to load ReactInstance but failed.", "Trying to load ReactInstance but failed" +
                    "." + ", emitRet:" + emitMsgRet + ", hasContext:" + (activity != null) + ", displaying:" +
                    mFragmentDisplaying, true), 10L);
        }
    }

    /**
     * Read only when a surface is created, so it must be set before the host binds to affect the
     * first render.
     */
    public void setCustomerCRNInitProperBundle(Bundle crnInitPropsBundle) {
        this.crnInitPropsBundle = crnInitPropsBundle;
    }

    /**
     * Receives every final error code from notifyCRNError and the -503 code from UI-wrong reports.
     */
    public void setLoadRNErrorListener(CRNBaseFragment.OnLoadRNErrorListener l) {
        mErrorListener = l;
    }

    /**
     * detachReactRootView clears this listener, so after a reload or destroy it must be set again
     * to receive reactViewDisplayed.
     */
    public void setReactViewDisplayListener(CRNBaseFragment.OnReactViewDisplayListener l) {
        mDisplayListener = l;
    }
}
