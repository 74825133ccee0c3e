/*
 * Replaces calls to ActivityManager.getRunningAppProcesses with a version that first asks
 * PrivacyManager and returns the real list only when the answer is listen. The Lancet annotations
 * apply this proxy in classes whose names do not start with com/ctrip/infosec/firewall/, and
 * DeviceInfoUtil also calls it directly.
 */
package com.ctrip.apm.lib.util;

import android.app.ActivityManager;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.NameRegex;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoUtil$_boostWeave {
    private DeviceInfoUtil$_boostWeave() {
    }

    @NameRegex(value = "(?!com/ctrip/infosec/firewall/).*")
    @Proxy
    @TargetMethod(methodName = "getRunningAppProcesses")
    @TargetClass(value = "android.app.ActivityManager")
    static List listRunningAppProcesses(ActivityManager activityManager) {
        ActionType action = PrivacyManager.getInstance()
                .checkPrivacy(FwBaseContext.getAppContext(), "android.app.ActivityManager", "getRunningAppProcesses");
        // Any other answer, null included, gives an empty list, so getCurrentProcessName then
        // finds no match.
        if (ActionType.listen.equals(action)) {
            return activityManager.getRunningAppProcesses();
        } else {
            return new ArrayList<ActivityManager.RunningAppProcessInfo>();
        }
    }

}
