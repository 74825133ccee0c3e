package ctrip.android.service.appupgrade;

import ctrip.foundation.ProguardKeep;

/**
 * The package of the app's channel the upgrade service offers; versionCode is the version a user may
 * choose to ignore (AppUpgradeManagerV2.ignoreAPPVersion).
 */
@ProguardKeep
public class ChannelPackage {
    /**
     * Kept as the text the server sends; it is not parsed as a number here.
     */
    public String versionCode;
}
