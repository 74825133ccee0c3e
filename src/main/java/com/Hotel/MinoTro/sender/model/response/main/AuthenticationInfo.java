/*
 * Holds a mobile number and an email, each with its own token string, plus an AuthenticationType
 * value. The fields are public and also exposed through getters and setters that read and write
 * the same fields without checks, so either route gives the same result. Unlike the response types
 * around it, the class extends nothing, and every field stays null until set.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.request.AuthenticationType;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 手机或邮箱验证信息
 */

public class AuthenticationInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String mobile;
    public String mobileToken;
    public String email;
    public String emailToken;
    /**
     * The only non-String field, and it is left null unless a caller assigns it.
     */
    public AuthenticationType authenticationType;

    public AuthenticationType getAuthenticationType() {
        return authenticationType;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailToken() {
        return emailToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public void setAuthenticationType(AuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailToken(String emailToken) {
        this.emailToken = emailToken;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }
}
