// Stand-in for China Mobile one-click login (CMCC SSO): not the vendor's code; there is no operator login service here, so every request
// answers a failure with an empty token, phone number and operator.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {

    /** Result code the stand-in answers: one-click login not supported. */
    private static final String RESULT_NOT_SUPPORTED = "-1";

    private static AuthnHelper instance;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        answer(listener);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answer(listener);
    }

    /**
     * Calls back at once; the real SDK calls back after its network request.
     */
    private static void answer(TokenListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", RESULT_NOT_SUPPORTED);
            json.put("desc", "one-click login is not supported on this device");
            json.put("token", "");
            json.put("securityphone", "");
            json.put("operatorType", "");
        } catch (JSONException e) {
            // put with a non-null key and a String value does not throw
        }
        listener.onGetTokenComplete(json);
    }
}
