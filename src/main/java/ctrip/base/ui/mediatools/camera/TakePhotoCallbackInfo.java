package ctrip.base.ui.mediatools.camera;

/**
 * 拍照结果：图片文件路径与宽高（保存失败时路径为 null、宽高为 0）
 */
public class TakePhotoCallbackInfo {
    /**
     * Check this for null before reading the size, which is 0 after a failed save.
     */
    public String imagePath;
    public int width;
    public int height;
}
