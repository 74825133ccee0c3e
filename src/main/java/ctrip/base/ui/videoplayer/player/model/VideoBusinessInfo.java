package ctrip.base.ui.videoplayer.player.model;

import java.io.Serializable;

import ctrip.base.ui.gallery.GalleryUserInformation;

/**
 * What the page playing a video tells the player about its use: whether it plays inside the
 * gallery, which of the gallery's texts and buttons it shows, the author shown over it, the
 * location text (ipInfo) and the address the video may be downloaded from.
 */
public class VideoBusinessInfo implements Serializable {
    public boolean isFromGallery;
    public boolean showPageNumTxt;
    public boolean showLoadingTxt;
    public boolean showCloseIconIfVertical;
    /**
     * Serializing this object also serializes this field, so its type must be Serializable or
     * writing throws.
     */
    public GalleryUserInformation userInformation;
    public String ipInfo;
    public String downloadUrl;
}
