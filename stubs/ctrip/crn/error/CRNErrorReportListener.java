/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; told of the errors of an instance.
 */
package ctrip.crn.error;

public interface CRNErrorReportListener {
    void onErrorReport(Object instance, String message, String stack, boolean isFatal);
}
