/*
 * Gson model carrying an app id and a device-property map, serialized under the names appId and
 * deviceInfo.
 */
package com.ctrip.apm.lib.core;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * <br> Description: BaseInfo
 */
public class BaseInfo {
    @SerializedName("appId")
    @Expose
    public String appId;
    @SerializedName("deviceInfo")
    @Expose
    public Map<String, Object> deviceInfo;
}
