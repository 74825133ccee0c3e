package ctrip.base.ui.mediatools.camera.callbck;

import ctrip.base.ui.mediatools.camera.CameraFlashMode;

/**
 * 闪光灯模式变化
 */
public interface OnFlashStateChangedCallback {
    /**
     * Carries the flash mode now in force, after the change.
     */
    void onFlashStateChanged(CameraFlashMode flashMode);
}
