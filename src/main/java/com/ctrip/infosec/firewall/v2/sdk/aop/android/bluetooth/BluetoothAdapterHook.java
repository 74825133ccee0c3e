/*
 * Intercepts calls to BluetoothAdapter.getAddress and asks the privacy policy, keyed by class and
 * method name, whether to let them through; only the listen action runs the real call, and every
 * other action gets an empty string.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.bluetooth;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

@Weaver
public class BluetoothAdapterHook {
    private static final String className = "android.bluetooth.BluetoothAdapter";
    private static final String methodName = "getAddress";

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = methodName)
    public String guardGetAddress() {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, methodName);
        if (ActionType.listen.equals(action)) {
            return (String) Origin.call();
        }
        // litemode和inject不处理返回空字符串
        return "";
    }
}
