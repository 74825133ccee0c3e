/*
 * Base for request models sent through the retrofit sender: the constructor stamps device type,
 * app version and build, phone model, SDK level and time zone into exposed fields. Subclasses
 * override cloneBase, so clone() reaches the most-derived copy method, and a failed copy is logged
 * and replaced by a new instance.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.google.gson.annotations.Expose;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetSenderFoundation;
import common.android.sender.retrofit2.model.RetRequest;
import common.android.sender.retrofit2.utils.RetUtils;

import java.util.TimeZone;

public class CTEbkBaseRequest extends RetRequest {

    private static final long serialVersionUID = -35175252351466180L;
    @Expose
    public String appVersion; // App版本号如：1.0.0
    @Expose
    public String deviceType; // 操作系统类型
    @Expose
    public String appChannel;
    @Expose
    public String appProductModel; // Android手机型号
    @Expose
    public int appVersionBuild; // build号
    @Expose
    public int appSdkVersion; // Mobile设备端API版本号信息
    @Expose
    public String appTimeZone; // 时区
    @Expose
    public EbkRetMetaParams sendMetaParams; // 发送参数的附加项
    @Expose
    public String clientIP;

    public CTEbkBaseRequest() {
        super();
        this.deviceType = "android";
        this.appVersion = RetSenderFoundation.appVersionName;
        this.appVersionBuild = RetSenderFoundation.appVersionBuild;
        this.appProductModel = RetUtils.getPhoneName();
        this.appSdkVersion = RetUtils.getSdkVersion();
        // Passing false selects the standard-time short name, so the value does not change when
        // daylight saving begins.
        this.appTimeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    @Override
    public RetRequest clone() throws CloneNotSupportedException {
        return cloneBase();
    }

    public CTEbkBaseRequest cloneBase() {
        CTEbkBaseRequest model = null;
        try {
            model = (CTEbkBaseRequest) super.clone();
        } catch (Exception e) {
            Logger.d(e);
            // A failed copy therefore yields the constructor's default values rather than the
            // original's field values.
            return new CTEbkBaseRequest();
        }
        return model;
    }
}
