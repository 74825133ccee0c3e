/*
 * Receives the login token and result code from AuthHelper.requestLoginToken.
 */
package com.ctrip.minotro.aphone.quicklogin;

public interface QuickLoginAuthCallback {
    void onGetTokenComplete(String token, String resultCode);
}
