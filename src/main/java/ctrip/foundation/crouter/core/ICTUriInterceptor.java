package ctrip.foundation.crouter.core;

/**
 * Sees every request before the handlers; it may change it and pass it on through the center.
 */
public interface ICTUriInterceptor {
    /**
     * Gets the request as first received, before any handler.
     */
    boolean intercept(CTUriRequest originRequest, CTRouterHandlerCenter center);
}
