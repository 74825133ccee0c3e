package ctrip.base.ui.videoeditorv2.player;

/**
 * Told the editor player's position along all its clips (ms): the total, the position and the
 * play range's start.
 */
public interface EditorPlayerCallback {
    void onPlayProgressChanged(long totalTime, long progress, long startTime);
}
