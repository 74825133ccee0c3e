package ctrip.base.ui.videoeditorv2;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.base.ui.videoeditorv2.callback.CTMultipleVideoEditorMusicDataModel;
import ctrip.base.ui.videoeditorv2.configs.CTMultipleVideoEditorMusicConfig;
import ctrip.base.ui.videoeditorv2.model.CTMultipleVideoEditorAssetItem;
import ctrip.business.pic.edit.stickerv2.model.StickerItemPropertyModel;
import ctrip.foundation.ProguardKeep;

/**
 * What a caller opens the multiple video editor with: the business type, source, extra text and
 * the page id to log under; the videos to edit (with their cut ranges), the music and stickers of
 * an earlier edit, the music settings and the sticker channel (which stickers of the sticker config
 * this caller may use).
 */
@ProguardKeep
public class CTMultipleVideoEditorConfig implements Serializable {
    private String biztype;
    private String source;
    private String ext;
    private String pageId;
    /**
     * The editor uses only the first item. An empty or null list, or a first item without a path,
     * makes it finish at once.
     */
    private ArrayList<CTMultipleVideoEditorAssetItem> videoAssets;
    private CTMultipleVideoEditorMusicDataModel music;
    private CTMultipleVideoEditorMusicConfig musicConfig;
    /**
     * Stickers of an earlier edit to put back on the video.
     */
    private ArrayList<StickerItemPropertyModel> stickers;
    /**
     * Passed to the sticker manager with the sticker list.
     */
    private String stickerChannel;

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

    public ArrayList<CTMultipleVideoEditorAssetItem> getVideoAssets() {
        return videoAssets;
    }

    public void setVideoAssets(ArrayList<CTMultipleVideoEditorAssetItem> videoAssets) {
        this.videoAssets = videoAssets;
    }

    public CTMultipleVideoEditorMusicDataModel getMusic() {
        return music;
    }

    public void setMusic(CTMultipleVideoEditorMusicDataModel music) {
        this.music = music;
    }

    public CTMultipleVideoEditorMusicConfig getMusicConfig() {
        return musicConfig;
    }

    public void setMusicConfig(CTMultipleVideoEditorMusicConfig musicConfig) {
        this.musicConfig = musicConfig;
    }

    public ArrayList<StickerItemPropertyModel> getStickers() {
        return stickers;
    }

    public void setStickers(ArrayList<StickerItemPropertyModel> stickers) {
        this.stickers = stickers;
    }

    public String getStickerChannel() {
        return stickerChannel;
    }

    public void setStickerChannel(String stickerChannel) {
        this.stickerChannel = stickerChannel;
    }
}
