package ctrip.foundation.videoupload;

/**
 * Told how a video generation goes: progress from 0 to 1, then the result.
 */
public interface CTVideoGenerateListener {
    void onGenerateProgress(float progress);

    /**
     * A retCode of 0 in the result means the video was generated.
     */
    void onGenerateComplete(CTGenerateResult result);
}
