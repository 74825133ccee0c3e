/*
 * Empty configuration object made through its Builder: it carries no settings, and its private
 * constructor ignores the Builder passed in.
 */
package ctrip.business.performance.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CTMonitorBackEventConfig {

    private CTMonitorBackEventConfig(Builder builder) {

    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CTMonitorBackEventConfig build() {
            // A supported Robust patch on changeQuickRedirect supplies the result instead of a new
            // instance.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39739, new Class[0]);
            if (proxy.isSupported) {
                return (CTMonitorBackEventConfig) proxy.result;
            }
            return new CTMonitorBackEventConfig(this);
        }
    }
}
