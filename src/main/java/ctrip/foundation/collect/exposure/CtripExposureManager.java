package ctrip.foundation.collect.exposure;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Exposure of views that are not exposure layouts themselves (e.g. CRN views carrying exposure
 * data): each gets a {@link CtripExposureHandler} driven by its attach state, and the handlers of
 * an Activity pause when it is paused.
 */
public class CtripExposureManager {
    private static final CtripExposureManager INSTANCE = new CtripExposureManager();

    /**
     * Weakly keyed by Activity and then by View, so following a view keeps neither alive. Every
     * access holds this manager's lock.
     */
    private final Map<Activity, WeakHashMap<View, CtripExposureHandler>> handlers = new WeakHashMap<>();
    private boolean initialized;

    public static CtripExposureManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        // Only the first call with an Application registers the callbacks; later calls do nothing.
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume and pause are passed on as window focus, so an Activity's followed views
                // stop counting while it is paused.
                forEach(activity, true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                forEach(activity, false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (CtripExposureManager.this) {
                    // After this, resume and pause of that Activity reach none of its former
                    // handlers.
                    handlers.remove(activity);
                }
            }
        });
    }

    private synchronized void forEach(Activity activity, boolean focused) {
        WeakHashMap<View, CtripExposureHandler> map = handlers.get(activity);
        if (map == null) {
            return;
        }
        // Runs under the manager's lock, so no handler is added while the map is walked.
        for (CtripExposureHandler handler : map.values()) {
            handler.onWindowFocusChangedHandle(focused);
        }
    }

    /**
     * Follows the exposure of a view of the Activity: key and data are what is logged, pageId the
     * page it counts for. A view already followed gets the new values.
     */
    public synchronized void crnViewExposureHandle(Activity activity, View view, String key, Map<String, ?> data, boolean isCRN, String pageId) {
        if (activity == null || view == null) {
            return;
        }
        WeakHashMap<View, CtripExposureHandler> map = handlers.get(activity);
        if (map == null) {
            map = new WeakHashMap<>();
            handlers.put(activity, map);
        }
        // One handler per view: a repeat call replaces its params and checks again, but adds no
        // second listener.
        CtripExposureHandler handler = map.get(view);
        boolean isNew = handler == null;
        if (isNew) {
            handler = new CtripExposureHandler(view);
            map.put(view, handler);
        }
        // New params on every call; ignoreExposure is always false here, and the thresholds come
        // from CtripExposureConfig at each check.
        handler.setExposureParams(new ICtripExposureParams() {
            @Override
            public String customKey() {
                return key;
            }

            @Override
            public Map<String, ?> customExtData() {
                return data;
            }

            @Override
            public int effectiveExposureRatio() {
                return ExposureParamDefaults.effectiveExposureRatio(this);
            }

            @Override
            public long effectiveTimeLimit() {
                return ExposureParamDefaults.effectiveTimeLimit(this);
            }

            @Override
            public boolean ignoreExposure() {
                return false;
            }

            @Override
            public String getCustomTargetPage() {
                return pageId;
            }
        });
        if (isNew) {
            // Only a new handler gets the attach listener, so a view followed twice is not counted
            // twice.
            final CtripExposureHandler h = handler;
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    h.onAttachedToWindow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    h.onDetachedFromWindow();
                }
            });
            // A view that is already attached gets no attach callback, so the handler is started
            // here.
            if (view.isAttachedToWindow()) {
                handler.onAttachedToWindow();
            }
        }
    }
}
