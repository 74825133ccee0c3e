package ctrip.base.ui.gallery;

import java.io.Serializable;
import java.util.List;

import ctrip.foundation.ProguardKeep;

/**
 * The panoramas (VR views) of a gallery image, opened from the image.
 */
@ProguardKeep
public class PanoramaConfig implements Serializable {
    public List<PanoramaItem> list;

    /**
     * One panorama: its picture, thumbnail and title.
     */
    @ProguardKeep
    public static class PanoramaItem implements Serializable {
        public String url;
        public String thumbnailURL;
        public String title;
    }
}
