package ctrip.android.imlib.sdk.callback;

/**
 * Events of the audio player.
 */
public interface IMAudioPalyCallBack {

    void onPrepared();

    void onPause();

    void onResume();

    void onStop();

    void onComplete();

    /**
     * what and extra are the player's two error codes.
     */
    void onError(int what, int extra);
}
