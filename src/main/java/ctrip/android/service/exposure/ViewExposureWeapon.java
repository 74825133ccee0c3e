/*
 * Tracks view exposures for each Activity through one process-wide instance that listens to
 * Application lifecycle callbacks. init stores an outside listener, applies the TrackConfig
 * switches and registers callbacks that create, restart, pause, sweep and drop an
 * ExposurePageBullet per Activity in a concurrent map. addTargetView registers views on an
 * Activity's bullet, creating the bullet on demand, and changeToPage passes a page name to it.
 * Every bullet reports through one inner listener that feeds ViewExposureConsumer before the
 * outside listener. The enable flag the callbacks check starts true and is changed only by config
 * read in init.
 */
package ctrip.android.service.exposure;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ViewExposureWeapon {

    /**
     * Robust hot-patch hook passed to every PatchProxy.proxy guard; when a guard reports
     * isSupported, the patched code has already run and the method returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Outside listener set by init; when it is null only the consumer sees exposure events.
     */
    private ViewExposureListener viewExposureListener;
    /**
     * Switch checked by the lifecycle callbacks; it is written only by EnableExposure in
     * getExposeConfigs, which keeps the current value when the key is absent.
     */
    private boolean enable = true;

    /**
     * Holder idiom: the instance is built when this nested class is first initialized, which the
     * JVM does once, on first access such as INSTANCE().
     */
    public static class InstanceHolder {
        public static final ViewExposureWeapon instance = new ViewExposureWeapon();

        private InstanceHolder() {
        }
    }

    public static ViewExposureWeapon INSTANCE() {
        return InstanceHolder.instance;
    }

    /**
     * Private, so instances come only from the holder.
     */
    private ViewExposureWeapon() {
    }

    /**
     * Mirrors SectionCorrelation from config; setExposureCorrelation turns it into 1 or 0 for UBT.
     */
    private boolean sectionCorrelation = false;
    /**
     * One ExposurePageBullet per Activity, keyed by the Activity itself; ConcurrentHashMap rejects
     * null keys, so a lookup with a null context throws.
     */
    private Map<Context, ExposurePageBullet> exposurePageDataMap = new ConcurrentHashMap<>();
    private ViewExposureConsumer exposureConsumer = new ViewExposureConsumer();

    /**
     * One listener shared by all bullets: each event goes to the consumer first, then to the
     * outside listener if init was given one.
     */
    private ViewExposureListener viewExposureListenerInner = new ViewExposureListener() {
        @Override
        public void onViewStartExposed(ExposureViewInfo exposureViewInfo) {
            if (PatchProxy.proxy(new Object[]{exposureViewInfo}, this, changeQuickRedirect, false, 27258, new Class[]{ExposureViewInfo.class}).isSupported) {
                return;
            }
            exposureConsumer.consumerStartExposureInfo(exposureViewInfo);
            if (viewExposureListener != null) {
                viewExposureListener.onViewStartExposed(exposureViewInfo);
            }
        }

        @Override
        public void onViewExposed(ExposureViewInfo exposureViewInfo) {
            if (PatchProxy.proxy(new Object[]{exposureViewInfo}, this, changeQuickRedirect, false, 27259, new Class[]{ExposureViewInfo.class}).isSupported) {
                return;
            }
            exposureConsumer.consumerExposureInfo(exposureViewInfo);
            if (viewExposureListener != null) {
                viewExposureListener.onViewExposed(exposureViewInfo);
            }
        }
    };

    /**
     * Called from onActivityCreated; only delegates to attachIfNeed.
     */
    private void attach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27252, new Class[]{Context.class}).isSupported) {
            return;
        }
        attachIfNeed(context);
    }

    private void attachIfNeed(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27251, new Class[]{Context.class}).isSupported) {
            return;
        }
        // A bullet is made only for an Activity that has none yet and is not finishing; other
        // Context types and repeat calls leave the map unchanged, so an existing bullet and its
        // views are kept.
        if (!exposurePageDataMap.containsKey(context) && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                exposurePageDataMap.put(context, new ExposurePageBullet(viewExposureListenerInner));
            }
        }
    }

    /**
     * Drops the bullet so the map stops holding the Activity; a missing key changes nothing.
     */
    private void detach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27253, new Class[]{Context.class}).isSupported) {
            return;
        }
        exposurePageDataMap.remove(context);
    }

    /**
     * Reads the TrackConfig category; a null model, null JSON or any exception leaves the current
     * values in place, and exceptions are only printed.
     */
    private void getExposeConfigs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27255, new Class[0]).isSupported) {
            return;
        }
        try {
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("TrackConfig");
            if (model != null) {
                JSONObject configJSONObj = model.configJSON();
                if (configJSONObj != null) {
                    enable = configJSONObj.optBoolean("EnableExposure", enable);
                    // Unlike enable, a missing key resets this to false; for example config
                    // {"EnableExposure":false} gives enable false and correlation 0.
                    sectionCorrelation = configJSONObj.optBoolean("SectionCorrelation", false);
                    setExposureCorrelation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setExposureCorrelation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27257, new Class[0]).isSupported) {
            return;
        }
        // Example: sectionCorrelation true sends 1, false sends 0.
        int correlation = 0;
        if (sectionCorrelation) {
            correlation = 1;
        }
        UBTLogPrivateUtil.setUBTDataCorrelation(correlation);
    }

    /**
     * Meant to be called once with the app's Application; each call registers another set of
     * callbacks, so a second call would handle every lifecycle event twice.
     */
    public void init(Application application, ViewExposureListener viewExposureListener) {
        if (PatchProxy.proxy(new Object[]{application, viewExposureListener}, this, changeQuickRedirect, false, 27256, new Class[]{Application.class, ViewExposureListener.class}).isSupported) {
            return;
        }
        this.viewExposureListener = viewExposureListener;
        // Sends correlation 0 before config is read, so UBT has a value even when TrackConfig is
        // missing or fails to load.
        setExposureCorrelation();
        getExposeConfigs();
        // These callbacks see only Activities created after registration; earlier ones get a
        // bullet lazily through addTargetView.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 27260, new Class[]{Activity.class, Bundle.class}).isSupported) {
                    return;
                }
                if (!enable) {
                    return;
                }
                // The bullet is created here, before the Activity's views are registered, so
                // addTargetView later finds it.
                attach(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 27261, new Class[]{Activity.class}).isSupported) {
                    return;
                }
                if (!enable) {
                    return;
                }
                // Start time for the elapsed-milliseconds log below.
                final long statTime = System.currentTimeMillis();
                ExposurePageBullet exposurePageBullet = exposurePageDataMap.get(activity);
                if (exposurePageBullet != null) {
                    // Coming back to the started state restarts tracking of the page's registered
                    // views.
                    exposurePageBullet.restartPageExposures();
                }
                // ExposureUtils.log gets a runnable that, when run, logs the milliseconds since
                // statTime.
                ExposureUtils.log(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27265, new Class[0]).isSupported) {
                            return;
                        }
                        LogUtil.e("ViewExposure-检测耗时onActivityStarted", "" + (System.currentTimeMillis() - statTime));
                    }
                });
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 27262, new Class[]{Activity.class}).isSupported) {
                    return;
                }
                if (System.currentTimeMillis() < 0) {
                    LogUtil.endPageView();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 27263, new Class[]{Activity.class}).isSupported) {
                    return;
                }
                if (!enable) {
                    return;
                }
                final long statTime = System.currentTimeMillis();
                ExposurePageBullet exposurePageBullet = exposurePageDataMap.get(activity);
                if (exposurePageBullet != null) {
                    // Pauses the page's tracking while the Activity is stopped; onActivityStarted
                    // restarts it.
                    exposurePageBullet.pausePageExposures();
                }
                ExposureUtils.log(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27266, new Class[0]).isSupported) {
                            return;
                        }
                        LogUtil.e("ViewExposure-检测耗时onActivityStopped", "" + (System.currentTimeMillis() - statTime));
                    }
                });
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 27264, new Class[]{Activity.class}).isSupported) {
                    return;
                }
                // Even when disabled, the entry is removed, so every destroyed Activity leaves the
                // map by one of the two detach calls.
                if (!enable) {
                    detach(activity);
                    return;
                }
                final long statTime = System.currentTimeMillis();
                ExposurePageBullet exposurePageBullet = exposurePageDataMap.get(activity);
                if (exposurePageBullet != null) {
                    // Sweep runs while the bullet is still in the map; detach follows at the end
                    // of this callback.
                    exposurePageBullet.sweepPageExposures();
                }
                ExposureUtils.log(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27267, new Class[0]).isSupported) {
                            return;
                        }
                        LogUtil.e("ViewExposure-检测耗时onActivityDestroyed", "" + (System.currentTimeMillis() - statTime));
                    }
                });
                detach(activity);
            }
        });
    }

    /**
     * Registers a view for tracking on the given Activity; a null Activity is ignored, and the
     * enable flag is not checked here.
     */
    public void addTargetView(View view, Activity activity, String pageName, Map<String, String> maps) {
        if (PatchProxy.proxy(new Object[]{view, activity, pageName, maps}, this, changeQuickRedirect, false, 27249, new Class[]{View.class, Activity.class, String.class, Map.class}).isSupported) {
            return;
        }

        if (activity == null) {
            return;
        }
        try {
            // Creates the bullet lazily, covering Activities created before init; a finishing
            // Activity without a bullet gets none, so its view is not registered.
            attachIfNeed(activity);
            ExposurePageBullet exposurePageBullet = exposurePageDataMap.get(activity);
            if (exposurePageBullet != null) {
                // initIfNeeded runs before each add so the bullet is ready whichever path created
                // it.
                exposurePageBullet.initIfNeeded();
                exposurePageBullet.addTargetView(view, pageName, maps);
            }
        } catch (Exception e) {
            // Any exception is printed and not rethrown to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Passes a new page name to the Activity's bullet; nothing happens when the context has no
     * bullet, and exceptions, including the one a null context raises in the map lookup, are
     * swallowed.
     */
    public void changeToPage(final Context context, final String pageName) {
        if (PatchProxy.proxy(new Object[]{context, pageName}, this, changeQuickRedirect, false, 27254, new Class[]{Context.class, String.class}).isSupported) {
            return;
        }

        try {
            ExposurePageBullet exposurePageBullet = exposurePageDataMap.get(context);
            if (exposurePageBullet != null) {
                exposurePageBullet.changeToPage(pageName);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The parameter shadows the field: true returns with no change, false drops the Activity's
     * bullet from the map. A later addTargetView on the same Activity creates a fresh bullet
     * through attachIfNeed.
     */
    public void enablePageExposure(Activity activity, boolean enable) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27250, new Class[]{Activity.class, Boolean.TYPE}).isSupported) {
            return;
        }

        if (activity == null) {
            return;
        }
        if (enable) {
            return;
        }
        exposurePageDataMap.remove(activity);
    }

    public enum ExpusureStatus {
        NOT_EXPOSURE, IN_EXPOSURE, EXPOSURE_PAUSE, EXPOSURE_END;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Implemented by the inner listener and by the outside listener from init; the inner one
     * relays each call to the outside one after the consumer.
     */
    public interface ViewExposureListener {
        void onViewStartExposed(ExposureViewInfo exposureViewInfo);

        void onViewExposed(ExposureViewInfo exposureViewInfo);
    }
}
