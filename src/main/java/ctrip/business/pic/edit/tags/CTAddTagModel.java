package ctrip.business.pic.edit.tags;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

/**
 * A tag added on an edited picture, kept with the picture's edit model: the tag's text and the whole
 * place (POI) data the tag page handed back, as JSON.
 */
@ProguardKeep
public class CTAddTagModel implements Serializable {
    /**
     * The tag's text as shown on the picture.
     */
    private String iTag;
    /**
     * Held as a JSON string; nothing here parses or checks it.
     */
    private String poi;

    public String getITag() {
        return iTag;
    }

    public void setITag(String iTag) {
        this.iTag = iTag;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }
}
