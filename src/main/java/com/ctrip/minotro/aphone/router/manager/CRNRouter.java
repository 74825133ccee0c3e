/*
 * Handles a URI request only if it is a CRN URL. The URL is resolved through
 * EBKURLUtilKt.resolveCRNUrl and passed over the Bus to start the React Native container. It
 * returns true to claim the request and false so other handlers can try it.
 */
package com.ctrip.minotro.aphone.router.manager;

import androidx.annotation.NonNull;

import com.ctrip.minotro.common.utils.EBKURLUtilKt;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.Bus;
import ctrip.foundation.crouter.core.CTUriRequest;
import ctrip.foundation.crouter.core.CtripUriHandler;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;

public class CRNRouter extends CtripUriHandler {

    private static final String tag = "CRNRouter";

    @Override
    public boolean handleUri(@NonNull CTUriRequest request) {
        AppMethodBeat.i(4730);
        if (CtripURLUtil.isCRNURL(request.getUrl())){
            LogUtil.d(tag,"CRNRouter handle Uri");
            // Bus.callData takes its arguments as an Object array; the single element is the
            // resolved URL.
            Object[] parms = new Object[1];
            parms[0] = EBKURLUtilKt.resolveCRNUrl(request.getUrl());
            Bus.callData(request.getContext(), "reactnative/START_CRN_CONTAINER",parms);
            AppMethodBeat.o(4730);
            return true;
        }
        // Both return paths close the AppMethodBeat entry opened at the start.
        AppMethodBeat.o(4730);
        return false;
    }
}
