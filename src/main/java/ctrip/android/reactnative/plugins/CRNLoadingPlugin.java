/*
 * Exposes loading-indicator commands to React Native scripts. Each annotated method receives the
 * calling activity, module name, parameter map and callback, and does its view work inside a
 * Runnable passed to UiThreadUtil.runOnUiThread. Plain show and hide act on a CRNBaseActivity,
 * while the iconic and mask variants delegate to the UI config from CRNConfig.getUiConfig(). Every
 * entry point first offers the call to PatchProxy with the shared static changeQuickRedirect and
 * stops if the proxy handles it. Plain show and hide never reply; the other hides and the first
 * iconic show reply at once; the mask show and the V2 iconic show reply only from onBack.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.android.reactnative.modules.NativeLoadingModule;

public class CRNLoadingPlugin implements CRNPlugin {
    /**
     * Shared by every method of the class: PatchProxy.proxy reads it, and when the returned result
     * isSupported the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPluginName() {
        return "Loading";
    }

    @ProguardKeep
    public static class LoadingParams {
        public boolean needOffset;// 是否offset起来
        /**
         * -1 is the value the runnable passes when conversion yields null and a fresh instance is
         * built; the value goes unchanged to showLoading as its last argument.
         */
        public float extOffset = -1;
        public boolean needBack;
        public String tips;
    }

    @ProguardKeep
    public static class ProgressParams {
        // 是否显示取消按钮
        public boolean cancelable = true;
        // 图标旁边的文字
        public String text = "";
    }

    /**
     * Lets the plugin pass its anonymous back handlers wherever
     * NativeLoadingModule.OnMaskBackCallback is expected, as in showMaskView and
     * showIconicLoadingV2.
     */
    public interface OnMaskBackCallback extends NativeLoadingModule.OnMaskBackCallback {

        /**
         * 遮罩关闭按钮点击后的回调函数
         */
        void onBack();

    }

    @CRNPluginMethod("show")
    public void show(final Activity activity, String moduleName, ReadableMap param, final Callback callback) {
        // If the proxy claims the call, nothing below runs and no UI task is scheduled.
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this, changeQuickRedirect, false, 27547, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        LoadingParams converted = ReactNativeJson.convertToPOJO(param, LoadingParams.class);
        // A null conversion result falls back to a fresh LoadingParams, so the runnable never
        // dereferences null: tips is null, needOffset and needBack are false, and extOffset is -1.
        final LoadingParams loadingParams = converted != null ? converted : new LoadingParams();
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Only a CRNBaseActivity can show this loading; for any other activity, including
                // null, the task does nothing, and show never invokes callback in either case.
                if (activity instanceof CRNBaseActivity) {
                    ((CRNBaseActivity) activity).showLoading(loadingParams.tips, loadingParams.needOffset, loadingParams.needBack,
                            loadingParams.extOffset);
                }
            }
        };
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so the view may change after show has returned.
        UiThreadUtil.runOnUiThread(run);
    }

    @CRNPluginMethod("hide")
    public void hide(final Activity activity, String moduleName, ReadableMap param, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this, changeQuickRedirect, false, 27548, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (activity instanceof CRNBaseActivity) {
                    ((CRNBaseActivity) activity).hideLoading();
                } else {
                    // When the passed activity is not a CRNBaseActivity, including when it is
                    // null, hide falls back to the current activity from the context config so a
                    // loading shown there can still be dismissed.
                    if (CRNConfig.getContextConfig().getCurrentActivity() instanceof CRNBaseActivity) {
                        ((CRNBaseActivity) CRNConfig.getContextConfig().getCurrentActivity()).hideLoading();
                    }
                }
            }
        };
        UiThreadUtil.runOnUiThread(run);
    }

    @CRNPluginMethod("showIconicLoading")
    public void showIconLoading(final Activity activity, final String moduleName, final ReadableMap param, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this, changeQuickRedirect, false, 27553, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {
                // The success reply is sent right after showIconView returns, without waiting for
                // any user action, even though the same callback is also handed to showIconView.
                CRNConfig.getUiConfig().showIconView(activity, moduleName, param, callback);
                //返回成功
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName));
            }
        };
        UiThreadUtil.runOnUiThread(run);
    }

    @CRNPluginMethod("hideIconicLoading")
    public void hideIconLoading(final Activity activity, final String moduleName, final ReadableMap param, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this, changeQuickRedirect, false, 27554, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {
                CRNConfig.getUiConfig().hideIconView(activity, moduleName, param, callback);
                //返回成功
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName));
            }
        };
        UiThreadUtil.runOnUiThread(run);
    }

    @CRNPluginMethod("showMaskLoading")
    public void showMaskLoading(final Activity activity, final String moduleName, final ReadableMap param, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this, changeQuickRedirect, false, 27549, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Conversion runs inside the task on the UI thread; a null result is replaced by a
                // default NativeLoadingModule.ProgressParams so showMaskView always gets an
                // object.
                NativeLoadingModule.ProgressParams p = ReactNativeJson.convertToPOJO(param, NativeLoadingModule.ProgressParams.class);
                if (p == null) {
                    p = new NativeLoadingModule.ProgressParams();
                }
                // The reply is deferred: callback receives the success map only when the mask's
                // back action calls onBack, so if that never happens the script gets no answer
                // from this call.
                CRNConfig.getUiConfig().showMaskView(activity, p, new OnMaskBackCallback() {
                    @Override
                    public void onBack() {
                        //返回成功
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName));
                    }
                });
            }
        };
        UiThreadUtil.runOnUiThread(run);
    }

    @CRNPluginMethod("hideMaskLoading")
    public void hideMaskLoading(final Activity activity, final String moduleName, final ReadableMap param, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this, changeQuickRedirect, false, 27550, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {
                // hideMaskView gets the raw param and callback, and a success map is sent
                // afterwards whatever it did.
                CRNConfig.getUiConfig().hideMaskView(activity, moduleName, param, callback);
                //返回成功
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName));
            }
        };
        UiThreadUtil.runOnUiThread(run);
    }

    @CRNPluginMethod("showIconicLoadingV2")
    public void showIconicLoadingV2(final Activity activity, final String moduleName, final ReadableMap param, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this, changeQuickRedirect, false, 27551, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {
                NativeLoadingModule.ProgressParams p = ReactNativeJson.convertToPOJO(param, NativeLoadingModule.ProgressParams.class);
                if (p == null) {
                    p = new NativeLoadingModule.ProgressParams();
                }
                // Same deferred reply as showMaskLoading: success is reported through onBack, not
                // when the view appears.
                CRNConfig.getUiConfig().showIconicLoadingV2(activity, p, new OnMaskBackCallback() {
                    @Override
                    public void onBack() {
                        //返回成功
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName));
                    }
                });
            }
        };
        UiThreadUtil.runOnUiThread(run);
    }

    @CRNPluginMethod("hideIconicLoadingV2")
    public void hideIconicLoadingV2(final Activity activity, final String moduleName, final ReadableMap param, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this, changeQuickRedirect, false, 27552, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {
                CRNConfig.getUiConfig().hideIconicLoadingV2(activity, moduleName, param, callback);
                //返回成功
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(moduleName));
            }
        };
        UiThreadUtil.runOnUiThread(run);
    }

}
