package ctrip.base.ui.videoeditor.videocompress;

/**
 * Steps of cutting a video; all but onStartCut come on the UI thread.
 */
public interface VideoCutVideoListener {
    void onStartCut();

    void onCancel();

    /**
     * The cut failed; neither a video nor a cover is handed over.
     */
    void onErro();

    /** The cut video and its cover (first frame, JPEG). */
    void onFinishCut(String cutVideoPath, String coverImagePath);
}
