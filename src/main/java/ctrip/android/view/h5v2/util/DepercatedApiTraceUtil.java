package ctrip.android.view.h5v2.util;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Counts the calls pages still make to deprecated bridge APIs: a dev trace naming the plugin and
 * the method (e.g. "CRNImagePlugin" / "selectAndUploadImages").
 */
public class DepercatedApiTraceUtil {

    public static void devTrace(String pluginName, String methodName) {
        Map<String, Object> data = new HashMap<>();
        data.put("pluginName", pluginName);
        data.put("methodName", methodName);
        // Every call logs one event; nothing here counts or merges repeated calls.
        UBTLogUtil.logDevTrace("o_deprecated_api_call", data);
    }
}
