/*
 * Application class that, in attachBaseContext, fills the shared context holders, records install
 * status and runs hotfix patches once the stored privacy flag is set. In onCreate it starts the
 * privacy firewall, and only after the privacy-shown flag is set does it start memory monitoring,
 * method coverage, launch init and the canary config, with most of this limited to the main
 * process. Public methods register the push, widget and network receivers at most once each, and
 * onTerminate unregisters the push and network ones. The methods also set up notification
 * channels, localization and a silenced logger. The lifecycle callbacks lay out selected
 * activities under the status bar and post foreground and background events on the event bus.
 */
package com.ctrip.minotro.aphone;


import com.ctrip.ebooking.aphone.CustomerNetworkDelegate;
import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.app.crash.CrashHandler;
import com.android.common.app.FEbkBaseActivity;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.app.notification.EbkNotificationHelper;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.PhotoPreviewActivity;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.PhotoSelectorActivity;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.rotate.CheckImageOrientationActivity;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.rotate.RotateImageActivity;
import com.android.common.utils.AssetsUtils;
import com.android.common.utils.StorageUtils;
import com.chat.notification.EbkChatNotificationHelper;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.CoverageSwitchManager;
import com.ctrip.minotro.aphone.push.CtripPushReceiver;
import com.ctrip.minotro.aphone.push.EbkNotifyEntryActivity;
import com.ctrip.minotro.aphone.ui.home.event.EbkLifecycleEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkRunInBackgroundEvent;
import com.ctrip.minotro.aphone.ui.home.helper.CanaryManager;
import com.ctrip.minotro.aphone.widgetProvider.EbkWidgetProvider;
import com.ctrip.minotro.aphone.wifi.NetworkConnectChangedReceiver;
import com.ctrip.minotro.common.LaunchInit;
import com.ctrip.minotro.common.ScreenShot;
import com.ctrip.minotro.common.network.EbkAntiBotHelper;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.cfg.SharkConfiguration;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.ctrip.ibu.localization.site.model.IBULocale;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseInfoProvider;
import com.ctrip.infosec.firewall.v2.sdk.service.FirewallService;
import com.ctrip.ubt.mobile.UBTInitiator;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.utils.AppBootUtil;
import ctrip.android.bundle.hotfix.HotfixEngineV2;
import ctrip.android.bundle.hotfix.IPatch;
import ctrip.android.bundle.hotfix.JavaLoaderPatchItem;
import ctrip.android.crash.delivery.CrashLogService;
import ctrip.android.memory.oom.KoomInit;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.business.coverage.CTMethodCoverageCollect;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EbkApplicationImpl extends FEbkBaseApplicationImpl {

    /**
     * Set in attachBaseContext from AppBootUtil.isFirstBootForThisPackage.
     */
    public boolean firstInstall = false;
    /**
     * Read from AppBootUtil.isNewInstall in attachBaseContext, and can be overwritten later
     * through setNewUser.
     */
    private boolean newUser = false;

    public ScreenShot mScreenShot;

    /**
     * Wall-clock time captured when the instance is built, before the constructor body runs.
     */
    public long APP_BIRTH_TIME = System.currentTimeMillis();
    /**
     * Monotonic time since device boot, so changes to the system clock do not affect it.
     */
    public final long APP_BIRTH_REAL_TIME = SystemClock.elapsedRealtime();

    /**
     * The push and network receivers are kept in fields so the register methods can skip a second
     * registration and onTerminate can unregister them.
     */
    public CtripPushReceiver ctripPushReceiver;
    public NetworkConnectChangedReceiver networkConnectChangedReceiver;

    public EbkWidgetProvider appWidgetProvider;


    public EbkApplicationImpl() {
        // Field initializers have already run here, so the base class's boot timestamp and the
        // crash log's start time both get the same instant as APP_BIRTH_TIME.
        APP_BOOT_TIMESTAMP = APP_BIRTH_TIME;
        CrashLogService.startTime = this.APP_BIRTH_TIME;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ARouter is initialised before initServices, so code reached from launch init can already
        // route.
        mContext = this;
        ARouter.init(this);
        initServices();
    }

    private void startCoverage() {
        // The switch is loaded first, because isCoverageEnable is read right after it.
        CoverageSwitchManager.INSTANCE.loadSwitch();
        if(CoverageSwitchManager.isCoverageEnable){
            try {
                // Failures are printed rather than thrown, so startup carries on without coverage.
                CTMethodCoverageCollect.INSTANCE.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupHotfix(Context context) {
        // Patching only happens in the main process; other processes return before the engine is
        // set up.
        if (!AppInfoUtil.isMainProcess(context)) return;
        // The engine hands each patch's message, file and stream to this supplier, which wraps
        // them in a JavaLoaderPatchItem.
        HotfixEngineV2.getInstance().setup(new HotfixEngineV2.PatchSupplier() {
            @Override
            public IPatch get(String msg, File file, InputStream inputStream) throws IOException {
                return new JavaLoaderPatchItem(msg, file, inputStream);
            }
        });
        // On the first boot of this package, patches left from an earlier install are cleared
        // before the remaining ones run.
        if (AppBootUtil.isFirstBootForThisPackage()) HotfixEngineV2.getInstance().clearObsoletePatches();
        HotfixEngineV2.getInstance().runAllPatches();
    }

    private void initFirewall() {
        // The firewall reads these values through the provider, and each call computes its answer
        // when asked.
        FwBaseContext.init(this, new FwBaseInfoProvider() {
            @Override
            public String getAppId() {
                return "5109";
            }

            @Override
            public String getClientId() {
                return ClientID.getClientID();
            }

            @Override
            public String getEnv() {
                // A product environment gives PROD, UAT gives UAT and FAT gives FAT, and any other
                // case also falls back to PROD.
                return Env.isProductEnv() ? "PROD" : Env.isUAT() ? "UAT" : Env.isFAT() ? "FAT" : "PROD";
            }

            @Override
            public String getClientVersion() {
                return "870.000";
            }

            @Override
            public String getSid() {
                return "8892";
            }

            @Override
            public Boolean isForceGround() {
                return AppInfoUtil.isAppOnForeground();
            }

            @Override
            public Boolean isPrivacyMode() {
                // Privacy mode stays true until the privacy-shown flag is stored.
                return !Storage.isPrivacyShown(getContext());
            }
        });
        try {
            // A failure to start the service is caught, so onCreate still goes on to the remaining
            // services.
            startService(new Intent(this, FirewallService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initServices() {
        // The firewall is started before the privacy gate, so it runs even before consent, while
        // everything below needs the privacy-shown flag.
        initFirewall();
        if (!Storage.isPrivacyShown(this)) return;
        KoomInit.init(FoundationContextHolder.getApplication());
        // Uses ctrip.android.util.AppInfoUtil rather than the imported foundation one.
        // Sub-processes stop sending UBT data and return here, so coverage, launch init and canary
        // config run only in the main process.
        if (!ctrip.android.util.AppInfoUtil.isMainProcess(getApplicationContext())) {
            UBTInitiator.getInstance().setBlockSubProcessSendData(true);
            return;
        }
        startCoverage();
        // The boot is marked as not started by the user before launch init runs.
        AppBootUtil.setBootIsFromUser(false);
        // 初始化应用
        LaunchInit.getInstance().init2();
        CanaryManager.loadCanaryConfig();
    }

    public static Context getContext() {
        return mContext;
    }
    /**
     * Assigned in attachBaseContext, so getInstance returns null until the framework has called
     * it.
     */
    private static EbkApplicationImpl instance;

    public static EbkApplicationImpl getInstance() {
        return instance;
    }

    ;

    public void printLog() {

    }

    @Override
    public void attachBaseContext(Context base) {
        // Both statics are set before super.attachBaseContext, so code reached from there can
        // already use getInstance and getContext.
        instance = this;
        mContext = this;
        super.attachBaseContext(base);
        // The holder keeps the base context passed in by the framework, not this application.
        FoundationContextHolder.context = base;
        FoundationContextHolder.setApplication(this);
        AppBootUtil.setupBootInstallStatus(base);
        // Both flags are read after setupBootInstallStatus has run with the same base context.
        newUser = AppBootUtil.isNewInstall();
        firstInstall = AppBootUtil.isFirstBootForThisPackage();
        // 如果上次已经展现过政策弹窗,那么默认用户点击过同意.
        if(StorageUtils.getBoolean(base, "comHotelMinoTro", "privacy_is_Show_V2", false))
            setupHotfix(base);

        // The config is overlaid with the agconnect-services.json asset. A missing or unreadable
        // asset makes the stream null instead of throwing.
        AGConnectServicesConfig.fromContext(base).overlayWith(new LazyInputStream(base) {
            @Override
            public InputStream get(Context context) {
                try {
                    return context.getAssets().open("agconnect-services.json");
                } catch (IOException e) {
                    return null;
                }
            }
        });
    }

    public void collectCrashLog() {
        // The crash handler is installed only when this public method is called, and each report
        // is passed to handleCrashLog.
        CrashHandler.getInstance(getContext())
                .init(this, (writer, crash) -> handleCrashLog(writer, crash));
    }

    private static void handleCrashLog(StringWriter writer, String crash) {
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /**
     * 兼容安卓9.0
     */
    public void compatibleAndroidP() {

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The router is destroyed after the base class has finished terminating.
        ARouter.getInstance().destroy();
        if (ctripPushReceiver != null) {
            unregisterReceiver(ctripPushReceiver);
            // Each field is nulled after unregistering, so a later register call builds and
            // registers a fresh receiver.
            ctripPushReceiver = null;
        }
        if (networkConnectChangedReceiver != null) {
            unregisterReceiver(networkConnectChangedReceiver);
            networkConnectChangedReceiver = null;
        }
    }

    public void registerPushReceiver() {
        // The null check makes repeated calls no-ops, so the receiver is never registered twice.
        if (ctripPushReceiver == null) {
            ctripPushReceiver = new CtripPushReceiver();
            IntentFilter messageIntent = new IntentFilter();
            messageIntent.addAction("ctrip.android.pushsdk.receiver.Message");
            messageIntent.addAction("ctrip.android.push.pushsdkv2.TOKEN");
            messageIntent.addAction("ctrip.android.push.brand.MESSAGE");
            // A high priority makes this receiver run earlier than lower-priority receivers for
            // ordered broadcasts of these actions.
            messageIntent.setPriority(1000);
            registerReceiver(ctripPushReceiver, messageIntent);
        }
    }

    public void registerWidgetProvider() {
        if (appWidgetProvider == null) {
            // The widget provider is registered at runtime for its own click action and the four
            // standard widget broadcasts.
            appWidgetProvider = new EbkWidgetProvider();
            IntentFilter messageIntent = new IntentFilter();
            messageIntent.addAction("com.ctrip.minotro.aphone.widgetProvider.CLICK");
            messageIntent.addAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            messageIntent.addAction(AppWidgetManager.ACTION_APPWIDGET_ENABLED);
            messageIntent.addAction(AppWidgetManager.ACTION_APPWIDGET_DISABLED);
            messageIntent.addAction(AppWidgetManager.ACTION_APPWIDGET_DELETED);
            registerReceiver(appWidgetProvider, messageIntent);
        }
    }

    public void registerNetworkReceiver() {
        if (networkConnectChangedReceiver == null) {
            // Listens for Wi-Fi state, connectivity and supplicant change broadcasts.
            networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
            IntentFilter wifiIntent = new IntentFilter();
            wifiIntent.addAction("android.net.wifi.STATE_CHANGE");
            wifiIntent.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            wifiIntent.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            wifiIntent.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
            wifiIntent.addAction("android.net.wifi.supplicant.STATE_CHANGE");
            registerReceiver(networkConnectChangedReceiver, wifiIntent);
        }
    }

    public void initNotificationManager() {
        // Notification channels exist only from API 26, so older versions skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            EbkNotificationHelper.defaultNotificationManager(
                    Arrays.asList("新订单通知", "其他通知"),
                    Collections.singletonList(AssetsUtils.getAssetUri(this, R.raw.order_push)),
                    "ebk_order_channel_id_new", "ebk_im_channel_id");
            EbkChatNotificationHelper.defaultNotificationManager();
        }

    }

    @Override
    public void initLogger() {
        // Existing adapters are removed first, and the only one added answers false for every
        // priority and tag, so no Logger output is printed.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    /**
     * 获取当前应用正在使用的进程
     *
     * @param context 上下文
     * @return 进程
     */
    public String getProcessName(Context context) {
        // A null context gives null without querying any process.
        if (context == null) return null;
        // The list comes through the privacy proxy. When the check does not answer listen, the
        // list is empty, the loop finds nothing and the method returns null.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcess =
                EbkApplicationImpl$_boostWeave.getRunningProcesses(
                        (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE));
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcess) {
            // The entry is matched by the pid of the calling process, and its name is returned.
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public void screenShotInit() {

    }

    public void sharkInit() {
        // Shark is initialised with the given version, app id and a custom network proxy before
        // the locale is applied.
        Shark.init(this,
                new SharkConfiguration.Builder(
                        "5.40.0",
                        "5109")
                        .networkProxy(new CustomerNetworkDelegate())
                        .build());
        
        // The locale is applied on a background thread, so sharkInit returns without waiting for
        // it.
        ThreadUtils.runOnBackgroundThread(EbkApplicationImpl::applyLocale);
    }
    
    private static void applyLocale() {
        try {
            IBULocale locale = IBULocaleManager.getInstance().getCurrentLocale();
            // With no current locale nothing is changed. Otherwise the locale code is replaced
            // with EbkLanguage's current locale and stored back, and any exception is only
            // printed.
            if (locale != null) {
                locale.setLocale(EbkLanguage.getCurrentLocale().toString());
                IBULocaleManager.getInstance().setLocale(locale);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void appIsRunInForeground() {
        super.appIsRunInForeground();
        // The lifecycle event is posted after the base class has updated its state.
        EbkEventBus.post(new EbkLifecycleEvent());
    }

    @Override
    public void appIsRunInBackground() {
        super.appIsRunInBackground();
        EbkEventBus.post(new EbkRunInBackgroundEvent());
        try {
            // Coverage data is flushed each time the app goes to the background; exceptions are
            // printed so the transition is not interrupted.
            CTMethodCoverageCollect.INSTANCE.forceReport();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * While in foreground, returns the total plus the time since APP_BOOT_TIMESTAMP without
     * changing the stored total.
     */
    public static long getAppForegroundUsageTimes() {
        // Example: with 5000 ms stored, a boot timestamp of 1,000,000 and the current time
        // 1,003,000, the result while in the foreground is 5000 + 3000 = 8000.
        if (!appIsBackground) return appForegroundTimes + System.currentTimeMillis() - APP_BOOT_TIMESTAMP;
        return appForegroundTimes;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        super.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Only these five activity types get the layout flags; other activities keep their default
        // system UI layout.
        if (activity instanceof FEbkBaseActivity
                || activity instanceof PhotoSelectorActivity
                || activity instanceof CheckImageOrientationActivity
                || activity instanceof RotateImageActivity
                || activity instanceof PhotoPreviewActivity
        ) {
            // 内容布局延伸到状态栏下方
            View decorView = activity.getWindow().getDecorView();
            // LAYOUT_STABLE keeps the insets fixed while bars show or hide, and LAYOUT_FULLSCREEN
            // lays the content out behind the status bar.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
        // The notification entry activity skips the base class's onActivityCreated; every other
        // activity passes through to it.
        if (activity instanceof EbkNotifyEntryActivity) {

        } else {
            super.onActivityCreated(activity, bundle);
        }

        // The anti-bot showing flag is cleared on every activity creation, including the
        // notification entry activity.
        EbkAntiBotHelper.antiBotShowing = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);

    }

}
