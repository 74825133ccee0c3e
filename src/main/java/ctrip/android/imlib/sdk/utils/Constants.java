package ctrip.android.imlib.sdk.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared state of the IM SDK.
 */
public class Constants {

    /** Voice messages downloaded ahead: url to local file path. */
    public static ConcurrentHashMap<String, String> preLoadAudios = new ConcurrentHashMap<>();
}
