/*
 * Intercepts ActivityManager.getRunningAppProcesses and getRunningTasks and asks
 * PrivacyManager.checkPrivacy what to do first. listen passes the real list through; every other
 * action, inject included, returns a new empty ArrayList, since neither method has an inject
 * branch.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.app;

import android.app.ActivityManager;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.NameRegex;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

import java.util.ArrayList;
import java.util.List;

@Weaver
public class ActivityManagerHook {

    private static final String CLASS_NAME = "android.app.ActivityManager";
    private static final String GET_RUNNING_TASKS = "getRunningTasks";
    private static final String GET_RUNNING_APP_PROCESSES = "getRunningAppProcesses";


    /**
     * The negative lookahead matches every class name not starting with the firewall SDK's own
     * package path, which leaves the SDK's own calls to this method unwoven.
     */
    @NameRegex(value = "(?!com/ctrip/infosec/firewall/).*")
    @TargetClass(CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = GET_RUNNING_APP_PROCESSES)
    public List<ActivityManager.RunningAppProcessInfo> hookGetRunningAppProcesses() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), CLASS_NAME, GET_RUNNING_APP_PROCESSES);
        if (ActionType.listen.equals(actionType)) {
            return (List<ActivityManager.RunningAppProcessInfo>) Origin.call();
        } else
            return new ArrayList<>();
    }

    @NameRegex(value = "(?!com/ctrip/infosec/firewall/).*")
    @TargetClass(CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = GET_RUNNING_TASKS)
    public List<ActivityManager.RunningTaskInfo> hookGetRunningTasks(int maxNum) throws SecurityException {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), CLASS_NAME, GET_RUNNING_TASKS);
        if (ActionType.listen.equals(actionType)) {
            // maxNum reaches the real getRunningTasks only through Origin.call(); a call with any
            // other action ignores it.
            return (List<ActivityManager.RunningTaskInfo>) Origin.call();
        } else
            return new ArrayList<>();
    }
}
