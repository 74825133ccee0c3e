package ctrip.base.ui.mediatools.camera.callbck;

import ctrip.base.ui.mediatools.camera.TakePhotoCallbackInfo;

/**
 * 拍照结果（保存失败时路径为空）
 */
public interface TakePhotoCallback {
    /**
     * info.imagePath is null when saving failed, and width and height are then 0.
     */
    void onTakePictureResult(TakePhotoCallbackInfo info);
}
