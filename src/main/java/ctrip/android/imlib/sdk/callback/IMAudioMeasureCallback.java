package ctrip.android.imlib.sdk.callback;

/**
 * Gets the measured length of an audio file.
 */
public interface IMAudioMeasureCallback {

    void onMeasure(int time);
}
