package ctrip.base.ui.gallery;

/**
 * What a gallery click hands to the business: the index of the image on show and the image.
 */
public class GalleryCallbackModel {
    public int currentIndex;
    public ImageItem imageItem;
}
