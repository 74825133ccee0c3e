package ctrip.base.ui.videoeditor.interfaces;

import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;

/**
 * Result of the video editor: the edited video (its path and cover).
 */
public interface VideoEditCallBack {
    void onVideoEditComplete(VideoRecordOrEditInfo videoRecordOrEditInfo);
}
