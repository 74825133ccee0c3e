/*
 * Exposes four screen-brightness operations to React Native callers: one reads the current
 * brightness and three change it. Each public method receives the activity, the calling function
 * name, a parameter map and a callback, and answers through CRNPluginManager with either a success
 * map or a failed map carrying the exception's message. The three that change brightness post
 * their work to the UI thread and call back from there after the change. The getter reads and
 * answers on the calling thread, and only setScreenBrightness reads anything from param.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.foundation.util.CTBrightnessUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * @desc 屏幕亮度相关调用
 */
public class CRNScreenPlugin implements CRNPlugin {
    /**
     * Static hook shared by every method here and by their Runnables: each checks it through
     * PatchProxy first, and when the result reports isSupported the rest of that body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPluginName() {
        return "Screen";
    }


    /**
     * @desc 二维码界面设置屏幕亮度
     */
    @CRNPluginMethod("adjustScreenBrightnessForQRCode")
    public void adjustScreenBrightnessForQRCode(
            final Activity activity,
            final String function,
            final ReadableMap param,
            final Callback callback) {
        // Entry check: a supported redirect handles the whole call, so neither the brightness
        // change nor the callback below runs.
        if (PatchProxy.proxy(new Object[]{activity, function, param, callback}, this, changeQuickRedirect, false, 27614, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
            return;
        try {
            // The try around this call covers only the posting of the Runnable, so the failed map
            // below reports errors raised while scheduling it.
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27617, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The callback comes after the brightness call on the same UI-thread task, so
                    // a success answer means the setter has already returned.
                    CTBrightnessUtil.setScreenBrightnessForCRN(activity);
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function));
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function, exception.getMessage()));
        }
    }

    /**
     * @desc 获取当前屏幕亮度
     */
    @CRNPluginMethod("getScreenBrightness")
    public void getScreenBrightness(final Activity activity,
                                    final String function,
                                    final ReadableMap param,
                                    final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, param, callback}, this, changeQuickRedirect, false, 27613, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
            return;
        try {
            // Read directly on the calling thread, with no UI-thread hop, unlike the three
            // setters.
            float currentBrightness = DeviceUtil.getScreenBrightness(activity);
            // The brightness value is passed as an extra callback argument after the success map.
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), currentBrightness);
        } catch (Exception exception) {
            exception.printStackTrace();
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function, exception.getMessage()));
        }
    }

    /**
     * @desc 重置当前屏幕亮度
     */
    @CRNPluginMethod("resetScreenBrightness")
    public void resetScreenBrightness(final Activity activity,
                                      final String function,
                                      final ReadableMap param,
                                      final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, param, callback}, this, changeQuickRedirect, false, 27615, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
            return;
        try {
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27618, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Runs on the UI thread, and the success callback below follows it in the same
                    // task.
                    CTBrightnessUtil.resetScreenBrightness(activity);
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function));
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function, exception.getMessage()));
        }
    }

    /**
     * @desc 设置屏幕亮度
     */
    @CRNPluginMethod("setScreenBrightness")
    public void setScreenBrightness(final Activity activity,
                                    final String function,
                                    final ReadableMap param,
                                    final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, param, callback}, this, changeQuickRedirect, false, 27612, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
            return;
        try {
            // Throws if "brightness" is missing, and a null param throws too; both happen here,
            // inside the surrounding try, before the change is posted to the UI thread.
            final float brightness = (float) param.getDouble("brightness");
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27616, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Uses the value read before posting, so the Runnable does not touch param.
                    DeviceUtil.setScreenBrightness(activity, brightness);
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function));
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(function, exception.getMessage()));
        }
    }
}
