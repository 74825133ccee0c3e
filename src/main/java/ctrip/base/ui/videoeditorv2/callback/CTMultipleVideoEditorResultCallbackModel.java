package ctrip.base.ui.videoeditorv2.callback;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.business.pic.edit.stickerv2.model.StickerItemPropertyModel;

import ctrip.foundation.ProguardKeep;

/**
 * The multiple video editor's result as handed back to the caller (logged as JSON): the generated
 * video's path, the background music put under it (null when none) and the stickers put on it
 * (with their places and time ranges), so that a later edit can start from them.
 */
@ProguardKeep
public class CTMultipleVideoEditorResultCallbackModel implements Serializable {
    private String videoPath;
    /**
     * Null when the edit has no music.
     */
    private CTMultipleVideoEditorMusicDataModel music;
    /**
     * The same type that initAndAllStickersViews takes, so a result's stickers can be put back for
     * a later edit.
     */
    private ArrayList<StickerItemPropertyModel> stickers;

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

    public ArrayList<StickerItemPropertyModel> getStickers() {
        return stickers;
    }

    public void setStickers(ArrayList<StickerItemPropertyModel> stickers) {
        this.stickers = stickers;
    }
}
