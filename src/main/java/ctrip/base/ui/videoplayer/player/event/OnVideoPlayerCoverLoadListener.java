package ctrip.base.ui.videoplayer.player.event;

import android.graphics.Bitmap;

/**
 * Told whether the cover image of the video could be loaded.
 */
public interface OnVideoPlayerCoverLoadListener {
    /**
     * Gets the loaded cover; onLoadFailed is called instead when none loads.
     */
    void onLoadSuccess(Bitmap bitmap);

    void onLoadFailed();
}
