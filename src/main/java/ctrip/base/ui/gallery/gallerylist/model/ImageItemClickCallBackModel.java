package ctrip.base.ui.gallery.gallerylist.model;

import java.util.List;
import java.util.Map;

/**
 * A tap on an image of the gallery list: whether the list is the preview, the image, the images
 * of its tag, and the images of every tag by tag.
 */
public class ImageItemClickCallBackModel {
    /**
     * A plain holder: the fields are public and set directly, and none is checked for null.
     */
    public boolean isPreview;
    public GalleryV2ImageItem imageItem;
    public List<GalleryV2ImageItem> tagImageItems;
    public Map<String, List<GalleryV2ImageItem>> imageItemsByTag;
}
