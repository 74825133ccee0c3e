/*
 * Routes the Camera calls used by the album filter's camera code through a privacy firewall check.
 * Each static method first lets an installed Robust patch take over the call. It then asks
 * PrivacyManager whether the named Camera action is allowed for the app context, and makes the
 * real Camera call only when the answer is ActionType.listen. Otherwise the call is quietly
 * dropped: the void methods do nothing and hookOpen returns null, so callers must cope with a
 * missing camera.
 */
package ctrip.business.pic.album.filter;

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

/**
 * Weaver Proxy is weaving to Camera.getCameraInfo
 * 
 * Weaver Proxy is weaving to Camera.open
 * 
 * Weaver Proxy is weaving to Camera#startPreview()V
 * 
 * Weaver Proxy is weaving to Camera.stopPreview
 * 
 * Weaver Proxy is weaving to Camera#takePicture(Landroid/hardware/Camera$ShutterCallback;Landroid/hardware/Camera$PictureCallback;Landroid/hardware/Camera$PictureCallback;)V
 */
public class CameraProxy$_boostWeave {

  /**
   * Patch hook shared by every method here; when a loaded patch supports the call,
   * PatchProxy.proxy reports it and the method returns the patched result instead of running its
   * body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Never instantiated; every member is static.
   */
  private CameraProxy$_boostWeave() {
  }

  /**
   * The Lancet annotations declare this method as the replacement for calls to
   * Camera.getCameraInfo. When the check is denied, cameraInfo is left untouched, so the caller
   * keeps whatever facing and orientation it already held.
   */
  @Proxy
  @TargetMethod(methodName = "getCameraInfo")
  @TargetClass("android.hardware.Camera")
  static void hookGetCameraInfo(int cameraId, Camera.CameraInfo cameraInfo) {
    if (PatchProxy.proxy(new Object[] { new Integer(cameraId), cameraInfo }, null, changeQuickRedirect, true, 39989, new Class[] { int.class, Camera.CameraInfo.class }).isSupported) {
      return;
    }
    ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
        "android.hardware.Camera", "getCameraInfo");
    // Only the listen action lets the system call run; any other ActionType falls through and the
    // call is dropped.
    if (ActionType.listen.equals(checkPrivacy)) {
      // 执行系统getCameraInfo方法
      Camera.getCameraInfo(cameraId, cameraInfo);
    }

  }

  /**
   * Returns null instead of a Camera when the check is not listen. CameraProxy.openCamera relies
   * on its next getParameters call throwing on that null, which records a failed open.
   */
  @Proxy
  @TargetMethod(methodName = "open")
  @TargetClass("android.hardware.Camera")
  static Camera hookOpen(int cameraId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { new Integer(cameraId) }, null, changeQuickRedirect, true, 39988, new Class[] { int.class });
    if (proxyResult.isSupported) {
      return (Camera) proxyResult.result;
    }
    ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
        "android.hardware.Camera", "open");
    if (ActionType.listen.equals(checkPrivacy)) {
      //执行系统open方法
      return Camera.open(cameraId);
    } else {
      return null;
    }
  }

  /**
   * A denied check leaves the preview not started, and no error reaches the caller.
   */
  @Proxy
  @TargetMethod(methodName = "startPreview")
  @TargetClass("android.hardware.Camera")
  static void hookStartPreview(Camera camera) {
    if (PatchProxy.proxy(new Object[] { camera }, null, changeQuickRedirect, true, 39991, new Class[] { Camera.class }).isSupported) {
      return;
    }
    ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
        "android.hardware.Camera", "startPreview");
    if (ActionType.listen.equals(checkPrivacy)) {
      //执行系统startPreview方法
      camera.startPreview();
    }
  }

  @Proxy
  @TargetMethod(methodName = "stopPreview")
  @TargetClass("android.hardware.Camera")
  static void hookStopPreview(Camera camera) {
    if (PatchProxy.proxy(new Object[] { camera }, null, changeQuickRedirect, true, 39990, new Class[] { Camera.class }).isSupported) {
      return;
    }
    ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
        "android.hardware.Camera", "stopPreview");
    if (ActionType.listen.equals(checkPrivacy)) {
      //执行系统stopPreview方法
      camera.stopPreview();
    }
  }

  /**
   * The shutter callback and both picture callbacks pass through unchanged; when the check is
   * denied, none of them is ever invoked.
   */
  @Proxy
  @TargetMethod(methodName = "takePicture")
  @TargetClass("android.hardware.Camera")
  static void hookTakePicture(Camera camera, Camera.ShutterCallback shutterCallback,
      Camera.PictureCallback pictureCallback, Camera.PictureCallback pictureCallback1) {
    if (PatchProxy.proxy(new Object[] { camera, shutterCallback, pictureCallback, pictureCallback1 }, null, changeQuickRedirect, true, 39992, new Class[] { Camera.class,
        Camera.ShutterCallback.class, Camera.PictureCallback.class, Camera.PictureCallback.class }).isSupported) {
      return;
    }
    ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
        "android.hardware.Camera", "takePicture");
    if (ActionType.listen.equals(checkPrivacy)) {
      //执行系统takePicture方法
      camera.takePicture(shutterCallback, pictureCallback, pictureCallback1);
    }
  }
}
