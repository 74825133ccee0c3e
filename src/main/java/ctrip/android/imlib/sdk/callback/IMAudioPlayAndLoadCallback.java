package ctrip.android.imlib.sdk.callback;

/**
 * Stages of playing a voice message that may first have to be downloaded.
 */
public interface IMAudioPlayAndLoadCallback {

    void onDownloadStarted();

    /**
     * success false means the download failed; path is the file to play.
     */
    void onDownloadComplete(boolean success, String path);

    void onAudioStarted();

    void onAudioStop();

    void onAudioFinished();
}
