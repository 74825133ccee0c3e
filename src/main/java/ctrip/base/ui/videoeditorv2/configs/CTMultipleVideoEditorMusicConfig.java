package ctrip.base.ui.videoeditorv2.configs;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

/**
 * The caller's music settings of the editor: the tip shown under the music entry while no music
 * is chosen (none when empty).
 */
@ProguardKeep
public class CTMultipleVideoEditorMusicConfig implements Serializable {
    /**
     * Null or empty means no tip is shown.
     */
    private String tipToast;

    public String getTipToast() {
        return tipToast;
    }

    public void setTipToast(String tipToast) {
        this.tipToast = tipToast;
    }
}
