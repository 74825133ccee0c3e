package ctrip.business.pic.album.core;

import java.util.ArrayList;

import ctrip.business.pic.album.model.ImagePickerImageInfo;

/**
 * The pictures chosen on an album page, with the identity of that page.
 */
public class ImagePickerCallbackInfo {
    /**
     * Kept as given, not copied, so later changes to the list show here; null until set.
     */
    private ArrayList<ImagePickerImageInfo> imageList;
    /**
     * Album page the pictures were chosen on; null until set.
     */
    private String pageIdentity;

    public ArrayList<ImagePickerImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImagePickerImageInfo> imageList) {
        this.imageList = imageList;
    }

    public String getPageIdentity() {
        return pageIdentity;
    }

    public void setPageIdentity(String pageIdentity) {
        this.pageIdentity = pageIdentity;
    }
}
