/*
 * Collects client identity for the BFF header once, at construction: client ID, OS version and
 * device brand, model and manufacturer come from the runtime, while OS, platform, technology and
 * app version are fixed values.
 */
package com.Hotel.MinoTro.sender.model.request;

import android.os.Build;

import common.android.sender.retrofit2.utils.RetUtils;

import ctrip.android.service.clientinfo.ClientID;

public class BFFReqHeadClient {
	//客户端身份信息
	public String clientid; // ClientID
	public String clientId; // ClientID
	public String os; // 系统：android
	public String osVersion; // 系统版本
	public String platform; // 平台：app
	public String technology; // 技术：native
	public int appid; // 身份ID：5109
	public String appVersion; // 身份版本名称：5.40.0
	public int appVersionCode; // 身份版本号：54000
	public String deviceBrand; // 手机品牌
	public String deviceModel; // 手机型号
	public String deviceManufacturer; // 手机制造商

	public BFFReqHeadClient() {
		// Both clientid and clientId get the same ClientID.getClientID() value, so the ID is sent
		// under both spellings.
		clientid = ClientID.getClientID();
		clientId = ClientID.getClientID();
		os = "android";
		osVersion = RetUtils.getSdkVersionName();
		platform = "app";
		technology = "native";
		// appVersion and appVersionCode repeat the literals EbkBaseRequest assigns; changing one
		// without the other sends different versions in the two request families.
		appid = 5109;
		appVersion = "5.40.0";
		appVersionCode = 54000;
		deviceBrand = Build.BRAND;
		deviceModel = Build.MODEL;
		deviceManufacturer = Build.MANUFACTURER;
	}
}
