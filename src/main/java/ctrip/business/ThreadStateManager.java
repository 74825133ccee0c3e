package ctrip.business;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The states of the business request threads by token: a page cancels its requests by token, and
 * the request checks before and after its work whether it was cancelled.
 */
public class ThreadStateManager {
    /**
     * ConcurrentHashMap takes neither null keys nor null values, hence the null checks below.
     */
    private static final Map<String, ThreadStateEnum> STATES = new ConcurrentHashMap<>();

    public static void setThreadState(String token, ThreadStateEnum state) {
        if (token == null) {
            return;
        }
        // A null state clears the token's entry.
        if (state == null) {
            STATES.remove(token);
        } else {
            STATES.put(token, state);
        }
    }

    public static boolean isThreadStateCancel(String token) {
        // An unknown token reads as not cancelled.
        return token != null && STATES.get(token) == ThreadStateEnum.cancel;
    }

    public static void removeThreadState(String token) {
        if (token != null) {
            STATES.remove(token);
        }
    }
}
