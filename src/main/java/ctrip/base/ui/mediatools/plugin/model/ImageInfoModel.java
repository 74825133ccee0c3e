package ctrip.base.ui.mediatools.plugin.model;

/**
 * 回传给 H5 / CRN 的图片信息：路径、原图路径与元数据
 */
public class ImageInfoModel {
    public String imagePath;
    public String originalImagePath;
    public ImageMetadata imageMetadata;

    public static class ImageMetadata {
        public int width;
        public int height;
        /**
         * A long, so sizes beyond Integer.MAX_VALUE bytes still fit.
         */
        public long fileSize;
    }
}
