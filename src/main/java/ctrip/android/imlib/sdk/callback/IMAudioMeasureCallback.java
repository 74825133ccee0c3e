package ctrip.android.imlib.sdk.callback;

/**
 * Gets the measured length of an audio file, or the player's error.
 */
public interface IMAudioMeasureCallback {

    void onMeasure(int time);

    /**
     * what and extra are the player's two error codes.
     */
    void onError(int what, int extra);
}
