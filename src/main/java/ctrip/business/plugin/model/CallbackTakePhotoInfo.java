package ctrip.business.plugin.model;

import java.util.List;

import ctrip.foundation.ProguardKeep;

/**
 * The camera's result for the pages: the original and the filtered image, and one info entry.
 */
@ProguardKeep
public class CallbackTakePhotoInfo {
    public ImagesModel images;
    public List<CallbackImageInfo> imagesInfo;

    /**
     * Each image is wrapped in an object, so pages read it as images.originImage.imagePath.
     */
    @ProguardKeep
    public static class ImagesModel {
        public ImagePathModel originImage;
        public ImagePathModel filterImage;
    }

    @ProguardKeep
    public static class ImagePathModel {
        public String imagePath;
    }
}
