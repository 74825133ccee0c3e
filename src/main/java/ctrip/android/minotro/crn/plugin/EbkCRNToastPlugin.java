/*
 * CRN plugin named "Toast". Its show method converts params into a ToastBean and displays the text
 * through ToastCompat with the given duration. It calls back to JS only when conversion fails.
 */
package ctrip.android.minotro.crn.plugin;

import android.app.Activity;

import com.android.common.utils.toast.ToastCompat;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;

public class EbkCRNToastPlugin implements CRNPlugin {
    @CRNPluginMethod(value = "show")
    public void show(Activity activity, String callbackId, ReadableMap params, Callback callback) {
        AppMethodBeat.i(10493);
        ToastBean toastBean = ReactNativeJson.convertToPOJO(params, ToastBean.class);

        if (toastBean == null) {
            // 参数转换异常，设置了未知的 key/type
            CRNPluginManager.gotoCallback(callback,
                    CRNPluginManager.buildFailedMap(callbackId, "params error"));
        } else {
            // duration is passed on as received, and an absent value leaves the int at 0. No
            // callback is sent on this success path.
            ToastCompat.makeText(activity, toastBean.text, toastBean.duration).show();
        }
        AppMethodBeat.o(10493);
    }

    @Override
    public String getPluginName() {
        return "Toast";
    }

    /**
     * Conversion target for show. Its constructor is private, so no code outside this class
     * creates one directly.
     */
    public static class ToastBean {
        public String text;
        public int duration;

        private ToastBean() {}
    }
}
