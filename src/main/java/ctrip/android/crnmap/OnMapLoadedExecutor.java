/*
 * Single no-argument callback with no result, run through execute().
 */
package ctrip.android.crnmap;

public interface OnMapLoadedExecutor {
    void execute();
}
