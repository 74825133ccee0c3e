/*
 * Holds one second-level tag group: its first and second titles, the image items added to it, a
 * running count, and a flag for whether the group shows its first title.
 */
package ctrip.base.ui.gallery.gallerylist.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ImageSecondTagModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isShowFirstTitle;

    private String firstTitle;

    private String secondTitle;

    private int count;

    private List<GalleryV2ImageItem> imageItemList = new ArrayList<GalleryV2ImageItem>();

    public ImageSecondTagModel(String firstTitle, String secondTitle) {
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
    }

    /**
     * Appends the item and adds one to count. Items added straight to the list returned by
     * getImageItemList skip this step and leave count smaller than the list size.
     */
    public void addImageItem(GalleryV2ImageItem imageItem) {
        if (PatchProxy.proxy(new Object[]{imageItem}, this, changeQuickRedirect, false, 31833,
                new Class[]{GalleryV2ImageItem.class}).isSupported) {
            return;
        }
        this.imageItemList.add(imageItem);
        this.count++;
    }

    public int getCount() {
        return count;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public List<GalleryV2ImageItem> getImageItemList() {
        return imageItemList;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    /**
     * False until set; ImageSuperTagModel sets it true on the first group listed for each
     * first-level tag and false on the rest.
     */
    public boolean isShowFirstTitle() {
        return isShowFirstTitle;
    }

    public void setShowFirstTitle(boolean isShowFirstTitle) {
        this.isShowFirstTitle = isShowFirstTitle;
    }
}
