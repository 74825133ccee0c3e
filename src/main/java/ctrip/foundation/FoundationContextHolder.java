package ctrip.foundation;

import ctrip.foundation.pageflow.CTUserPageFlow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the application context and tracks the activities of the process: the current (resumed)
 * activity, the top one, and whether the app is in the foreground.
 */
public class FoundationContextHolder {

    /** One id per process start. */
    public static final String APPLICATION_LAUNCH_ID = UUID.randomUUID().toString();

    /**
     * Public and settable directly; getContext falls back to application when this is null.
     */
    public static Context context;
    public static Application application;

    private static WeakReference<Activity> currentActivityRef;
    private static final List<WeakReference<Activity>> activityStack = new ArrayList<>();
    private static int startedCount = 0;
    private static boolean appOnForeground = false;
    private static long appOnBackgroundTime = -1;
    private static long lastTouchTime = -1;
    private static boolean lifecycleRegistered = false;

    private static ActivityPageIDProvider activityPageIDProvider;
    private static OnPageEventListener onPageEventListener;
    private static final List<OnAppEnterBackgroundListener> backgroundListeners = new CopyOnWriteArrayList<>();

    public interface ActivityPageIDProvider {
        String getPageIDForActivity(Activity activity);
    }

    public interface OnAppEnterBackgroundListener {
        void onAppEnterBackground();
    }

    public interface OnPageEventListener {
        void onEnterPage(Activity activity);

        void onLeavePage(Activity activity);

        void onAppEnterBackground(Activity activity);

        void onAppEnterForeground(Activity activity);
    }

    /**
     * Returns null before any context or application was set.
     */
    public static Context getContext() {
        if (context == null && application != null) {
            return application;
        }
        return context;
    }

    public static void setContext(Context ctx) {
        if (ctx == null) {
            return;
        }
        // Keeps the application context when there is one, so this static field holds no activity
        // alive.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Passing the application this way also registers the lifecycle callbacks.
        if (application == null && context instanceof Application) {
            setApplication((Application) context);
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
        if (context == null) {
            context = app;
        }
        // registerLifecycle acts only once, so a later call replaces the field but adds no second
        // set of callbacks.
        registerLifecycle(app);
    }

    public static Activity getCurrentActivity() {
        return currentActivityRef != null ? currentActivityRef.get() : null;
    }

    public static void setCurrentActivity(Activity activity) {
        // Weak, so a destroyed activity can still be collected.
        currentActivityRef = activity == null ? null : new WeakReference<>(activity);
    }

    /** The activity created last that is still alive. */
    public static Activity getTopActivity() {
        synchronized (activityStack) {
            // Walks from the newest entry, skipping finishing or collected activities; with none
            // left it falls back to the resumed one, which may be null.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i).get();
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return getCurrentActivity();
    }

    public static boolean isAppOnForeground() {
        return appOnForeground;
    }

    /** When the app last went to the background, or -1 while it has not. */
    public static long getAppOnBackgroundTime() {
        return appOnBackgroundTime;
    }

    public static long getLastTouchTime() {
        return lastTouchTime;
    }

    public static void setLastTouchTime(long time) {
        lastTouchTime = time;
    }

    public static void setActivityPageIDProviders(ActivityPageIDProvider provider) {
        activityPageIDProvider = provider;
    }

    public static String getPageIDForActivity(Activity activity) {
        return activityPageIDProvider != null ? activityPageIDProvider.getPageIDForActivity(activity) : null;
    }

    public static void setOnPageEventListener(OnPageEventListener listener) {
        onPageEventListener = listener;
    }

    public static void addOnAppEnterBackgroundListener(OnAppEnterBackgroundListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !backgroundListeners.contains(listener)) {
            backgroundListeners.add(listener);
        }
    }

    public static void removeOnAppEnterBackgroundListener(OnAppEnterBackgroundListener listener) {
        backgroundListeners.remove(listener);
    }

    private static synchronized void registerLifecycle(Application app) {
        if (app == null || lifecycleRegistered) {
            return;
        }
        lifecycleRegistered = true;
        CTUserPageFlow.INSTANCE().attach(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activityStack) {
                    activityStack.add(new WeakReference<>(activity));
                }
                setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Android starts the next activity before stopping the previous one, so moving
                // between the app's own screens keeps the count above zero and fires no background
                // or foreground event.
                startedCount++;
                if (!appOnForeground) {
                    appOnForeground = true;
                    if (onPageEventListener != null) {
                        onPageEventListener.onAppEnterForeground(activity);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity becomes current, also when it was created earlier.
                setCurrentActivity(activity);
                if (onPageEventListener != null) {
                    onPageEventListener.onEnterPage(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (onPageEventListener != null) {
                    onPageEventListener.onLeavePage(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                // Clamped so a stop without a seen start (an activity started before registration)
                // cannot leave the count negative.
                if (startedCount <= 0) {
                    startedCount = 0;
                    appOnForeground = false;
                    // Wall-clock milliseconds.
                    appOnBackgroundTime = System.currentTimeMillis();
                    if (onPageEventListener != null) {
                        onPageEventListener.onAppEnterBackground(activity);
                    }
                    // The list is copy-on-write, so a listener may remove itself during this loop.
                    for (OnAppEnterBackgroundListener listener : backgroundListeners) {
                        listener.onAppEnterBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activityStack) {
                    // Backwards, so removing an entry does not shift the ones still to visit;
                    // entries whose activity was collected go too.
                    for (int i = activityStack.size() - 1; i >= 0; i--) {
                        Activity a = activityStack.get(i).get();
                        if (a == null || a == activity) {
                            activityStack.remove(i);
                        }
                    }
                }
                // Another activity may already be current; only a reference to this one is
                // cleared.
                if (getCurrentActivity() == activity) {
                    setCurrentActivity(null);
                }
            }
        });
    }
}
