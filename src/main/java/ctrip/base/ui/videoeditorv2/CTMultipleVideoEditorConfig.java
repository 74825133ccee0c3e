package ctrip.base.ui.videoeditorv2;

import java.io.Serializable;

import ctrip.foundation.ProguardKeep;

/**
 * What a caller opens the multiple video editor with, as far as its logs read it: the business
 * type, source, extra text and the page id to log under.
 */
@ProguardKeep
public class CTMultipleVideoEditorConfig implements Serializable {
    private String biztype;
    private String source;
    private String ext;
    private String pageId;

    public String getBiztype() {
        return biztype;
    }

    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
