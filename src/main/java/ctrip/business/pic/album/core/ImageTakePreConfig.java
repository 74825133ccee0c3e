package ctrip.business.pic.album.core;

import java.io.Serializable;

/**
 * Settings of the preview shown after a photo is taken from the album or the camera: the text
 * of its finish button. Its presence also makes a filter camera photo go to the editor.
 */
public class ImageTakePreConfig implements Serializable {
    /**
     * Text of the preview's finish button; null until set.
     */
    private String finishText;

    public String getFinishText() {
        return finishText;
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }
}
