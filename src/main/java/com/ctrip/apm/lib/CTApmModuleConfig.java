/*
 * Describes which monitoring modules run and with what block thresholds, and turns that
 * description into the XML config text for the godeye monitoring library. Settings come from
 * CTApmModuleConfigBuilder, whose build copies its five fields into a new config. buildXml then
 * picks the full or basic template from BaseModuleConfig by the debug flag and fills its four
 * placeholders. Builder fields left unset keep Java defaults: false, null and 0.
 */
package com.ctrip.apm.lib;

import android.text.TextUtils;

import com.ctrip.apm.lib.core.leak.CTApmLeakRefInfoProvider;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <br> Description: ModuleConfig
 */
public class CTApmModuleConfig {
    public boolean methodCanaryEnabled;
    public String leakRefInfoProvider;
    public boolean debug;
    public long longBlockThresholdMillis;
    public long shortBlockThresholdMillis;
    /**
     * XML element spliced into the last template placeholder only when both methodCanaryEnabled
     * and debug are true. Otherwise that slot becomes an empty string.
     */
    private static final String methodCanaryConfig = "<methodCanary maxMethodCountSingleThreadByCost=\"300\" lowCostMethodThresholdMillis=\"10\"/>";

    /**
     * build xml config for godeye
     */
    public static String buildXml(CTApmModuleConfig config) {
        AppMethodBeat.i(30964);
        // Stays null when config is null, so callers get null rather than an XML string.
        String xml = null;
        if (config != null) {
            // Defaults to the fully qualified name of CTApmLeakRefInfoProvider. A null or empty
            // leakRefInfoProvider keeps this default, and any other value replaces it unchanged.
            String provider = CTApmLeakRefInfoProvider.class.getName();
            if (!TextUtils.isEmpty(config.leakRefInfoProvider)) {
                provider = config.leakRefInfoProvider;
            }
            String canaryConfig = (config.methodCanaryEnabled && config.debug) ? methodCanaryConfig : "";
            // Arguments fill the template's %s slots in order: provider, long threshold, short
            // threshold, canary element. %s renders the longs as plain decimals. Example: debug
            // false, long 2000 and short 500 give the basic template with
            // longBlockThresholdMillis="2000", shortBlockThresholdMillis="500" and an empty last
            // slot, because the canary needs debug.
            xml = String.format((config.debug ? BaseModuleConfig.fullConfigTemplate : BaseModuleConfig.basicConfigTemplate),
                    provider, config.longBlockThresholdMillis, config.shortBlockThresholdMillis, canaryConfig);
        }
        AppMethodBeat.o(30964);
        return xml;
    }


    /**
     * Builder with the same five fields as the config. Setters store values unchecked and return
     * the builder, and newBuilder is the only way to create one.
     */
    public static final class CTApmModuleConfigBuilder {
        public boolean methodCanaryEnabled;
        public String leakRefInfoProvider;
        public boolean debug;
        public long longBlockThresholdMillis;
        public long shortBlockThresholdMillis;

        private CTApmModuleConfigBuilder() {
        }

        public static CTApmModuleConfigBuilder newBuilder() {
            AppMethodBeat.i(30956);
            CTApmModuleConfigBuilder ret = new CTApmModuleConfigBuilder();
            AppMethodBeat.o(30956);
            return ret;
        }

        /**
         * Copies all five fields into a new config, so a built config is unaffected by later
         * setter calls.
         */
        public CTApmModuleConfig build() {
            AppMethodBeat.i(30959);
            CTApmModuleConfig ret = new CTApmModuleConfig();
            ret.debug = this.debug;
            ret.leakRefInfoProvider = this.leakRefInfoProvider;
            ret.methodCanaryEnabled = this.methodCanaryEnabled;
            ret.longBlockThresholdMillis = this.longBlockThresholdMillis;
            ret.shortBlockThresholdMillis = this.shortBlockThresholdMillis;
            AppMethodBeat.o(30959);
            return ret;
        }

        public CTApmModuleConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public CTApmModuleConfigBuilder setLeakRefInfoProvider(String leakRefInfoProvider) {
            this.leakRefInfoProvider = leakRefInfoProvider;
            return this;
        }

        public CTApmModuleConfigBuilder setLongBlockThresholdMillis(long longBlockThresholdMillis) {
            this.longBlockThresholdMillis = longBlockThresholdMillis;
            return this;
        }

        public CTApmModuleConfigBuilder setMethodCanaryEnabled(boolean methodCanaryEnabled) {
            this.methodCanaryEnabled = methodCanaryEnabled;
            return this;
        }

        public CTApmModuleConfigBuilder setShortBlockThresholdMillis(long shortBlockThresholdMillis) {
            this.shortBlockThresholdMillis = shortBlockThresholdMillis;
            return this;
        }
    }

    /**
     * Holds the two format templates as interface constants. Source retention applies only to the
     * annotation itself; the string fields are compile-time constants that are inlined where they
     * are used. The full template, chosen when debug is set, enables many more modules and turns
     * on debug notifications. The basic one configures only page load, leak and block monitoring,
     * with debug output off. Both take the same four arguments in the same order.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BaseModuleConfig {
        //<!--all--> <!--format:leakRefInfoProvider,longBlockThresholdMillis,shortBlockThresholdMillis,%s-->
        String fullConfigTemplate = "<config>\n" +
                "    <battery />\n" +
                "    <cpu intervalMillis=\"2000\" sampleMillis=\"1000\"/>\n" +
                "    <crash crashProvider=\"cn.hikyson.godeye.core.internal.modules.crash.CrashFileProvider\"/>\n" +
                "    <fps intervalMillis=\"1000\"/>\n" +
                "    <heap intervalMillis=\"2000\"/>\n" +
                "    <leakMemory debug=\"true\" debugNotification=\"true\" leakRefInfoProvider=\"%s\"/>\n" +
                "    <pageload/>\n" +
                "    <pss intervalMillis=\"5000\"/>\n" +
                "    <ram intervalMillis=\"8000\"/>\n" +
                "    <sm debugNotify=\"true\"\n" +
                "        dumpIntervalMillis=\"1000\"\n" +
                "        longBlockThresholdMillis=\"%s\"\n" +
                "        shortBlockThresholdMillis=\"%s\"/>\n" +
                "    <thread intervalMillis=\"3000\"\n" +
                "        threadFilter=\"cn.hikyson.godeye.core.internal.modules.thread.SimpleThreadFilter\"/>\n" +
                "    <traffic intervalMillis=\"2000\" sampleMillis=\"1000\"/>\n" +
                "    %s\n" +
                "</config>";

        //<!--format:leakRefInfoProvider,longBlockThresholdMillis,shortBlockThresholdMillis,%s-->
        String basicConfigTemplate = "<config>\n" +
                "    <pageload/>\n" +
                "    <leakMemory debug=\"false\" leakRefInfoProvider=\"%s\"/>\n" +
                "    <sm debugNotify=\"false\"\n" +
                "        dumpIntervalMillis=\"1000\"\n" +
                "        longBlockThresholdMillis=\"%s\"\n" +
                "        shortBlockThresholdMillis=\"%s\"/>\n" +
                "    %s\n" +
                "</config>";
    }
}
