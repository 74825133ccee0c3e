package ctrip.android.imlib.sdk.constant;

/**
 * Server environment the IM SDK talks to.
 */
public enum EnvType {
    /**
     * IMUrlConfig gives only FAT and UAT their own gateway. Every other value uses the production
     * one.
     */
    FAT,
    UAT,
    LPT,
    PRD,
    PRO
}
