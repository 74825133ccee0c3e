package ctrip.android.imlib.sdk.callback;

/**
 * Whether the recorder could be prepared.
 */
public interface IMAudioStageCallBack {

    void wellPrepared();

    /**
     * Called instead of wellPrepared when the recorder can't be prepared.
     */
    void failedPrepares();
}
