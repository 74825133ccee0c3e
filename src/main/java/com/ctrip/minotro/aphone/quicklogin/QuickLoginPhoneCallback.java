/*
 * Receives the securityphone value, result code and operator type from AuthHelper.getPhoneNumber.
 */
package com.ctrip.minotro.aphone.quicklogin;

public interface QuickLoginPhoneCallback {
    void onGetTokenComplete(String securityPn, String resultCode, String operatorType);
}
