/*
 * Hosts one React Native page inside a Fragment. onCreateView reads the page URL from the
 * arguments, reuses a preloaded instance or asks CRNInstanceManagerV2 to start one, and registers
 * this fragment to receive it in onCRNInstanceReady. That callback either takes over a prerendered
 * ReactSurfaceImpl or creates and starts a new one in mRNContainer, then arms mCheckTimeoutRun, a
 * self-reposting watchdog that counts beats until reactRootViewPageDisplay reports visible
 * content. Failures go through notifyCRNError, which first tries the automatic retries, then picks
 * a result code, logs it and calls the OnLoadRNErrorListener; reloads go through
 * reloadReactInstanceWhenError, which tears down the host and registers for a new one. The
 * lifecycle callbacks, the watchdog and the UI-thread runnables share fields such as mReactHost,
 * mReactSurface, hasDestroyed and the retry counters, so the order in which those fields are
 * updated matters.
 */
package ctrip.android.reactnative.preloadv2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.WatchEntry;
import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.deviceinfo.DeviceInfoModule;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.facebook.react.runtime.BridgelessReactContext;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactSurfaceImpl;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.soloader.SoLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.ActivityIdentifyInterface;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.utils.Tick;
import ctrip.android.pkg.PackageCacheManager;
import ctrip.android.pkg.PackageManager;
import ctrip.android.pkg.util.DecompressCacheUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.pkg.util.PackageV3Config;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.CRNFragmentShadow;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.R;
import ctrip.android.reactnative.events.OnChooseContactEvent;
import ctrip.android.reactnative.handler.CRNErrorHandler;
import ctrip.android.reactnative.handler.ICRNErrorNotify;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.reactnative.manager.CRNJSExecutorManager;
import ctrip.android.reactnative.manager.CRNReactHostCacheManager;
import ctrip.android.reactnative.modules.NativePageModule;
import ctrip.android.reactnative.modules.NativeToastModule;
import ctrip.android.reactnative.modules.NativeUserBaseModule;
import ctrip.android.reactnative.tools.LayoutChangeHelper;
import ctrip.android.reactnative.utils.CRNLogUtil;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.android.reactnative.views.CtripLoadingLayout;
import ctrip.android.reactnative.views.LoadingViewInterface;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.business.performance.CTBackEventMonitor;
import ctrip.crn.instance.CRNInstanceInfo;
import ctrip.crn.instance.CRNInstanceState;
import ctrip.crn.instance.CRNPageInfo;
import ctrip.crn.instance.JSExecutorType;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.pagemeta.CTPageMeta;
import ctrip.foundation.pagemeta.PageType;
import ctrip.foundation.remote.RemotePackageEffectiveTraceManager;
import ctrip.foundation.remote.RemotePackageLoadTraceManager;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * CRNBaseFragmentV2
 * 承载 CRN 页面的 Fragment，负责 ReactHost / ReactSurface 的加载、展示以及错误重试
 */
public final class CRNBaseFragmentV2 extends Fragment implements DefaultHardwareBackBtnHandler, ComponentCallbacks2,
        ReactRootView.OnReactRootViewDisplayCallback, View.OnLayoutChangeListener, ICRNPreloadInstanceCallback, ICRNErrorNotify {
    /**
     * Argument keys that onCreateView and getLaunchOptions read from getArguments().
     * ARG_KEY_CRN_VIEW is also copied into the launch options under the same name, so JS sees the
     * same key that the caller set.
     */
    public static final String ARG_KEY_CRN_VIEW = "__isCRNView";
    public static final String CRNURL_From_FrameWork = "CRNURLFormFrameWork";
    public static final String CRNURL_KEY = "CRNURLKey";
    public static final String CRN_CALLBACK_KEY = "CRNCallbackKey";
    public static final String CRN_DELAY_CONFIG_TIME_KEY = "CRNDelayOpenConfigTime";
    public static final String CRN_DELAY_OPEN_TIME_KEY = "CRNDelayOpenTime";
    public static final String CRN_FROM_LAUNCH = "CRNFromLaunch";//fromLaunch为1的话显示LaunchView
    public static final String CRN_HAD_PRELOADED_KEY = "CRNHadPreloaded";//是否被预加载过
    public static final String CRN_INSTANCE_UNION_ID = "CRNInstanceUnionID";
    public static final String CRN_IS_FOLD_EMBEDDING_TYPE_KEY = "crnIsFoldEmbedding";
    public static final String CRN_PAGE_INFO_KEY = "CRNPageInfoKey";
    public static final String CRN_PRELOAD_TYPE_KEY = "CRNPreloadType";//预加载类型
    private static final int MAX_DELAY_COUNT = 10;
    /**
     * handleHermesJSErrorByRetry compares against this with a strict greater-than. The counter
     * starts at 0 and rises by one per retry, so that path can retry four times (0→1, 1→2, 2→3,
     * 3→4) before the check 4 > 3 stops it.
     */
    private static final int MAX_ERROR_RETRY_COUNT = 3;//最大错误重试次数
    /**
     * handleJSErrorByDefaultRetry compares against this with greater-or-equal. That allows exactly
     * one default retry per onCreate: the counter goes from 0 to 1, and the check 1 >= 1 refuses
     * every later match.
     */
    private static final int MAX_JS_ERROR_RETRY_COUNT = 1;//最大js错误重试次数
    /**
     * requestContanct passes this request code to startActivityForResult, and onActivityResult
     * matches it to turn the picker result into an OnChooseContactEvent.
     */
    private static final int REQUEST_CONTACT = 1000;//请求联系人
    /**
     * When this is non-null, each method below first offers its call to PatchProxy. If the proxy
     * result reports isSupported, the method returns that result and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * onTrimMemory emits the background name and sets mBackground; the next onResume consumes
     * mBackground and emits the foreground name once.
     */
    private static final String kAppEnterBackground = "AppEnterBackground";//应用进入后台
    private static final String kAppEnterForeground = "AppEnterForeground";//应用前台

    /**
     * The same strings also appear as literals in onResume, onPause, onLayoutChange,
     * reactRootViewPageDisplay and detachReactRootView, so a rename has to change both places.
     */
    public static final String kContainerViewDidAppearMessageName = "containerViewDidAppear";//容器视图显示出来的消息
    public static final String kContainerViewDidDisappearMessageName = "containerViewDidDisappear";//容器视图消失的消息
    public static final String kContainerViewFrameChangedMessageName = "containerViewFrameChanged";//容器视图位置尺寸改变消息
    public static final String kContainerViewReleaseMessageName = "containerViewDidReleased";//容器视图释放消息
    public static final String kDeviceSafeareChangedMessageName = "deviceSafeareChanged";//设备安全区域改变消息

    /**
     * Static, so all instances share it. Every onCreate resets it to false, and notifyCRNError
     * reports it as autoReloaded in the error log.
     */
    private static boolean sReactInstanceAutoReloaded;

    private ActivityResult activityResult;
    /**
     * Set in onCreate. It is sent to JS as initTimestamp, stored as the instance's enterViewTime,
     * and used as the start point for the stay time and the package cost times.
     */
    private long createViewTime;
    /**
     * Fetched from the context config in onCreate. When present, it receives each lifecycle
     * callback that this fragment forwards (create, createView, start, resume, pause, stop,
     * destroyView, destroy).
     */
    private CRNFragmentShadow crnFragmentShadow;
    private CRNPageInfo crnPageInfo;
    //runCRNApplication ContainerInitCallback
    GetReactInstanceManagerCallback getReactInstanceManagerCallback;
    /**
     * The last layout item computed by LayoutChangeHelper. onLayoutChange emits
     * containerViewFrameChanged only when a new item is not equal to this one.
     */
    LayoutChangeHelper.LayoutChangeItem lastLayoutItem;
    /**
     * Captured in onCreateView and cleared in onDestroyView. While it is null, getAttchedContext
     * falls back first to getActivity() and then to the config's current activity.
     */
    private Context mAttchContext;
    /**
     * onTrimMemory sets this only when the UI is hidden while this fragment's activity is the
     * current one. onResume clears it and emits AppEnterForeground.
     */
    private boolean mBackground;
    /**
     * 保证全局唯一的CallbackKey
     */
    private String mCRNCallbackKey;
    private String mCRNInstanceUnionID;//CRN实例关联ID
    private CRNURL mCRNURL;
    private OnReactViewDisplayListener mDisplayListener;
    private OnLoadRNErrorListener mErrorListener;
    /**
     * True between onStart and onStop. The watchdog advances its beat count only while this is
     * set.
     */
    private boolean mFragmentDisplaying;    //标示Fragment是否正在展示
    private View mFragmentHostView;
    /**
     * appLifecycleState
     * <p>
     * 用于判断是否进入后台
     */
    private LifecycleState mLifecycleState;
    /**
     * Once true, the next watchdog tick removes the runnable. It is set when the display timeout
     * is reported and again in onDestroyView.
     */
    private boolean mLoadingTimeout;
    /**
     * The last network type sent to JS. notifyNetworkChange compares the new type ignoring case,
     * so the initial null always counts as a change on the first check.
     */
    private String mNetworkType;
    /**
     * Holds the string form of a PreloadType. It becomes retry when no usable preloaded instance
     * exists, and again on every reload. It is copied onto the UI watch entry.
     */
    private String mPreloadType;
    /**
     * The surface view is added here filling both dimensions, after the container is emptied.
     * onDestroyView sets the field to null.
     */
    private FrameLayout mRNContainer;//容器
    /**
     * The host that currently serves the page. Only onCRNInstanceReady assigns it; onDestroyView
     * and every reload set it to null after tearing it down.
     */
    private ReactHostImpl mReactHost;
    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    /**
     * 是否已经展示出内容
     */
    private boolean mReactRootViewDisplay;
    //FragmentSurface
    private ReactSurfaceImpl mReactSurface;
    /**
     * Passed to exitCRNPage during teardown. It also gates the not-shown metric in
     * logCRNPageNotRenderError.
     */
    private boolean mRealyEnterCRNPage;//是否真正进入启动了CRN页面
    /**
     * Created lazily on the first recorded display failure. A later display success reports
     * through it and then drops it. retryLoadReactInstance increases its retry count while it
     * exists.
     */
    private RemotePackageLoadTraceManager mRemotePackageLoadTraceManager;
    /**
     * Set by requestContanct and echoed back as the id of the OnChooseContactEvent, so the
     * requester can match the answer.
     */
    private String mRequestContactId;
    /**
     * Result of the containerViewDidAppear emit in onResume. If that emit returned false,
     * reactRootViewPageDisplay sends the event again once content shows.
     */
    private boolean mResumeSendAppearSuc;
    /**
     * Set in onStop. The next onResume clears it and re-checks the network type, because
     * connectivity broadcasts may have been missed or changed while stopped.
     */
    private boolean mStoped;
    private View mTopHolderView;//头部遮挡区域
    /**
     * Supplied through setRestoredBySystem. It is sent to JS in the launch options and reported in
     * the create-view log.
     */
    private boolean isRestoredBySystem = false;
    /**
     * Extra initial props. getLaunchOptions copies them first, so the fragment's own keys replace
     * any of the same name.
     */
    private Bundle crnInitPropsBundle = null;
    /**
     * The last display metrics seen by onConfigurationChanged. A dimension-change message is sent
     * only when the current metrics differ from this copy.
     */
    private DisplayMetrics mPreviousDisplayMetrics = new DisplayMetrics();
    /**
     * Counts retries started by retryLoadReactInstance or by a JS-requested reload. The watchdog's
     * retry branches and the JS reload both require it to be below 1. Once it reaches 1,
     * retryLoadReactInstance prefers the backup URL when there is one.
     */
    private int retryLoadTimes = 0;
    /**
     * 超时检测计数，Fragment展示期间每次检测+1
     */
    private int mReactBeatCount = 0;
    /**
     * Container State
     * 用于统计Container生命周期
     */
    private String fragmentStatus = "NONE";
    /**
     * Watchdog period in milliseconds, replaced by CRNConfig.postDelayTime() in onCreateView. With
     * 1000 ms and the fragment displayed throughout, beat 5 falls about five seconds after arming
     * and beat 11 about eleven seconds after.
     */
    private long delayTime = 1000L;
    /**
     * Taken from CRNConfig.deviceTypeStrategy() in onCreateView. The value 2 selects the watchdog
     * branch that may switch a MIXED-engine instance to HERMES.
     */
    private int deviceStrategy = 0;
    /**
     * Makes usedCount on the instance info rise once per fragment, even when onCRNInstanceReady
     * succeeds again after a reload.
     */
    private boolean entryRecord = false;
    /**
     * Set at the start of onDestroyView and reset in onCreateView. Late instance callbacks, reload
     * runnables and error-listener calls check it and skip their work once the view is gone.
     */
    private boolean hasDestroyed = false;
    /**
     * A refresh click clears this. While it is true, reactRootViewPageDisplay does not notify the
     * display listener.
     */
    private boolean uiWrongHappend = false;  //是否有ui问题发生
    /**
     * Taken at the end of onCreateView. onCRNInstanceReady logs the time from here to surface
     * creation as o_crn_create_time_count.
     */
    private long timeCount = 0L;
    /**
     * 控制新的容器生命周期方案
     */
    public boolean newCRNLifeCycleSolution = false;
    /**
     * Is onResume Triggered
     * <p>
     * Record onResume have Sended DidAppear To JS
     */
    private boolean hasTriggerOnResume = false;
    /**
     * Set through enableJSHandleBackEvent. isEnableJSHandleBackEvent reads it only when the host
     * activity is a CRNBaseActivityV2.
     */
    private boolean mEnableJSHandleBackEvent = false;
    /**
     * Lets onResume send the remote-package check-start trace only on the first resume of this
     * fragment.
     */
    private boolean mFragmentFirstInit = true;
    /**
     * 记录打开的CRN页面
     */
    private Vector<String> mOpenCRNPageNameList = new Vector<>();
    /**
     * business包是否正在下载
     */
    private boolean isBusinessPackageDownloaded = false;
    /**
     * business包是否安装成功
     */
    private boolean isBusinessPackageInstalled = false;
    /**
     * 有测试包删除离线包
     */
    private boolean hasDeletePkg = false;
    /**
     * mark，是否ignore res，影响统计
     */
    private boolean ignoreRNRes = false;
    /**
     * CRN 通过react instance 传出来的Native错误通知
     **/
    private boolean isCRNNativeErrorNotify = false;
    /**
     * CRN 通过react instance 传出来的JS错误通知
     **/
    private boolean isCRNJSErrorNotify = false;
    /**
     * CRN Instance已经在startReactApplication了
     */
    private boolean isCRNStartedApplication = false;
    /**
     * 只能用于统计，不能用于业务逻辑
     * 记录预加载CRN页面区分预加载情况
     */
    private int isPreRenderCRN = 0;
    /**
     * 超时重试配置缓存，-1 表示尚未读取
     */
    private volatile int mOvertimeRetry = -1;
    /**
     * The label reported with reload logs and on the watch entry. It is click, auto, MIX2HERMES or
     * ByJS, depending on which path started the retry.
     */
    private volatile String retryReason = "click";
    /**
     * Limits the watchdog's Hermes timeout retry to one attempt per onCreate, which resets this
     * flag.
     */
    private boolean isRetryedByTimeoutError = false;//是否已经都超时、错误流程处理过重试
    /**
     * onCreate creates both counters fresh. The retry helpers treat a null counter as having no
     * limit and then skip the increment.
     */
    private volatile AtomicInteger mErrorRetryCount = null;
    private volatile AtomicInteger mJSErrorRetryCount = null;
    /**
     * Counts reloads after a 'Load rn_business.bundle failed.' error. Values 0 and 1 still reload,
     * so two reloads happen before the error is reported. onCreate and onDestroy reset it.
     */
    private int mLoadBundleRetryCount = 0;
    /**
     * The decompression type of the product's package, read when the instance arrives and copied
     * onto the watch entry. It falls back to unknown if the lookup throws.
     */
    private String mBusinessZipType = "unknown";
    /**
     * Read from CRN_FROM_LAUNCH. It lets the loading view show even when the URL asks to hide the
     * default loading.
     */
    private boolean mFromLaunch = false;
    /**
     * Per-product trace ids, so the status, check-start, success and failure traces for one
     * product share one id.
     */
    private final ConcurrentHashMap<String, Long> mRemoteTraceIdMap = new ConcurrentHashMap<>();
    /**
     * Called each time an instance attaches successfully, before the surface starts rendering.
     */
    private ICrnLoadSuccessInterval crnLoadSuccessCallback = null;

    /**
     * 加载超时检测，按 delayTime 周期重投
     */
    private final Runnable mCheckTimeoutRun = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25318, new Class[0]);
                if (proxyResult.isSupported) {
                    return;
                }
            }

            // The watchdog handles only URLs whose source type is not Online; for those it neither
            // counts nor reposts. While nothing is displayed and no timeout has been reported, the
            // branches are tried in order: device strategy 2, the beat-5 auto retry, the over-10
            // timeout, and a fall-through that may retry with another engine and then reposts.
            // Otherwise the watchdog removes itself.
            if (mCRNURL != null && !TextUtils.isEmpty(mCRNURL.urlStr) && mCRNURL.getRnSourceType() != CRNURL.SourceType.Online) {
                if (mFragmentDisplaying) {
                    // Beats count only between onStart and onStop. Time spent stopped therefore
                    // does not use up the ten-beat budget, although the runnable keeps ticking.
                    mReactBeatCount = mReactBeatCount + 1;
                }

                if (!mReactRootViewDisplay && !mLoadingTimeout) {
                    // Strategy-2 branch. It covers beats up to 10, and only while no retry has run
                    // and reload is allowed for the product. It either swaps the engine or keeps
                    // waiting, so the beat-5 auto-retry branch below is never reached in that
                    // window.
                    if (deviceStrategy == 2 && mReactBeatCount <= 10 && retryLoadTimes < 1 && CRNConfig.allowReloadStrategy(mCRNURL.getProductName())) {
                        try {
                            // A surface view that already has children has rendered something. The
                            // watchdog stops instead of retrying, even though the display callback
                            // has not fired yet. Exceptions from this probe are ignored, and the
                            // retry then proceeds.
                            if (mReactSurface != null && mReactSurface.getView() != null && mReactSurface.getView().getChildCount() > 0) {
                                ThreadUtils.removeCallback(mCheckTimeoutRun);
                                return;
                            }
                        } catch (Throwable e) {
                        }

                        // The switch from the MIXED executor to HERMES is tried only after more
                        // than two beats, and only when the product is now configured for HERMES.
                        // Otherwise the watchdog is reposted for the next beat.
                        if (mReactBeatCount > 2 && mReactHost != null && mReactHost.getCRNInstanceInfo() != null
                                && mReactHost.getCRNInstanceInfo().jsExecutorType == JSExecutorType.MIXED
                                && CRNJSExecutorManager.INSTANCE().getJSExecutorTypeForProduct(mCRNURL) == JSExecutorType.HERMES) {
                            // Labels the reload for the UI watch and the reload log. When
                            // reloadTimeEnable is on, the watch entry's start time is reset so the
                            // reload is timed from this moment.
                            retryReason = "MIX2HERMES";
                            WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(CRNBaseFragmentV2.this.getActivity());
                            if (watchEntry != null) {
                                watchEntry.setReloadReason(retryReason);
                                if (CRNConfig.reloadTimeEnable()) {
                                    watchEntry.setStartTime(System.currentTimeMillis());
                                }
                            }

                            // retryLoadReactInstance raises retryLoadTimes to 1, which closes this
                            // branch for later ticks. There is no repost here: the new instance's
                            // onCRNInstanceReady arms a fresh watchdog.
                            retryLoadReactInstance();
                        } else {
                            // Still waiting, either because three beats have not yet passed or
                            // because the engine condition does not hold. The watchdog reposts
                            // itself without retrying.
                            ThreadUtils.postDelayed(mCheckTimeoutRun, delayTime);
                        }
                    } else if (mReactBeatCount == 5 && getRetryConfig() && retryLoadTimes < 1 && CRNConfig.allowReloadStrategy(mCRNURL.getProductName())) {
                        try {
                            if (mReactSurface != null && mReactSurface.getView() != null && mReactSurface.getView().getChildCount() > 0) {
                                ThreadUtils.removeCallback(mCheckTimeoutRun);
                                return;
                            }
                        } catch (Throwable e) {
                        }

                        retryReason = "auto";
                        WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(CRNBaseFragmentV2.this.getActivity());
                        if (watchEntry != null) {
                            watchEntry.setReloadReason(retryReason);
                            if (CRNConfig.reloadTimeEnable()) {
                                watchEntry.setStartTime(System.currentTimeMillis());
                            }
                        }

                        retryLoadReactInstance();
                    } else if (mReactBeatCount > 10) {
                        // Until an application has been started on a surface, a timeout is not
                        // reported; the watchdog simply stops.
                        if (!isCRNStartedApplication) {
                            ThreadUtils.removeCallback(mCheckTimeoutRun);
                            return;
                        }

                        try {
                            if (mReactSurface != null && mReactSurface.getView() != null && mReactSurface.getView().getChildCount() > 0) {
                                ThreadUtils.removeCallback(mCheckTimeoutRun);
                                return;
                            }
                        } catch (Throwable e) {
                        }

                        // Marks the timeout so later ticks stop, adds it to the instance's timeout
                        // count, and reports a fatal display-timeout-error. notifyCRNError turns
                        // that into -601, -602 or -603 and hands it to the error listener.
                        mLoadingTimeout = true;
                        if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null) {
                            mReactHost.getCRNInstanceInfo().countTimeoutError++;
                        }

                        invokeError("display-timeout-error", "CRN load timeout(>10s) error, show retry page\uff1a", true);
                        CRNLogUtil.reportLogcatInfo(mReactHost);
                    } else {
                        try {
                            // Reached when the beat count is 6 to 10 and none of the earlier
                            // branches applied. A started MIXED-engine instance is reloaded once,
                            // with fromTimeout set, if Hermes retry is enabled and the product's
                            // V6 config is ready. isRetryedByTimeoutError keeps this to a single
                            // attempt, and the attempt is logged as o_crn_timeout_retry_hermes.
                            if (mCRNURL != null && !hasDestroyed && isCRNStartedApplication && mReactBeatCount > 5 && !isRetryedByTimeoutError
                                    && mReactHost != null && CRNJSExecutorManager.INSTANCE().enableHermesRetry()
                                    && mReactHost.getCRNInstanceInfo() != null
                                    && mReactHost.getCRNInstanceInfo().jsExecutorType == JSExecutorType.MIXED
                                    && RNUtils.isCRNV6Ready(mCRNURL.getProductName())) {
                                isRetryedByTimeoutError = true;
                                reloadReactInstanceWhenError(false, true);
                                Map<String, Object> properties = new HashMap<>();
                                properties.put("productName", mCRNURL.getProductName());
                                properties.put("checkCount", mReactBeatCount);
                                properties.put("fragmentStatus", fragmentStatus);
                                UBTLogUtil.logDevTrace("o_crn_timeout_retry_hermes", properties);
                            }
                        } catch (Throwable e) {
                        }

                        // This fall-through branch and the waiting engine-switch branch repost,
                        // so each tick either ends the watchdog or schedules exactly one more.
                        ThreadUtils.postDelayed(mCheckTimeoutRun, delayTime);
                    }
                } else {
                    // Content is displayed or a timeout was already reported, so the watchdog ends
                    // here.
                    ThreadUtils.removeCallback(mCheckTimeoutRun);
                }
            }
        }
    };

    /**
     * 网络变化监听
     */
    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 25319, new Class[]{Context.class, Intent.class});
                if (proxyResult.isSupported) {
                    return;
                }
            }

            // Registered for CONNECTIVITY_CHANGE in onCreateView, then unregistered and set to
            // null in onDestroyView. Each broadcast lets notifyNetworkChange decide whether JS
            // needs an event.
            LogUtil.d("Network Connection Changed");
            notifyNetworkChange();
        }
    };

    /**
     * Time of the last onTrimMemory that was handled. Calls within 300 ms of it are ignored, so a
     * burst of trim callbacks emits at most one background event.
     */
    private long mActionMills = 0L;

    /**
     * Tears down the page in a fixed order: tell JS the container is released, take the surface
     * view out of its parent, detach the surface, pause and destroy the host, then exit the page
     * and release the instance from the cache. Both callers pass the current mReactHost, which the
     * surface block also destroys.
     */
    private void detachReactRootView(ReactHostImpl reactHost) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{reactHost}, this, changeQuickRedirect, false, 25298, new Class[]{ReactHostImpl.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        if (reactHost != null) {
            // Sent first, while the host can still deliver events to JS.
            CRNInstanceManager.emitDeviceEventMessage(reactHost, "containerViewDidReleased", null);
        }
        if (mReactSurface != null) {
            try {
                // The surface view is removed from whatever parent holds it, not only from
                // mRNContainer, before the surface is detached.
                ViewParent viewParent = mReactSurface.getView().getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(mReactSurface.getView());
                }
                mReactSurface.detach();
                mReactHost.onHostDestroy();
                mReactHost.destroy("destroy", null);
                mReactSurface = null;
            } catch (Throwable t) {
                LogUtil.e("ReactNative", "ReactRootView detached error", t);
            }
        }

        if (reactHost != null) {
            try {
                // mRealyEnterCRNPage tells exitCRNPage whether this fragment had reached
                // enterCRNPage for the host. Failures are ignored so the release below still
                // happens.
                CRNInstanceManager.exitCRNPage(reactHost, this.mCRNURL, this.mRealyEnterCRNPage, false);
            } catch (Throwable e) {
            }
        }
        CRNReactHostCacheManager.releaseReactInstance(reactHost);
    }

    /**
     * Builds the identity passed to runCRNApplication. Each call to getActivityIdentifyCode
     * returns a new code built from the current millisecond, so every start or reload is
     * identified separately.
     */
    private ActivityIdentifyInterface getActivityIdentifyInterface() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25317, new Class[0]);
            if (proxyResult.isSupported) {
                return (ActivityIdentifyInterface) proxyResult.result;
            }
        }

        return new ActivityIdentifyInterface() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getActivityIdentifyCode() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25326, new Class[0]);
                    if (proxyResult.isSupported) {
                        return (String) proxyResult.result;
                    }
                }
                return "_crn_base_reload_" + System.currentTimeMillis();
            }
        };
    }

    /**
     * Finds the page fragment of an activity by delegating to the FragmentManager overload. A
     * context that is not a FragmentActivity yields null.
     */
    public static CRNBaseFragmentV2 getCRNBaseFragment(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 25261, new Class[]{Context.class});
            if (proxyResult.isSupported) {
                return (CRNBaseFragmentV2) proxyResult.result;
            }
        }

        if (context instanceof FragmentActivity) {
            return getCRNBaseFragment(((FragmentActivity) context).getSupportFragmentManager());
        }
        return null;
    }

    private boolean getEngineTypeRetryConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25264, new Class[0]);
            if (tmpP.isSupported) {
                return (Boolean) tmpP.result;
            }
        }

        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("CRNEngineReloadConfig");
        boolean enableEngineTypeRetry = false;
        if (configModel != null) {
            JSONObject configJSOn = configModel.configJSON();
            if (configJSOn != null) {
                enableEngineTypeRetry = configJSOn.optBoolean("engineReloadEnable");
            }
        }
        return enableEngineTypeRetry;
    }

    /**
     * describe:处理launchOptions
     */
    private Bundle getLaunchOptions(CRNURL tmpUrlDom) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tmpUrlDom}, this, changeQuickRedirect, false, 25274, new Class[]{CRNURL.class});
            if (proxyResult.isSupported) {
                return (Bundle) proxyResult.result;
            }
        }

        // Builds the initial props for the surface. The order matters because a later put replaces
        // an earlier key of the same name: custom props first, then the fixed container keys, then
        // the URL-derived keys, and finally the product's extra init params.
        Bundle bundle = new Bundle();
        try {
            if (this.crnInitPropsBundle != null && this.crnInitPropsBundle.size() > 0) {
                bundle.putAll(this.crnInitPropsBundle);
            }
        } catch (Exception ee) {
            //do nothing
        }

        // containerSequenceId is the page id of the crnPageInfo created in onCreateView, and
        // initTimestamp is createViewTime as text.
        bundle.putString("containerSequenceId", crnPageInfo.crnPageID);
        bundle.putString("initTimestamp", "" + createViewTime);
        bundle.putString("appLaunchId", FoundationContextHolder.APPLICATION_LAUNCH_ID);
        bundle.putBoolean("isRestoredBySystem", isRestoredBySystem);

        Bundle crnBundle = getArguments();

        // An explicit __isCRNView argument wins. Otherwise the flag is set to true only when the
        // raw URL text contains __isCRNView=1, and is left absent if it does not.
        if (crnBundle != null && crnBundle.containsKey(ARG_KEY_CRN_VIEW)) {
            bundle.putBoolean(ARG_KEY_CRN_VIEW, crnBundle.getBoolean(ARG_KEY_CRN_VIEW));
        } else {
            if (tmpUrlDom != null && !TextUtils.isEmpty(tmpUrlDom.urlStr) && tmpUrlDom.urlStr.contains("__isCRNView=1")) {
                bundle.putBoolean(ARG_KEY_CRN_VIEW, true);
            }
        }

        if (crnBundle != null && crnBundle.containsKey(CRNBaseFragmentV2.CRN_IS_FOLD_EMBEDDING_TYPE_KEY)) {
            bundle.putBoolean("isFoldEmbedding", crnBundle.getBoolean(CRNBaseFragmentV2.CRN_IS_FOLD_EMBEDDING_TYPE_KEY));
        }

        // Without a URL, only the container keys above are returned. Viewport, paths, URL query
        // and engine keys need the URL.
        if (tmpUrlDom == null) {
            return bundle;
        }

        if (tmpUrlDom.getDependencyPackagesList() != null && !tmpUrlDom.getDependencyPackagesList().isEmpty()) {
            bundle.putString("dependencyPackages", tmpUrlDom.getDependencyPackagesStr(false));
        }

        // The viewport comes from the bound host view's last measure. A view that has not been
        // measured reports 0, which passes the non-negative checks and is sent as 0.
        if (this.mFragmentHostView != null) {
            int hostViewHeight = mFragmentHostView.getMeasuredHeight();
            int hostViewWidth = mFragmentHostView.getMeasuredWidth();
            if (hostViewWidth >= 0) {
                bundle.putDouble("viewPortWidth", hostViewWidth);
            }
            if (hostViewHeight >= 0) {
                bundle.putDouble("viewPortHeight", hostViewHeight);
            }
        }

        String productName = tmpUrlDom.getProductName();
        String packageDir = PackageUtil.getWebappWorkDirByModule(productName).getAbsolutePath();
        bundle.putString("webappPath", packageDir);
        bundle.putBundle("urlQuery", ReactNativeJson.bundleFromMap(tmpUrlDom.getUrlQuery()));
        bundle.putString("url", tmpUrlDom.getUrl());
        bundle.putString("initialProperties", tmpUrlDom.initParams);

        bundle.putBoolean("forceSetFont", CRNConfig.forceSetFont(tmpUrlDom));
        // reuseInstance is true when the instance info's extra map has the key extraReuseInstance,
        // whatever its value.
        if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null && mReactHost.getCRNInstanceInfo().extroInfo != null) {
            bundle.putBoolean("reuseInstance", mReactHost.getCRNInstanceInfo().extroInfo.containsKey("extraReuseInstance"));
        }

        // jsRuntime is the name of the running instance's executor enum, for example HERMES or
        // MIXED.
        if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null) {
            bundle.putString("jsRuntime", mReactHost.getCRNInstanceInfo().jsExecutorType.name());
            bundle.putBoolean("__crn_fetch_from_cache", false);
        }

        // buildId is read from the product's installed hybrid module directory.
        String buildId = PackageUtil.getBuildIdByInstallPath(PackageUtil.getHybridModuleDirectoryPath(productName));
        bundle.putString("buildId", buildId);
        if (StringUtil.isNotEmpty(CRNConfig.getUiConfig().getLoadingFailedText())) {
            bundle.putString("__crn_network_error", CRNConfig.getUiConfig().getLoadingFailedText());
        }
        // The product's extra init params go in last, so they can replace any key set above,
        // including url or initialProperties.
        if (CRNConfig.contextConfig != null && CRNConfig.contextConfig.getExtInitParams(productName) != null) {
            bundle.putAll(CRNConfig.contextConfig.getExtInitParams(productName));
        }
        return bundle;
    }

    private boolean getRetryConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25265, new Class[0]);
            if (tmpP.isSupported) {
                return (Boolean) tmpP.result;
            }
        }

        // mOvertimeRetry stays at -1 until the CRNConfig category has been read. A read that finds
        // the JSON fixes it at 1 or 0 for this fragment. If the category or its JSON is missing,
        // the value stays -1 and the config is read again on the next call.
        if (mOvertimeRetry == -1) {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("CRNConfig");
            if (configModel != null) {
                JSONObject configJSOn = configModel.configJSON();
                if (configJSOn != null) {
                    mOvertimeRetry = configJSOn.optBoolean("reactOvertimeRetryEnable") ? 1 : 0;
                }
            }
        }
        return mOvertimeRetry == 1;
    }

    /**
     * synchronized on the fragment, backed by a ConcurrentHashMap. An empty product name gives 0.
     * The first call for a product stores the current time as its id, and every later call returns
     * that same value: a first call at time T stores T, and each later call returns T.
     */
    private synchronized long getTraceId(String productName) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{productName}, this, changeQuickRedirect, false, 25282, new Class[]{String.class});
            if (tmpP.isSupported) {
                return (Long) tmpP.result;
            }
        }

        if (TextUtils.isEmpty(productName)) {
            return 0L;
        }
        try {
            long traceId = System.currentTimeMillis();
            if (mRemoteTraceIdMap.containsKey(productName)) {
                traceId = mRemoteTraceIdMap.get(productName).longValue();
            } else {
                mRemoteTraceIdMap.put(productName, traceId);
            }
            return traceId;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    private boolean handleHermesJSErrorByRetry(String errMsg) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 25288, new Class[]{String.class});
            if (tmpP.isSupported) {
                return (Boolean) tmpP.result;
            }
        }

        // Checked before anything else. A counter at 4 or more ends this path, and the caller goes
        // on to report the error normally.
        if (mErrorRetryCount != null && mErrorRetryCount.get() > MAX_ERROR_RETRY_COUNT) {
            return false;
        }

        // Returns false, leaving the error to be reported, when the URL, host, info or message is
        // missing. It also returns false when renderDoneTime exceeds 2000 and lies more than 5 s
        // in the past, so errors long after rendering are not retried.
        if (mCRNURL != null && mReactHost != null && mReactHost.getCRNInstanceInfo() != null && !TextUtils.isEmpty(errMsg)) {
            long renderDoneTime = mReactHost.getCRNInstanceInfo().renderDoneTime;
            if (renderDoneTime > 2000 && System.currentTimeMillis() - renderDoneTime > 5 * 1000) {
                return false;
            }
            if (CRNLogUtil.isNeedHandlerHermesJSErrorForMixedRetry(errMsg)) {
                // Retries only if the unbundle work directory still holds rn_business.jsbundle,
                // and it deletes _crn_config_v6 there first. Exceptions during these file checks
                // are swallowed, and the retry still runs.
                try {
                    String bundlePath = mCRNURL.getUnbundleWorkPath() + "/rn_business.jsbundle";
                    boolean isJSBundleExist = FileUtil.isFileExistPlus(bundlePath);
                    if (!isJSBundleExist) {
                        return false;
                    }

                    String configPath = mCRNURL.getUnbundleWorkPath() + "/" + "_crn_config_v6";
                    boolean isExist = FileUtil.isFileExistPlus(configPath);
                    if (isExist) {
                        FileUtil.delFile(configPath);
                    }
                } catch (Throwable e) {
                }
                if (mErrorRetryCount != null) {
                    mErrorRetryCount.incrementAndGet();
                }

                // Reported with the instance's in-use product name and the AUTO_MIXED_RETRY tag
                // before the reload is posted.
                CRNLogUtil.reportAutoRetry(mReactHost.getCRNInstanceInfo().inUseProductName,
                        errMsg, "AUTO_MIXED_RETRY");
                reloadReactInstanceWhenError(false);
                return true;
            }
        }

        return false;
    }

    /**
     * The one-shot reload for errors that CRNLogUtil matches for the Hermes retry. notifyCRNError
     * and onCRNInstanceReady try this before handleHermesJSErrorByRetry.
     */
    private boolean handleJSErrorByDefaultRetry(String errMsg) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 25287, new Class[]{String.class});
            if (tmpP.isSupported) {
                return (Boolean) tmpP.result;
            }
        }

        if (mJSErrorRetryCount != null && mJSErrorRetryCount.get() >= MAX_JS_ERROR_RETRY_COUNT) {
            return false;
        }
        if (mCRNURL != null && mReactHost != null && mReactHost.getCRNInstanceInfo() != null && !TextUtils.isEmpty(errMsg)) {
            //如果crn页面首次渲染完成，渲染完成后的crash则不重试
            if (mReactHost.getCRNInstanceInfo().renderDoneTime > 0) {
                return false;
            }
            if (CRNLogUtil.isNeedHandlerHermesJSErrorForHermesRetry(errMsg)) {
                if (mJSErrorRetryCount != null) {
                    mJSErrorRetryCount.incrementAndGet();
                }
                CRNLogUtil.reportAutoRetry(mReactHost.getCRNInstanceInfo().inUseProductName, errMsg, "AUTO_RETRY");
                reloadReactInstanceWhenError(false);
                return true;
            }
        }

        return false;
    }

    private void hideLoadingViewInActivity() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25290, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        try {
            // Works only when the attached context implements LoadingViewInterface. Exceptions are
            // printed and swallowed.
            if (getAttchedContext() instanceof LoadingViewInterface) {
                ((LoadingViewInterface) getAttchedContext()).hideLoadingView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void instanceHostResume() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25273, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        if (getAttchedContext() instanceof Activity) {
            Activity attchedActivity = (Activity) getAttchedContext();
            if (mReactHost != null && attchedActivity != null) {
                try {
                    // Passing this fragment as the back-button handler lets the host call
                    // invokeDefaultOnBackPressed. Failures are logged rather than thrown, so a
                    // failed resume does not break onResume or attachment.
                    mReactHost.onHostResume(attchedActivity, this);
                } catch (Throwable e) {
                    LogUtil.e("CRNBaseFragmentV2_onHostResume", Log.getStackTraceString(e));
                }
            }
        }
    }

    private void invokeError(String errorFrom, String errorMessage, boolean isFatal) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{errorFrom, errorMessage, Byte.valueOf(isFatal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25284, new Class[]{String.class, String.class, boolean.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        // The message doubles as the detail, with an empty stack and codes 0, so notifyCRNError
        // derives the result code from errorFrom alone.
        notifyCRNError(errorFrom, errorMessage, errorMessage, "", isFatal);
    }

    private boolean isEnableJSHandleBackEvent() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25304, new Class[0]);
            if (tmpP.isSupported) {
                return (Boolean) tmpP.result;
            }
        }

        boolean isCRNActivity = false;
        try {
            isCRNActivity = getActivity() instanceof CRNBaseActivityV2;
        } catch (Throwable e) {
        }
        // Once content is displayed, a NativePageModule that has enabled JS back handling wins in
        // any activity.
        if (mReactRootViewDisplay && mReactHost != null) {
            BridgelessReactContext currentReactContext = (BridgelessReactContext) mReactHost.getCurrentReactContext();
            if (currentReactContext != null) {
                NativePageModule nativePageModule = currentReactContext.getNativeModule(NativePageModule.class);
                if (nativePageModule != null && nativePageModule.isEnableJSHandleBackEvent()) {
                    return true;
                }
            }
        }
        // Inside a CRNBaseActivityV2, the explicit flag or one of the three listed module or
        // product names turns JS back handling on. Every other case returns false.
        if (isCRNActivity) {
            if (mEnableJSHandleBackEvent) {
                return true;
            }
            if (mCRNURL != null && ("rn_search".equals(mCRNURL.getModuleName())
                    || "rn_search".equals(mCRNURL.getProductName())
                    || "rn_destination_home".equals(mCRNURL.getModuleName())
                    || "rn_destination_home".equals(mCRNURL.getProductName())
                    || "rn_xtaro_destination".equals(mCRNURL.getModuleName())
                    || "rn_xtaro_destination".equals(mCRNURL.getProductName()))) {
                return true;
            }
        }
        return false;
    }

    private String localActivityClassName() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25267, new Class[0]);
            if (tmpP.isSupported) {
                return (String) tmpP.result;
            }
        }

        // requireActivity throws when the fragment is detached; the catch turns that into the
        // fallback to the config's current activity. With neither available, the result is an
        // empty string.
        Activity activity = null;
        try {
            activity = requireActivity();
        } catch (Exception e) {
        }
        if (activity == null) {
            activity = CRNConfig.contextConfig.getCurrentActivity();
        }
        if (activity == null) {
            return "";
        }
        return activity.getLocalClassName();
    }

    /**
     * Logs o_crn_leave_crn_page with the instance's fatal counters and lifecycle states. When the
     * page was entered in a CRNBaseActivityV2 but never rendered, it also logs
     * o_crn_not_show_error with the stay time. Called on a refresh click and in onDestroyView.
     */
    @SuppressLint("DefaultLocale")
    private void logCRNPageNotRenderError() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25300, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        Map<String, Object> logMap = new HashMap<>();
        boolean isRendered = false;
        boolean hasError;
        if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null) {
            CRNInstanceInfo crnInstanceInfo = mReactHost.getCRNInstanceInfo();
            int countJSFatalError = crnInstanceInfo.countJSFatalError;
            logMap.put("jsFatal", countJSFatalError);
            int countNativeFatalError = crnInstanceInfo.countNativeFatalError;
            logMap.put("nativeFatal", countNativeFatalError);
            logMap.put("logFatal", crnInstanceInfo.countLogFatalError);
            int countTimeoutError = crnInstanceInfo.countTimeoutError;
            logMap.put("timeoutFatal", countTimeoutError);
            if (getActivity() != null && getActivity() instanceof LoadingViewInterface) {
                logMap.put("code", ((LoadingViewInterface) getActivity()).getLoadFailedCode());
            }
            if (getActivity() != null && getActivity() instanceof CRNBaseActivityV2) {
                logMap.put("activityStatus", ((CRNBaseActivityV2) getActivity()).getActivityStatus());
            }
            logMap.put("fragmentStatus", fragmentStatus);
            logMap.put("message", String.format("This ReactInstance has %d JavaScript errors and %d Native errors.",
                    Integer.valueOf(countJSFatalError), Integer.valueOf(countNativeFatalError)));
            hasError = false;
            // Any JS, native or timeout fatal marks the instance Error and the page load failed. A
            // missing host also counts as an error.
            if (countJSFatalError > 0 || countNativeFatalError > 0 || countTimeoutError > 0) {
                crnInstanceInfo.instanceState = CRNInstanceState.Error;
                logMap.put("loadPageFailed", Boolean.TRUE);
                hasError = true;
            }
            isRendered = crnInstanceInfo.isRendered;
        } else {
            logMap.put("message", "NULL-Instance");
            hasError = true;
        }
        if (mCRNURL != null && !TextUtils.isEmpty(mCRNURL.getUrl())) {
            logMap.put("crnURL", CRNLogUtil.wrapLogString(mCRNURL.getUrl()));
        }
        logMap.put("isRendered", isRendered ? "true" : "false");
        logMap.put("hasError", hasError ? "true" : "false");
        logMap.put("from", "CRNBaseFragmentV2");
        if (mRealyEnterCRNPage && !isRendered && getActivity() != null && getActivity() instanceof CRNBaseActivityV2) {
            // Stay time in seconds since createViewTime. For example, leaving 12500 ms after
            // creation logs 12.5.
            double stayTime = (System.currentTimeMillis() - createViewTime) / 1000.0F;
            CRNLogUtil.logCRNMetrics(mReactHost, crnPageInfo, "o_crn_not_show_error", Double.valueOf(stayTime), logMap);
        }
        CRNLogUtil.logCRNMetrics(mReactHost, crnPageInfo, "o_crn_leave_crn_page", Integer.valueOf(1), logMap);
    }

    private void notifyNetworkChange() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25263, new Class[0]);
            if (proxyResult.isSupported) {
                return;
            }
        }

        try {
            String networkTypeInfo = NetworkStateUtil.getNetworkTypeInfo();
            if (!networkTypeInfo.equalsIgnoreCase(mNetworkType)) {
                mNetworkType = networkTypeInfo;
                // The new type is stored even when the host is not ready, so that particular
                // change is never sent later.
                if (CRNInstanceManager.isReactInstanceReady(mReactHost)) {
                    WritableMap networkStateEvent = Arguments.createMap();
                    networkStateEvent.putString("networkType", mNetworkType);
                    CRNInstanceManager.emitDeviceEventMessage(mReactHost, "network_did_changed", networkStateEvent);
                }
            }
        } catch (Exception ex) {
        }
    }

    private void recordCRNViewDisplayFailed(int errorCode, String errorMessage) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorMessage}, this, changeQuickRedirect, false, 25313, new Class[]{int.class, String.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        // The tracer is created on the first failure and kept, so later failures, the retry count
        // and a final success all report through the same tracer.
        if (this.mRemotePackageLoadTraceManager == null) {
            this.mRemotePackageLoadTraceManager = new RemotePackageLoadTraceManager();
        }
        String productName = mCRNURL == null ? "" : mCRNURL.getProductName();
        mRemotePackageLoadTraceManager.traceCRNRemotePackageLoadResult(getTraceId(productName), localActivityClassName(), productName,
                mCRNURL != null ? mCRNURL.getUrl() : "", false, Integer.valueOf(errorCode), errorMessage);
    }

    private void recordCRNViewDisplaySuccess() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25314, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        // Success is reported only when a tracer exists, which happens after a recorded failure.
        // The tracer is dropped in every case, so the next failure starts a new one.
        if (this.mRemotePackageLoadTraceManager != null) {
            String productName = mCRNURL == null ? "" : mCRNURL.getProductName();
            mRemotePackageLoadTraceManager.traceCRNRemotePackageLoadResult(getTraceId(productName), localActivityClassName(), productName,
                    mCRNURL != null ? mCRNURL.getUrl() : "", true, Integer.valueOf(0));
        }
        this.mRemotePackageLoadTraceManager = null;
    }

    private void registerUIWatchCallback() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25272, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        // Tags the activity's watch entry with this page's union id and preload details. It
        // installs a check-finish handler that forwards the render-check result to JS as
        // pageRenderCheckFinish. onDestroyView removes the handler.
        WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(getActivity());
        if (watchEntry != null) {
            watchEntry.setInstanceUnionID(mCRNURL.getInstanceUnionID());
            watchEntry.setPreRenderCRN(isPreRenderCRN == 1);
            watchEntry.setCRNPreloadType(mPreloadType);
            watchEntry.setCRNPreloadVersion2(true);
            watchEntry.setWatchEvent(new WatchEntry.WatchEntryEvent() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCheckFinish(double totalTime, WatchEntry entry) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{Double.valueOf(totalTime), entry}, this, changeQuickRedirect, false, 25321, new Class[]{double.class, WatchEntry.class});
                        if (tmpP.isSupported) {
                            return;
                        }
                    }

                    Throwable emitError;
                    if (mReactHost != null) {
                        try {
                            WritableMap params = new WritableNativeMap();
                            params.putString("productName", entry.getProductName());
                            params.putString("pageName", entry.getPageName());
                            params.putDouble("totalTime", totalTime);
                            params.putBoolean("isSuccess", entry.isSuccess());
                            CRNInstanceManager.emitDeviceEventMessage(mReactHost, "pageRenderCheckFinish", params);
                            emitError = null;
                        } catch (Exception e) {
                            emitError = e;
                        }
                    } else {
                        emitError = new IllegalStateException("ReactInstanceManager is NULL.");
                    }
                    // With no host, or when the emit throws, the message goes to a dev trace
                    // instead of JS.
                    if (emitError != null) {
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("msg", emitError.getMessage());
                        properties.put("from", "onCheckFinish");
                        UBTLogUtil.logDevTrace("o_crn_emit_device_event_error", properties);
                    }
                }
            });
        }
    }

    private void resetStatisticFileds() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25316, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        // Called from onCreate and onDestroy to clear the page-name list and the load tracer.
        mOpenCRNPageNameList.clear();
        mRemotePackageLoadTraceManager = null;
    }

    private void setCRNPageMetaInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25279, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        try {
            // Runs at the end of onResume and records the product as the current CRN page only
            // while the fragment is not hidden.
            if (mCRNURL != null && !isHidden()) {
                String className = getActivity() == null ? "" : getActivity().getClass().getName();
                CTPageMeta.getInstance().setPageProductName(mCRNURL.getProductName(), className, PageType.CRN);
            }
        } catch (Exception e) {
        }
    }

    private void setTopHolderViewBackground(String color) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 25270, new Class[]{String.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        if (TextUtils.isEmpty(color) || mTopHolderView == null) {
            return;
        }
        try {
            // Accepts colours with or without a leading #, so ff0000 becomes #ff0000. Values that
            // Color.parseColor rejects are ignored and the background stays as it was.
            String colorString = !color.startsWith("#") ? "#" + color : color;
            mTopHolderView.setBackgroundColor(Color.parseColor(colorString));
        } catch (Exception e) {
        }
    }

    private void settleCurrentUIWatch(String loadStep) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{loadStep}, this, changeQuickRedirect, false, 25283, new Class[]{String.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        // Copies the load step, preload type, zip type, instance state and id, engine and package
        // details, and package flags onto the activity's watch entry. Nothing happens when the
        // activity has no entry.
        WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(getActivity());
        if (watchEntry != null) {
            watchEntry.setCrnLoadStep(loadStep);
            watchEntry.setCRNPreloadType(mPreloadType);
            watchEntry.setCRNPreloadVersion2(true);
            watchEntry.setBusinessZipType(mBusinessZipType);
            if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null) {
                if (mReactHost.getCRNInstanceInfo().instanceState != null) {
                    watchEntry.setCrnInstanceState(mReactHost.getCRNInstanceInfo().instanceState.name());
                    watchEntry.setCrnInstanceID(mReactHost.getCRNInstanceInfo().instanceID);
                }
                if (mReactHost.getCRNInstanceInfo().originalInstanceStatus != null) {
                    Map<String, String> extParams = new HashMap<>();
                    extParams.put("originalInstanceStatus", mReactHost.getCRNInstanceInfo().originalInstanceStatus.name());
                    watchEntry.setExtParams(extParams);
                }
            }
            if (mCRNURL != null) {
                // Uses the executor configured for the product. That can differ from the running
                // instance's jsExecutorType, which onCRNInstanceReady reports instead.
                JSExecutorType jsExecutorType = CRNJSExecutorManager.INSTANCE().getJSExecutorTypeForProduct(mCRNURL);
                // The business type is v6 when the corrected business path for that executor names
                // rn_business.hbcbundle, and v5 otherwise.
                if (CRNURL.correctRNBusinessPath(jsExecutorType, mCRNURL.getUrl()).contains("rn_business.hbcbundle")) {
                    watchEntry.setCRNLoadBusinessType("v6");
                } else {
                    watchEntry.setCRNLoadBusinessType("v5");
                }
                String productName = mCRNURL.getProductName();
                String hybridModuleDirectoryPath = PackageUtil.getHybridModuleDirectoryPath(productName);
                Map<String, String> extParams = new HashMap<>();
                extParams.put("jsRuntime", jsExecutorType.name());
                extParams.put("parallelcompile", CRNJSExecutorManager.INSTANCE().useHermesV2() ? "1" : "0");
                extParams.put("enableLoadResFromMemory", CRNConfig.enableLoadResFromMemory(productName) ? "1" : "0");
                extParams.put("hermesV4ABTestGroup", PackageV3Config.hermesABTestGroup());
                extParams.put("packageDownloadType", PackageUtil.getPackageDownloadType(hybridModuleDirectoryPath));
                CRNJSExecutorManager.CRNConfigV6 crnConfigV6 = RNUtils.getCRNConfigV6(productName);
                if (crnConfigV6 != null && JSExecutorType.HERMES == jsExecutorType) {
                    extParams.put("HermesVersion", crnConfigV6.version);
                }
                watchEntry.setExtParams(extParams);
                watchEntry.setDownloadSource(PackageUtil.getDownloadSourceByInstallPath(hybridModuleDirectoryPath));
            }
            watchEntry.setHasPkgInstallOrDownload(isBusinessPackageDownloaded);
            watchEntry.setHasDeletePkg(hasDeletePkg);
            watchEntry.setIgnoreRNRes(ignoreRNRes);
            if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null) {
                watchEntry.setFetchFromCache(mReactHost.getCRNInstanceInfo().fetchFromCache);
            }
        }
    }

    private void showLoadingViewInActivity(CtripLoadingLayout.Type type) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 25289, new Class[]{CtripLoadingLayout.Type.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        try {
            if (getAttchedContext() instanceof LoadingViewInterface) {
                // The loading view shows only while the view exists and either the URL does not
                // ask to hide the default loading or the page came from launch.
                if (mCRNURL != null && (!mCRNURL.needHideDefaultLoading() || mFromLaunch) && !hasDestroyed) {
                    ((LoadingViewInterface) getAttchedContext()).showLoadingView("", type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLoadingTimerForJSRenderInActivity() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25291, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        try {
            // Starts the host activity's JS-render loading timer when it implements
            // LoadingViewInterface. Other contexts are ignored.
            if (getAttchedContext() != null && getAttchedContext() instanceof LoadingViewInterface) {
                ((LoadingViewInterface) getAttchedContext()).startLoadingTimerForJSRender();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tracePackageLoadStatus(String productName, boolean isReady) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{productName, Byte.valueOf(isReady ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25281, new Class[]{String.class, boolean.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        // Reports the package as ready or loading under the product's shared trace id.
        long traceId = getTraceId(productName);
        String activityClassName = localActivityClassName();
        RemotePackageEffectiveTraceManager.traceCRNPageRemotePackageStatus(traceId, activityClassName, productName,
                mCRNURL == null ? "" : mCRNURL.getUrl(), isReady ? "ready" : "loading");
    }

    private void updateMetric() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25276, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        // Runs only with fold-activity support. It passes the window metrics and the real
        // full-screen metrics to the surface so layout follows the current screen. Without a
        // context it logs a dev trace instead.
        if (FoundationLibConfig.getBaseInfoProvider().enableFoldActivity()) {
            Context context = getContext();
            if (context != null) {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                DisplayMetrics screenDisplayMetrics = new DisplayMetrics();
                screenDisplayMetrics.setTo(displayMetrics);
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                Assertions.assertNotNull(windowManager, "WindowManager is null!");
                windowManager.getDefaultDisplay().getRealMetrics(screenDisplayMetrics);
                if (mReactSurface != null) {
                    mReactSurface.setDisplayMetrics(displayMetrics, screenDisplayMetrics);
                }
            } else {
                LogUtil.e("CRNBaseFragmentV2_updateMetric", "context is null");
                Map<String, Object> properties = new HashMap<>();
                properties.put("from", "updateMetric");
                UBTLogUtil.logDevTrace("o_plt_crn_fragment_context_null", properties);
            }
        }
    }

    public void addCRNPageName(String pageName) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{pageName}, this, changeQuickRedirect, false, 25315, new Class[]{String.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        // The list is recreated if null. Duplicate names are kept.
        if (mOpenCRNPageNameList == null) {
            mOpenCRNPageNameList = new Vector<>();
        }
        mOpenCRNPageNameList.add(pageName);
    }

    public void bindHostView(View hostView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{hostView}, this, changeQuickRedirect, false, 25292, new Class[]{View.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        if (hostView == null) {
            return;
        }
        // This fragment becomes the host view's layout listener. Later frame changes go to JS, and
        // the view's measured size becomes the viewport in the launch options. removeHostView
        // undoes this.
        this.mFragmentHostView = hostView;
        hostView.addOnLayoutChangeListener(this);
    }

    public boolean directOpenBakWhenNeed() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25309, new Class[0]);
            if (tmpP.isSupported) {
                return (Boolean) tmpP.result;
            }
        }

        String bakUrl = getBakUrl();
        boolean hasBakUrl = !StringUtil.isEmpty(bakUrl);
        // Needs both the jumpdirectbakurl=yes flag and a non-empty decoded bakurl. It then opens
        // the backup URL through the router, logs it, finishes the host activity and returns true;
        // otherwise it changes nothing and returns false.
        if (enableDirectUseBakUrl() && hasBakUrl) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("productName", mCRNURL.getProductName());
            properties.put("reloadReason", retryReason);
            properties.put("fragmentStatus", fragmentStatus);
            CRNConfig.getRouterConfig().openUrl(getAttchedContext(), bakUrl, "");
            properties.put("bakUrl", CRNLogUtil.wrapLogString(bakUrl));
            UBTLogUtil.logDevTrace("o_crn_query_redirect_h5", properties);
            if (getAttchedContext() instanceof Activity) {
                ((Activity) getAttchedContext()).finish();
            }
            return true;
        }
        return false;
    }

    public boolean enableDirectUseBakUrl() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25308, new Class[0]);
            if (tmpP.isSupported) {
                return (Boolean) tmpP.result;
            }
        }

        if (mCRNURL == null) {
            return false;
        }
        // The flag is matched case-insensitively anywhere in the raw URL text.
        return RNUtils.toLowerCase(mCRNURL.urlStr).contains("jumpdirectbakurl=yes");
    }

    public Context getAttchedContext() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25266, new Class[0]);
            if (tmpP.isSupported) {
                return (Context) tmpP.result;
            }
        }

        // The fallback chain is the context captured in onCreateView, then getActivity(), then the
        // config's current activity. The result is null if all three are null.
        Context context = this.mAttchContext;
        if (context == null) {
            context = getActivity();
        }
        return context == null ? CRNConfig.getContextConfig().getCurrentActivity() : context;
    }

    public String getBakUrl() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25311, new Class[0]);
            if (tmpP.isSupported) {
                return (String) tmpP.result;
            }
        }

        if (mCRNURL == null) {
            return "";
        }
        // bakurl is looked up ignoring case and Base64-decoded with NO_WRAP. A missing or empty
        // parameter gives an empty string.
        String encodedBakUrl = CRNURL.getQueryIgnoreCase("bakurl", mCRNURL.urlStr);
        if (TextUtils.isEmpty(encodedBakUrl)) {
            return "";
        }
        return new String(Base64.decode(encodedBakUrl, Base64.NO_WRAP));
    }

    public void goBack() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25305, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        // Clears the decor view's animation first. Back then goes to the host when JS handling is
        // enabled; otherwise CTBackEventMonitor records the page finish and the activity handles
        // back itself.
        if (getAttchedContext() instanceof Activity) {
            Activity attchedActivity = (Activity) getAttchedContext();
            attchedActivity.getWindow().getDecorView().clearAnimation();
            if (mReactHost != null && mCRNURL != null && isEnableJSHandleBackEvent()) {
                mReactHost.onBackPressed();
            } else {
                CTBackEventMonitor.INSTANCE.onPageFinish(attchedActivity, "CRNFragment_goBack");
                attchedActivity.onBackPressed();
            }
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25306, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        // The host calls this when JS does not consume back, and it goes straight to the
        // activity's onBackPressed.
        if (getAttchedContext() instanceof FragmentActivity) {
            ((FragmentActivity) getAttchedContext()).onBackPressed();
        }
    }

    @Override
    public void notifyCRNError(String errorFrom, String errorMessage, String errorDetail, String stackDetails, boolean isFatal) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{errorFrom, errorMessage, errorDetail, stackDetails, Byte.valueOf(isFatal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25285, new Class[]{String.class, String.class, String.class, String.class, boolean.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        // The interface entry has no error code or sub code, so both are 0 and the result code is
        // derived from errorFrom.
        notifyCRNError(errorFrom, errorMessage, errorDetail, stackDetails, isFatal, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 25303, new Class[]{int.class, int.class, Intent.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        // Every result goes to the host first, then the contact-picker case is handled, and
        // finally any registered ActivityResult gets it.
        if (getAttchedContext() instanceof Activity && mReactHost != null) {
            mReactHost.onActivityResult((Activity) getAttchedContext(), requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_CONTACT) {
            OnChooseContactEvent event = new OnChooseContactEvent();
            if (data != null) {
                event.contactUri = data.getData();
            }
            // success is true only for RESULT_OK. A cancelled pick still posts an event, with
            // success false and no uri.
            event.success = resultCode == Activity.RESULT_OK;
            event.id = mRequestContactId;
            CtripEventBus.post(event);
        }
        if (activityResult != null) {
            activityResult.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCRNInstanceReady(CRNPreloadInstanceEntity entity) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 25271, new Class[]{CRNPreloadInstanceEntity.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        // A callback that arrives after onDestroyView only resets the beat count and stops the
        // watchdog. The instance is not attached.
        if (hasDestroyed) {
            mReactBeatCount = 0;
            ThreadUtils.removeCallback(mCheckTimeoutRun);
            return;
        }
        try {
            mBusinessZipType = DecompressCacheUtil.getModuleDecompressType(entity.mProductName);
        } catch (Throwable e) {
            mBusinessZipType = "unknown";
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            settleCurrentUIWatch("crn_get_instance");
        }
        if (entity != null) {
            try {
                // Unregisters the entity's key and reports that the preload was used. A failure
                // here does not prevent attachment.
                CRNInstanceManagerV2.getInstance().unregistCRNReactInstanceCallback(entity.mMarkInstanceKey);
                CRNInstanceManagerV2.getInstance().notifyCRNPreloadUsageCallback(entity.mMarkInstanceKey);
            } catch (Throwable e) {
            }
        }
        // JS can flag the instance as needing a reload. With the reload switch at 1 and no retry
        // yet, this reloads once with the label ByJS and returns before attaching anything.
        if (entity != null && entity.mReactHost != null && entity.mReactHost.getCRNInstanceInfo() != null
                && entity.mReactHost.getCRNInstanceInfo().needReload && retryLoadTimes < 1
                && CRNConfig.crnReloadSwitch() == 1) {
            retryLoadTimes++;
            retryReason = "ByJS";
            Map<String, Object> reloadLog = new HashMap<>();
            reloadLog.put("reloadReason", retryReason);
            CRNLogUtil.logCRNMetrics(entity.mInstanceManager, crnPageInfo, "o_crn_reload_check", 1, reloadLog);
            reloadReactInstanceWhenError(false);
            return;
        }

        // Success path: error code 0, a host with instance info, and a live React context. Any
        // other combination goes to the failure handling at the end.
        if (entity != null && entity.mErrorCode == 0 && entity.mReactHost != null
                && entity.mReactHost.getCRNInstanceInfo() != null
                && entity.mReactHost.getCurrentReactContext() != null) {
            // Error flags from an earlier attempt are cleared, so a later display timeout is
            // classified only by errors from this instance.
            isCRNJSErrorNotify = false;
            isCRNNativeErrorNotify = false;
            entity.isContainerExist = true;
            mReactHost = entity.mReactHost;
            isBusinessPackageDownloaded = entity.isPackageDownload || entity.isPackageDownloading;
            hasDeletePkg = entity.hasDeletePkg;
            ignoreRNRes = entity.ignoreRNRes;
            isBusinessPackageInstalled = entity.isPackageInstalled;
            if (getReactInstanceManagerCallback != null) {
                getReactInstanceManagerCallback.onGetReactInstanceManager(mReactHost);
            }
            mReactHost.getCRNInstanceInfo().enterViewTime = createViewTime;
            // Unbundle URLs get a ready message that carries createViewTime.
            if (mCRNURL != null && mCRNURL.isUnbundleURL()) {
                CRNInstanceManager.emitReactInstanceReadyMessage(mReactHost, createViewTime);
            }
            if (!TextUtils.isEmpty(mCRNURL.getProductName()) && mReactHost.getCRNInstanceInfo() != null) {
                try {
                    // needReportUsage is cleared before reporting, so usage is reported once per
                    // instance even if it attaches to several fragments.
                    boolean needReportUsage = mReactHost.getCRNInstanceInfo().needReportUsage;
                    if (needReportUsage) {
                        mReactHost.getCRNInstanceInfo().needReportUsage = false;
                        PackageManager.reportPackageUsage(mCRNURL.getProductName(), needReportUsage);
                    }
                } catch (Throwable e) {
                }
            }
            // A load error recorded on the instance can still trigger one of the automatic
            // retries. If one starts, attachment stops here.
            if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null
                    && !TextUtils.isEmpty(mReactHost.getCRNInstanceInfo().mLoadInstanceErrorMessage)) {
                if (handleJSErrorByDefaultRetry(mReactHost.getCRNInstanceInfo().mLoadInstanceErrorMessage)) {
                    return;
                }
                if (handleHermesJSErrorByRetry(mReactHost.getCRNInstanceInfo().mLoadInstanceErrorMessage)) {
                    return;
                }
            }
            if (activity != null) {
                WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(activity);
                if (watchEntry != null && mReactHost.getCRNInstanceInfo() != null) {
                    watchEntry.setCRNPreloadType(mPreloadType);
                    watchEntry.setCRNPreloadVersion2(true);
                    // Package load time is capped at 8000 ms. For example, 3000 + 7000 is logged
                    // as 8000.
                    watchEntry.setPkgLoadTime(Math.min(8000L, (long) (entity.mInstallCommonPkgCost + entity.mInstallBusinessPkgCost)));
                    settleCurrentUIWatch("crn_load_success");
                    watchEntry.setmIsFetchV3(mReactHost.getCRNInstanceInfo().isFetchV3);
                    watchEntry.setmIsV3Mapper(mReactHost.getCRNInstanceInfo().getV3Status());
                    watchEntry.setDeviceType(DeviceUtil.getDeviceTypeLevelV2().ordinal());
                    watchEntry.setDeviceTypeStrategy(deviceStrategy);
                    if (mCRNURL != null) {
                        String productName = mCRNURL.getProductName();
                        Map<String, String> extParams = new HashMap<>();
                        extParams.put("enableUseCacheString", CRNConfig.enableUseCacheString(productName) ? "1" : "0");
                        watchEntry.setExtParams(extParams);
                    }
                    watchEntry.setRnInstanceStartTs(mReactHost.getCRNInstanceInfo().commonInstanceLoadStatTime);
                    watchEntry.setRnInstanceEndTs(mReactHost.getCRNInstanceInfo().commonInstanceLoadFinishTime);
                    if (mReactHost.getCRNInstanceInfo().jsExecutorType != null) {
                        if (mReactHost.getCRNInstanceInfo().jsExecutorType == JSExecutorType.HERMES) {
                            watchEntry.setCRNLoadBusinessType("v6");
                        } else {
                            watchEntry.setCRNLoadBusinessType("v5");
                        }
                        Map<String, String> extParams = new HashMap<>();
                        extParams.put("parallelcompile", CRNJSExecutorManager.INSTANCE().useHermesV2() ? "1" : "0");
                        extParams.put("jsRuntime", mReactHost.getCRNInstanceInfo().jsExecutorType.name());
                        extParams.put("enableLoadResFromMemory",
                                CRNConfig.enableLoadResFromMemory(mReactHost.getCRNInstanceInfo().inUseProductName) ? "1" : "0");
                        extParams.put("pkgInstallOrDownloadInfo", String.valueOf(entity.pkgInstallOrDownloadInfo));
                        watchEntry.setExtParams(extParams);
                    }
                    if (entity.businessPkgDownloadTime > 0L && createViewTime > 0L && entity.businessPkgDownloadTime > createViewTime) {
                        Map<String, String> extParams = new HashMap<>();
                        // Costs are logged in seconds. For example, a download that finished 2500
                        // ms after createViewTime gives 2.5; when there was no download after
                        // creation, the value is 0.
                        extParams.put("pkgRealCostTime", "" + (entity.businessPkgDownloadTime - createViewTime) / 1000.0);
                        watchEntry.setExtParams(extParams);
                    }
                    if (createViewTime > 0L) {
                        Map<String, String> extParams = new HashMap<>();
                        long businessPkgDownloadTime = entity.businessPkgDownloadTime;
                        if (businessPkgDownloadTime > 0L && createViewTime > 0L && businessPkgDownloadTime > createViewTime) {
                            extParams.put("pkgRealCostTime", "" + (businessPkgDownloadTime - createViewTime) / 1000.0);
                        } else {
                            extParams.put("pkgRealCostTime", "0");
                        }
                        long businessGetInstanceTime = entity.businessGetInstanceTime;
                        if (businessGetInstanceTime > 0L) {
                            long downloadTime = entity.businessPkgDownloadTime;
                            // getInstanceTime counts from the package download when there was one,
                            // and otherwise from createViewTime. For example, an instance at
                            // T+4000 after a download at T+1000 gives 3.0.
                            extParams.put("getInstanceTime", "" + (downloadTime > 0L
                                    ? businessGetInstanceTime - downloadTime
                                    : businessGetInstanceTime - createViewTime) / 1000.0);
                        }
                        extParams.put("allowFixedPreRender", CRNConfig.allowFixedPreRender() ? "1" : "0");
                        watchEntry.setExtParams(extParams);
                    }
                    if (StringUtil.isNotEmpty(mReactHost.getCRNInstanceInfo().prePage)) {
                        Map<String, String> extParams = new HashMap<>();
                        extParams.put("prePage", mReactHost.getCRNInstanceInfo().prePage);
                        watchEntry.setExtParams(extParams);
                    }
                }
            }
            if (crnLoadSuccessCallback != null) {
                crnLoadSuccessCallback.onLoadSuccess();
            }
            // usedCount rises only on the first successful attachment of this fragment, not on
            // reloads.
            if (!entryRecord && mReactHost.getCRNInstanceInfo() != null) {
                entryRecord = true;
                mReactHost.getCRNInstanceInfo().usedCount++;
            }
            // Each successful attachment raises the instance's retain count and enters the page.
            // exitCRNPage and the cache release in detachReactRootView are the matching teardown.
            CRNInstanceManager.increaseReactInstanceRetainCount(mReactHost);
            CRNInstanceManager.enterCRNPage(mReactHost, mCRNURL);
            // FLAG_SECURE blocks screenshots and screen recording of the window when the URL asks
            // for it.
            if (mCRNURL.needForbidScreenCapture() && getActivity() != null) {
                try {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } catch (Throwable e) {
                }
            }
            // The host is resumed here for an instance that attaches after onResume already ran.
            if (CRNInstanceManager.isReactInstanceReady(mReactHost)) {
                instanceHostResume();
            }
            mRealyEnterCRNPage = true;
            // Prerendered surface: the status bar is rendered, the page, user and toast modules'
            // trigger methods are called, and JS gets preRenderViewDidShow. Each step has its own
            // try, so one failure does not skip the rest.
            if (entity.mReactSurface != null) {
                //预渲染的页面
                if (mReactHost.getCurrentReactContext() != null) {
                    try {
                        StatusBarModule statusBarModule = mReactHost.getCurrentReactContext().getNativeModule(StatusBarModule.class);
                        if (statusBarModule != null) {
                            statusBarModule.renderStatusBar();
                        }
                    } catch (Throwable e) {
                    }
                    try {
                        NativePageModule nativePageModule = mReactHost.getCurrentReactContext().getNativeModule(NativePageModule.class);
                        if (nativePageModule != null) {
                            nativePageModule.triggerPageOperations();
                        }
                    } catch (Throwable e) {
                    }
                    try {
                        NativeModule userModule = mReactHost.getCurrentReactContext().getNativeModule("User");
                        if (userModule instanceof NativeUserBaseModule) {
                            ((NativeUserBaseModule) userModule).triggerUserOperations();
                        }
                    } catch (Throwable e) {
                    }
                    try {
                        NativeModule toastModule = mReactHost.getCurrentReactContext().getNativeModule("Toast");
                        if (toastModule instanceof NativeToastModule) {
                            ((NativeToastModule) toastModule).triggerPageOperations();
                        }
                    } catch (Throwable e) {
                    }
                    if (CRNInstanceManager.isReactInstanceReady(mReactHost)) {
                        CRNInstanceManager.emitDeviceEventMessage(mReactHost, "preRenderViewDidShow", Arguments.createMap());
                    }
                }
                // Incremented for each prerendered surface taken; the watch entry and the start
                // log treat exactly 1 as prerendered.
                isPreRenderCRN++;
                // The surface is taken over and the entity's reference is cleared, so that entity
                // no longer holds it.
                mReactSurface = entity.mReactSurface;
                mReactSurface.setReactRootViewDisplayCallback(this);
                mReactSurface.setReactHost(mReactHost);
                if (mRNContainer != null) {
                    mRNContainer.removeAllViews();
                    // -1 is MATCH_PARENT, so the surface fills the container.
                    mRNContainer.addView(mReactSurface.getView(), new FrameLayout.LayoutParams(-1, -1));
                }
                mReactSurface.start();
                entity.mReactSurface = null;
                WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(getActivity());
                if (watchEntry != null) {
                    watchEntry.setPreRenderCRN(isPreRenderCRN == 1);
                }
            } else {
                // Fresh surface: any previous surface is detached, then a new one is created with
                // the launch options, placed in the container, prerendered and started.
                if (mReactSurface != null && mReactHost != null) {
                    mReactSurface.detach();
                }
                Map<String, Object> timeLog = new HashMap<>();
                timeLog.put("timeCost", System.currentTimeMillis() - timeCount);
                CRNLogUtil.logCRNMetrics(mReactHost, crnPageInfo, "o_crn_create_time_count", 1, timeLog);
                mReactSurface = (ReactSurfaceImpl) mReactHost.createSurface(getAttchedContext(), mCRNURL.getModuleName(), getLaunchOptions(mCRNURL));
                mReactSurface.markEntryRootView(true);
                mReactSurface.setAllowStatistic(true);
                mReactSurface.setReactRootViewDisplayCallback(this);
                mReactSurface.setReactHost(mReactHost);
                if (mRNContainer != null) {
                    mRNContainer.removeAllViews();
                    mRNContainer.addView(mReactSurface.getView(), new FrameLayout.LayoutParams(-1, -1));
                }
                if (LogUtil.xlgEnabled()) {
                    new StringBuilder().append("startReactApplication url:").append(mCRNURL.getUrl());
                }
                // isCRNStartedApplication is set before start, so the watchdog's over-10 branch
                // reports a timeout for this attempt.
                mReactSurface.prerender();
                isCRNStartedApplication = true;
                mReactSurface.start();
            }
            // Metric changes on orientation are ignored only on devices that the fold-device check
            // matches while fold support is enabled.
            mReactSurface.setIgnoreMetricChangeWhenOrientationChanged(DeviceUtil.isOppoFoldDevice()
                    && FoundationLibConfig.getBaseInfoProvider().enableFoldActivity());
            updateMetric();
            // Restarts the watchdog from beat 0 for this attempt. Removing the runnable first
            // keeps two copies from ticking at once.
            mReactBeatCount = 0;
            ThreadUtils.removeCallback(mCheckTimeoutRun);
            ThreadUtils.postDelayed(mCheckTimeoutRun, delayTime);
            isCRNStartedApplication = true;
            Map<String, Object> startLog = new HashMap<>();
            if (activity instanceof CRNBaseActivityV2) {
                startLog.put("activityStatus", ((CRNBaseActivityV2) activity).getActivityStatus());
            }
            startLog.put("fragmentStatus", fragmentStatus);
            startLog.put("from", "CRNBaseFragmentV2");
            startLog.put("preRenderCRN", isPreRenderCRN == 1);
            CRNLogUtil.logCRNMetrics(mReactHost, crnPageInfo, "o_crn_start_load", 1, startLog);
            return;
        }

        // A failed business bundle load reloads while the count is 0 or 1, so the third such
        // failure is reported.
        if ("Load rn_business.bundle failed.".equals(entity.mErrorMessage) && mLoadBundleRetryCount < 2) {
            mLoadBundleRetryCount++;
            reloadReactInstanceWhenError(false);
            return;
        }
        // Failure path: hide loading, stop the watchdog, keep the failing host for the error log,
        // and report a fatal native error with the entity's codes. The stack text is
        // code|detail|task steps.
        hideLoadingViewInActivity();
        ThreadUtils.removeCallback(mCheckTimeoutRun);
        mReactHost = entity.mReactHost;
        int errorCode = entity.mErrorCode;
        int subCode = entity.mSubCode;
        String errorMessage = entity.mErrorMessage;
        String errorStack = entity.mErrorCode + "|" + entity.mErrorDetail + "|" + entity.mAllTaskStepDesc;
        // A preload time-out that still produced a host is not reported from here.
        if ("Preload time-out error.".equalsIgnoreCase(errorMessage) && mReactHost != null) {
            return;
        }
        notifyCRNError("native-fatal-error", errorMessage, errorMessage, errorStack, true, errorCode, subCode);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 25275, new Class[]{Configuration.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        super.onConfigurationChanged(configuration);
        Context context = getContext();
        if (context != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Sends a dimension change only when the metrics really changed. Storing the copy
            // first keeps repeated callbacks from resending.
            if (!mPreviousDisplayMetrics.equals(displayMetrics)) {
                mPreviousDisplayMetrics.setTo(displayMetrics);
                CRNInstanceManager.emitDimensionChangeMessage(displayMetrics, mReactHost);
            }
            if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null) {
                mReactHost.onConfigurationChanged(context);
            }
            updateMetric();
        } else {
            LogUtil.e("CRNBaseFragmentV2_onConfigurationChanged", "context is null");
            Map<String, Object> properties = new HashMap<>();
            properties.put("from", "onConfigurationChanged");
            UBTLogUtil.logDevTrace("o_plt_crn_fragment_context_null", properties);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle paramBundle) {
        if (changeQuickRedirect != null) {
            PatchProxyResult varPp = PatchProxy.proxy(new Object[]{paramBundle}, this, changeQuickRedirect, false, 25268, new Class[]{Bundle.class});
            if (varPp.isSupported) {
                return;
            }
        }
        super.onCreate(paramBundle);
        Tick.start("CRNBaseFragmentV2");
        crnFragmentShadow = CRNConfig.getContextConfig().getCRNFragmentShadow();
        Tick.end();

        resetStatisticFileds();
        fragmentStatus = "onCreate";
        if (crnFragmentShadow != null) {
            crnFragmentShadow.onCreate(this);
        }

        // Resets the per-load flags and creates fresh retry counters, so each creation starts with
        // its full retry budget.
        isPreRenderCRN = 0;
        mBackground = false;
        mLoadBundleRetryCount = 0;
        mReactRootViewDisplay = false;
        isCRNStartedApplication = false;
        isRetryedByTimeoutError = false;
        mEnableJSHandleBackEvent = false;
        // The flag is static, so creating any page fragment clears it for all of them.
        sReactInstanceAutoReloaded = false;
        mLifecycleState = LifecycleState.BEFORE_CREATE;
        createViewTime = System.currentTimeMillis();
        mErrorRetryCount = new AtomicInteger(0);
        mJSErrorRetryCount = new AtomicInteger(0);
        // With fold support, a CRNBaseActivityV2 host is not registered for component callbacks
        // here, and display metrics are initialised from the activity; otherwise any attached
        // context is registered. onDestroy unregisters under the same condition, which keeps
        // registration and removal paired.
        if (FoundationLibConfig.getBaseInfoProvider().enableFoldActivity()) {
            if (!(getAttchedContext() instanceof CRNBaseActivityV2) && getAttchedContext() != null) {
                getAttchedContext().registerComponentCallbacks(this);
            }
            if (getActivity() != null && getActivity().getResources() != null && getActivity().getResources().getDisplayMetrics() != null) {
                DisplayMetricsHolder.initDisplayMetrics(getActivity());
            }
        } else {
            if (getAttchedContext() != null) {
                getAttchedContext().registerComponentCallbacks(this);
            }
        }

        CRNConfig.getContextConfig().checkToSetCookie();
    }

    /**
     * Reads the arguments, shows the right loading view, makes sure an instance is running or
     * preloaded, and registers for it; the instance arrives later in onCRNInstanceReady. An
     * invalid URL or one containing ../ returns the inflated view early, without registering
     * anything.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult varPp = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 25269, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
            if (varPp.isSupported) {
                return (View) varPp.result;
            }
        }
        // The receiver is registered with the context captured here, and onDestroyView unregisters
        // it from the same context.
        mAttchContext = getContext();
        if (mNetworkChangeReceiver != null && mAttchContext != null) {
            IntentFilter networkFilter = new IntentFilter();
            networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mAttchContext.registerReceiver(mNetworkChangeReceiver, networkFilter);
        }

        View fragmentView = View.inflate(getAttchedContext(), CRNConfig.getUiConfig().getCRNFragmentLayoutResId(), null);
        mRNContainer = (FrameLayout) fragmentView.findViewById(R.id.rnRootContainer);
        // The watchdog period and device strategy are read once per view creation.
        delayTime = CRNConfig.postDelayTime();
        deviceStrategy = CRNConfig.deviceTypeStrategy();

        String tmpPageId = null;
        if (getArguments() != null) {
            tmpPageId = getArguments().getString(CRN_PAGE_INFO_KEY);
            mFromLaunch = getArguments().getBoolean(CRN_FROM_LAUNCH);
        }

        CRNPageInfo tmpPageInfo = CRNPageInfo.newCRNPageInfo("CRNBaseFragmentV2", tmpPageId);
        crnPageInfo = tmpPageInfo;
        mRealyEnterCRNPage = false;
        hasDestroyed = false;
        fragmentStatus = "onCreateView";
        /**************** init params *************************/
        if (getArguments() != null && getArguments().containsKey(CRNURL_KEY) && !TextUtils.isEmpty(getArguments().getString(CRNURL_KEY))) {
            // RNUtils.transUrl transforms the raw argument before the URL is parsed.
            String crnUrl = RNUtils.transUrl(getArguments().getString(CRNURL_KEY));
            mCRNURL = new CRNURL(crnUrl);
        }

        // Reported as a fatal illegal-parameters-error, which reaches the error listener with
        // result code -503.
        if (mCRNURL == null || !CRNURL.isCRNURL(mCRNURL.urlStr)) {
            invokeError("illegal-parameters-error", "IllegalArgument CRNURL is null.", true);
            return fragmentView;
        }
        if (getArguments() != null && getArguments().containsKey(CRN_INSTANCE_UNION_ID)) {
            mCRNInstanceUnionID = getArguments().getString(CRN_INSTANCE_UNION_ID);
            mCRNURL.setInstanceUnionID(mCRNInstanceUnionID);
        }

        // The loading view is loadbusiness unless the URL hides the default loading. In that case
        // the launch type is shown only for pages opened from launch.
        if (!mCRNURL.needHideDefaultLoading()) {
            showLoadingViewInActivity(CtripLoadingLayout.Type.loadbusiness);
        } else {
            if (needShowLoadingForLaunch()) {
                showLoadingViewInActivity(CtripLoadingLayout.Type.launch);
            }
        }

        // The activity's refresh button retries the load. Clicks within 200 ms of the previous
        // accepted click are ignored.
        if (getAttchedContext() instanceof CRNBaseActivityV2) {
            ((CRNBaseActivityV2) getAttchedContext()).setRefreshListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                long checkDoubleClick = 0;

                @Override
                public void onClick(View v) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25320, new Class[]{View.class});
                        if (tmpP.isSupported) {
                            return;
                        }
                    }

                    //防止重复点击
                    if (System.currentTimeMillis() - checkDoubleClick > 200) {
                        uiWrongHappend = false;
                        checkDoubleClick = System.currentTimeMillis();
                        // Logs the failed attempt first, then shows the retry loading state and
                        // retries. A second click therefore uses the backup URL if one exists.
                        logCRNPageNotRenderError();
                        retryReason = "click";
                        ((CRNBaseActivityV2) getAttchedContext()).showLoading(false, CtripLoadingLayout.Type.retry);
                        retryLoadReactInstance();
                    }
                }
            });
        }

        //url 中包含 ../ 时拒绝加载
        if (mCRNURL != null && mCRNURL.getUrl().contains("../")) {

            // Inside an activity the page just closes. In any other context the URL is reported as
            // an illegal parameter.
            if (getAttchedContext() instanceof Activity) {
                ((Activity) getAttchedContext()).finish();
            } else {
                invokeError("illegal-parameters-error", "IllegalArgument CRNURL contains '..'.", true);
            }

            return fragmentView;
        }

        boolean isCRNViewFromFrameWork = false;
        if (getArguments() != null) {
            if (getArguments().containsKey(CRNURL_From_FrameWork)) {
                isCRNViewFromFrameWork = getArguments().getBoolean(CRNURL_From_FrameWork);
            }
        }

        //先更新离线包业务目录缓存
        PackageCacheManager.updateCacheByModuleName(mCRNURL.getProductName());

        boolean hadPreloaded = false;
        if (getArguments() != null && getArguments().containsKey(CRN_HAD_PRELOADED_KEY)) {
            hadPreloaded = getArguments().getBoolean(CRN_HAD_PRELOADED_KEY);
        }
        mCRNCallbackKey = null;
        if (getArguments() != null && getArguments().containsKey(CRN_CALLBACK_KEY)) {
            mCRNCallbackKey = getArguments().getString(CRN_CALLBACK_KEY);
        }
        // The preload type defaults to auto, the argument can replace it, and it becomes retry
        // below when no usable preloaded instance exists.
        mPreloadType = PreloadType.PRELOAD_AUTO.toString();
        if (getArguments() != null && getArguments().containsKey(CRN_PRELOAD_TYPE_KEY)) {
            mPreloadType = getArguments().getString(CRN_PRELOAD_TYPE_KEY);
        }

        long delayOpenTime = 0;
        if (getArguments() != null && getArguments().containsKey(CRN_DELAY_OPEN_TIME_KEY)) {
            delayOpenTime = getArguments().getLong(CRN_DELAY_OPEN_TIME_KEY);
        }

        //设置topholder背景色
        mTopHolderView = fragmentView.findViewById(R.id.top_holder_view);
        // The top holder view is shown and coloured only on versions newer than
        // Build.VERSION_CODES.P, inside a CRNBaseActivityV2, when the config asks for it for this
        // URL.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.P) && getActivity() instanceof CRNBaseActivityV2
                && CRNConfig.needFixAndroidXTopDisappear(mCRNURL)) {
            mTopHolderView.setVisibility(View.VISIBLE);
            setTopHolderViewBackground(mCRNURL.getQueryTopHolderColor());
        }

        //icon资源预下载
        if (mCRNURL.getRnSourceType() == CRNURL.SourceType.Online) {
            RNUtils.fetchIconFontsIfNeed(mCRNURL);
        }
        //没有可用的预加载实例时，启动RN容器
        if (mCRNURL.getRnSourceType() != CRNURL.SourceType.Online &&
                (TextUtils.isEmpty(mCRNCallbackKey) || !CRNInstanceManagerV2.getInstance().isPreloadInstanceExist(mCRNCallbackKey, mCRNURL.getProductName()))) {
            // With no callback key, or no preloaded instance for this product under it, a new
            // instance is started now and its key replaces mCRNCallbackKey. Online URLs never
            // start one here.
            mPreloadType = PreloadType.PRELOAD_RETRY.toString();
            mCRNCallbackKey = CRNInstanceManagerV2.getInstance().runCRNApplication(getActivityIdentifyInterface(), mCRNURL, null);
        }

        //如果正在下载离线包，显示Loading图
        if (CRNInstanceManagerV2.getInstance().isPreloadInstanceDownloadingPackage(mCRNCallbackKey, mCRNURL.getProductName())) {
            //埋点：记录正在安装
            this.tracePackageLoadStatus(mCRNURL.getProductName(), false);
            // While the package is still downloading, the preload-download loading view replaces
            // the earlier one, and the trace records the package as loading.
            showLoadingViewInActivity(CtripLoadingLayout.Type.preloaddownload);
        } else {
            //埋点：记录安装完毕
            this.tracePackageLoadStatus(mCRNURL.getProductName(), true);
        }

        //注册实例回调
        CRNInstanceManagerV2.getInstance().registCRNReactInstanceCallback(mCRNCallbackKey, this);
        // Fresh watchdog state. The watchdog is first armed in onCRNInstanceReady, not here.
        mReactBeatCount = 0;
        mLoadingTimeout = false;
        mReactRootViewDisplay = false;
        if (crnFragmentShadow != null) {
            crnFragmentShadow.onCreateView(this);
        }

        timeCount = System.currentTimeMillis();

        registerUIWatchCallback();

        if (getActivity() != null) {
            WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(getActivity());
            if (watchEntry != null) {
                watchEntry.setCRNPreloadVersion2(true);
                watchEntry.setCrnLoadStep("crn_create_view");
                watchEntry.setStartRenderTime(System.currentTimeMillis());
                watchEntry.setCRNPreloadType(mPreloadType);
                watchEntry.setCRNHadPreloaded(hadPreloaded);
            }
        }

        CRNConfig.getRouterConfig().logCRNPage(mCRNURL.getUrl());
        startLoadingTimerForJSRenderInActivity();

        Map<String, Object> propertytLog = new HashMap<>();
        try {
            propertytLog.put("crnURL", CRNLogUtil.wrapLogString(mCRNURL.getUrl()));
            propertytLog.put("productName", mCRNURL.getProductName());
            propertytLog.put("instanceUnionID", mCRNURL.getInstanceUnionID());
            propertytLog.put("isRestoredBySystem", isRestoredBySystem ? "1" : "0");
            propertytLog.put("from", "CRNBaseFragmentV2");
            propertytLog.put("delayTime", delayOpenTime);
            propertytLog.put("preloadType", mPreloadType);
            propertytLog.put("hadPreloaded", hadPreloaded);
            propertytLog.putAll(UBTLogUtil.wrapErrorUserInfo(mCRNURL.getProductName(), -1));
        } catch (Exception ignore) {
        }
        // Logged with a null host because no instance has attached yet.
        CRNLogUtil.logCRNMetrics((ReactHostImpl) null, crnPageInfo, "o_crn_create_view", 1, propertytLog);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25301, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        // Clears the statistics and the display listener, then unregisters the component callbacks
        // under the same fold condition that onCreate used for registration.
        resetStatisticFileds();
        fragmentStatus = "onDestroy";
        mLoadBundleRetryCount = 0;
        if (mDisplayListener != null) {
            mDisplayListener = null;
        }
        if (crnFragmentShadow != null) {
            crnFragmentShadow.onDestory(this);
        }
        if (FoundationLibConfig.getBaseInfoProvider().enableFoldActivity()) {
            if (!(getAttchedContext() instanceof CRNBaseActivityV2) && getAttchedContext() != null) {
                getAttchedContext().unregisterComponentCallbacks(this);
            }
        } else if (getAttchedContext() != null) {
            getAttchedContext().unregisterComponentCallbacks(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25299, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        super.onDestroyView();
        // hasDestroyed is set first, so callbacks and runnables that run during or after teardown
        // back off.
        hasDestroyed = true;
        removeHostView();
        WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(getActivity());
        if (watchEntry != null) {
            watchEntry.setWatchEvent(null);
        }
        if (crnFragmentShadow != null) {
            crnFragmentShadow.onDestoryView(this);
        }
        fragmentStatus = "onDestroyView";
        mBackground = false;
        mLoadingTimeout = true;
        // Instance delivery and the watchdog stop before the host is torn down, so neither can act
        // on a host that is going away.
        CRNInstanceManagerV2.getInstance().unregistCRNReactInstanceCallback(mCRNCallbackKey);
        mReactBeatCount = 0;
        ThreadUtils.removeCallback(mCheckTimeoutRun);
        // Must run before detachReactRootView, because it reads the instance counters from
        // mReactHost.
        logCRNPageNotRenderError();
        if (mCRNURL != null && mCRNURL.getRnSourceType() == CRNURL.SourceType.Online) {
            CRNInstanceManagerV2.getInstance().settleHermesDebuggerConfig(mCRNURL, false);
        }
        // Releases the surface and the host. mReactHost is then set to null, so later calls see no
        // instance.
        detachReactRootView(mReactHost);
        mReactHost = null;
        if (mRNContainer != null) {
            mRNContainer = null;
        }
        if (mTopHolderView != null) {
            mTopHolderView = null;
        }
        if (mNetworkChangeReceiver != null && mAttchContext != null) {
            mAttchContext.unregisterReceiver(mNetworkChangeReceiver);
        }
        setGetReactInstanceManagerCallback(null);
        // After this the fragment no longer receives network changes, even if its view is created
        // again.
        mNetworkChangeReceiver = null;
        mAttchContext = null;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom),
                    Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, 25294,
                    new Class[]{View.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        // Handles only the bound host view. Frames go to JS only when the layout item changed and
        // a host exists; lastLayoutItem is updated even without a host.
        if (view == mFragmentHostView) {
            LayoutChangeHelper.LayoutChangeItem item = LayoutChangeHelper.onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            if (!item.equals(lastLayoutItem) && mReactHost != null) {
                WritableMap newFrame = new WritableNativeMap();
                newFrame.putDouble("x", item.getX());
                newFrame.putDouble("y", item.getY());
                newFrame.putDouble("width", item.getWidth());
                newFrame.putDouble("height", item.getHeight());
                WritableMap oldFrame = new WritableNativeMap();
                oldFrame.putDouble("x", item.getOldX());
                oldFrame.putDouble("y", item.getOldY());
                oldFrame.putDouble("width", item.getOldWidth());
                oldFrame.putDouble("height", item.getOldHeight());
                WritableMap params = new WritableNativeMap();
                params.putMap("new", newFrame);
                params.putMap("old", oldFrame);
                CRNInstanceManager.emitDeviceEventMessage(mReactHost, "containerViewFrameChanged", params);
            }
            lastLayoutItem = item;
        }
    }

    @Override
    public void onPause() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25295, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        super.onPause();
        if (crnFragmentShadow != null) {
            crnFragmentShadow.onPause(this);
        }
        fragmentStatus = "onPause";
        mLifecycleState = LifecycleState.BEFORE_RESUME;
        if (getAttchedContext() instanceof Activity) {
            Activity attchedActivity = (Activity) getAttchedContext();
            // Only a ready instance is paused and told containerViewDidDisappear. An
            // AssertionError from onHostPause is ignored, so the event is still sent.
            if (CRNInstanceManager.isReactInstanceReady(mReactHost)) {
                try {
                    mReactHost.onHostPause(attchedActivity);
                } catch (AssertionError e) {
                }
                CRNInstanceManager.emitDeviceEventMessage(mReactHost, "containerViewDidDisappear", null);
            }
        }
    }

    @Override
    public void onResume() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25278, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        super.onResume();
        // After 100 ms, refreshes the display metrics from the activity. If the page is showing
        // and the view is alive, it also asks DeviceInfoModule to emit updated dimensions. Errors
        // are swallowed.
        ThreadUtils.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25322, new Class[0]);
                    if (tmpP.isSupported) {
                        return;
                    }
                }

                try {
                    Context activity = CRNBaseFragmentV2.this.getActivity();
                    if (activity == null) {
                        activity = FoundationContextHolder.getCurrentActivity();
                    }
                    if (activity != null && activity.getResources() != null && activity.getResources().getDisplayMetrics() != null) {
                        DisplayMetricsHolder.initDisplayMetrics(activity);
                    }
                    if (activity != null && mReactHost != null && mReactRootViewDisplay && !hasDestroyed) {
                        DeviceInfoModule deviceInfoModule = mReactHost.getCurrentReactContext().getNativeModule(DeviceInfoModule.class);
                        if (deviceInfoModule != null) {
                            deviceInfoModule.emitUpdateDimensionsEvent();
                        }
                    }
                } catch (Throwable e) {
                }
            }
        }, 100L);
        if (mFragmentFirstInit) {
            String productName = mCRNURL == null ? "" : mCRNURL.getProductName();
            RemotePackageEffectiveTraceManager.traceCRNRemotePackageCheckStart(getTraceId(productName), localActivityClassName(), productName,
                    mCRNURL != null ? mCRNURL.getUrl() : "");
            mFragmentFirstInit = false;
        }
        if (crnFragmentShadow != null) {
            crnFragmentShadow.onResume(this);
        }
        fragmentStatus = "onResume";
        mLifecycleState = LifecycleState.RESUMED;
        // Resumes the host only if the instance is ready; an instance that attaches later is
        // resumed from onCRNInstanceReady.
        if (CRNInstanceManager.isReactInstanceReady(mReactHost)) {
            instanceHostResume();
        }
        if (mBackground) {
            mBackground = false;
            WritableMap params = new WritableNativeMap();
            // isContainerOnTop compares this fragment's activity with the config's current
            // activity.
            params.putBoolean("isContainerOnTop", getActivity() == CRNConfig.getContextConfig().getCurrentActivity());
            CRNInstanceManager.emitDeviceEventMessage(mReactHost, kAppEnterForeground, params);
        }
        // With newCRNLifeCycleSolution, containerViewDidAppear goes out only on the first resume,
        // tracked by hasTriggerOnResume; otherwise it goes out on every resume.
        if (newCRNLifeCycleSolution) {
            if (!hasTriggerOnResume) {
                mResumeSendAppearSuc = CRNInstanceManager.emitDeviceEventMessage(mReactHost, "containerViewDidAppear", null);
                hasTriggerOnResume = true;
            }
        } else {
            mResumeSendAppearSuc = CRNInstanceManager.emitDeviceEventMessage(mReactHost, "containerViewDidAppear", null);
        }
        if (mStoped) {
            mStoped = false;
            notifyNetworkChange();
        }
        // usedTimestamp records the last time a rendered instance was shown.
        if (mReactHost != null && mReactHost.getCRNInstanceInfo() != null && mReactHost.getCRNInstanceInfo().isRendered) {
            mReactHost.getCRNInstanceInfo().usedTimestamp = System.currentTimeMillis();
        }
        setCRNPageMetaInfo();
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25277, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        super.onStart();
        if (crnFragmentShadow != null) {
            crnFragmentShadow.onStart(this);
        }
        fragmentStatus = "onStart";
        // Starts beat counting in the watchdog; onStop ends it.
        mFragmentDisplaying = true;
    }

    @Override
    public void onStop() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25297, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        super.onStop();
        if (crnFragmentShadow != null) {
            crnFragmentShadow.onStop(this);
        }
        fragmentStatus = "onStop";
        mFragmentDisplaying = false;
        mStoped = true;
    }

    @Override
    public void onTrimMemory(int level) {
        if (changeQuickRedirect != null) {
            PatchProxyResult varPp = PatchProxy.proxy(new Object[]{Integer.valueOf(level)}, this, changeQuickRedirect, false, 25296, new Class[]{int.class});
            if (varPp.isSupported) {
                return;
            }
        }

        // 300ms 内只处理一次
        if (System.currentTimeMillis() - mActionMills < 300) {
            return;
        }
        mActionMills = System.currentTimeMillis();
        // Only TRIM_MEMORY_UI_HIDDEN, after SoLoader has been initialised, counts as entering the
        // background. reactnativejni is loaded before the native map below is built; if loading
        // throws, the event is skipped.
        if (CRNInstanceManager.SO_LOADER_INITED && level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            try {
                SoLoader.loadLibrary("reactnativejni");
            } catch (Throwable e) {
                return;
            }
            try {
                // mBackground is true only when this fragment's activity is the current one, so
                // only that page emits AppEnterForeground on the next resume.
                mBackground = getActivity() == CRNConfig.getContextConfig().getCurrentActivity();
                WritableMap params = new WritableNativeMap();
                params.putBoolean("isContainerOnTop", getActivity() == CRNConfig.getContextConfig().getCurrentActivity());
                CRNInstanceManager.emitDeviceEventMessage(mReactHost, kAppEnterBackground, params);
            } catch (Exception ex) {
                Map<String, Object> properties = new HashMap<>();
                properties.put("msg", ex.getMessage());
                properties.put("from", "onTrimMemory");
                UBTLogUtil.logDevTrace("o_crn_emit_device_event_error", properties);
            }
        }
    }

    @Override
    public void reactRootViewPageDisplay() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25280, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        // The surface's display callback: marks the page displayed, hides loading, stops the
        // watchdog, notifies the listener, resends containerViewDidAppear if the resume-time emit
        // failed, and records the load as a success.
        mReactRootViewDisplay = true;
        hideLoadingViewInActivity();
        ThreadUtils.removeCallback(mCheckTimeoutRun);
        if (mDisplayListener != null && !uiWrongHappend) {
            mDisplayListener.reactViewDisplayed();
        }
        if (!mResumeSendAppearSuc) {
            CRNInstanceManager.emitDeviceEventMessage(mReactHost, "containerViewDidAppear", null);
        }
        recordCRNViewDisplaySuccess();
    }

    /**
     * 错误时重新加载RN
     */
    public void reloadReactInstanceWhenError(final boolean timeoutFail) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{Byte.valueOf(timeoutFail ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25307, new Class[]{boolean.class});
            if (tmpP.isSupported) {
                return;
            }
        }
        // Same as the two-argument form with fromTimeout false.
        reloadReactInstanceWhenError(timeoutFail, false);
    }

    public void removeHostView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25293, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        // Removes this fragment as layout listener and forgets the host view. onDestroyView calls
        // this.
        if (mFragmentHostView != null) {
            mFragmentHostView.removeOnLayoutChangeListener(this);
        }
        mFragmentHostView = null;
    }

    public void requestContanct(String requestContactId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{requestContactId}, this, changeQuickRedirect, false, 25302, new Class[]{String.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        // Contexts that are not activities are ignored. Otherwise the phone contact picker opens,
        // and the chosen contact comes back through onActivityResult.
        if (!(getAttchedContext() instanceof Activity)) {
            return;
        }
        this.mRequestContactId = requestContactId;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((Activity) getAttchedContext()).startActivityForResult(intent, REQUEST_CONTACT);
    }

    public void retryLoadReactInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25312, new Class[0]);
            if (tmpP.isSupported) {
                return;
            }
        }

        // The first retry (retryLoadTimes 0) reloads the instance and logs o_crn_reload_check.
        // After that, a non-empty bakurl opens the backup URL and finishes the activity instead;
        // without one it reloads again. For example, a watchdog auto retry sets retryLoadTimes to
        // 1, so a later refresh click with a bakurl switches to the backup page.
        Map<String, Object> reloadLog = new HashMap<>();
        reloadLog.put("productName", mCRNURL.getProductName());
        reloadLog.put("reloadReason", retryReason);
        String bakUrl;
        boolean useBakUrl;
        if (retryLoadTimes >= 1) {
            bakUrl = getBakUrl();
            useBakUrl = !StringUtil.isEmpty(bakUrl);
        } else {
            useBakUrl = false;
            bakUrl = "";
        }
        if (mRemotePackageLoadTraceManager != null) {
            mRemotePackageLoadTraceManager.retryCountIncrease();
        }
        reloadLog.put("fragmentStatus", fragmentStatus);
        if (useBakUrl) {
            CRNConfig.getRouterConfig().openUrl(getAttchedContext(), bakUrl, "");
            reloadLog.put("bakUrl", CRNLogUtil.wrapLogString(bakUrl));
            if (getAttchedContext() instanceof Activity) {
                ((Activity) getAttchedContext()).finish();
            }
        } else {
            retryLoadTimes++;
            reloadReactInstanceWhenError(false);
            CRNLogUtil.logCRNMetrics(mReactHost, crnPageInfo, "o_crn_reload_check", Integer.valueOf(1), reloadLog);
        }
    }

    private void notifyCRNError(String errorFrom, final String errorMessage, String errorDetail, final String stackDetails, boolean isFatal, int errorCode, int subCode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{errorFrom, errorMessage, errorDetail, stackDetails, Byte.valueOf(isFatal ? (byte) 1 : (byte) 0), Integer.valueOf(errorCode), Integer.valueOf(subCode)},
                    this, changeQuickRedirect, false, 25286, new Class[]{String.class, String.class, String.class, String.class, boolean.class, int.class, int.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        // Central error path. Automatic retries come first, and a retry that starts ends the call
        // without reporting. Background errors -401, -403 and -404 are dropped. Otherwise the
        // instance may be marked Error, the watch entry settled, a result code chosen, the failure
        // traced, logged through CRNErrorHandler when a host exists, and the listener called on
        // the UI thread.
        LogUtil.e("ReactNative", "errorFrom: " + errorFrom + "|errorMessage: " + errorMessage + "|errorStack:" + stackDetails + "|isFatal:" + isFatal);
        if (handleJSErrorByDefaultRetry(errorMessage)) {
            return;
        }
        if (handleHermesJSErrorByRetry(errorMessage)) {
            return;
        }
        if (!FoundationContextHolder.isAppOnForeground() && (errorCode == -401 || errorCode == -403 || errorCode == -404)) {
            return;
        }
        CRNInstanceInfo crnInstanceInfo = mReactHost != null ? mReactHost.getCRNInstanceInfo() : null;
        // A fatal error, or any error after content is displayed, marks the instance state Error.
        if (crnInstanceInfo != null && (isFatal || mReactRootViewDisplay)) {
            crnInstanceInfo.instanceState = CRNInstanceState.Error;
        }
        if (isFatal && getActivity() != null) {
            settleCurrentUIWatch("crn_load_fail");
        }

        int resultCode;
        // The result code is -305 for Online URLs. Otherwise it is -503, except that errorCode
        // -401, -402, -403, -404 or -407 is passed through unchanged. With errorCode 0, errorFrom
        // refines it as below.
        if (mCRNURL != null && mCRNURL.getRnSourceType() == CRNURL.SourceType.Online) {
            resultCode = -305;
        } else {
            resultCode = -503;
            if (errorCode != 0) {
                if (errorCode == -401 || errorCode == -402 || errorCode == -403 || errorCode == -404 || errorCode == -407) {
                    resultCode = errorCode;
                }
            } else {
                switch (errorFrom) {
                    case "o_crn_fatal_error":
                    case "js-fatal-error":
                    case "o_crn_soft_error":
                        // JS-type errors give -501 when the detail mentions rn_common or
                        // common_android, -504 when it mentions a dependency package, and -502
                        // when there are no dependencies. If dependencies exist but none matches,
                        // -503 remains. For example, detail 'x in rn_common' gives -501.
                        if (errorDetail != null && (errorDetail.contains("rn_common") || errorDetail.contains("common_android"))) {
                            resultCode = -501;
                        } else if (errorDetail != null && getCRNURL() != null && getCRNURL().dependencyPackagesList != null
                                && getCRNURL().dependencyPackagesList.size() > 0) {
                            //错误信息命中依赖包时标记为依赖包错误
                            Iterator<String> iterator = getCRNURL().dependencyPackagesList.iterator();
                            while (iterator.hasNext()) {
                                if (errorDetail.contains((String) iterator.next())) {
                                    resultCode = -504;
                                    break;
                                }
                            }
                        } else {
                            resultCode = -502;
                        }
                        break;
                    case "display-timeout-error":
                        // A timeout is attributed to an earlier JS error (-601), an earlier native
                        // error (-602), or neither (-603). The flags are set only below, so the
                        // current error never counts toward its own classification.
                        if (isCRNJSErrorNotify) {
                            resultCode = -601;
                        } else if (isCRNNativeErrorNotify) {
                            resultCode = -602;
                        } else {
                            resultCode = -603;
                        }
                        break;
                    case "native-fatal-error":
                    case "illegal-parameters-error":
                    default:
                        break;
                }
            }
        }
        if ("native-fatal-error".equals(errorFrom)) {
            isCRNNativeErrorNotify = true;
        }
        if ("js-fatal-error".equals(errorFrom) || "o_crn_fatal_error".equals(errorFrom) || "o_crn_soft_error".equals(errorFrom)) {
            isCRNJSErrorNotify = true;
        }
        // Only failures before any content was displayed count as a failed page load in the
        // remote-package trace.
        if (isFatal && !mReactRootViewDisplay) {
            recordCRNViewDisplayFailed(resultCode, errorMessage);
        }
        // A zero sub code takes the result code. For example, a native error with subCode 0 and
        // result code -503 reports -503 for both.
        if (subCode == 0) {
            subCode = resultCode;
        }
        final int theErrorCode = resultCode;
        final int finalSubCode = subCode;
        if (mReactHost != null) {
            // A display timeout in a host that is not a CRNBaseActivityV2, with no counted JS, log
            // or native fatals, skips CRNErrorHandler logging and only calls the listener.
            if (StringUtil.equalsIgnoreCase("display-timeout-error", errorFrom) && getActivity() != null
                    && !(getActivity() instanceof CRNBaseActivityV2) && crnInstanceInfo != null
                    && crnInstanceInfo.countJSFatalError == 0 && crnInstanceInfo.countLogFatalError == 0
                    && crnInstanceInfo.countNativeFatalError == 0) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25323, new Class[0]);
                            if (tmpP.isSupported) {
                                return;
                            }
                        }

                        ThreadUtils.removeCallback(mCheckTimeoutRun);
                        if (mErrorListener != null && !hasDestroyed) {
                            mErrorListener.onErrorBrokeCallback(theErrorCode, errorMessage, stackDetails, finalSubCode);
                        }
                    }
                });
                return;
            }
            Map<String, Object> errorLog = new HashMap<>();
            errorLog.put("message", errorMessage);
            errorLog.put("stack", stackDetails);
            errorLog.put("errorFrom", errorFrom);
            errorLog.put("exitPage", mReactRootViewDisplay);
            // Any lifecycle state other than RESUMED counts as an error in the background.
            errorLog.put("isErrorInBackground", mLifecycleState == LifecycleState.RESUMED ? "false" : "true");
            errorLog.put("isAppForeground", FoundationContextHolder.isAppOnForeground());
            errorLog.put("activityStatus", getActivity() != null && getActivity() instanceof CRNBaseActivityV2
                    ? ((CRNBaseActivityV2) getActivity()).getActivityStatus() : "EMPTY");
            errorLog.put("fragmentStatus", fragmentStatus);
            errorLog.put("deviceType", DeviceUtil.getDeviceTypeLevelV2().ordinal());
            errorLog.put("deviceTypeStrategy", CRNConfig.deviceTypeStrategy());
            errorLog.put("delayTime", delayTime);
            errorLog.put("autoReloaded", sReactInstanceAutoReloaded);
            errorLog.put("crnURL", CRNLogUtil.wrapLogString(mCRNURL.getUrl()));
            errorLog.put("errCode", resultCode);
            // Environment fields are added only outside MCD packages.
            if (!ctrip.android.basebusiness.env.Package.isMCDPackage()) {
                errorLog.put("isMCDPackage", "false");
                errorLog.put("isProductEnv", String.valueOf(Env.isProductEnv()));
            }
            errorLog.put("errorSource", "CRNBaseFragmentV2");
            String inUseProductName;
            if (crnInstanceInfo != null) {
                inUseProductName = crnInstanceInfo.inUseProductName;
            } else {
                inUseProductName = mCRNURL != null ? mCRNURL.getProductName() : null;
            }
            CRNErrorHandler.logError(errorFrom, mReactHost, inUseProductName, errorMessage, errorDetail, errorLog, crnPageInfo, isFatal, false, true);
        }
        // The listener runs on the UI thread, and not after onDestroyView. The pending watchdog
        // tick is removed there too, so no timeout follows the error it reports.
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25324, new Class[0]);
                    if (tmpP.isSupported) {
                        return;
                    }
                }

                ThreadUtils.removeCallback(mCheckTimeoutRun);
                if (mErrorListener != null && !hasDestroyed) {
                    mErrorListener.onErrorBrokeCallback(theErrorCode, errorMessage, stackDetails, finalSubCode);
                }
            }
        });
    }

    public void reloadReactInstanceWhenError(final boolean timeoutFail, final boolean fromTimeout) {
        if (changeQuickRedirect != null) {
            PatchProxyResult tmpP = PatchProxy.proxy(new Object[]{Byte.valueOf(timeoutFail ? (byte) 1 : (byte) 0), Byte.valueOf(fromTimeout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25310, new Class[]{boolean.class, boolean.class});
            if (tmpP.isSupported) {
                return;
            }
        }

        // Without a URL nothing happens. Otherwise the reload is posted to the UI thread: detach
        // and destroy the current host, mark the watch entry as a retry, and, unless the view is
        // gone, start a new instance and register for its callback.
        if (mCRNURL == null) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult tmpP = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25325, new Class[0]);
                    if (tmpP.isSupported) {
                        return;
                    }
                }

                // timeoutFail true leaves the watchdog runnable and its beat count untouched.
                // fromTimeout is only copied onto the watch entry.
                if (!timeoutFail) {
                    ThreadUtils.removeCallback(mCheckTimeoutRun);
                }
                try {
                    ReactHostImpl tmpInstance = mReactHost;
                    detachReactRootView(tmpInstance);
                    mReactHost = null;
                } catch (Throwable throwable) {
                    Log.e("ReactNative", "reloadReactInstanceWhenError", throwable);
                }

                //U监控，设置重试的状态
                if (getActivity() != null) {
                    WatchEntry watchEntry = CTUIWatch.getInstance().getWatchEntry(getActivity());
                    if (watchEntry != null) {
                        mPreloadType = PreloadType.PRELOAD_RETRY.toString();
                        watchEntry.setCRNPreloadType(mPreloadType);
                        watchEntry.setFromCRNTimeoutError(fromTimeout);
                        watchEntry.setStartRenderTime(System.currentTimeMillis());
                    }
                }
                if (!timeoutFail) {
                    mReactBeatCount = 0;
                    ThreadUtils.removeCallback(mCheckTimeoutRun);
                }
                // After onDestroyView, the teardown above still runs but no new instance is
                // started.
                if (hasDestroyed) {
                    return;
                }
                // The new key replaces mCRNCallbackKey, so onDestroyView unregisters the key that
                // is current at that time.
                mCRNCallbackKey = CRNInstanceManagerV2.getInstance().runCRNApplication(getActivityIdentifyInterface(), mCRNURL, null);
                CRNInstanceManagerV2.getInstance().registCRNReactInstanceCallback(mCRNCallbackKey, CRNBaseFragmentV2.this);
            }
        });
    }

    public static CRNBaseFragmentV2 getCRNBaseFragment(FragmentManager fragmentManager) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragmentManager}, (Object) null, changeQuickRedirect, true, 25262, new Class[]{FragmentManager.class});
            if (proxyResult.isSupported) {
                return (CRNBaseFragmentV2) proxyResult.result;
            }
        }

        // Search order: the first visible fragment if it is a page fragment; otherwise a page
        // fragment found recursively in that fragment's children; failing both, the first page
        // fragment in the list other than the visible one. A null or empty manager yields null.
        CRNBaseFragmentV2 crnBaseFragment = null;
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (!fragments.isEmpty()) {
                Fragment visibleFragment = null;
                Iterator<Fragment> iterator = fragments.iterator();

                while (iterator.hasNext()) {
                    Fragment fragment = iterator.next();
                    if (fragment.isVisible()) {
                        visibleFragment = fragment;
                        break;
                    }
                }

                if (visibleFragment != null) {
                    if (visibleFragment instanceof CRNBaseFragmentV2) {
                        crnBaseFragment = (CRNBaseFragmentV2) visibleFragment;
                    } else {
                        crnBaseFragment = getCRNBaseFragment(visibleFragment.getChildFragmentManager());
                    }
                }

                if (crnBaseFragment == null) {
                    iterator = fragments.iterator();

                    while (iterator.hasNext()) {
                        Fragment fragment = iterator.next();
                        if (fragment != visibleFragment && fragment instanceof CRNBaseFragmentV2) {
                            crnBaseFragment = (CRNBaseFragmentV2) fragment;
                            break;
                        }
                    }
                }

                return crnBaseFragment;
            }
        }

        return crnBaseFragment;
    }

    private boolean needShowLoadingForLaunch() {
        // True for pages opened with CRN_FROM_LAUNCH. onCreateView then shows the launch loading
        // view even when the URL hides the default loading.
        return mFromLaunch;
    }

    public void enableJSHandleBackEvent(boolean enableJSHandleBackEvent) {
        // Read by isEnableJSHandleBackEvent only when the host activity is a CRNBaseActivityV2.
        this.mEnableJSHandleBackEvent = enableJSHandleBackEvent;
    }

    public View getAttachedContainer() {
        // The container that holds the surface view. It is null before onCreateView and after
        // onDestroyView.
        return mRNContainer;
    }

    public CRNPageInfo getCRNPageInfo() {
        return crnPageInfo;
    }

    public CRNURL getCRNURL() {
        return mCRNURL;
    }

    public String getFragmentStatus() {
        return fragmentStatus;
    }

    public ReactHostImpl getReactInstance() {
        return mReactHost;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    public ReactSurfaceImpl getReactSurface() {
        return mReactSurface;
    }

    public void removeActivityResult() {
        activityResult = null;
    }

    public void setActivityResult(ActivityResult activityResult) {
        this.activityResult = activityResult;
    }

    public void setCrnLoadSuccessCallback(ICrnLoadSuccessInterval callback) {
        crnLoadSuccessCallback = callback;
    }

    public void setCustomerCRNInitProperBundle(Bundle crnInitPropsBundle) {
        // Must be set before the instance attaches, because onCRNInstanceReady builds the launch
        // options from it when it creates a new surface.
        this.crnInitPropsBundle = crnInitPropsBundle;
    }

    /**
     * React主动调用的获取ReactInstanceManager
     **/
    public void setGetReactInstanceManagerCallback(GetReactInstanceManagerCallback getReactInstanceManagerCallback) {
        this.getReactInstanceManagerCallback = getReactInstanceManagerCallback;
    }

    /**
     * Receives each reported error on the UI thread with the result code, message, stack and sub
     * code, but not after onDestroyView.
     */
    public void setLoadRNErrorListener(OnLoadRNErrorListener errorListener) {
        this.mErrorListener = errorListener;
    }

    /**
     * Notified from reactRootViewPageDisplay unless uiWrongHappend is set. onDestroy clears it.
     */
    public void setReactViewDisplayListener(OnReactViewDisplayListener displayListener) {
        this.mDisplayListener = displayListener;
    }

    /**
     * Has to be called before the view is created for the create-view log to see it, and before
     * the instance attaches for the launch options to carry it.
     */
    public void setRestoredBySystem(boolean isRestoredBySystem) {
        this.isRestoredBySystem = isRestoredBySystem;
    }

    /**
     * Called on each successful instance attachment, including after reloads, before the surface
     * starts.
     */
    public interface ICrnLoadSuccessInterval {
        void onLoadSuccess();
    }

    /****************
     * 记录预加载的类型
     */
    public enum PreloadType {
        PRELOAD_AUTO("auto"),//自动预加载
        PRELOAD_FRONT("front"),//主动预加载
        PRELOAD_RETRY("retry"),//加载失败后重新加载
        NO_PRELOAD("none");

        public static ChangeQuickRedirect changeQuickRedirect;
        String mPreloadType;

        PreloadType(String preloadType) {
            mPreloadType = preloadType;
        }

        /**
         * Returns the short label, which is the form stored in mPreloadType and put on the watch
         * entry.
         */
        @Override
        public String toString() {
            return mPreloadType;
        }
    }

    public interface GetReactInstanceManagerCallback {
        void onGetReactInstanceManager(ReactHostImpl reactHost);
    }

    public interface OnReactViewDisplayListener {
        void reactViewDisplayed();
    }

    /**
     * subErrorCode equals errorCode unless the instance reported its own sub code.
     */
    public interface OnLoadRNErrorListener {
        void onErrorBrokeCallback(int errorCode, String errorMessage, String errorStack, int subErrorCode);
    }

    /**
     * Receives every activity result after the host and the contact-picker handling have seen it;
     * removeActivityResult detaches it.
     */
    public interface ActivityResult {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
