/*
 * Request body for a token check. Construction fills ip from OSInfo, clientId from ClientID, and
 * version and captchaVersion from fixed strings, leaving rid and token null for the caller to set.
 * Every field has a plain getter and setter, so any preset value can be overridden before sending.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.ctrip.minotro.common.OSInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.clientinfo.ClientID;

public class VerifyAntibotTokenRequestType extends EbkBFFBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String version;
    private String rid;
    private String captchaVersion;
    private String ip;
    private String token;
    private String clientId;

    public VerifyAntibotTokenRequestType() {
        AppMethodBeat.i(2066);
        // The address is read once, here. If it changes later, this object keeps the old value
        // unless setIp is called.
        this.ip = OSInfo.getIpAddress();
        this.clientId = ClientID.getClientID();
        // These are fixed defaults held as strings; setVersion and setCaptchaVersion replace them
        // for a single request.
        this.version = "54000";
        this.captchaVersion = "2.0.9";
        AppMethodBeat.o(2066);
    }


    public String getCaptchaVersion() {
        return captchaVersion;
    }

    public String getClientId() {
        return clientId;
    }

    public String getIp() {
        return ip;
    }

    public String getRid() {
        return rid;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setCaptchaVersion(String captchaVersion) {
        this.captchaVersion = captchaVersion;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
