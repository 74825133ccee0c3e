package com.ctrip.lib.speechrecognizer.utils;

/**
 * Server environment the recognizer talks to: FAT and UAT are the test environments, PRO the
 * production one.
 */
public enum SDKEnvironment {
    FAT,
    UAT,
    PRO
}
