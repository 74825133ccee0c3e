// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; keeps the tracing settings and the providers the app hands in
// (the logger, dynamic-parameter providers and reporter are kept as given and never called here).
package com.netease.cloudmusic.datareport;

import com.netease.cloudmusic.datareport.policy.ReportPolicy;
import com.netease.cloudmusic.datareport.provider.IFormatter;
import com.netease.cloudmusic.datareport.provider.IReferStrategy;

public class Configuration {

    private final Builder builder;

    private Configuration(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean debugMode;
        private boolean defaultDataCollectEnable;
        private String versionInfo;
        private Object logger;
        private ReportPolicy reportPolicy = ReportPolicy.REPORT_POLICY_ALL;
        private IFormatter formatter;
        private Object syncDynamicParams;
        private Object dynamicParams;
        private Object reporter;
        private IReferStrategy referStrategy;

        public Builder debugMode(boolean debug) {
            debugMode = debug;
            return this;
        }

        public Builder defaultDataCollectEnable(boolean enable) {
            defaultDataCollectEnable = enable;
            return this;
        }

        public Builder setVersionInfo(String version) {
            versionInfo = version;
            return this;
        }

        public Builder provideLogger(Object logger) {
            this.logger = logger;
            return this;
        }

        public Builder reportPolicy(ReportPolicy policy) {
            reportPolicy = policy;
            return this;
        }

        public Builder provideFormatter(IFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder provideSyncDynamicParams(Object provider) {
            syncDynamicParams = provider;
            return this;
        }

        public Builder provideDynamicParams(Object provider) {
            dynamicParams = provider;
            return this;
        }

        public Builder provideReporter(Object reporter) {
            this.reporter = reporter;
            return this;
        }

        public Builder provideReferStrategy(IReferStrategy strategy) {
            referStrategy = strategy;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
