package ctrip.android.imbridge.callback;

import org.json.JSONObject;

/**
 * Gets an event sent by a React Native page.
 */
public interface CTIMRNEventCallback {

    /**
     * Called for each name a subscriber registered through CTIMEventHelper.registerRNEvent.
     */
    void onRNEvent(String eventName, JSONObject params);
}
