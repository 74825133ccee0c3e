/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; told when a page reports a wrong UI.
 */
package ctrip.crn.error;

public interface CRNUIWrongReportListener {
    void onUIWrongReport(Object instance, String message, String stack);
}
