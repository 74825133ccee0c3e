/*
 * Base for most EBK requests: on top of the CTEbkBaseRequest fields it adds session token, caller
 * type, language, device and push IDs, client ID and location, all captured when the object is
 * built. Every clone entry point ends in cloneEbk, which copies through CTEbkBaseRequest.cloneBase
 * and returns a new default request if copying throws.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.model.LanguageType;
import com.Hotel.MinoTro.sender.model.entity.InvokerTypeEnum;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.OSInfo;
import com.google.gson.annotations.Expose;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.model.RetRequest;
import common.android.sender.retrofit2.utils.RetUtils;

import ctrip.android.pushsdkv2.utils.StorageUtil;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.FoundationContextHolder;

import java.util.TimeZone;

public class EbkBaseRequest extends CTEbkBaseRequest {
    private static final long serialVersionUID = 7489606069532848190L;
    @Expose
    public String token;
    @Expose
    public final InvokerTypeEnum invokerType; // 请求调用方类型
    @Expose
    public String invoker;  //调用方名称
    @Expose
    public final LanguageType langType; // 语言
    @Expose
    public String deviceId; // 设备标识
    @Expose
    public String deviceToken; // 推送id（token）
    @Expose
    public String latitude; // 纬度
    @Expose
    public String longitude; // 经度
    @Expose
    public String ctripClientId; // clientID

    public EbkBaseRequest() {
        this(true);
    }

    /**
     * The implicit super() runs CTEbkBaseRequest's constructor first, so the version, build,
     * model, SDK and time-zone assignments below overwrite the values it set. As a result,
     * appVersion and appVersionBuild end up as the literals here instead of RetSenderFoundation's
     * values.
     */
    public EbkBaseRequest(boolean isPost) {
        token = EbkSenderHandler.getSToken();
        invokerType = InvokerTypeEnum.EbkApp;
        deviceType = "android";
        clientIP = OSInfo.getIpAddress();
        langType = EbkSenderHandler.getLanguageType();
        deviceId = OSInfo.getDeviceId();
        deviceToken = StorageUtil.getPushToken(FoundationContextHolder.getContext());
        appVersion = "5.40.0";
        appVersionBuild = 54000;
        appProductModel = RetUtils.getPhoneName();
        appSdkVersion = RetUtils.getSdkVersion();
        appChannel = EbkAppGlobal.getChannel();
        appTimeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        ctripClientId = ClientID.getClientID();
        // OSInfo.getLocation() is taken as [longitude, latitude], in that order; swapping the indices swaps
        // the coordinates that are sent.
        double[] latlong = OSInfo.getLocation();
        longitude = String.valueOf(latlong[0]); // longitude经度
        latitude = String.valueOf(latlong[1]); // latitude纬度
    }

    @Override
    public CTEbkBaseRequest cloneBase() {
        return cloneEbk();
    }

    @Override
    public RetRequest clone() throws CloneNotSupportedException {
        return cloneEbk();
    }

    /**
     * If the parent's fallback returns a plain CTEbkBaseRequest, the cast fails and is caught, so
     * this method still returns an EbkBaseRequest.
     */
    public EbkBaseRequest cloneEbk() {
        EbkBaseRequest model = null;
        try {
            model = (EbkBaseRequest) super.cloneBase();
        } catch (Exception e) {
            Logger.d(e);
            return new EbkBaseRequest();
        }
        return model;
    }
}
