/*
 * Reports an abnormal event as a metric named "o_app_abnormal_happened" through UBTLogUtil,
 * sending the caller's parameters with the abnormal type added.
 */
package com.ctrip.minotro.aphone.manager.init;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class CTAbnormalUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void collect(String abnormalType, Number metricValue,Map<String,?> params){
        // When PatchProxy reports the call as supported, the method returns at once and nothing is
        // logged.
        if(PatchProxy.proxy(new Object[]{abnormalType,metricValue,params},null,changeQuickRedirect,
                true,7808,new Class[]{String.class,Number.class,Map.class}).isSupported){ return;}AppMethodBeat.i(4381);
        // A new map leaves the caller's map unchanged; null params yield a map holding only
        // abnormalType.
        Map<String,Object> appendParams = new HashMap<>();
        if(params != null){
            appendParams.putAll(params);
        }
        // Written after putAll, so it replaces any "abnormalType" key passed in params.
        appendParams.put("abnormalType",abnormalType);
        UBTLogUtil.logMetric("o_app_abnormal_happened",metricValue,appendParams);
        AppMethodBeat.o(4381);
    }


}
