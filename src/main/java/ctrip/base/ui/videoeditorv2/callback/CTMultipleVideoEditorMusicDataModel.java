package ctrip.base.ui.videoeditorv2.callback;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

/**
 * The background music of an edit, handed to the editor (to restore a choice) and back to the
 * caller: the music's id and local file, its range in the file (ms) and the volumes (0..1) of the
 * music and of the video's own sound.
 */
@ProguardKeep
public class CTMultipleVideoEditorMusicDataModel implements Serializable {
    /**
     * Field names are kept (ProguardKeep) and make up the serialized and logged shape, so renaming
     * one changes that shape.
     */
    private String id;
    private String assetPath;
    private float bgVolume;
    private float originVolume;
    /**
     * startTime and endTime are positions in the music file, not in the video.
     */
    private long startTime;
    private long endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public float getBgVolume() {
        return bgVolume;
    }

    public void setBgVolume(float bgVolume) {
        this.bgVolume = bgVolume;
    }

    public float getOriginVolume() {
        return originVolume;
    }

    public void setOriginVolume(float originVolume) {
        this.originVolume = originVolume;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
