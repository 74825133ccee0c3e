/*
 * Holder of an appid, a lookup key and a default text, with getters only and no setters.
 */
package com.ctrip.minotro.crn.plugin.navigation.language;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 当前地图插件使用的语言实体
 */
public class CTNavigationLanguageModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String appid;
    private String sharkKey;
    private String defaultValue;//默认文案

    /**
     * The two-argument form fixes the appid to a constant, so here the first argument is the key,
     * not the appid.
     */
    public CTNavigationLanguageModel(String sharkKey,String defaultValue) {
        this.appid = "37999";
        this.sharkKey = sharkKey;
        this.defaultValue = defaultValue;
    }

    public CTNavigationLanguageModel(String appid, String sharkKey, String defaultValue) {
        this.appid = appid;
        this.sharkKey = sharkKey;
        this.defaultValue = defaultValue;
    }

    public String getAppid() {
        return appid;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getSharkKey() {
        return sharkKey;
    }
}
