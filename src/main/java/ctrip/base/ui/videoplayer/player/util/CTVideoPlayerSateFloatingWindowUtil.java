/*
 * Converts a player state code into a play or pause event and sends it through CtripEventCenter as
 * CTPlatformPlayerPlayStateEvent, with the state, url and tag as a JSON payload.
 */
package ctrip.base.ui.videoplayer.player.util;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class CTVideoPlayerSateFloatingWindowUtil {
    public static void postPlayStateEvent(String playState, String url, Object tagObj) {
        String playStateStr = null;
        if ("1".equals(playState)) {
            playStateStr = "play";
        } else if ("2".equals(playState) || "4".equals(playState)) {
            playStateStr = "pause";
        }

        // Codes other than 1, 2 and 4 leave the string null, so no event is sent for them.
        if (playStateStr != null) {
            // 发出消息
            JSONObject event = new JSONObject();
            try {
                event.put("state", playStateStr);
                event.put("url", url);
                event.put("tag", tagObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CtripEventCenter.getInstance().sendMessage("CTPlatformPlayerPlayStateEvent", event);
        }
    }
}
