/*
 * Carries the calling platform alongside the hybrid JSON parameters; the plugin util logs it and
 * hands it to the dialog managers.
 */
package com.ctrip.minotro.crn.plugin.navigation.hybrid;

import ctrip.android.map.navigation.CTMapNavigationCallPlatform;

/**
 * 地图导航插件扩展参数
 */
public class CTMapNavigationHybridParamsExt {
    /**
     * 调用来源平台
     */
    public CTMapNavigationCallPlatform platform;

    public CTMapNavigationHybridParamsExt(CTMapNavigationCallPlatform platform) {
        this.platform = platform;
    }
}
