package ctrip.base.ui.gallery;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How the gallery detail page opens: its images, the image and list offset and category to start at,
 * the caller's page, whether downloading is hidden, what scrolling past the end does (with its tip), and
 * a business's view to put over the page.
 */
public class GalleryDetailOption implements Serializable {
    public ArrayList<ImageItem> images;
    public int galleryIndex;
    public int galleryScrollx;
    public int categoryIndex;
    public boolean hideDownload;
    public String pageId;
    public String scrollRightTips;
    public ScrollRightTipsType scrollRightTipsType;
    public Class<? extends GalleryDetailCustomBaseView> customViewClass;
}
