/*
 * String constants for the three travel modes a navigateMode value can name.
 */
package com.ctrip.minotro.crn.plugin.navigation.type;

public class CTMapNavigationMode {
    public final static String NAVIGATE_MODE_DRIV = "driving";
    public final static String NAVIGATE_MODE_WALK = "walking";
    public final static String NAVIGATE_MODE_TRANS = "transit";
}
