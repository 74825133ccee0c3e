/*
 * Wraps six android.hardware.Camera calls so each first asks the privacy firewall, passing the app
 * context, the class name and the method name, before making the real call. The Lancet annotations
 * target each method at the Camera method of the same name, so calls to that method are routed
 * through here. An installed patch can take over any of them before the check. When the check
 * blocks a call it is dropped without an error: the void hooks do nothing and open returns null.
 */
package ctrip.android.view.scan.manager;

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

// Camera calls are only forwarded when the privacy firewall reports "listen".
public class ScanCameraHooks {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds only static hooks, so it is never instantiated.
     */
    private ScanCameraHooks() {
    }

    @Proxy
    @TargetMethod(methodName = "addCallbackBuffer")
    @TargetClass("android.hardware.Camera")
    static void addCallbackBuffer(Camera camera, byte[] buffer) {
        // The wrapped method is an instance method, so the receiving camera arrives as the first
        // argument; the patch call passes null as this and true to mark a static hook.
        if (PatchProxy.proxy(new Object[]{camera, buffer}, (Object) null, changeQuickRedirect, true, 29250, new Class[]{Camera.class, byte[].class}).isSupported) {
            return;
        }
        ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "addCallbackBuffer");
        if (ActionType.listen.equals(checkPrivacy)) {
            // When blocked, the buffer is never handed to the camera.
            camera.addCallbackBuffer(buffer);
        }
    }

    @Proxy
    @TargetMethod(methodName = "getCameraInfo")
    @TargetClass("android.hardware.Camera")
    static void getCameraInfo(int cameraId, Camera.CameraInfo cameraInfo) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(cameraId), cameraInfo}, (Object) null, changeQuickRedirect, true, 29246, new Class[]{Integer.TYPE, Camera.CameraInfo.class}).isSupported) {
            return;
        }
        ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "getCameraInfo");
        if (ActionType.listen.equals(checkPrivacy)) {
            // When blocked, cameraInfo is left untouched, so the caller reads whatever values it
            // already held.
            Camera.getCameraInfo(cameraId, cameraInfo);
        }
    }

    @Proxy
    @TargetMethod(methodName = "open")
    @TargetClass("android.hardware.Camera")
    static Camera open(int cameraId) {
        // Unlike the void hooks, the patch result is kept, because a patched open must supply the
        // Camera to return.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(cameraId)}, (Object) null, changeQuickRedirect, true, 29247, new Class[]{Integer.TYPE});
        if (proxy.isSupported) {
            return (Camera) proxy.result;
        }
        ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "open");
        if (ActionType.listen.equals(checkPrivacy)) {
            return Camera.open(cameraId);
        }
        // A blocked open gives null instead of throwing, so callers must check the result before
        // using it.
        return null;
    }

    @Proxy
    @TargetMethod(methodName = "startPreview")
    @TargetClass("android.hardware.Camera")
    static void startPreview(Camera camera) {
        if (PatchProxy.proxy(new Object[]{camera}, (Object) null, changeQuickRedirect, true, 29248, new Class[]{Camera.class}).isSupported) {
            return;
        }
        ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "startPreview");
        if (ActionType.listen.equals(checkPrivacy)) {
            // When blocked, the preview never starts, so no preview frames arrive.
            camera.startPreview();
        }
    }

    @Proxy
    @TargetMethod(methodName = "stopPreview")
    @TargetClass("android.hardware.Camera")
    static void stopPreview(Camera camera) {
        if (PatchProxy.proxy(new Object[]{camera}, (Object) null, changeQuickRedirect, true, 29249, new Class[]{Camera.class}).isSupported) {
            return;
        }
        ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "stopPreview");
        if (ActionType.listen.equals(checkPrivacy)) {
            // When blocked, a running preview keeps running.
            camera.stopPreview();
        }
    }

    @Proxy
    @TargetMethod(methodName = "takePicture")
    @TargetClass("android.hardware.Camera")
    static void takePicture(Camera camera, Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawCallback, Camera.PictureCallback jpegCallback) {
        if (PatchProxy.proxy(new Object[]{camera, shutterCallback, rawCallback, jpegCallback}, (Object) null, changeQuickRedirect, true, 29251, new Class[]{Camera.class, Camera.ShutterCallback.class, Camera.PictureCallback.class, Camera.PictureCallback.class}).isSupported) {
            return;
        }
        ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "takePicture");
        if (ActionType.listen.equals(checkPrivacy)) {
            // When blocked, no picture is taken and none of the three callbacks is invoked.
            camera.takePicture(shutterCallback, rawCallback, jpegCallback);
        }
    }
}
