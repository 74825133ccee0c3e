package ctrip.android.imlib.sdk.support.audio;

/**
 * Lengths of voice and video messages.
 */
public class ChatMediaDurationUtil {

    /** A length in milliseconds as whole seconds, rounded; at least 1 for any sound at all. */
    public static int transformDuration(long millis) {
        if (millis <= 0) {
            return 0;
        }
        // 1499 ms gives 1, 1500 ms gives 2, 300 ms rounds to 0 and is raised to 1.
        return Math.max(1, Math.round(millis / 1000f));
    }
}
