/*
 * Holds the settings for the monitoring library: an app id, a module config, logging and tracing
 * hooks, report callbacks and a device-info callback. Callers get a CTApmConfigBuilder from
 * newBuilder, chain its setters in any order, then call build, which copies every builder field
 * into a fresh CTApmConfig. Any setter left uncalled leaves its field null.
 */
package com.ctrip.apm.lib;

import com.ctrip.apm.lib.deviceinfo.OnGetExternalDeviceInfoCallback;
import com.ctrip.apm.lib.report.ReportCallbacks;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * <br> Description: Config
 */
public class CTApmConfig {
    public String appId;
    public OnGetExternalDeviceInfoCallback deviceInfoCallback;
    public CTApmModuleConfig moduleConfig;
    public Log4Apm.Tracer tracer;
    public ReportCallbacks reportCallbacks;
    public Log4Apm.Logger logger;

    /**
     * Mutable builder. Each setter stores its argument and returns the same builder for chaining.
     * Nothing is validated, so null values pass straight through to the built config.
     */
    public static final class CTApmConfigBuilder {
        public CTApmModuleConfig moduleConfig;
        public Log4Apm.Tracer tracer;
        public ReportCallbacks reportCallbacks;
        public String appId;
        public Log4Apm.Logger logger;
        public OnGetExternalDeviceInfoCallback deviceInfoCallback;

        /**
         * Private, so newBuilder is the only way to obtain an instance.
         */
        private CTApmConfigBuilder() {
        }

        public static CTApmConfigBuilder newBuilder() {
            AppMethodBeat.i(30946);
            CTApmConfigBuilder ret = new CTApmConfigBuilder();
            AppMethodBeat.o(30946);
            return ret;
        }

        public CTApmConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current fields. Later setter calls
         * reassign only the builder's fields and do not change configs already built.
         */
        public CTApmConfig build() {
            AppMethodBeat.i(30951);
            CTApmConfig ret = new CTApmConfig();
            ret.appId = this.appId;
            ret.deviceInfoCallback = this.deviceInfoCallback;
            ret.moduleConfig = this.moduleConfig;
            ret.tracer = this.tracer;
            ret.reportCallbacks = this.reportCallbacks;
            ret.logger = this.logger;
            AppMethodBeat.o(30951);
            return ret;
        }

        public CTApmConfigBuilder setLogger(Log4Apm.Logger logger) {
            this.logger = logger;
            return this;
        }

        public CTApmConfigBuilder setModuleConfig(CTApmModuleConfig moduleConfig) {
            this.moduleConfig = moduleConfig;
            return this;
        }

        public CTApmConfigBuilder setDeviceInfoCallback(OnGetExternalDeviceInfoCallback callback) {
            this.deviceInfoCallback = callback;
            return this;
        }

        public CTApmConfigBuilder setReportCallbacks(ReportCallbacks reportCallbacks) {
            this.reportCallbacks = reportCallbacks;
            return this;
        }

        public CTApmConfigBuilder setTracer(Log4Apm.Tracer tracer) {
            this.tracer = tracer;
            return this;
        }
    }
}
