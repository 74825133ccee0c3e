/*
 * Gates debug logging behind a static switch and forwards trace and metric events to the UBT agent
 * through reflection. Because the flag starts false, i writes to LogUtil only after
 * setLogEnable(true) has been called. Both reporting methods log through i, so their messages stay
 * silent by default. Reporting failures are caught and logged, so callers never see an exception.
 */
package ctrip.business.share.util;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;

import java.lang.reflect.Method;
import java.util.Map;

public class CTLocLogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean mLogEnable = false;
    public static final String TAG = "CTLocLogUtil";

    public static void setLogEnable(boolean enable){
        mLogEnable = enable;
    }

    public static void i(String info){
        // When the PatchProxy dispatch reports the call as supported, the method returns here
        // without running its own body; the same guard opens every method below.
        if(PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 38825, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        AppMethodBeat.i(13014);
        if(mLogEnable){
            LogUtil.d(TAG,info);
        }
        AppMethodBeat.o(13014);
    }

    // UBT 打点
    public static void logTrace(String traceName, Object value){
        if(PatchProxy.proxy(new Object[]{traceName, value}, null, changeQuickRedirect, true, 38826, new Class[]{String.class, Object.class}, Void.TYPE).isSupported){
            return;
        }
        AppMethodBeat.i(13016);
        i("logTrace trace:" + traceName);
        try {
            // Both getInstance and trace are looked up by name on each call. getInstance is
            // static, so the class passed to invoke is ignored as a receiver. Any lookup or
            // invocation failure lands in the catch below.
            Method getInstanceMethod = UBTMobileAgent.class.getMethod("getInstance");
            Object instance = getInstanceMethod.invoke(UBTMobileAgent.class);
            Method traceMethod = UBTMobileAgent.class.getMethod("trace", String.class, Object.class);
            traceMethod.invoke(instance, traceName, value);
        } catch (Exception e) {
            e.printStackTrace();
            i("logTrace exception:" + e.getMessage());
        }

        AppMethodBeat.o(13016);
    }

    // UBT 监控上报
    public static void logMetrics(String name, Number value, Map<String,String> tags){
        if(PatchProxy.proxy(new Object[]{name, value, tags}, null, changeQuickRedirect, true, 38827, new Class[]{String.class, Number.class, Map.class}, Void.TYPE).isSupported){
            return;
        }
        AppMethodBeat.i(13020);
        try {
            i("logMetrics name:" + name);
            Method getInstanceMethod = UBTMobileAgent.class.getMethod("getInstance");
            Object instance = getInstanceMethod.invoke(UBTMobileAgent.class);
            Method traceMethod = UBTMobileAgent.class.getMethod("sendMetric", String.class, Number.class, Map.class);
            traceMethod.invoke(instance, name, value, tags);
        } catch (Exception e) {
            e.printStackTrace();
            i("logMetrics exception:" + e.getMessage());
        }
        AppMethodBeat.o(13020);
    }


}
