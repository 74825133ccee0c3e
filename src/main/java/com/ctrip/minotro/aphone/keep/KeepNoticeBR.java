/*
 * Handles broadcasts sent to the receiver that KeepNoticeService registers. For the action_default
 * action, which the service's notification sends when tapped, it opens the app's launch activity
 * in a new task.
 */
package com.ctrip.minotro.aphone.keep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeepNoticeBR extends BroadcastReceiver {
    private static final String TAG = "KeepNoticeBR";
    public static ChangeQuickRedirect changeQuickRedirect;

    public KeepNoticeBR() {
    }

    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 7571, new Class[]{Context.class, Intent.class}).isSupported) {
            return;
        }
        // Any exception thrown in this block is caught and printed, so a bad broadcast never
        // escapes onReceive.
        try {
            String action = intent.getAction();
            StringBuilder message = (new StringBuilder()).append("action:");
            message.append(action);
            if (action.equals("action_default")) {
                Intent mIntent = context.getPackageManager().getLaunchIntentForPackage("com.Hotel.MinoTro");
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // A receiver's context is not an activity, so startActivity needs the NEW_TASK
                // flag set just above; RESET_TASK_IF_NEEDED lets an existing task of the app be
                // reused.
                context.startActivity(mIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
