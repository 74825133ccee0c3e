/*
 * Lets the host app add identity fields and extras to device info.
 */
package com.ctrip.apm.lib.deviceinfo;

import java.util.Map;

public interface OnGetExternalDeviceInfoCallback {
    ExternalBaseInfo getExternalBaseInfo();
    Map<String, Object> getExtras();
}
