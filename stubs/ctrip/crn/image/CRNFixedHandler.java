/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the app's answers for the engine's font and size fixes.
 */
package ctrip.crn.image;

public interface CRNFixedHandler {
    int targetSdkVersion();

    double fixedFactor();

    boolean enableFixedMiuiMiSansFont();

    boolean enableNewFixedMiuiMiSansFont();
}
