package com.ctrip.minotro.crn.plugin.navigation.type;

/**
 * What a map dialog was opened for: a route to a place (NAVIGATE) or showing one place (POIMARKER).
 * The logs record it by name.
 */
public enum CTMapNavigationBehaviorType {
    /**
     * The logs record these by name, so renaming a constant changes what they show.
     */
    NAVIGATE,
    POIMARKER
}
