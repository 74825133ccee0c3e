package ctrip.android.basebusiness.utils;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Follows the app's scene as it goes to the foreground and back: a cold launch (first foreground,
 * timed from the app's birth), a hot launch (timed from going to the background) and the
 * background; each change is logged (o_app_scene) with how long the previous scene lasted.
 */
public class AppSceneUtil {
    public static final String SCENE_COLD_LAUNCH = "coldLaunch";
    public static final String SCENE_HOT_LAUNCH = "hotLaunch";
    public static final String SCENE_BACKGROUND = "background";

    private static volatile String sScene = "";
    private static volatile long sBackgroundTime = -1;

    public static void appOnForeground(boolean firstLaunch, long birthTime) {
        long now = System.currentTimeMillis();
        String scene;
        long duration;
        if (firstLaunch) {
            scene = SCENE_COLD_LAUNCH;
            // -1 when the birth time is unknown.
            duration = birthTime > 0 ? now - birthTime : -1;
        } else {
            scene = SCENE_HOT_LAUNCH;
            // -1 when no background time has been recorded yet.
            duration = sBackgroundTime > 0 ? now - sBackgroundTime : -1;
        }
        log(scene, duration);
        // Updated after logging, so the log's lastScene is the previous scene.
        sScene = scene;
    }

    public static void appOnBackground(long time) {
        sBackgroundTime = time;
        // The background scene always logs duration -1.
        log(SCENE_BACKGROUND, -1);
        sScene = SCENE_BACKGROUND;
    }

    private static void log(String scene, long duration) {
        Map<String, Object> data = new HashMap<>();
        data.put("scene", scene);
        data.put("lastScene", sScene);
        data.put("duration", duration);
        UBTLogUtil.logDevTrace("o_app_scene", data);
    }
}
