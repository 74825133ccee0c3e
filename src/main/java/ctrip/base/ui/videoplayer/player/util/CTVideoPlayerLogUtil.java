package ctrip.base.ui.videoplayer.player.util;

import java.util.HashMap;
import java.util.Map;

import ctrip.base.ui.videoplayer.externalapi.VideoPlayerLogApiProvider;

/**
 * Logs of the video player.
 */
public class CTVideoPlayerLogUtil {

    /**
     * A method called on the player from outside (e.g. a React Native command), with the
     * player's base log fields.
     */
    public static void logMethodCall(String methodName, boolean isCRN, Map<String, Object> baseMap) {
        Map<String, Object> params = new HashMap<>();
        // A null baseMap is allowed; then only method and isCRN are logged.
        if (baseMap != null) {
            params.putAll(baseMap);
        }
        // Put last so these keys override same-named base fields.
        params.put("method", methodName);
        params.put("isCRN", isCRN);
        VideoPlayerLogApiProvider.logDevTrace("o_platform_video_method_call", params);
    }
}
