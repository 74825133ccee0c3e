/*
 * Sets up the app's URL router: a CRNRouter and a HybridRouter are registered as handlers, and an
 * interceptor runs ahead of them on each request. The interceptor rewrites the URL through the URL
 * mapping table when the request allows it, hands a copy of the request to the handler center,
 * then reports the final URL and whether handling succeeded.
 */
package com.ctrip.minotro.aphone.router.manager;

import androidx.annotation.NonNull;

import com.ctrip.minotro.aphone.manager.init.CTApmInit;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.view.h5.util.URLMappingUtil;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.crouter.core.CTRouterHandlerCenter;
import ctrip.foundation.crouter.core.CTUriRequest;
import ctrip.foundation.crouter.core.CTUrlHandlerConfig;
import ctrip.foundation.crouter.core.CtripUriHandler;
import ctrip.foundation.crouter.core.ICTUriInterceptor;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CtripRouterManager {

    private static final String tag = "CtripRouterManager";

    public static void init() {
        AppMethodBeat.i(4748);
        // Each handler object is a map key, stored with an integer that the config builder
        // receives alongside it.
        Map<CtripUriHandler, Integer> handlers = new HashMap<>();
        handlers.put(new CRNRouter(), 0);
        handlers.put(new HybridRouter(), 5);

        CTUrlHandlerConfig config = new CTUrlHandlerConfig.Builder()
                .handlers(handlers)
                .preHandleInterceptor(new ICTUriInterceptor() {
                    @Override
                    public boolean intercept(@NonNull CTUriRequest originRequest, @NonNull CTRouterHandlerCenter center) {
                        // Each AppMethodBeat.i call is matched by an AppMethodBeat.o call with the
                        // same number before returning.
                        AppMethodBeat.i(4745);
                        String mapUrl = "";
                        // Mapping applies only when the request enables it. An empty lookup result
                        // leaves the original URL in place, and mapUrl then stays empty in the
                        // log.
                        if (originRequest.isUrlMappingEnable()) {
                            mapUrl = URLMappingUtil.getMappingUrl(originRequest.getUrl());
                            if (!StringUtil.isEmpty(mapUrl)) {
                                originRequest.setUrl(mapUrl);
                            }
                        }
                        // After a successful mapping, getUrl already returns the mapped URL, so
                        // both URLs in this log line can match.
                        LogUtil.d(tag, "intercept all Url Router, url:" + originRequest.getUrl() + "; mapped url:" + mapUrl);

                        // The handler center works on a builder copied from the request, so the
                        // URL set above carries into processing.
                        CTUriRequest.Builder builder = new CTUriRequest.Builder().copy(originRequest);
                        boolean success = center.process(builder);
                        // The reported URL is the mapped one when mapping took place. The result
                        // goes back to the router unchanged.
                        CTApmInit.CtripUriHandler.INSTANCE.openUrl(originRequest.getUrl(), success);
                        AppMethodBeat.o(4745);
                        return success;
                    }
                })
                .build();
        CTRouter.init(config);
        AppMethodBeat.o(4748);
    }

}
