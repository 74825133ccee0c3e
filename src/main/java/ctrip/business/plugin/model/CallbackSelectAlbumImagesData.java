package ctrip.business.plugin.model;

import java.util.List;

import ctrip.foundation.ProguardKeep;

/**
 * The album's image result for the pages: the path lists (with Base64 and edited copies when asked
 * for) and one info entry per image.
 */
@ProguardKeep
public class CallbackSelectAlbumImagesData {
    public ImagesModel images;
    public List<CallbackImageInfo> imagesInfo;

    /**
     * The nested class is kept too, because its fields are the keys the pages read under images.
     */
    @ProguardKeep
    public static class ImagesModel {
        public List<String> imagePathList;
        public List<String> photoList;
        public List<String> editedImagePathList;
        public List<String> editedBase64List;
    }
}
