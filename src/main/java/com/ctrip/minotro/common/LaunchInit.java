/*
 * Runs the app's one-time startup sequence through a lazily created singleton whose init2 does all
 * the work. init2 stores the application context in several holders and registers receivers. It
 * then sets up hotfix installation, boot tracking, language, environment and API hosts, storage,
 * SDKs, exposure hooks, fonts, permission tips and device monitors, in a fixed order. It reads the
 * context from EbkApplicationImpl and casts it to that class and to Application, so it can run
 * only after that application object exists. Most methods first offer the call to the Robust
 * PatchProxy, returning early when a patch handles it. They also bracket their body with
 * AppMethodBeat.i/o trace markers that use matching ids.
 */
package com.ctrip.minotro.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSendConstantValues;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.android.app.helper.EbkFoundationContextHolder;
import com.android.app.helper.EbkThreadHelper;
import com.android.common.imageloader.PhotoGalleryFactory;
import com.android.common.model.EbkEnvironment;
import com.chat.helper.EbkChatDataHelper;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.keep.Keep;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkPermissionHelper;
import com.ctrip.minotro.aphone.ui.ShareConfigSource;
import com.ctrip.ebooking.common.BaseInit;
import com.ctrip.minotro.common.device.event.MotionEventCollector;
import com.ctrip.minotro.common.device.screen.ScreenRecordMonitor;
import com.ctrip.minotro.common.init.CTAIInit;
import com.ctrip.minotro.common.init.CTEvaluationHelperInit;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.utils.AppLifecycleUtil;
import com.ctrip.minotro.common.utils.EBKCrashUtil;
import com.ctrip.minotro.common.utils.EBKInitUtil;
import com.ctrip.minotro.crn.sender.EbkCRNHelper;
import com.example.ebkdebug.EBKDebug;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.text.ReactFontManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetSenderFoundation;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basebusiness.utils.AppBootUtil;
import ctrip.android.bundle.hotfix.HotfixEngineV2;
import ctrip.android.login.CtripCookieManager;
import ctrip.android.pkg.InstallProvider;
import ctrip.android.pkg.PackageConfig;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.android.service.exposure.ExposureViewInfo;
import ctrip.android.service.exposure.ViewExposureWeapon;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.collect.exposure.CtripExposureManager;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.LogUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class LaunchInit {
    /**
     * Set to true by init2 before any of its steps run, so later calls return at once even if an
     * earlier run threw partway through.
     */
    private static volatile boolean initialized;
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile LaunchInit instance;
    /**
     * Robust patch hook: when a patch assigns it, PatchProxy.proxy can divert the methods below to
     * patched code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private so that instances come only from getInstance.
     */
    private LaunchInit() {
    }

    public void noOp() {
    }

    public static LaunchInit getInstance() {
        // If an installed patch supports this method, its result is returned and the trace markers
        // are skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10511, new Class[0]);
        if (proxy.isSupported) {
            return (LaunchInit) proxy.result;
        }
        AppMethodBeat.i(5155);
        // Double-checked locking: the outer check avoids the lock once the instance exists, and
        // the inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (LaunchInit.class) {
                if (instance == null) {
                    instance = new LaunchInit();
                }
            }
        }
        LaunchInit launchInit = instance;
        AppMethodBeat.o(5155);
        return launchInit;
    }

    private void clearCtripCookies2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10514, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5201);
        // Any exception while clearing cookies is swallowed, so startup continues and the trace
        // end marker still runs.
        try {
            CtripCookieManager.instance().clearCtripCookies();
        } catch (Exception e) {
        }
        AppMethodBeat.o(5201);
    }

    private void initBootMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10515, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5210);
        // Feeds the application's birth time into boot tracking and marks the phase as
        // Application; a failure is only logged and does not stop startup.
        try {
            AppBootUtil.initBootSuccessInfo(EbkApplicationImpl.getInstance().APP_BIRTH_TIME);
            AppBootUtil.setBootPhase("Application");
        } catch (Exception e) {
            LogUtil.e("initBootMonitorV2", "initBootSuccessInfo error", e);
        }
        AppMethodBeat.o(5210);
    }

    private void initHotfix() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10516, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5221);
        // Hotfix setup happens only in the main process. It depends on
        // RetSenderFoundation.context, which init2 assigns before calling this method.
        if (!AppInfoUtil.isMainProcess(RetSenderFoundation.context)) {
            AppMethodBeat.o(5221);
            return;
        }
        // Both provider callbacks hand the patch name and stream to the hotfix engine and return
        // its int result unchanged.
        PackageConfig.init(new InstallProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int installHotfix(String patchName, String patchInfo, InputStream inputStream) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{patchName, patchInfo, inputStream}, this, changeQuickRedirect, false, 10518, new Class[]{String.class, String.class, InputStream.class});
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                AppMethodBeat.i(5148);
                int runPatch = HotfixEngineV2.getInstance().runPatch(patchName, inputStream);
                AppMethodBeat.o(5148);
                return runPatch;
            }

            @Override
            public int installHotfixV2(String patchName, InputStream inputStream) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{patchName, inputStream}, this, changeQuickRedirect, false, 10519, new Class[]{String.class, InputStream.class});
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                AppMethodBeat.i(5152);
                int runPatch = HotfixEngineV2.getInstance().runPatch(patchName, inputStream);
                AppMethodBeat.o(5152);
                return runPatch;
            }
        });
        AppMethodBeat.o(5221);
    }

    private void initExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10513, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5194);
        // Hooks React Native's test-id assignment so that views given a test id can be registered
        // for exposure tracking.
        BaseViewManager.addTestIDHooker(new BaseViewManager.TestIDHooker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSetTestId(View view, String testId, BaseViewManager.TestData testData, Map<String, String> map) {
                Activity activity = null;
                if (PatchProxy.proxy(new Object[]{view, testId, testData, map}, this, changeQuickRedirect, false, 10517, new Class[]{View.class, String.class, BaseViewManager.TestData.class, Map.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5169);
                // Views whose refer config already carries an oid are not tracked here
                if (testData == null || TextUtils.isEmpty(testId) || (testData.referConfig != null && testData.referConfig.containsKey("oid"))) {
                    AppMethodBeat.o(5169);
                    return;
                }
                // Finds the owning activity in this order: a React context's current activity,
                // else its base context if that is an activity; for an Application context, the
                // holder's current activity; otherwise the view's own context if it is an
                // activity. If none is found, the view is not registered.
                if (view.getContext() instanceof ThemedReactContext) {
                    ThemedReactContext themedReactContext = (ThemedReactContext) view.getContext();
                    if (themedReactContext.getCurrentActivity() != null) {
                        activity = themedReactContext.getCurrentActivity();
                    } else {
                        if (themedReactContext.getBaseContext() instanceof Activity) {
                            activity = (Activity) themedReactContext.getBaseContext();
                        }
                    }
                } else if (view.getContext() instanceof Application) {
                    activity = FoundationContextHolder.getCurrentActivity();
                } else {
                    if (view.getContext() instanceof Activity) {
                        activity = (Activity) view.getContext();
                    }
                }
                if (activity != null) {
                    // Views whose map lacks the auto-exposure key go to the view exposure tracker,
                    // with the page id added under __customer_target_page; a null map is replaced
                    // by a new one first. Views that have the key go instead to the exposure
                    // manager's React view handling, together with the page id.
                    if (map == null || !map.containsKey("__ubt_crn_autoExposure")) {
                        if (map == null) {
                            map = new HashMap<>();
                        }
                        map.put("__customer_target_page", testData.pageId);
                        ViewExposureWeapon.INSTANCE().addTargetView(view, activity, testId, map);
                    } else {
                        CtripExposureManager.getInstance().crnViewExposureHandle(activity, view, testId, map, true, testData.pageId);
                    }
                }
                AppMethodBeat.o(5169);
            }
        });
        // Both exposure services are initialised with the application after the hook is added. The
        // listener's callbacks are empty, so exposure events trigger no extra work here.
        CtripExposureManager.getInstance().init(EbkApplicationImpl.getInstance());
        ViewExposureWeapon.INSTANCE().init(EbkApplicationImpl.getInstance(), new ViewExposureWeapon.ViewExposureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onViewExposed(ExposureViewInfo exposureViewInfo) {
            }

            @Override
            public void onViewStartExposed(ExposureViewInfo exposureViewInfo) {
            }
        });
        AppMethodBeat.o(5194);
    }

    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10512, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5188);
        // Only the first call runs the sequence, because the flag below is set before any setup
        // step.
        if (initialized) {
            AppMethodBeat.o(5188);
            return;
        }
        // The context must be the EbkApplicationImpl itself, because it is cast to that class and
        // to Application below; any other type would throw ClassCastException.
        Context context = EbkApplicationImpl.getContext();
        initialized = true;
        EncodeUtil.setInfo(false, context);
        // Assigned before initHotfix, which reads this field to check whether it runs in the main
        // process.
        RetSenderFoundation.context = context;
        EbkFoundationContextHolder.setContext(context);
        EbkThreadHelper.getMainHandler();
        EbkApplicationImpl ebkApplicationImpl = (EbkApplicationImpl) context;
        ebkApplicationImpl.registerPushReceiver();
        ebkApplicationImpl.registerNetworkReceiver();
        ebkApplicationImpl.registerWidgetProvider();
        initHotfix();
        Keep.startNoticeService((Application) context);
        initBootMonitor();
        BaseInit.initCrnSoLoader();
        ShareConfigSource.getInstance(context);
        // Holders are filled before the SDK and exposure steps, since initExposure later reads the
        // current activity from FoundationContextHolder.
        FoundationContextHolder.setContext(context);
        FoundationContextHolder.setApplication((Application) context);
        AppLifecycleUtil.registerLifecycleObserver();
        EbkLanguage.wrapContextWithLanguage(context, "");
        EbkLanguage.saveLanguageSetting(false);
        // The environment is pinned to production. API hosts are then initialised with a flag that
        // is true only when EbkSendConstantValues.ENV differs from production.
        EbkEnvironment ebkEnvironment = EbkEnvironment.PRD;
        EbkSenderHandler.updateEnv(ebkEnvironment);
        EbkSenderHandler.initApiHost(EbkSendConstantValues.ENV != ebkEnvironment);
        EbkCRNHelper.initCRNApiHost();
        EbkAppGlobal.initModules();
        CrnStorage.migrateLegacyCache(context);
        PhotoGalleryFactory.initImageLoader(context);
        EbkAppGlobal.initDBInfo();
        ebkApplicationImpl.printLog();
        ebkApplicationImpl.collectCrashLog();
        ebkApplicationImpl.initNotificationManager();
        // Trace markers bracket the shark init, so its duration shows between the two named
        // points.
        EbkAppGlobal.baseSdkInitTrace("shark");
        ebkApplicationImpl.sharkInit();
        EbkAppGlobal.baseSdkInitTrace("sharkInitFinish");
        ebkApplicationImpl.screenShotInit();
        // The chat version name and build number are fixed strings, so they must be updated by
        // hand with each release.
        EbkChatStorage.setAppVerison("5.40.0");
        EbkChatStorage.setAppVersionBuild("54000");
        // When BaseInit.isStringUtilsUsable() returns false, the debug tool is initialised and
        // IS_AUTO_TEST_MODE is stored as F; otherwise it is stored as T. Both writes go to the
        // ebk_DeviceDomain storage domain with the same last two arguments.
        if (!BaseInit.isStringUtilsUsable()) {
            EBKDebug.INSTANCE.init(context);
            CTStorage.getInstance().set("ebk_DeviceDomain", "IS_AUTO_TEST_MODE", "F", -1L, true);
        } else {
            CTStorage.getInstance().set("ebk_DeviceDomain", "IS_AUTO_TEST_MODE", "T", -1L, true);
        }
        EbkAppGlobal.baseSdkInitTrace("sdkInitFinish");
        CRNInstanceManager.preLoadCRNCommon();
        EbkChatDataHelper.initScoreOptionsData();
        // The crash utility is installed only in debuggable builds.
        if (DeviceUtil.isApkDebugable(context)) {
            EBKCrashUtil.install();
        }
        clearCtripCookies2();
        // Runs after the application and holders are set, since the hook's activity lookup and the
        // service init both read them.
        initExposure();
        // Registers three font family names so that React Native text styles can refer to the
        // bundled font resources by these names.
        ReactFontManager.getInstance().addCustomFont(context, "TripGeom-Bold", R.font.trip_geom_bold);
        ReactFontManager.getInstance().addCustomFont(context, "TripGeom-Medium", R.font.trip_geom_medium);
        ReactFontManager.getInstance().addCustomFont(context, "TripGeom-Regular", R.font.trip_geom_regular);
        MotionEventCollector.collectMotionEventInfo();
        ScreenRecordMonitor.startMonitoring();
        // Enables permission tip dialogs and gives them the app's own tip text from
        // EbkPermissionHelper.
        CTPermissionHelper.setPermissionTipDialogEnable(true);
        CTPermissionHelper.setCTPermissionTipInfoMode(EbkPermissionHelper.getInstance().getPermissionTips());
        EBKInitUtil.initDeviceStorage();
        CTEvaluationHelperInit.initEvaluationHelper();
        CTAIInit.initAiCollect();
        AppMethodBeat.o(5188);
    }
}
