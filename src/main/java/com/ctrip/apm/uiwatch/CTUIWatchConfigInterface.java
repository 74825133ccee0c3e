package com.ctrip.apm.uiwatch;

/**
 * A page telling the UI watch its own type ("CRN", "H5", "Native" or "Flutter") and the page view
 * id its screenshots are reported under.
 */
public interface CTUIWatchConfigInterface {
    /**
     * Expected to return one of the four type names listed above.
     */
    String getWatchPageType();

    String getUIWatchPageViewIdentify();
}
