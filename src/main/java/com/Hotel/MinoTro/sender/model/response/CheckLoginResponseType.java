/*
 * Login check response that holds the tokens, the login status, the email and mobile contacts and
 * a nested LoginInfo, and converts them to the older LoginCheckResult shape. changeRspToOldEntity
 * copies each field into a new LoginCheckResult.Data, turning the int values huid and loginStatus
 * into strings, and attaches that object as data.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.request.AuthenticationType;
import com.ctrip.minotro.common.model.LoginCheckResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CheckLoginResponseType extends EbkBaseResponse {

	public static ChangeQuickRedirect changeQuickRedirect;

	public String token;

	public String sToken;
	
	public String accessToken;
	
	public String openid;

	public int loginStatus;

	public AuthenticationType authenticationType;

	public String email;

	public String emailToken;

	public String mobile;

	public String mobileToken;

	public LoginInfo loginInfo;

	/**
	 * Inner, non-static class, so each instance belongs to an enclosing response instance.
	 */
	public class LoginInfo {
		public int huid;
		public String loginName;
		public int hotelCompany;
		public String userName;
		public String companyType;
		public String hotelName;
		public int masterHotelId;
		public int country;
		public int province;
		public int city;
		public int currentLoginMode;
	}

	public LoginCheckResult changeRspToOldEntity() {
		// PatchProxy.proxy is consulted first; when its result is supported, that object is
		// returned and the mapping below is skipped.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2667,
				new Class[0], LoginCheckResult.class);
		if (proxyResult.isSupported) {
			return (LoginCheckResult) proxyResult.result;
		}
		LoginCheckResult loginCheckResult = new LoginCheckResult();
		LoginCheckResult.Data data = new LoginCheckResult.Data();
		data.Token = token;
		data.SToken = sToken;
		data.accessToken = accessToken;
		data.openid = openid;
		// The int becomes a string by concatenation, so a loginStatus of 1 becomes "1".
		data.LoginStatus = loginStatus + "";
		data.authenticationType = authenticationType;
		data.email = email;
		data.emailToken = emailToken;
		data.mobile = mobile;
		data.mobileToken = mobileToken;
		// Without loginInfo, the user and hotel fields of data keep whatever LoginCheckResult.Data
		// gives them; the token and contact fields are copied either way.
		if (null != loginInfo) {
			data.Huid = loginInfo.huid + "";
			data.LoginName = loginInfo.loginName;
			data.HotelCompany = loginInfo.hotelCompany;
			data.UserName = loginInfo.userName;
			data.CompanyType = loginInfo.companyType;
			data.HotelName = loginInfo.hotelName;
			data.MasterHotelId = loginInfo.masterHotelId;
			data.Country = loginInfo.country;
			data.Province = loginInfo.province;
			data.City = loginInfo.city;
			data.currentLoginMode = loginInfo.currentLoginMode;
		}
		loginCheckResult.data = data;
		return loginCheckResult;
	}
}
