package com.ctrip.lib.speechrecognizer.utils;

/**
 * description: SDK 服务环境：FAT、UAT 测试环境，PRO 生产环境
 */
public enum SDKEnvironment {
    FAT,
    UAT,
    /**
     * FAT and UAT are test environments. PRO is production.
     */
    PRO
}
