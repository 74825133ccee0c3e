/*
 * Restarts the camera preview for CameraActivity's retake button only when PrivacyManager returns
 * ActionType.listen for the camera class and startPreview; any other result skips the call
 * silently.
 */
package com.ctrip.minotro.aphone.ui.gallery;

import android.hardware.Camera;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CameraActivityRetakeBoostWeave {
    private CameraActivityRetakeBoostWeave() {
    }

    /**
     * When it is skipped, the retake button still switches the controls back to capture while the
     * preview stays stopped.
     */
    @Proxy
    @TargetMethod(methodName = "startPreview")
    @TargetClass("android.hardware.Camera")
    static void startPreview(Camera camera) {
        if (PatchProxy.proxy(new Object[]{camera}, null, changeQuickRedirect, true, 9923, new Class[]{Camera.class}, Void.TYPE).isSupported) {
            return;
        }
        ActionType type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "startPreview");
        if (ActionType.listen.equals(type)) {
            camera.startPreview();
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
