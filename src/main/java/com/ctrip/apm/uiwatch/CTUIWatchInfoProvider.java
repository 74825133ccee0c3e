package com.ctrip.apm.uiwatch;

import java.util.Map;

/**
 * A page adding its own values to the report of a successful check.
 */
public interface CTUIWatchInfoProvider {
    /**
     * Entries are added to the report only when the check succeeded.
     */
    Map<String, String> getWatchPageExtUserInfo();
}
