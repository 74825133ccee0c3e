/*
 * Turns a script's post call into an Android broadcast: the parameter map is converted to
 * NotificationParams, whose name becomes the intent action and whose info travels as the
 * notificationInfo string extra. No reply is ever sent to callback, whether or not the broadcast
 * goes out.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;

public class CRNNotificationPlugin implements CRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPluginName() {
        return "Notification";
    }

    @ProguardKeep
    public static class NotificationParams {

        public String notificationName;         // 广播name
        public String notificationInfo;         // 广播内容
    }

    @CRNPluginMethod("post")
    public void post(Activity activity, String moduleName, ReadableMap param,
                     final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, moduleName, param, callback}, this, changeQuickRedirect, false, 27582, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        NotificationParams notificationParams = ReactNativeJson.convertToPOJO(param, NotificationParams.class);
        // notificationName is used as the intent action, so a receiver must register for that
        // exact string to get the broadcast.
        Intent notificationIntent = new Intent(notificationParams.notificationName);
        notificationIntent.putExtra("notificationInfo", notificationParams.notificationInfo);

        Context context = FoundationContextHolder.context;
        if (context != null) {
            // setPackage limits delivery to receivers in this app's own package; when the
            // foundation context is null nothing is broadcast at all.
            notificationIntent.setPackage(context.getPackageName());
            context.sendBroadcast(notificationIntent);
        }
    }

}
