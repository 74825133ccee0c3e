/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; keeps whether the debug libraries are loaded and the dev server address; no native libraries are loaded here.
 */
package ctrip.crn.instance;

public class CRNLoadLibrariesEntry {
    private static String sCurrentLoadIPAddress = "";

    public static boolean isDebugLibsLoaded() {
        return false;
    }

    public static void setCurrentLoadIPAddress(String ipAddress) {
        sCurrentLoadIPAddress = ipAddress == null ? "" : ipAddress;
    }
}
