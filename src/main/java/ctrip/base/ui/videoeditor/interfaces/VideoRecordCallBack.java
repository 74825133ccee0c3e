package ctrip.base.ui.videoeditor.interfaces;

import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;

/**
 * Result of the video recorder: the recorded video (its path and cover). Subclasses override what they need.
 */
public abstract class VideoRecordCallBack {

    /**
     * Empty by default, so a subclass that ignores the result need not override it.
     */
    public void onVideoRecordComplete(VideoRecordOrEditInfo videoRecordOrEditInfo) {
    }
}
