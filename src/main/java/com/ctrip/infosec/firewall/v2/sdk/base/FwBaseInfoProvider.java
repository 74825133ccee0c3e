package com.ctrip.infosec.firewall.v2.sdk.base;

/**
 * What the app tells the privacy firewall: its ids, environment, and the foreground and
 * privacy-mode states (asked each time they are needed).
 */
public abstract class FwBaseInfoProvider {

    public abstract String getAppId();

    public abstract String getClientId();

    /** "PROD", "UAT" or "FAT". */
    public abstract String getEnv();

    public abstract String getClientVersion();

    public abstract String getSid();

    /**
     * Boxed, so an implementation can return null.
     */
    public abstract Boolean isForceGround();

    /** True while the user has not accepted the privacy policy. */
    public abstract Boolean isPrivacyMode();

    /** The client id sent with logs. */
    public String getCid() {
        // Defaults to the client id. Subclasses may override it.
        return getClientId();
    }
}
