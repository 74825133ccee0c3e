package ctrip.base.ui.videoeditor.interfaces;

import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;

/**
 * Result of the video editor: the edited video (its path and cover). Subclasses override what they need.
 */
public abstract class VideoEditCallBack {

    /**
     * Empty by default, so a subclass that ignores the result need not override it.
     */
    public void onVideoEditComplete(VideoRecordOrEditInfo videoRecordOrEditInfo) {
    }
}
