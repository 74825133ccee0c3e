/*
 * Intercepts Camera calls that open the device, read its info, preview, detect faces, zoom or take
 * pictures, and lets each run only when the privacy policy for that class and method name returns
 * listen. Static hooks cover the static open, getCameraInfo and getNumberOfCameras methods, and
 * instance hooks cover calls on an opened camera. When blocked, void hooks skip the call and open
 * returns null. Under inject, enableShutterSound and getNumberOfCameras serve a result cached in
 * CacheProvider with an expiry of 60, under a key made of the class and method name only.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.hardware;

import android.hardware.Camera;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

@Weaver
public class CameraHook {
    private static final String logTag = "CameraHook";
    /**
     * cameraClassName and the method name constants serve as the policy lookup key and, joined by
     * a colon, as the cache key for inject results.
     */
    private static final String cameraClassName = "android.hardware.Camera";
    private static final String openMethodName = "open";
    private static final String addCallbackBufferMethodName = "addCallbackBuffer";
    private static final String enableShutterSoundMethodName = "enableShutterSound";
    private static final String getCameraInfoMethodName = "getCameraInfo";
    private static final String getNumberOfCamerasMethodName = "getNumberOfCameras";
    private static final String getParametersMethodName = "getParameters";
    private static final String startFaceDetectionMethodName = "startFaceDetection";
    private static final String startPreviewMethodName = "startPreview";
    private static final String startSmoothZoomMethodName = "startSmoothZoom";
    private static final String stopFaceDetectionMethodName = "stopFaceDetection";
    private static final String stopPreviewMethodName = "stopPreview";
    private static final String takePictureMethodName = "takePicture";

    @TargetClass(value = cameraClassName)
    @Proxy
    @TargetMethod(methodName = getCameraInfoMethodName)
    public static void guardGetCameraInfo(int cameraId, Camera.CameraInfo cameraInfo) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), cameraClassName, getCameraInfoMethodName);
        if (ActionType.listen.equals(action)) {
            Origin.callVoid();
        }
        // litemode和inject不作处理
    }


    @TargetClass(value = cameraClassName)
    @Proxy
    @TargetMethod(methodName = openMethodName)
    public static Camera guardOpen() {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), cameraClassName, openMethodName);
        if (ActionType.listen.equals(action)) {
            return (Camera) Origin.call();
        }
        return null;
    }

    @TargetClass(value = cameraClassName)
    @Proxy
    @TargetMethod(methodName = openMethodName)
    public static Camera guardOpenById(int cameraId) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), cameraClassName, openMethodName);
        if (ActionType.listen.equals(action)) {
            return (Camera) Origin.call();
        }
        return null;
    }

    @TargetClass(value = cameraClassName)
    @Proxy
    @TargetMethod(methodName = addCallbackBufferMethodName)
    public void guardAddCallbackBuffer(byte[] callbackBuffer) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), cameraClassName, addCallbackBufferMethodName);
        if (ActionType.listen.equals(action)) {
            Origin.callVoid();
        }
        // litemode和inject不作处理
    }

    @TargetClass(value = cameraClassName)
    @Proxy
    @TargetMethod(methodName = enableShutterSoundMethodName)
    public boolean guardEnableShutterSound(boolean enabled) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), cameraClassName, enableShutterSoundMethodName);
        if (ActionType.listen.equals(action)) {
            return (Boolean) Origin.call();
        } else if (ActionType.inject.equals(action)) {
            String res = CacheProvider.getInstance().get(cameraClassName + ":" + enableShutterSoundMethodName);
            if (res == null) {
                try {
                    res = String.valueOf((boolean) Origin.call());
                } catch (Exception e) {
                    Log.e(logTag, e.toString());
                    res = "false";
                }
                CacheProvider.getInstance().putWithExpiry(cameraClassName + ":" + enableShutterSoundMethodName, res, 60);
            }
            // Boolean.parseBoolean maps anything other than "true", ignoring case, to false.
            return Boolean.parseBoolean(res);
        }
        return false;
    }

    @TargetClass(value = cameraClassName)
    @Proxy
    @TargetMethod(methodName = startFaceDetectionMethodName)
    public void guardStartFaceDetection() {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), cameraClassName, startFaceDetectionMethodName);
        if (ActionType.listen.equals(action)) {
            Origin.callVoid();
        }
        // litemode和inject不作处理
    }

    @TargetClass(value = cameraClassName)
    @Proxy
    @TargetMethod(methodName = startPreviewMethodName)
    public void guardStartPreview() {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), cameraClassName, startPreviewMethodName);
        if (ActionType.listen.equals(action)) {
            Origin.callVoid();
        }
    }


    @TargetClass(value = cameraClassName)
    @Proxy
    @TargetMethod(methodName = getNumberOfCamerasMethodName)
    public static int guardGetNumberOfCameras() {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), cameraClassName, getNumberOfCamerasMethodName);
        if (ActionType.listen.equals(action)) {
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(action)) {
            String res = CacheProvider.getInstance().get(cameraClassName + ":" + getNumberOfCamerasMethodName);
            // Unlike the scanner hook, a cached "0" counts as a hit here: if the first call
            // throws, "0" is stored and every inject call returns 0 without querying until the
            // entry expires.
            if (res == null) {
                try {
                    res = String.valueOf((int) Origin.call());
                } catch (Exception e) {
                    Log.e(logTag, e.toString());
                    res = "0";
                }
                CacheProvider.getInstance().putWithExpiry(cameraClassName + ":" + getNumberOfCamerasMethodName, res, 60);
            }
            return Integer.parseInt(res);
        }
        return 0;
    }

    @TargetClass(value = cameraClassName)
    @Proxy
    @TargetMethod(methodName = startSmoothZoomMethodName)
    public void guardStartSmoothZoom(int value) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), cameraClassName, startSmoothZoomMethodName);
        if (ActionType.listen.equals(action)) {
            Origin.callVoid();
        }
        // litemode和inject不做处理
    }

    @TargetClass(value = cameraClassName)
    @Proxy
    @TargetMethod(methodName = stopFaceDetectionMethodName)
    public void guardStopFaceDetection() {
        // Stopping is gated like starting, so under other actions the stop call is skipped as
        // well.
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), cameraClassName, stopFaceDetectionMethodName);
        if (ActionType.listen.equals(action)) {
            Origin.callVoid();
        }
        // litemode和inject不做处理
    }

    @TargetClass(value = cameraClassName)
    @Proxy
    @TargetMethod(methodName = stopPreviewMethodName)
    public void guardStopPreview() {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), cameraClassName, stopPreviewMethodName);
        if (ActionType.listen.equals(action)) {
            Origin.callVoid();
        }
        // litemode和inject不做处理
    }

    @TargetClass(value = cameraClassName)
    @Proxy
    @TargetMethod(methodName = takePictureMethodName)
    public void guardTakePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawPictureCallback, Camera.PictureCallback pictureCallback) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), cameraClassName, takePictureMethodName);
        if (ActionType.listen.equals(action)) {
            Origin.callVoid();
        }
    }
}
