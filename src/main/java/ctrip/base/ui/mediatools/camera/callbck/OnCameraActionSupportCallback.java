package ctrip.base.ui.mediatools.camera.callbck;

import ctrip.base.ui.mediatools.camera.CameraActionSupportModel;

/**
 * 相机打开后回报其支持的操作（前置摄像头、闪光灯）
 */
public interface OnCameraActionSupportCallback {
    /**
     * The model's flags are ints, 1 or 0, not booleans.
     */
    void onCameraActionSupportResult(CameraActionSupportModel resultModel);
}
