/*
 * Decides whether a request came too soon after the previous one, using a fixed 500 ms window.
 * Each too-frequent call increments a static counter shared by all callers. The next call outside
 * the window reports the accumulated count together with the given previous time through
 * DebugTrace, then resets the counter.
 */
package com.ctrip.minotro.aphone.ui.home.helper;

import com.android.app.trace.DebugTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AntiQuickRequestHelper {
    private static final long QUICK_REQUEST_INTERVAL_MS = 500L;
    // 记录快速密集请求计数
    private static int quickRequestCount = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isRequestTooFrequent(final long prevReqTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(prevReqTime)}, null, changeQuickRedirect, true, 8674, new Class[]{long.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(3441);
        long currTime = System.currentTimeMillis();
        // Worked example: with prevReqTime 1000 and a current time of 1400, the gap is 400, so the
        // call is too frequent; at 1500 the gap is exactly 500, which is not below the limit, so
        // it returns false.
        if (currTime - prevReqTime < QUICK_REQUEST_INTERVAL_MS) {
            quickRequestCount++;
            AppMethodBeat.o(3441);
            return true;
        } else {
            // 上报前段时间内快速点击记录
            try {
                // The report is sent only when there is something to report, but the counter is
                // reset on every call that is not too frequent.
                if (quickRequestCount > 0) {
                    DebugTrace.traceFetchTodoCounts(quickRequestCount + "", prevReqTime + "");
                }
                quickRequestCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppMethodBeat.o(3441);
            return false;
        }
    }
}
