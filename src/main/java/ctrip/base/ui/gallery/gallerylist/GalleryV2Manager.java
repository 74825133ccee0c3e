package ctrip.base.ui.gallery.gallerylist;

import ctrip.base.ui.gallery.gallerylist.model.GalleryV2Option;

/**
 * Holds the options of the gallery list page between Gallery.openGalleryV2Page and the page
 * (GalleryV2Activity), which reads them when it is created. One page at a time: a later call
 * replaces the options.
 */
public class GalleryV2Manager {

    /**
     * Created eagerly with the class, so getInstance needs no lock and always returns the same
     * object.
     */
    private static final GalleryV2Manager INSTANCE = new GalleryV2Manager();

    /**
     * Null until setGalleryOption is first called; nothing here clears it, so the last options set
     * stay held.
     */
    private GalleryV2Option galleryOption;

    private GalleryV2Manager() {
    }

    public static GalleryV2Manager getInstance() {
        return INSTANCE;
    }

    public void setGalleryOption(GalleryV2Option option) {
        this.galleryOption = option;
    }

    public GalleryV2Option getGalleryOption() {
        return galleryOption;
    }
}
