package com.ctrip.ubt.mobile;

/**
 * The deployment environment the tracking agent is started for.
 */
public enum Environment {
    /**
     * init falls back to PRD when given null.
     */
    PRD, UAT, FWS, LPT, FAT, TEST, DEV
}
