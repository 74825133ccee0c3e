/*
 * Exposes device-state queries as static calls that other modules can reach without touching the
 * collectors directly: the launch referer cached by AIDeviceInfoManager, auto-click history and
 * latest status from MotionEventCollector, and screen-recording history and latest status from
 * ScreenRecordMonitor. Every method follows the same sequence: a PatchProxy check that can replace
 * the whole result, an AppMethodBeat enter marker, a call into the singleton, then the matching
 * exit marker before returning. No state is held here; all answers come from the shared INSTANCE
 * objects.
 */
package ctrip.android.ai.kit.device.export;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.ai.kit.device.AIDeviceInfoManager;
import ctrip.android.ai.kit.device.event.MotionEventCollector;
import ctrip.android.ai.kit.device.screen.ScreenRecordMonitor;

/**
 * 提供设备信息
 */
@Keep
public class AIDeviceStatusExport {
    /**
     * Redirect hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getCachedLaunchReferer() {

        // If the proxy reports isSupported, its result is cast and returned, and the tracing
        // markers below are never entered.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12702, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(11220);

        String launchReferer = AIDeviceInfoManager.INSTANCE.queryCachedLaunchReferer();
        // The exit marker reuses the enter marker's id so the trace can pair them, and it runs
        // only after the query has completed.
        AppMethodBeat.o(11220);
        return launchReferer;
    }

    /**
     * 查询过去是否有自动点击事件
     */
    public static Boolean hasAutoClickBefore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12703, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(11221);

        Boolean hasClick = MotionEventCollector.INSTANCE.hasAutoClickBefore();
        AppMethodBeat.o(11221);
        return hasClick;
    }

    /**
     * 获取最新的自动点击状态
     */
    public static Boolean getLatestAutoClickStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12704, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(11222);

        Boolean status = MotionEventCollector.INSTANCE.getLatestAutoClickStatus();
        AppMethodBeat.o(11222);
        return status;
    }

    /**
     * 查询过去是否有录屏事件
     */
    public static Boolean hasScreenRecordBefore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12705, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(11223);

        Boolean hasClick = ScreenRecordMonitor.INSTANCE.hasScreenRecordBefore();
        AppMethodBeat.o(11223);
        return hasClick;
    }

    /**
     * 获取最新的录屏状态
     */
    public static Boolean getLatestScreenRecordStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12706, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(11224);

        Boolean status = ScreenRecordMonitor.INSTANCE.getLatestScreenRecordStatus();
        AppMethodBeat.o(11224);
        return status;
    }
}
