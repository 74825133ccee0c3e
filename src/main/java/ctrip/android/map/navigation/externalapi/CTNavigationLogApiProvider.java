/*
 * Sends navigation metrics, developer traces and traces to UBTLogUtil, passing each extra map
 * through one helper that tags it with the navigation version before it is logged.
 */
package ctrip.android.map.navigation.externalapi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class CTNavigationLogApiProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Logs a numeric metric under key, together with the tagged extras.
     */
    public static void logMetric(String key, Number value, Map<String, Object> extraMap) {
        if (PatchProxy.proxy(new Object[]{key, value, extraMap}, null, changeQuickRedirect, true, 22961,
                new Class[]{String.class, Number.class, Map.class}).isSupported) {
            return;
        }
        UBTLogUtil.logMetric(key, value, wrapperAdapterMapLog(extraMap));
    }

    public static void logDevTrace(String key, Map<String, Object> extraMap) {
        if (PatchProxy.proxy(new Object[]{key, extraMap}, null, changeQuickRedirect, true, 22962,
                new Class[]{String.class, Map.class}).isSupported) {
            return;
        }
        UBTLogUtil.logDevTrace(key, wrapperAdapterMapLog(extraMap));
    }

    public static void logTrace(String key, Map<String, Object> extraMap) {
        if (PatchProxy.proxy(new Object[]{key, extraMap}, null, changeQuickRedirect, true, 22963,
                new Class[]{String.class, Map.class}).isSupported) {
            return;
        }
        UBTLogUtil.logTrace(key, wrapperAdapterMapLog(extraMap));
    }

    /**
     * Adds "NavigateVer" = "v3" to the caller's map in place, so the caller's own map is changed
     * and any existing NavigateVer entry is overwritten. A null map is replaced by a new HashMap
     * holding only that entry.
     */
    private static Map<String, Object> wrapperAdapterMapLog(Map<String, Object> extraMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extraMap}, null, changeQuickRedirect, true, 22964,
                new Class[]{Map.class});
        if (result.isSupported) {
            return (Map<String, Object>) result.result;
        }
        if (extraMap == null) {
            extraMap = new HashMap<>();
        }
        Map<String, Object> versionMap = new HashMap<>();
        versionMap.put("NavigateVer", "v3");
        extraMap.putAll(versionMap);
        return extraMap;
    }
}
