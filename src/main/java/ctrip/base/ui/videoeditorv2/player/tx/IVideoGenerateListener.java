package ctrip.base.ui.videoeditorv2.player.tx;

/**
 * Progress (0..1) and end of generating the edited video; retCode 0 is success.
 */
public interface IVideoGenerateListener {
    void onGenerateProgress(float progress);

    void onGenerateComplete(int retCode, String descMsg);
}
