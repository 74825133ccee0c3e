package ctrip.foundation.crouter.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The router's handlers (with their priorities) and the interceptor that sees requests first.
 */
public class CTUrlHandlerConfig {

    /**
     * Maps each handler to its priority. The map is kept as passed in, so later changes to it show
     * through getHandlers().
     */
    private final Map<CtripUriHandler, Integer> handlers;
    /**
     * May be null when the builder was given none.
     */
    private final ICTUriInterceptor preHandleInterceptor;

    private CTUrlHandlerConfig(Map<CtripUriHandler, Integer> handlers, ICTUriInterceptor interceptor) {
        this.handlers = handlers;
        this.preHandleInterceptor = interceptor;
    }

    public Map<CtripUriHandler, Integer> getHandlers() {
        return handlers;
    }

    public ICTUriInterceptor getPreHandleInterceptor() {
        return preHandleInterceptor;
    }

    public static class Builder {
        private Map<CtripUriHandler, Integer> handlers = new HashMap<>();
        private ICTUriInterceptor preHandleInterceptor;

        public Builder handlers(Map<CtripUriHandler, Integer> handlers) {
            // A null map becomes an empty one, so getHandlers() never returns null.
            this.handlers = handlers == null ? new HashMap<CtripUriHandler, Integer>() : handlers;
            return this;
        }

        public Builder preHandleInterceptor(ICTUriInterceptor interceptor) {
            this.preHandleInterceptor = interceptor;
            return this;
        }

        public CTUrlHandlerConfig build() {
            return new CTUrlHandlerConfig(handlers, preHandleInterceptor);
        }
    }
}
