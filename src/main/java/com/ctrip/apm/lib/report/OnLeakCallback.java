/*
 * Receives each leak record passed to CTApmReport.reportLeak, which stores nothing itself.
 */
package com.ctrip.apm.lib.report;

import com.ctrip.apm.lib.core.leak.LeakWithBaseInfo;

public interface OnLeakCallback {
    void onLeak(LeakWithBaseInfo leak);
}
