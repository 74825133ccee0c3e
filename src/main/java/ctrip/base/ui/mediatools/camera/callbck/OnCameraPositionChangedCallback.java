package ctrip.base.ui.mediatools.camera.callbck;

import ctrip.base.ui.mediatools.camera.CameraFacing;

/**
 * 当前摄像头（前置 / 后置）变化
 */
public interface OnCameraPositionChangedCallback {
    /**
     * Carries the camera now in use, so listeners need not track switches themselves.
     */
    void onCameraPositionChanged(CameraFacing facing);
}
