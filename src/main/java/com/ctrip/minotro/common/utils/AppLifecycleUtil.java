/*
 * Fans out process-wide foreground and background transitions to registered listeners.
 * registerLifecycleObserver attaches one observer to the process lifecycle, and that observer
 * turns ON_RESUME into onForeground2 and ON_PAUSE into onBackground on every listener in the
 * shared static list. registerDefaultListener adds a listener that records enter and leave times,
 * emits trace logs and flips the flag read by isForeground. Events reach listeners only after
 * registerLifecycleObserver has run.
 */
package com.ctrip.minotro.common.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.chat.EBKIMTraceUtil;
import com.ctrip.minotro.aphone.EbkApplicationImpl;

import ctrip.android.basebusiness.utils.AppBootUtil;
import ctrip.android.basebusiness.utils.AppSceneUtil;
import ctrip.android.service.staticres.AppStaticResManager;
import ctrip.business.coverage.CTMethodCoverageCollect;
import ctrip.business.malfunctioncenter.CTMalfunctionCenter;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.AppStatusUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppLifecycleUtil {

    private static final String TAG = "AppLifecycleUtil";

    /**
     * Starts true and is changed only by the default listener, so isForeground reports true until
     * registerDefaultListener has been called and a pause has been dispatched.
     */
    private static boolean foreground = true;

    /**
     * Copy-on-write so listeners can be added or removed while a dispatch loop is iterating; each
     * dispatch walks the snapshot taken when it began.
     */
    private static List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Guards registerLifecycleObserver so only the first call attaches an observer.
     */
    private static AtomicBoolean observerRegistered = new AtomicBoolean(false);

    /**
     * Each call adds a new listener instance, so calling this twice makes every transition log and
     * report twice.
     */
    public static void registerDefaultListener() {
        AppLifecycleUtil.addListener(new AppLifecycleUtil.LifecycleListener() {
            // Per-listener flag: the first foreground passes the app birth time to AppSceneUtil,
            // and every later one passes -1.
            boolean firstLaunch = true;

            @Override
            public void onForeground2() {
                try {
                    EBKIMTraceUtil.initializeAppUniqId();
                    // -1 clears the background timestamp that onBackground stored.
                    AppStatusUtils.setEnterBackgroundTime(-1);
                    AppSceneUtil.appOnForeground(firstLaunch, firstLaunch? EbkApplicationImpl.getInstance().APP_BIRTH_TIME : -1);
                    AppStaticResManager.getInstance().enterFetchStaticRes();
                    UBTLogUtil.logTrace("o_enter_foreground",null);
                    if(firstLaunch) firstLaunch = false;
                } catch (Exception e) {
                }
                // Set outside the try so the flag changes even when a step above throws; the steps
                // after a throwing one are skipped without any log.
                foreground = true;
            }

            @Override
            public void onBackground() {
                try {
                    // One timestamp is shared by the status record and the scene callback so both
                    // see the same leave time.
                    long nowTime = System.currentTimeMillis();
                    AppStatusUtils.setEnterBackgroundTime(nowTime);
                    AppSceneUtil.appOnBackground(nowTime);
                    AppBootUtil.addExtraLog("appGotoBackground", "1");
                    Map<String, String> params = new HashMap<>();
                    // Falls back to an empty page name when none is stored.
                    params.put("page", CTKVStorage.getInstance().getString("UBTPageInfo", "lastPageName", ""));
                    UBTLogUtil.logTrace("o_enter_background", params);
                    CTMalfunctionCenter.INSTANCE.onBackground();
                    CTMethodCoverageCollect.INSTANCE.forceReport();
                } catch (Exception e) {
                }
                foreground = false;
            }
        });
    }

    /**
     * Duplicates are not checked: a listener added twice is called twice, and removeListener drops
     * only one copy.
     */
    public static void addListener(LifecycleListener listener) {
        AppLifecycleUtil.listeners.add(listener);
    }

    public static void registerLifecycleObserver() {
        // compareAndSet makes repeated or concurrent calls return here once the first one has
        // succeeded.
        if(!AppLifecycleUtil.observerRegistered.compareAndSet(false,true)) {
            return;
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            // Process-level resume, so moving between the app's own activities does not raise it.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void onForeground() {
                LogUtil.d(TAG, "onForegroundFromResume!");
                for(AppLifecycleUtil.LifecycleListener listener : listeners) {
                    listener.onForeground2();
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            void onBackground() {
                LogUtil.d(TAG, "onBackgroundFromPause!");
                for(AppLifecycleUtil.LifecycleListener listener : listeners) {
                    listener.onBackground();
                }
            }
        });
    }

    public interface LifecycleListener{
        public void onForeground2();
        public void onBackground();
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void removeListener(LifecycleListener listener) {
        AppLifecycleUtil.listeners.remove(listener);
    }
}
