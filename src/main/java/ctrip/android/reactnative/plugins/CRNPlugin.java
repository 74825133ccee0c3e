package ctrip.android.reactnative.plugins;

/**
 * A group of native functions the CRN pages call by name ("Env.getEnv"): the plugin's name, and its
 * methods marked with CRNPluginMethod, each taking (Activity, String methodName, ReadableMap params,
 * Callback callback).
 */
public interface CRNPlugin {
    /**
     * The part of the called name before the dot: "Env" in "Env.getEnv".
     */
    String getPluginName();
}
