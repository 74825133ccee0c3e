package ctrip.android.crash;

/**
 * What the crash manager asks the app for when it records a crash.
 */
public interface CrashContextProvider {
    String getSourceId();

    boolean isCrashOpen();

    boolean isAppOnForeground();

    String getUserId();

    String getClientID();
}
