package ctrip.wireless.android.nqelib;

import androidx.annotation.Keep;

/**
 * One request's network measurements handed to the quality estimator (read by its native side).
 */
@Keep
public class NQEMetrics {
    /** Where the measurement comes from (0 is dropped). */
    public int source;
    /** 1 when the request succeeded, else 0. */
    public int isSuccess;
    /** Round-trip times in seconds. */
    public double httpRtt;
    public double tcpRtt;
    /** Weight of this measurement in the estimate. */
    public double weight;
    /** Finish time in seconds since the epoch. */
    public double finishTime;
}
