package com.ctrip.infosec.firewall.v2.sdk.enums;

/**
 * What the privacy firewall does with a guarded API call: listen lets the call through (and may
 * log it), inject replaces it with the hook's own answer.
 */
public enum ActionType {
    listen, inject;

    /** The action of the given name; listen for an unknown or missing one. */
    public static ActionType getActionType(String name) {
        if (name != null) {
            for (ActionType type : values()) {
                // Case and surrounding spaces are ignored, so " Inject " gives inject.
                if (type.name().equalsIgnoreCase(name.trim())) {
                    return type;
                }
            }
        }
        // Null or an unknown name falls back to listen.
        return listen;
    }
}
