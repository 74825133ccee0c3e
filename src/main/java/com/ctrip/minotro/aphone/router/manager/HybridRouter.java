/*
 * Routes a request to the hybrid page opener, passing the request's context, URL and page
 * parameters, and returns whether the page was opened.
 */
package com.ctrip.minotro.aphone.router.manager;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.crouter.core.CTUriRequest;
import ctrip.foundation.crouter.core.CtripUriHandler;
import ctrip.foundation.util.LogUtil;

public class HybridRouter extends CtripUriHandler {

    private static final String tag = "HybridRouter";

    @Override
    public boolean handleUri(@NonNull CTUriRequest request) {
        AppMethodBeat.i(4753);
        LogUtil.d(tag, "HybridRouter handle Uri");
        // All display options come from the request's params, except the eighth argument, which is
        // always passed as false whatever the request holds.
        boolean ret = CtripH5Manager.openHybridUrl (
                request.getContext(),
                request.getUrl(),
                request.getParams().getTitle(),
                request.getParams().isShowLoading(),
                request.getParams().isHideNav(),
                request.getParams().isWithAnimation(),
                request.getParams().getInitParams(),
                false,
                request.getParams().getPageName(),
                request.getParams().getLoadingTips(),
                request.getParams().getInstanceKey(),
                request.getParams().getExtParams()
        );
        AppMethodBeat.o(4753);
        return ret;
    }
}
