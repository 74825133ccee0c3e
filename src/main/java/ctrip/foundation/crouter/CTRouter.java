package ctrip.foundation.crouter;

import android.content.Context;

import ctrip.foundation.crouter.core.CTRouterHandlerCenter;
import ctrip.foundation.crouter.core.CTUriRequest;
import ctrip.foundation.crouter.core.CTUriRequestParams;
import ctrip.foundation.crouter.core.CTUrlHandlerConfig;
import ctrip.foundation.util.LogUtil;

/**
 * Opens pages by URL through the handlers given at start-up (see CTUrlHandlerConfig).
 */
public class CTRouter {

    /**
     * Both are set together in init; until then openUri answers false.
     */
    private static CTUrlHandlerConfig config;
    private static CTRouterHandlerCenter center;

    public static void init(CTUrlHandlerConfig handlerConfig) {
        config = handlerConfig;
        center = new CTRouterHandlerCenter(handlerConfig == null ? null : handlerConfig.getHandlers());
    }

    public static boolean openUri(CTUriRequest request) {
        // A null request or URL, or a router not yet initialised, is logged and answered false
        // without any handler seeing it.
        if (request == null || request.getUrl() == null || center == null) {
            LogUtil.e("CTRouter", "cannot open " + (request == null ? null : request.getUrl()) + (center == null ? ": router not initialised" : ""));
            return false;
        }
        // An interceptor takes over: it gets the caller's own request and the center, and its
        // answer is returned as is.
        if (config.getPreHandleInterceptor() != null) {
            return config.getPreHandleInterceptor().intercept(request, center);
        }
        // Handlers get a new request with the same values, so a handler's setUrl does not change
        // the caller's object.
        return center.process(new CTUriRequest.Builder().copy(request));
    }

    public static boolean openUri(Context context, String url) {
        return openUri(new CTUriRequest.Builder().context(context).url(url).build());
    }

    public static boolean openUri(Context context, String url, String title) {
        CTUriRequestParams params = new CTUriRequestParams();
        params.setTitle(title);
        return openUri(new CTUriRequest.Builder().context(context).url(url).params(params).build());
    }

    /**
     * Params not named here keep their defaults, such as the loading view shown.
     */
    public static boolean openUri(Context context, String url, String title, String pageName, boolean hideNav,
                                  boolean withAnimation, String loadingTips) {
        CTUriRequestParams params = new CTUriRequestParams();
        params.setTitle(title);
        params.setPageName(pageName);
        params.setHideNav(hideNav);
        params.setWithAnimation(withAnimation);
        params.setLoadingTips(loadingTips);
        return openUri(new CTUriRequest.Builder().context(context).url(url).params(params).build());
    }
}
