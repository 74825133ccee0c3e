package ctrip.android.imlib.sdk.communication.xmpp;

import java.util.Map;

/**
 * Told of measurements of the XMPP socket (connect time, ...), to be logged.
 */
public interface SocketListener {

    /**
     * value is the measurement, such as a connect time; map holds extra fields for the log.
     */
    void logMonitor(String logtag, double value, Map<String, String> map);
}
