package ctrip.android.serverpush;

import java.util.Map;

/**
 * Gets the measurements of the push connection's socket (e.g. how long connecting took).
 */
public interface SocketListener {
    /**
     * For o_serverpush_socket_connect the value is in seconds and the tags are host, port and
     * success.
     */
    void logMonitor(String key, double value, Map<String, String> tags);
}
