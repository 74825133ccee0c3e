package ctrip.base.ui.videoplayer.player;

/**
 * What the player tells the page that plays it: clicks on its buttons, play progress, state and
 * window mode changes. Each does nothing unless overridden.
 */
public abstract class CTVideoPlayerEvent {

    /**
     * isPlay is true when the click asked to play, false for pause.
     */
    public void onVideoPlayerPlayOrPauseClick(boolean isPlay) {
    }

    /** Progress and length, in milliseconds. */
    public void onProgressChanged(long progress, long max) {
    }

    /**
     * State and mode arrive as plain name strings, so compare them by name.
     */
    public void onPlayerStateChanged(String stateName) {
    }

    public void onWindowModeChanged(String newModeName) {
    }

    public void onFunctionButtonClick() {
    }

    public void onTopRightCustomBtnClick() {
    }

    public void onClickToHorizontalScreen() {
    }

    public void onClickToVerticalScreen() {
    }

    public void onEmbedWindowBackBtnClick() {
    }
}
