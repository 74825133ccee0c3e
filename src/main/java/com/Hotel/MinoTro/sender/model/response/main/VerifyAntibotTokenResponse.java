/*
 * Carries an anti-bot verification status and a captcha pass token, both private with getters and
 * setters. Success is decided from the status text alone. isSuccessful and toString first ask the
 * patch redirect and return its result when it reports support, and otherwise run their own body
 * between the paired trace calls.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class VerifyAntibotTokenResponse extends EbkBFFBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String status;
    private String captchaPassToken;

    public String getCaptchaPassToken() {
        return captchaPassToken;
    }

    public String getStatus() {
        return status;
    }

    public void setCaptchaPassToken(String captchaPassToken) {
        this.captchaPassToken = captchaPassToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This override never calls the base class check: the result is true only for a status exactly
     * equal to "OK", case included, so null, "ok" and "FAIL" all give false.
     */
    @Override
    public boolean isSuccessful(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1648, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(2106);
        boolean ok = status != null && status.equals("OK");
        AppMethodBeat.o(2106);
        return ok;
    }

    /**
     * Renders both fields in quotes, for example VerifyAntibotTokenResponse{status='OK',
     * captchaPassToken='t1'}; a null field prints as null inside the quotes.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1649, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2109);
        String valueOf = "VerifyAntibotTokenResponse{" +
                "status='" + status + '\'' +
                ", captchaPassToken='" + captchaPassToken + '\'' +
                '}';
        AppMethodBeat.o(2109);
        return valueOf;
    }
}
