package ctrip.business.plugin.crn.photobrowser;

import ctrip.base.ui.gallery.gallerylist.model.GalleryImageBrowserConfigs;
import ctrip.foundation.ProguardKeep;

import java.util.List;

/**
 * Parameters of the page's showNewGalleryBrowser call (the gallery list page), in the field names the
 * page sends. The optional flags are objects so that an absent one keeps the page's default.
 */
@ProguardKeep
public class CRNGalleryParams {
    public String galleryTitle;
    /**
     * Spelled as the page sends it. Correcting the spelling would stop the value from being read.
     */
    public String buChanel;
    public String pageId;
    public String crnBottomViewUrl;
    /** "1": 4:3 pictures, "2": the other ratio; anything else: the default. */
    public String aspectRatio;
    public Boolean isShowFirstNumber;
    public Boolean isShowSecond;
    public Boolean isShowSecondNumber;
    public String bottomInfo;
    public String bottomInfoUrl;
    public List<CRNGalleryImageItem> items;
    /**
     * Passed on in the gallery library's own type, so its fields follow that class rather than
     * this one.
     */
    public GalleryImageBrowserConfigs imageBrowserConfigs;
}
