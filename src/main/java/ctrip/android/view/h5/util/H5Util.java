package ctrip.android.view.h5.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.android.util.AppInfoUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.NetworkStateUtil;

/**
 * Helpers of the H5 container.
 */
public class H5Util {

    /** The app's version name, as pages get it. */
    public static String getAppVersion(Context context) {
        return AppInfoUtil.getVersionName(context);
    }

    /** The class name of the activity on top of the app's task, null when it is not known. */
    public static String getTopActivity(Activity activity) {
        // Asks the system for the app's own tasks first. It falls back to the activity the
        // foundation holds as current when there is no activity, manager, task or top activity.
        if (activity != null) {
            ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                List<ActivityManager.AppTask> tasks = manager.getAppTasks();
                // Only the first task is read.
                if (tasks != null && !tasks.isEmpty() && tasks.get(0).getTaskInfo().topActivity != null) {
                    return tasks.get(0).getTaskInfo().topActivity.getClassName();
                }
            }
        }
        Activity current = FoundationContextHolder.getCurrentActivity();
        return current == null ? null : current.getClass().getName();
    }

    /** The network as pages get it: whether there is one and its type (WIFI, 4G, None ...). */
    public static JSONObject getNetworkInfo() {
        JSONObject info = new JSONObject();
        try {
            boolean hasNetwork = NetworkStateUtil.checkNetworkState();
            info.put("hasNetwork", hasNetwork);
            // The type is only asked for when there is a network; otherwise it is
            // NETWORK_TYPE_NONE.
            info.put("networkType", hasNetwork ? NetworkStateUtil.getNetworkTypeInfo() : NetworkStateUtil.NETWORK_TYPE_NONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
