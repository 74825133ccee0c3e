/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the states of a page instance.
 */
package ctrip.crn.instance;

public enum CRNInstanceState {
    None,
    Loading,
    Ready,
    Dirty,
    Error
}
