package ctrip.android.httpv2.badnetwork;

import ctrip.foundation.ProguardKeep;

/**
 * How a request behaves on a bad network: whether it waits for the network to come back (how
 * many checks, how far apart), and whether it is still sent while the app is in the background.
 */
@ProguardKeep
public class BadNetworkConfig {

    /** Send even when the app has been in the background longer than appIsBackgroundTime. */
    public boolean sendWhenAppIsBackground = false;

    /** How long (ms) after going to the background requests are still sent. */
    public long appIsBackgroundTime = 60 * 1000;

    /** How many times to check again for a network before giving up waiting. */
    public int retryCount = 0;

    /** Wait between two checks, in ms. */
    public long retryDelay = 2000;

    /** Send the request after the last check even when there is still no network. */
    public boolean sendFinally = true;

    /**
     * @param waitForNetwork true: wait (3 checks, 2 s apart) for the network before sending;
     *                       false: send at once.
     */
    public BadNetworkConfig(boolean waitForNetwork) {
        // Only the check count changes here. The delay stays 2000 ms and sendFinally stays true,
        // so waiting lasts about 3 × 2 s = 6 s before the send.
        if (waitForNetwork) {
            retryCount = 3;
        }
    }

    public BadNetworkConfig(BadNetworkConfig other) {
        // A null source leaves the defaults: 0 checks, 2000 ms apart, send finally, 60 s
        // background window.
        if (other != null) {
            this.sendWhenAppIsBackground = other.sendWhenAppIsBackground;
            this.appIsBackgroundTime = other.appIsBackgroundTime;
            this.retryCount = other.retryCount;
            this.retryDelay = other.retryDelay;
            this.sendFinally = other.sendFinally;
        }
    }
}
