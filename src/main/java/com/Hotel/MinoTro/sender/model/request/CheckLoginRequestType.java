/*
 * Login request whose public fields carry credentials and authentication data, while the last four
 * fields get their values when the object is constructed.
 */
package com.Hotel.MinoTro.sender.model.request;

import ctrip.android.service.clientinfo.ClientID;
import com.Hotel.MinoTro.sender.model.entity.LoginModeEnum;
import com.Hotel.MinoTro.sender.model.entity.LoginTypeEnum;
import com.android.common.utils.PushUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

public class CheckLoginRequestType extends EbkBaseRequest {
	public String username;
	public String password;
	public AuthenticationType authenticationType;
	public String authenticationToken;
	public String authenticationCode;
	public String loginToken;
	public LoginModeEnum loginMode;
	/**
	 * Starts as EBK unless the caller overrides it.
	 */
	public LoginTypeEnum loginType = LoginTypeEnum.EBK;
	/**
	 * These three initializers run once for each new instance, so the push id, client id and UI
	 * version are those current when the request is built.
	 */
	public String clientToken = EbkAppGlobal.generatePushId();
	public String clientId = ClientID.getClientID();
	public String uiVersion = PushUtils.getSystemUiVersion();
}
