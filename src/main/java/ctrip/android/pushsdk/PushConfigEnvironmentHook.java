/*
 * Supplies PushConfig with the external storage directory, but only after the privacy firewall
 * approves the Environment call. The lancet annotations make the method a proxy for
 * Environment.getExternalStorageDirectory in classes whose names match the NameRegex, which skips
 * paths under ctrip/foundation/util/.
 */
package ctrip.android.pushsdk;

import android.os.Environment;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.NameRegex;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class PushConfigEnvironmentHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private constructor, since the class only holds the static hook.
     */
    private PushConfigEnvironmentHook() {
    }

    // Returns the external storage directory only when the privacy firewall allows the call.
    @NameRegex("(?!ctrip/foundation/util/).*")
    @Proxy
    @TargetMethod(methodName = "getExternalStorageDirectory")
    @TargetClass("android.os.Environment")
    static File getExternalStorageDirectoryHook() {
        // Only a listen verdict from PrivacyManager for this class and method name lets the real
        // directory through; any other verdict returns null, which callers must handle.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24103, new Class[0]);
        if (result.isSupported) {
            return (File) result.result;
        } else if (ActionType.listen.equals(PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.os.Environment", "getExternalStorageDirectory"))) {
            return Environment.getExternalStorageDirectory();
        } else {
            return null;
        }
    }
}
