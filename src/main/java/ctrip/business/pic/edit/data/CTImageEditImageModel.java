package ctrip.business.pic.edit.data;

import java.io.Serializable;

/**
 * One picture of the image editor: the original's path, the edited picture's path (empty when
 * it was not edited) and the location data of the original, as JSON text.
 */
public class CTImageEditImageModel implements Serializable {
    private String orgImagePath;
    private String editImagePath;
    /**
     * Kept as raw JSON text and never parsed here, so a malformed value only fails where it is
     * read.
     */
    private String lbsJsonString;

    public String getOrgImagePath() {
        return orgImagePath;
    }

    public void setOrgImagePath(String orgImagePath) {
        this.orgImagePath = orgImagePath;
    }

    public String getEditImagePath() {
        return editImagePath;
    }

    public void setEditImagePath(String editImagePath) {
        this.editImagePath = editImagePath;
    }

    public String getLbsJsonString() {
        return lbsJsonString;
    }

    public void setLbsJsonString(String lbsJsonString) {
        this.lbsJsonString = lbsJsonString;
    }
}
