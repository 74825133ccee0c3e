package ctrip.business.pic.album.core;

import ctrip.business.pic.album.model.TakePhotoResultInfo;

/**
 * Outcome of the camera: the photo taken, or a cancel (which does nothing unless overridden).
 */
public abstract class CameraFilterCallback {
    /**
     * Gets the photo taken. Like onCancel, it does nothing unless overridden.
     */
    public void onResult(TakePhotoResultInfo takePhotoResultInfo) {
    }

    public void onCancel() {
    }
}
