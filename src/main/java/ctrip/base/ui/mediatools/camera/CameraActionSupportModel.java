package ctrip.base.ui.mediatools.camera;

/**
 * 相机支持的操作：是否有前置摄像头、是否支持闪光灯（1 支持，0 不支持）
 */
public class CameraActionSupportModel {
    public int theFowardFacingCameraSupported;
    public int flashmodeSupport;

    /**
     * Arguments keep the field order, front camera first and then flash, each 1 or 0.
     */
    public CameraActionSupportModel(int theFowardFacingCameraSupported, int flashmodeSupport) {
        this.theFowardFacingCameraSupported = theFowardFacingCameraSupported;
        this.flashmodeSupport = flashmodeSupport;
    }
}
