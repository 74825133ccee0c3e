package ctrip.base.ui.videoplayer.player.event;

import ctrip.base.ui.videoplayer.player.model.FirstFrameInfo;

/**
 * Told once the first video frame of a source is on screen.
 */
public interface OnVideoPlayerRenderedFirstFrameListener {

    /**
     * Called once per source, so setting a new source fires it again.
     */
    void onRenderedFirstFrame(FirstFrameInfo firstFrameInfo);
}
