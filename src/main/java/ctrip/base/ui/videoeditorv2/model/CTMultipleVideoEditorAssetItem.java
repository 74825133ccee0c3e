package ctrip.base.ui.videoeditorv2.model;

import java.io.Serializable;

import ctrip.base.ui.videoeditorv2.player.EditorPlayerVideoMetaInfo;
import ctrip.foundation.ProguardKeep;

/**
 * One video given to the multiple video editor: its path and cut, and what the editor measured
 * of it (kept in the inner attribute, not passed in).
 */
@ProguardKeep
public class CTMultipleVideoEditorAssetItem implements Serializable {
    private String assetPath;
    private CTMultipleVideoEditorClipDataModel clipData;
    /**
     * Transient, so it is not serialized and comes back null after a round trip.
     */
    private transient InnerAttribute innerAttribute;

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public CTMultipleVideoEditorClipDataModel getClipData() {
        return clipData;
    }

    public void setClipData(CTMultipleVideoEditorClipDataModel clipData) {
        this.clipData = clipData;
    }

    /**
     * Created on first use, so this never returns null.
     */
    public InnerAttribute innerAttribute() {
        if (innerAttribute == null) {
            innerAttribute = new InnerAttribute();
        }
        return innerAttribute;
    }

    public static class InnerAttribute {
        /** Length of the video, ms. */
        public long videoLength;
        public EditorPlayerVideoMetaInfo videoMetaInfo;
        /** The user removed the asset from the edit. */
        public boolean isDeleted;
    }
}
