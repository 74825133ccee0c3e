package ctrip.base.ui.videoeditorv2.callback;

import java.io.Serializable;

import ctrip.foundation.ProguardKeep;

/**
 * The multiple video editor's result as handed back to the caller (logged as JSON): the generated
 * video's path and the background music put under it (null when none).
 */
@ProguardKeep
public class CTMultipleVideoEditorResultCallbackModel implements Serializable {
    private String videoPath;
    private CTMultipleVideoEditorMusicDataModel music;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public CTMultipleVideoEditorMusicDataModel getMusic() {
        return music;
    }

    public void setMusic(CTMultipleVideoEditorMusicDataModel music) {
        this.music = music;
    }
}
