/*
 * Puts the camera open, startPreview and stopPreview calls made by CameraActivitySurfaceCallback
 * behind PrivacyManager.checkPrivacy. Each one reaches the real Camera method only when the result
 * for that method name is ActionType.listen. All three are static, and the private constructor
 * keeps the class from being instantiated.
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
import com.meituan.robust.PatchProxyResult;

public class CameraActivitySurfaceBoostWeave {
    private CameraActivitySurfaceBoostWeave() {
    }

    /**
     * Returns null when opening is not allowed. surfaceCreated then throws at setPreviewDisplay,
     * catches the exception and leaves the activity's camera null, so the capture button does
     * nothing.
     */
    @Proxy
    @TargetMethod(methodName = "open")
    @TargetClass("android.hardware.Camera")
    static Camera openCamera() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9933, new Class[0], Camera.class);
        if (result.isSupported) {
            return (Camera) result.result;
        }
        ActionType type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "open");
        if (ActionType.listen.equals(type)) {
            return Camera.open();
        }
        return null;
    }

    /**
     * A skipped start leaves the preview blank while the camera stays open.
     */
    @Proxy
    @TargetMethod(methodName = "startPreview")
    @TargetClass("android.hardware.Camera")
    static void startPreview(Camera camera) {
        if (PatchProxy.proxy(new Object[]{camera}, null, changeQuickRedirect, true, 9932, new Class[]{Camera.class}, Void.TYPE).isSupported) {
            return;
        }
        ActionType type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "startPreview");
        if (ActionType.listen.equals(type)) {
            camera.startPreview();
        }
    }

    /**
     * A skipped stop is still followed by release in surfaceDestroyed.
     */
    @Proxy
    @TargetMethod(methodName = "stopPreview")
    @TargetClass("android.hardware.Camera")
    static void stopPreview(Camera camera) {
        if (PatchProxy.proxy(new Object[]{camera}, null, changeQuickRedirect, true, 9934, new Class[]{Camera.class}, Void.TYPE).isSupported) {
            return;
        }
        ActionType type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "stopPreview");
        if (ActionType.listen.equals(type)) {
            camera.stopPreview();
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
