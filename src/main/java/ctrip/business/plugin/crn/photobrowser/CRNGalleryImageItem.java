package ctrip.business.plugin.crn.photobrowser;

import ctrip.foundation.ProguardKeep;

/**
 * One picture of the page's showNewGalleryBrowser call, in the field names the page sends.
 */
@ProguardKeep
public class CRNGalleryImageItem {
    /**
     * Field names must match the keys the page sends. ProguardKeep keeps them unchanged through
     * shrinking.
     */
    public String url;
    public String thumbnailURL;
    public String name;
    public String imageDescription;
    public String titleJumpUrl;
    public int groupId;
    public int itemIdInGroup;
    public int groupCount;
    /** The picture's first and second level categories. */
    public String classA;
    public String classB;
    public String copyright;
    /** "1": video, "2": 360 picture, "3": VR; anything else: a plain picture. */
    public String imageType;
}
