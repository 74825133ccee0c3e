package ctrip.business.crn.newmap.util;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/** Logs of the CRN map module: which view manager created a map view. */
public class CRNMapLogUtil {

    private static final String KEY_MODULE_CALL = "o_crn_map_module_call";

    public static void logCRNMapModuleCall(Object module) {
        Map<String, Object> data = new HashMap<>();
        // Only the class name is logged, and a null module is logged as an empty string.
        data.put("module", module != null ? module.getClass().getName() : "");
        UBTLogUtil.logDevTrace(KEY_MODULE_CALL, data);
    }
}
