package com.ctrip.minotro.aphone.ui.login;

import com.Hotel.MinoTro.sender.model.request.AuthenticationType;

/**
 * Posted when the safety-verification page returns: the verified channel's code (email or mobile,
 * by the authentication type) and the token, so the login is retried with them.
 */
public class EbkCheckLoginWithAuthenticationEvent {
    String token;
    String email;
    String mobile;

    public EbkCheckLoginWithAuthenticationEvent(String authenticationType, String authenticationCode, String authenticationToken) {
        this.token = authenticationToken;
        // Matched to the enum names ignoring case; any other type leaves email and mobile null and
        // only the token set.
        if (AuthenticationType.EMAIL.name().equalsIgnoreCase(authenticationType)) {
            this.email = authenticationCode;
        } else if (AuthenticationType.MOBILE.name().equalsIgnoreCase(authenticationType)) {
            this.mobile = authenticationCode;
        }
    }
}
