/*
 * Application base that follows every activity's lifecycle, with itself registered as the
 * callback. A static count of started activities marks foreground and background: the first start
 * resets APP_BOOT_TIMESTAMP, and the last stop reports that session's duration and adds it to
 * appForegroundTimes. When the stored flag privacy_is_Show_V2 is true, one shared screenshot
 * ContentObserver is created by reflection for the current activity, registered on resume through
 * the privacy hook and unregistered on pause. Activities that are not FEbkBaseActivity are pushed
 * onto ActivityStack when created, and every destroyed activity is removed.
 */
package com.android.common.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.provider.MediaStore;

import com.android.app.helper.EbkFileProviderHelper;
import com.android.common.utils.StorageUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.CTUsageStatistics;
import ctrip.foundation.util.AppStatusUtils;

import java.lang.reflect.Constructor;

public class FEbkBaseApplicationImpl extends Application implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true in onCreate and onActivityResumed and false in onActivityPaused, so it reads false
     * briefly while one activity pauses before the next resumes.
     */
    public boolean isForeground = true;
    /**
     * True only between the last activity stopping and the next start, which lets
     * onActivityStarted tell a return from background apart from a cold start.
     */
    public boolean isRunInBackground = false;
    /**
     * Start of the current foreground session in epoch milliseconds: set in onCreate and again
     * whenever the started count goes from 0 to 1.
     */
    protected static long APP_BOOT_TIMESTAMP = 0L;

    /**
     * Empty hook run when the started count drops to 0; subclasses may override it.
     */
    public void appIsRunInBackground() {

    }

    public void appIsRunInForeground() {

    }


    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it counts
     * activities started but not yet stopped.
     */
    private static int activityCounts = 0;
    /**
     * Holds the application itself once attachBaseContext runs; FEbkBaseFragment falls back to it
     * when no other context is available.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context mContext = null;

    /**
     * Refers to the observer made for whichever activity last got one; each successful
     * createScreenObserver call replaces the reference.
     */
    private ContentObserver mObserver;

    /**
     * Loads the screenshot observer class by name and calls its Activity constructor. If the class
     * or constructor is absent or throws, the stack trace is printed and mObserver keeps its
     * previous value, possibly null.
     */
    private void createScreenObserver(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1895, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8233);
        try {
            Constructor<?> cmd = Class.forName("com.android.common.shotfeedback.screenshot.CtripScreenShotObserver").getDeclaredConstructor(Activity.class);
            cmd.setAccessible(true);
            mObserver = (ContentObserver) cmd.newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(8233);
    }

    /**
     * Milliseconds since APP_BOOT_TIMESTAMP, so it measures from the latest foreground start
     * rather than process start: a session starting at 10000 queried at 15000 gives 5000.
     */
    public static synchronized long getAliveTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1898, new Class[0]);
        if (result.isSupported) {
            return (Long) result.result;
        }
        AppMethodBeat.i(8237);
        long j = System.currentTimeMillis() - APP_BOOT_TIMESTAMP;
        AppMethodBeat.o(8237);
        return j;
    }

    /**
     * Running total of foreground milliseconds, grown on each move to background and passed to
     * AppStatusUtils.
     */
    protected static long appForegroundTimes;
    protected static boolean appIsBackground;

    private void registerScreenObserver(Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1896, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8234);
        // Unregistering first keeps the old observer from staying attached to the resolver when it
        // is replaced below.
        if (mObserver != null) {
            unRegisterScreenObserver(context);
        }
        createScreenObserver(context);
        // mObserver may still be the previous instance if reflection failed, in which case that
        // one is registered again.
        if (mObserver != null && context != null) {
            FEbkBaseApplicationImpl$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_content_ContentResolverHook_registerContentObserver(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
        }
        AppMethodBeat.o(8234);
    }

    private void unRegisterScreenObserver(Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1897, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8236);
        if (mObserver != null && context != null) {
            context.getContentResolver().unregisterContentObserver(mObserver);
        }
        AppMethodBeat.o(8236);
    }

    @Override
    public void attachBaseContext(Context base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 1886, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8218);
        super.attachBaseContext(base);
        // Set before onCreate, so mContext is usable as soon as the base context exists.
        mContext = this;
        AppMethodBeat.o(8218);
    }

    public void initLogger() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1885, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8217);
        Logger.clearLogAdapters();
        // The adapter refuses every priority and tag, so Logger output is dropped entirely.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        AppMethodBeat.o(8217);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1884, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8216);
        super.onCreate();
        // Set here as well as on the first activity start, so getAliveTime has a base before any
        // activity exists.
        APP_BOOT_TIMESTAMP = System.currentTimeMillis();
        mContext = this;
        this.isForeground = true;
        initLogger();
        registerActivityLifecycleCallback(this);
        EbkFileProviderHelper.detectFileUriExposure();
        AppMethodBeat.o(8216);
    }

    public final void registerActivityLifecycleCallback(ActivityLifecycleCallbacks callbacks) {
        if (PatchProxy.proxy(new Object[]{callbacks}, this, changeQuickRedirect, false, 1887, new Class[]{ActivityLifecycleCallbacks.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8219);
        // Registration goes through ActivityStack with this application rather than straight to
        // Application.registerActivityLifecycleCallbacks.
        ActivityStack.Instance().registerActivityLifecycleCallbacks(this, callbacks);
        AppMethodBeat.o(8219);
    }

    public final void unregisterActivityLifecycleCallback(ActivityLifecycleCallbacks callbacks) {
        if (PatchProxy.proxy(new Object[]{callbacks}, this, changeQuickRedirect, false, 1888, new Class[]{ActivityLifecycleCallbacks.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8220);
        ActivityStack.Instance().unregisterActivityLifecycleCallbacks(this, callbacks);
        AppMethodBeat.o(8220);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 1889, new Class[]{Activity.class, Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8223);
        // FEbkBaseActivity subclasses are skipped here; only other activities are pushed.
        if (activity != null && !FEbkBaseActivity.class.isAssignableFrom(activity.getClass())) {
            ActivityStack.Instance().push(activity);
        }
        // This only creates the observer; registration waits for onActivityResumed, which creates
        // a fresh one anyway.
        if (StorageUtils.getBoolean(activity, "comHotelMinoTro", "privacy_is_Show_V2", false)) {
            createScreenObserver(activity);
        }
        AppMethodBeat.o(8223);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1890, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8224);
        ++activityCounts;
        // Only the step from 0 to 1 opens a new session; switching from A to B starts B at count 2
        // before A stops, so no reset happens.
        if (activityCounts == 1) {
            APP_BOOT_TIMESTAMP = System.currentTimeMillis();
            appIsBackground = false;
        }
        // False on a cold start, so appIsRunInForeground and the launch info reset run only on a
        // return from background.
        if (isRunInBackground) {
            appIsRunInForeground();

            CTUsageStatistics.getInstance().setGlobalLaunchInfo("default","","");
            isRunInBackground = false;
        }
        AppMethodBeat.o(8224);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1891, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8226);
        isForeground = true;

        if (StorageUtils.getBoolean(activity, "comHotelMinoTro", "privacy_is_Show_V2", false)) {
            registerScreenObserver(activity);

        }
        AppMethodBeat.o(8226);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1892, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8229);
        isForeground = false;
        // Unregistering on pause leaves mObserver set, so the next resume's registerScreenObserver
        // unregisters it again before replacing it.
        if (StorageUtils.getBoolean(activity, "comHotelMinoTro", "privacy_is_Show_V2", false)) {
            unRegisterScreenObserver(activity);
        }
        AppMethodBeat.o(8229);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1893, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8231);
        --activityCounts;
        // decrease the counts of activity on every activityStop
        if (activityCounts == 0) {
            appIsRunInBackground();
            isRunInBackground = true;
            appIsBackground = true;
            CTUsageStatistics.getInstance().sendDuration(APP_BOOT_TIMESTAMP, System.currentTimeMillis(), "", false);
            // 统计带后台在前台时间
            long nowTime = System.currentTimeMillis();
            // A session opened at 10000 and closed at 70000 adds 60000 ms; the duration sent just
            // above covers the same span, read from an earlier clock call.
            appForegroundTimes += (nowTime - APP_BOOT_TIMESTAMP);
            AppStatusUtils.setForegroundAliveTime(appForegroundTimes);
        }
        AppMethodBeat.o(8231);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1894, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8232);
        // Removes every destroyed activity, including FEbkBaseActivity ones that onActivityCreated
        // did not push.
        ActivityStack.Instance().remove(activity);
        AppMethodBeat.o(8232);
    }
}
