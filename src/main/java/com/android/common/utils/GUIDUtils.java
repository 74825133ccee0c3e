package com.android.common.utils;

import java.util.UUID;

/**
 * New unique ids (tags for dialogs, notifications and requests).
 */
public class GUIDUtils {

    /** a new random UUID as text */
    public static String guid() {
        // A random (version 4) UUID: 36 characters, lowercase hex with hyphens.
        return UUID.randomUUID().toString();
    }
}
