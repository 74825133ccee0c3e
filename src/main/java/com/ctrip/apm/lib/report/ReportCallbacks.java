/*
 * Groups the optional block, app size and leak callbacks that CTApmReport calls, with a builder to
 * assemble them. Any callback left unset stays null, and its send is skipped.
 */
package com.ctrip.apm.lib.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ReportCallbacks {
    public OnBlockCallback blockCallback;
    public OnAppSizeCallback appSizeCallback;
    public OnLeakCallback leakCallback;

    public static final class ReportCallbacksBuilder {
        public OnBlockCallback blockCallback;
        public OnAppSizeCallback appSizeCallback;
        public OnLeakCallback leakCallback;

        /**
         * Private, so instances come only from builder().
         */
        private ReportCallbacksBuilder() { }

        public static ReportCallbacksBuilder builder() {
            AppMethodBeat.i(31072);
            ReportCallbacksBuilder callbacksBuilder = new ReportCallbacksBuilder();
            AppMethodBeat.o(31072);
            return callbacksBuilder;
        }

        /**
         * Copies the three references into a new ReportCallbacks, so later setter calls on the
         * builder do not change callbacks already built.
         */
        public ReportCallbacks build() {
            AppMethodBeat.i(31075);
            ReportCallbacks callbacks = new ReportCallbacks();
            callbacks.blockCallback = this.blockCallback;
            callbacks.appSizeCallback = this.appSizeCallback;
            callbacks.leakCallback = this.leakCallback;
            AppMethodBeat.o(31075);
            return callbacks;
        }


        /**
         * Each setter returns this so calls can be chained before build(); setting the same
         * callback twice keeps the last value.
         */
        public ReportCallbacksBuilder setAppSizeCallback(OnAppSizeCallback appSizeCallback) {
            this.appSizeCallback = appSizeCallback;
            return this;
        }

        public ReportCallbacksBuilder setBlockCallback(OnBlockCallback blockCallback) {
            this.blockCallback = blockCallback;
            return this;
        }

        public ReportCallbacksBuilder setLeakCallback(OnLeakCallback leakCallback) {
            this.leakCallback = leakCallback;
            return this;
        }
    }
}
