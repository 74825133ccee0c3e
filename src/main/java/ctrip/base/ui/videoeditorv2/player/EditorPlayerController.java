package ctrip.base.ui.videoeditorv2.player;

import ctrip.base.ui.videoeditorv2.player.tx.IEditorPlayerCore;
import ctrip.business.pic.edit.CTImageEditView;
import ctrip.base.ui.videoeditorv2.player.tx.TXEditorPlayerView;

/**
 * What the editor's tools (music, stickers) do to the preview: play it, hear its state, set the
 * background music and volumes on its player core, and reach the sticker view over it. Times are
 * milliseconds.
 */
public class EditorPlayerController {
    private final TXEditorPlayerView mPlayerView;
    private final CTImageEditView mVideoEditView;
    /**
     * True from the start; the screen sets it false on pause.
     */
    private boolean mMainViewForeground = true;

    /**
     * videoEditView: the view over the preview that holds the stickers.
     */
    public EditorPlayerController(TXEditorPlayerView playerView, CTImageEditView videoEditView) {
        mPlayerView = playerView;
        mVideoEditView = videoEditView;
    }

    public CTImageEditView getVideoEditView() {
        return mVideoEditView;
    }

    public void play() {
        mPlayerView.play();
    }

    public void replay() {
        mPlayerView.replay();
    }

    public void pause() {
        mPlayerView.pause();
    }

    public void addOnPlayerStateCallback(TXEditorPlayerView.OnPlayerStateCallback callback) {
        mPlayerView.addOnPlayerStateCallback(callback);
    }

    /**
     * Length of the video as it will be generated: its cut range.
     */
    public long getVideoDurationAfterCut() {
        // Example: 2000..12000 gives 10000. An end that is not past the start gives 0, never a
        // negative length.
        return Math.max(0, mPlayerView.getPlayEndTime() - mPlayerView.getPlayStartTime());
    }

    public boolean isGenerateVideoing() {
        return mPlayerView.getPlayerCore().isGenerateVideoing();
    }

    /**
     * Whether the editor's screen is in the foreground (set by the screen on resume and pause).
     */
    public boolean isMainViewForeground() {
        return mMainViewForeground;
    }

    public void setMainViewForeground(boolean foreground) {
        mMainViewForeground = foreground;
    }

    /**
     * Sets the background music (null removes it), played from startTime to endTime of the music
     * file, in a loop under the video.
     */
    public void setBGM(String musicPath, long startTime, long endTime) {
        IEditorPlayerCore core = mPlayerView.getPlayerCore();
        // A null path removes the music; loop and range are set only when there is music.
        core.setBGM(musicPath);
        if (musicPath != null) {
            core.setBGMLoop(true);
            core.setBGMStartEndTime(startTime, endTime);
        }
    }

    public void setVideoVolume(float volume) {
        mPlayerView.getPlayerCore().setVolume(volume);
    }

    public void setBGMVolume(float volume) {
        mPlayerView.getPlayerCore().setBGMVolume(volume);
    }
}
