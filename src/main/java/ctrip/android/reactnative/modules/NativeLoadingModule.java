/*
 * Bridges JavaScript loading requests to native loading UI. Each show call records a start time
 * and each hide call records an end time on the calling thread. The UI work is then posted to the
 * main thread, where it looks up the current activity. Plain loading goes to the CRN activity
 * classes, while mask and iconic loading go through CRNConfig's UI config. The two timing fields
 * belong to the module instance: the first show sets the start, and the first hide after that sets
 * the end and copies both into the activity's CTUIWatch entry.
 */
package ctrip.android.reactnative.modules;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.WatchEntry;
import com.facebook.fbreact.specs.NativeLoadingSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;

@ReactModule(name = "Loading")
public class NativeLoadingModule extends NativeLoadingSpec {

    public static final String NAME = "Loading";
    /**
     * Read by every PatchProxy.proxy guard in this class; when the proxy reports the call as
     * supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero means no start has been recorded yet; recordStartTime sets it once and nothing here
     * resets it.
     */
    private long bbzPageStartLoadingTime = 0;
    /**
     * Zero means no end has been recorded; recordEndTime sets it at most once, and only after a
     * start exists.
     */
    private long bbzPageEndLoadingTime = 0;
    /**
     * Filled from the JavaScript map by ReactNativeJson; absent keys keep these defaults, so
     * extOffset reaches showLoading as -1 unless the caller sets it.
     */
    @ProguardKeep
    public static class LoadingParams {
        public float extOffset = -1;
        public boolean needOffset;
        public boolean needBack;
        public String tips;
    }

    /**
     * Options for the mask and iconic V2 loaders; a null conversion falls back to cancelable true
     * and empty text.
     */
    @ProguardKeep
    public static class ProgressParams {
        public boolean cancelable = true;
        public String text = "";
    }

    /**
     * Invoked by the UI config when the user backs out of a mask or iconic loader; both
     * implementations here answer the JavaScript cancel callback with a success map.
     */
    public interface OnMaskBackCallback {
        void onBack();
    }

    public NativeLoadingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void show(ReadableMap params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 24976, new Class[]{ReadableMap.class}).isSupported) {
            return;
        }
        // Conversion happens on the calling thread, before the UI hop; a null conversion falls
        // back to default loading params.
        final LoadingParams convertedParams = ReactNativeJson.convertToPOJO(params, LoadingParams.class);
        final LoadingParams loadingParams = convertedParams == null ? new LoadingParams() : convertedParams;
        // Timing is recorded before the UI hop, so the timestamp marks when JavaScript asked, not
        // when the main thread ran.
        recordStartTime();
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24996, new Class[0]).isSupported) {
                    return;
                }
                // Only the two CRN activity classes can show this loader; for any other activity
                // nothing is shown, although the start time was still recorded.
                Activity activity = getCurrentActivity();
                if (activity instanceof CRNBaseActivity){
                    CRNBaseActivity crnBaseActivity = (CRNBaseActivity) activity;
                    crnBaseActivity.showLoading(loadingParams.tips, loadingParams.needOffset, loadingParams.needBack, loadingParams.extOffset);
                } else if (activity instanceof CRNBaseActivityV2) {
                    CRNBaseActivityV2 crnBaseActivityV2 = (CRNBaseActivityV2) activity;
                    crnBaseActivityV2.showLoading(loadingParams.tips, loadingParams.needOffset, loadingParams.needBack, loadingParams.extOffset);
                }
            }
        });
    }

    @Override
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24977, new Class[0]).isSupported) {
            return;
        }
        // The end time is taken before the UI hop, mirroring show.
        recordEndTime();
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24997, new Class[0]).isSupported) {
                    return;
                }
                // Checked in order: React's activity as CRNBaseActivity, CRNConfig's tracked
                // activity as CRNBaseActivity, then the same two as CRNBaseActivityV2. For
                // example, if React reports no activity but CRNConfig tracks a CRNBaseActivity,
                // that activity is hidden.
                Activity activity = getCurrentActivity();
                if (activity instanceof CRNBaseActivity){
                    CRNBaseActivity crnBaseActivity = (CRNBaseActivity) activity;
                    crnBaseActivity.hideLoading();
                } else if (CRNConfig.getContextConfig().getCurrentActivity() instanceof CRNBaseActivity) {
                    CRNBaseActivity crnBaseActivity = (CRNBaseActivity) CRNConfig.getContextConfig().getCurrentActivity();
                    crnBaseActivity.hideLoading();
                } else if (activity instanceof CRNBaseActivityV2) {
                    CRNBaseActivityV2 crnBaseActivityV2 = (CRNBaseActivityV2) activity;
                    crnBaseActivityV2.hideLoading();
                } else if(CRNConfig.getContextConfig().getCurrentActivity() instanceof CRNBaseActivityV2) {
                    CRNBaseActivityV2 crnBaseActivityV2 = (CRNBaseActivityV2) CRNConfig.getContextConfig().getCurrentActivity();
                    crnBaseActivityV2.hideLoading();
                }
            }
        });
    }

    @Override
    public void showMaskLoading(ReadableMap params, Callback cancelCallback) {
        if (PatchProxy.proxy(new Object[]{params, cancelCallback}, this, changeQuickRedirect, false, 24978, new Class[]{ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        recordStartTime();
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24998, new Class[0]).isSupported) {
                    return;
                }
                // Unlike show, params are converted inside the UI runnable.
                ProgressParams progressParams = ReactNativeJson.convertToPOJO(params, ProgressParams.class);
                progressParams = progressParams == null ? new ProgressParams() : progressParams;
                Activity activity = getCurrentActivity();
                // With no activity, no mask appears and the cancel callback can never fire.
                if (activity != null) {
                    CRNConfig.getUiConfig().showMaskView(activity, progressParams, new OnMaskBackCallback() {
                        @Override
                        public void onBack() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24999, new Class[0]).isSupported) {
                                return;
                            }
                            // Backing out is reported to JavaScript as success, not as an error.
                            CRNPluginManager.gotoCallback(cancelCallback, CRNPluginManager.buildSuccessMap());
                        }
                    });
                }
            }
        });
    }

    @Override
    public void hideMaskLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24979, new Class[0]).isSupported) {
            return;
        }
        recordEndTime();
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25000, new Class[0]).isSupported) {
                    return;
                }
                if (getCurrentActivity() != null) {
                    // The text and the last two arguments are fixed as empty string and nulls;
                    // only the activity varies.
                    CRNConfig.getUiConfig().hideMaskView(getCurrentActivity(), "", null, null);
                }
            }
        });
    }

    @Override
    public void showIconicLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24980, new Class[0]).isSupported) {
            return;
        }
        recordStartTime();
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25001, new Class[0]).isSupported) {
                    return;
                }
                if (getCurrentActivity() != null) {
                    // Iconic loading takes no parameters from JavaScript; text and the last two
                    // arguments are fixed.
                    CRNConfig.getUiConfig().showIconView(getCurrentActivity(), "", null, null);
                }
            }
        });
    }

    @Override
    public void hideIconicLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24981, new Class[0]).isSupported) {
            return;
        }
        recordEndTime();
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25002, new Class[0]).isSupported) {
                    return;
                }
                // Unlike the show path, the activity is passed without a null check.
                CRNConfig.getUiConfig().hideIconView(getCurrentActivity(), "", null, null);
            }
        });
    }

    @Override
    public void showIconicLoadingV2(ReadableMap params, Callback cancelCallback) {
        if (PatchProxy.proxy(new Object[]{params, cancelCallback}, this, changeQuickRedirect, false, 24982, new Class[]{ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        recordStartTime();
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25003, new Class[0]).isSupported) {
                    return;
                }
                ProgressParams progressParams = ReactNativeJson.convertToPOJO(params, ProgressParams.class);
                progressParams = progressParams == null ? new ProgressParams() : progressParams;
                // The activity is handed over without a null check; the cancel wiring matches
                // showMaskLoading.
                CRNConfig.getUiConfig().showIconicLoadingV2(getCurrentActivity(), progressParams, new OnMaskBackCallback() {
                    @Override
                    public void onBack() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25004, new Class[0]).isSupported) {
                            return;
                        }
                        CRNPluginManager.gotoCallback(cancelCallback, CRNPluginManager.buildSuccessMap());
                    }
                });
            }
        });
    }

    @Override
    public void hideIconicLoadingV2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24985, new Class[0]).isSupported) {
            return;
        }
        recordEndTime();
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25005, new Class[0]).isSupported) {
                    return;
                }
                // Mirrors hideMaskLoading's fixed arguments, but without the null check on the
                // activity.
                CRNConfig.getUiConfig().hideIconicLoadingV2(getCurrentActivity(), "", null, null);
            }
        });
    }


    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    /**
     * Keeps only the first start. For example, show at 1000 and then at 1500 leaves the start at
     * 1000, because the field is never cleared.
     */
    private void recordStartTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24983, new Class[0]).isSupported) {
            return;
        }
        try {
            // Without an activity nothing is recorded; any exception is swallowed so timing cannot
            // block the loading call.
            if (getCurrentActivity() == null) {
                return;
            }
            if (bbzPageStartLoadingTime == 0) {
                bbzPageStartLoadingTime = System.currentTimeMillis();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Closes the single timing window and hands it to the activity's watch entry; returns silently
     * at each unmet precondition.
     */
    private void recordEndTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24984, new Class[0]).isSupported) {
            return;
        }
        try {
            if (getCurrentActivity() == null) {
                return;
            }
            // A hide before any show leaves the end at zero, so a later hide can still close the
            // window.
            if (bbzPageStartLoadingTime <= 0) {
                return;
            }
            // Only the first qualifying hide counts; every later hide returns here.
            if (bbzPageEndLoadingTime != 0) {
                return;
            }
            // The end is stored before the cost check, so a zero cost still locks the window. For
            // example, start 1000 and end 1000 give cost 0: the method returns, the end stays
            // 1000, and later hides stop at the check above.
            bbzPageEndLoadingTime = System.currentTimeMillis();
            long costTime = bbzPageEndLoadingTime - bbzPageStartLoadingTime;
            if (costTime <= 0) {
                return;
            }

            // The watch entry is looked up per current activity, which may differ from the
            // activity present at show time.
            WatchEntry watchEntry =
                    CTUIWatch.getInstance().getWatchEntry(getCurrentActivity());
            if (watchEntry == null) {
                return;
            }
            // An entry that already has a start keeps its own values; only an empty entry takes
            // this window, labelled as "business".
            if (watchEntry.bbzPageStartLoadingTime() <= 0) {
                watchEntry.setBbzPageStartLoadingTime(bbzPageStartLoadingTime);
                watchEntry.setBbzPageEndLoadingTime(bbzPageEndLoadingTime);
                watchEntry.setBbzPageLoadingSource("business");
            }
        } catch (Exception ignored) {

        }
    }
}
