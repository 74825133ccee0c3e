/*
 * Gates six android.hardware.Camera calls behind PrivacyManager.checkPrivacy, keyed by the class
 * name and method name, so camera use can be allowed, answered from a cache, or blocked. Each
 * method first offers its arguments to PatchProxy, and when the result reports isSupported it
 * returns that result without running its own body. Otherwise only ActionType.listen passes the
 * call through to the real Camera. enableShutterSound alone also handles ActionType.inject, and
 * every other outcome gives a no-op, false or null. CameraProxy calls these methods instead of the
 * Camera methods.
 */
package ctrip.base.ui.mediatools.camera;

import android.hardware.Camera;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CameraHook {
    /**
     * Static redirect handle passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private CameraHook() {
    }

    /**
     * Proxy for Camera.enableShutterSound, marked by the annotations. The boolean is boxed as a
     * Byte of 1 or 0 for PatchProxy, matching Boolean.TYPE in the signature array.
     */
    @Proxy
    @TargetMethod(methodName = "enableShutterSound")
    @TargetClass(value = "android.hardware.Camera")
    static boolean enableShutterSound(Camera camera, boolean enabled) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{camera, new Byte(enabled ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 33475, new Class[]{Camera.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            ActionType actionType = PrivacyManager.getInstance().checkPrivacy(
                    FwBaseContext.getAppContext(), "android.hardware.Camera",
                    "enableShutterSound");
            if (ActionType.listen.equals(actionType)) {
                return camera.enableShutterSound(enabled);
            } else if (ActionType.inject.equals(actionType)) {
                // Under inject, a cached string answer is returned if present. On a miss the real
                // call runs once, and its result, or "false" if it threw, is stored with an expiry
                // of 60. Later calls within that window reuse it without touching the camera.
                String result = CacheProvider.getInstance().get("android.hardware.Camera:enableShutterSound");
                if (result == null) {
                    try {
                        result = String.valueOf(camera.enableShutterSound(enabled));
                    } catch (Exception e) {
                        Log.e("CameraHook", e.toString());
                        result = "false";
                    }
                    CacheProvider.getInstance().putWithExpiry("android.hardware.Camera:enableShutterSound", result, 60);
                }
                return Boolean.parseBoolean(result);
            } else {
                // Any action other than listen or inject reports false without calling the camera.
                return false;
            }
        }
    }

    /**
     * Proxy for the static Camera.getCameraInfo. When the check is not listen, the passed
     * CameraInfo is left untouched, so a new instance keeps its default fields: facing 0, which
     * equals CAMERA_FACING_BACK, and orientation 0. createCamera then treats each such camera as
     * back-facing.
     */
    @Proxy
    @TargetMethod(methodName = "getCameraInfo")
    @TargetClass(value = "android.hardware.Camera")
    static void getCameraInfo(int cameraId, Camera.CameraInfo cameraInfo) {
        if (!PatchProxy.proxy(new Object[]{new Integer(cameraId), cameraInfo}, null, changeQuickRedirect, true, 33473, new Class[]{Integer.TYPE, Camera.CameraInfo.class}).isSupported && ActionType.listen.equals(PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "getCameraInfo"))) {
            Camera.getCameraInfo(cameraId, cameraInfo);
        }
    }

    /**
     * Proxy for Camera.open. It returns null unless the check yields listen, so callers must
     * expect a null Camera.
     */
    @Proxy
    @TargetMethod(methodName = "open")
    @TargetClass(value = "android.hardware.Camera")
    static Camera open(int cameraId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(cameraId)}, null, changeQuickRedirect, true, 33474, new Class[]{Integer.TYPE});
        if (proxyResult.isSupported) {
            return (Camera) proxyResult.result;
        } else {
            ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "open");
            if (ActionType.listen.equals(actionType)) {
                return Camera.open(cameraId);
            }
            return null;
        }
    }

    /**
     * Proxy for Camera.startPreview. It is skipped silently unless the check yields listen.
     */
    @Proxy
    @TargetMethod(methodName = "startPreview")
    @TargetClass(value = "android.hardware.Camera")
    static void startPreview(Camera camera) {
        if (!PatchProxy.proxy(new Object[]{camera}, null, changeQuickRedirect, true, 33476, new Class[]{Camera.class}).isSupported && ActionType.listen.equals(PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "startPreview"))) {
            camera.startPreview();
        }
    }

    /**
     * Proxy for Camera.stopPreview, with the same skip rule as startPreview.
     */
    @Proxy
    @TargetMethod(methodName = "stopPreview")
    @TargetClass(value = "android.hardware.Camera")
    static void stopPreview(Camera camera) {
        if (!PatchProxy.proxy(new Object[]{camera}, null, changeQuickRedirect, true, 33477, new Class[]{Camera.class}).isSupported && ActionType.listen.equals(PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "stopPreview"))) {
            camera.stopPreview();
        }
    }

    /**
     * Proxy for the three-callback takePicture. When blocked, none of the callbacks is ever
     * invoked, so a caller waiting on the picture callback gets nothing.
     */
    @Proxy
    @TargetMethod(methodName = "takePicture")
    @TargetClass(value = "android.hardware.Camera")
    static void takePicture(Camera camera,
                            Camera.ShutterCallback shutterCallback, Camera.PictureCallback pictureCallback, Camera.PictureCallback pictureCallback2) {
        if (!PatchProxy.proxy(new Object[]{camera, shutterCallback, pictureCallback, pictureCallback2}, null, changeQuickRedirect, true, 33478, new Class[]{Camera.class, Camera.ShutterCallback.class, Camera.PictureCallback.class, Camera.PictureCallback.class}).isSupported && ActionType.listen.equals(PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.Camera", "takePicture"))) {
            camera.takePicture(shutterCallback, pictureCallback, pictureCallback2);
        }
    }
}
