/*
 * Gates ClipboardManager.getPrimaryClip on the privacy policy for that class and method: under
 * listen the real clip is returned, otherwise the caller gets null, the same value the platform
 * gives when the clipboard holds nothing.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.content;

import android.content.ClipData;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

@Weaver
public class ClipboardManagerHook {
    private static final String className = "android.content.ClipboardManager";
    private static final String methodName = "getPrimaryClip";

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = methodName)
    public ClipData guardGetPrimaryClip() {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, methodName);
        if (ActionType.listen.equals(action)) {
            return (ClipData) Origin.call();
        }
        // litemode和inject不作处理
        return null;
    }
}
