/*
 * Holds identity and build fields supplied by the host app and flattens them into a map that
 * DeviceInfoConfig merges into device info.
 */
package com.ctrip.apm.lib.deviceinfo;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class ExternalBaseInfo {
    public String buildId;
    public String pageId;
    public String uid;
    public String deviceId;
    public String clientCode;
    public String appLocale;

    public Map<String, Object> toMap() {
        AppMethodBeat.i(31042);
        Map<String, Object> data = new HashMap<>();
        data.put("buildId", buildId);
        data.put("pageId", pageId);
        // The uid field is written under the key "uID". Fields that are null still produce entries
        // with null values.
        data.put("uID", uid);
        data.put("deviceId", deviceId);
        data.put("clientCode", clientCode);
        data.put("appLocale", appLocale);
        AppMethodBeat.o(31042);
        return data;
    }
}
