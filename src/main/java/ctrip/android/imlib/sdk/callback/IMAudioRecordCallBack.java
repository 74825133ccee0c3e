package ctrip.android.imlib.sdk.callback;

/**
 * Called when a voice recording ends: its length in seconds and the file it was written to.
 */
public interface IMAudioRecordCallBack {

    /**
     * seconds is a float, so a length below one second keeps its fraction.
     */
    void onFinished(float seconds, String filePath);
}
