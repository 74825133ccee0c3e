package ctrip.business.pic.edit.config;

import java.io.Serializable;

/**
 * The tag settings of the multiple images editor's config: the page that picks a tag for a picture.
 */
public class CTImageEditTagConfig implements Serializable {
    /**
     * May be null or empty. The editing page's getSelectTagUrl then returns null, and no tag page
     * is opened.
     */
    private String selectTagUrl;

    public String getSelectTagUrl() {
        return selectTagUrl;
    }

    public void setSelectTagUrl(String selectTagUrl) {
        this.selectTagUrl = selectTagUrl;
    }
}
