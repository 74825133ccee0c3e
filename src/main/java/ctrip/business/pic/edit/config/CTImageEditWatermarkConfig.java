package ctrip.business.pic.edit.config;

import java.io.Serializable;

/**
 * The watermark settings of the multiple images editor's config: the text and the icon (an image url)
 * drawn on every picture.
 */
public class CTImageEditWatermarkConfig implements Serializable {
    /**
     * Both fields may stay null, since nothing here checks them. Readers must allow a missing text
     * or icon.
     */
    private String watermarkText;
    private String watermarkIcon;

    public String getWatermarkText() {
        return watermarkText;
    }

    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
    }

    public String getWatermarkIcon() {
        return watermarkIcon;
    }

    public void setWatermarkIcon(String watermarkIcon) {
        this.watermarkIcon = watermarkIcon;
    }
}
