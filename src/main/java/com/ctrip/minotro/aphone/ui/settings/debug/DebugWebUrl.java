/*
 * Plain data holder pairing a display name with a URL string, with no behavior.
 */
package com.ctrip.minotro.aphone.ui.settings.debug;

public class DebugWebUrl {
    public String name;
    public String url;
}
