/*
 * Receives the app's RAM, PSS and heap sizes from CTApmReport.notifyAppSize.
 */
package com.ctrip.apm.lib.report;

public interface OnAppSizeCallback {
    void onAppSize(long ramKb, long pssKb, long heapSizeKb);
}
