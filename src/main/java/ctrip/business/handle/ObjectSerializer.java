package ctrip.business.handle;

import com.google.gson.Gson;

import ctrip.foundation.util.LogUtil;

/**
 * Logs a business request and its response as JSON (outside production, when the comm data
 * logging switch is on).
 */
public class ObjectSerializer {
    private static final Gson GSON = new Gson();

    public static void serialize(Object request, Object response) {
        // A failure to turn either object into JSON is logged and swallowed, so logging never
        // breaks the request.
        try {
            LogUtil.d("ObjectSerializer", "request " + (request == null ? "null" : request.getClass().getName()) + ": " + GSON.toJson(request));
            LogUtil.d("ObjectSerializer", "response: " + GSON.toJson(response));
        } catch (Exception e) {
            LogUtil.d("ObjectSerializer", "serialize failed: " + e.getMessage());
        }
    }
}
