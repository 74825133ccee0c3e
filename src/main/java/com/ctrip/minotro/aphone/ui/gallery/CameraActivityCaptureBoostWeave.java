/*
 * Wraps Camera.takePicture behind a privacy check. The call goes to the camera only when
 * PrivacyManager returns ActionType.listen for the camera class and the method name; any other
 * result drops it with no error.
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

public class CameraActivityCaptureBoostWeave {
    private CameraActivityCaptureBoostWeave() {
    }

    /**
     * The Lancet annotations mark this as the proxy for Camera.takePicture, and CameraActivity
     * calls it directly with null shutter and raw callbacks. When the call is dropped no picture
     * callback fires, so CameraActivity never switches to its confirm and retake buttons.
     */
    @Proxy
    @TargetMethod(methodName = "takePicture")
    @TargetClass("android.hardware.Camera")
    static void takePicture(Camera camera, Camera.ShutterCallback shutterCallback, Camera.PictureCallback pictureCallback, Camera.PictureCallback pictureCallback2) {
        if (PatchProxy.proxy(new Object[]{camera, shutterCallback, pictureCallback, pictureCallback2}, null, changeQuickRedirect, true, 9926, new Class[]{Camera.class, Camera.ShutterCallback.class, Camera.PictureCallback.class, Camera.PictureCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ActionType type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "takePicture");
        if (ActionType.listen.equals(type)) {
            camera.takePicture(shutterCallback, pictureCallback, pictureCallback2);
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
