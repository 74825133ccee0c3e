/*
 * Login request on EbkBFFBaseRequest whose private fields are filled through setters; client id
 * and push token are captured when the object is created, and no getters are declared.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.Hotel.MinoTro.sender.model.entity.LoginModeEnum;
import com.Hotel.MinoTro.sender.model.response.main.AuthenticationRequestInfo;
import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.pushsdkv2.utils.StorageUtil;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.FoundationContextHolder;

public class LoginForEbkAppRequestType extends EbkBFFBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BffJigsawParams jigsawParams;
    /**
     * Only clientId has an initializer in this declaration; username and token start null.
     */
    private String username, token, clientId = ClientID.getClientID();
    /**
     * Reads the push token through the context held by FoundationContextHolder at construction, so
     * a token stored afterwards is not picked up by this instance.
     */
    private String clientToken = StorageUtil.getPushToken(FoundationContextHolder.getContext());
    private String password;
    private LoginModeEnum type;
    private AuthenticationRequestInfo authenticationInfo;

    public void setAuthenticationInfo(AuthenticationRequestInfo authenticationInfo) {
        this.authenticationInfo = authenticationInfo;
    }

    /**
     * Keeps a reference to the given BffJigsawParams, so later changes to that object show up
     * here.
     */
    public void setJigsawParams(BffJigsawParams jigsawParams) {
        this.jigsawParams = jigsawParams;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(LoginModeEnum type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
