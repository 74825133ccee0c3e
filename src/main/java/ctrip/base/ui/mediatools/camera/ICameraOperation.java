package ctrip.base.ui.mediatools.camera;

import ctrip.base.ui.mediatools.camera.callbck.OnCameraActionSupportCallback;
import ctrip.base.ui.mediatools.camera.callbck.OnCameraPositionChangedCallback;
import ctrip.base.ui.mediatools.camera.callbck.OnFlashStateChangedCallback;
import ctrip.base.ui.mediatools.camera.callbck.TakePhotoCallback;

/**
 * 相机组件对外提供的操作
 */
public interface ICameraOperation {
    void setTakePhotoCallback(TakePhotoCallback callback);

    /**
     * CTCameraParams has no fields, so this passes no settings for now.
     */
    void setParams(CTCameraParams params);

    void onResume();

    void onStop();

    void release();

    void switchCamera(CameraFacing cameraFacing);

    void switchFlash(CameraFlashMode flashMode);

    void setOnCameraActionSupportCallback(OnCameraActionSupportCallback callback);

    void setOnCameraPositionChangedCallback(OnCameraPositionChangedCallback callback);

    void setOnFlashStateChangedCallback(OnFlashStateChangedCallback callback);

    /**
     * Returns nothing; the photo is reported through the TakePhotoCallback given to
     * setTakePhotoCallback.
     */
    void takePhoto();
}
