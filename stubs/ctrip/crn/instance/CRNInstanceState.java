/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the states of a page instance,
 * each with the name the logs report.
 */
package ctrip.crn.instance;

public enum CRNInstanceState {
    None("None"),
    Loading("Loading"),
    Ready("Ready"),
    Dirty("Dirty"),
    Error("Error");

    public final String name;

    CRNInstanceState(String name) {
        this.name = name;
    }
}
