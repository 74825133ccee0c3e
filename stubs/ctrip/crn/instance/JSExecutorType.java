/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the JS engines an instance can run on.
 */
package ctrip.crn.instance;

public enum JSExecutorType {
    JSC,
    HERMES,
    MIXED
}
