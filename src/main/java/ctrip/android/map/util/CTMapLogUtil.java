package ctrip.android.map.util;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Logs of the map components: every open API a page calls on a map is recorded with the class
 * that received it, so the use of each API can be counted.
 */
public class CTMapLogUtil {

    private static final String KEY_API_CALL = "o_map_api_call";

    /**
     * fromCRN is logged as "1" or "0", and a null class as an empty name; apiName goes in as
     * given.
     */
    public static void logAPICall(boolean fromCRN, Class<?> apiClass, String apiName) {
        Map<String, Object> data = new HashMap<>();
        data.put("fromCRN", fromCRN ? "1" : "0");
        data.put("className", apiClass != null ? apiClass.getName() : "");
        data.put("apiName", apiName);
        UBTLogUtil.logDevTrace(KEY_API_CALL, data);
    }
}
