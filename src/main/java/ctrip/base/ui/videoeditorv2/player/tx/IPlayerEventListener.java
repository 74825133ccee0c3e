package ctrip.base.ui.videoeditorv2.player.tx;

/**
 * What the editor's player core reports while previewing.
 */
public interface IPlayerEventListener {
    void onPreviewError(int errorCode, String errorMsg);

    /** Position in milliseconds. */
    void onPreviewProgress(long currentPosition);

    void onCompletion();
}
