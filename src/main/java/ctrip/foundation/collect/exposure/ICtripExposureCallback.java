package ctrip.foundation.collect.exposure;

import android.view.View;

/**
 * Told of each valid exposure of a view (after it was logged), with how long it was seen.
 */
public interface ICtripExposureCallback {
    /**
     * Called only after a trace was logged, so duration is at least the time limit.
     */
    void onExposure(View view, ICtripExposureParams params, long duration);
}
