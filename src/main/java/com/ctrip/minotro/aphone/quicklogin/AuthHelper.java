/*
 * Wraps the AuthnHelper SDK for one-tap login. Each call picks the FAT or the production
 * credential pair according to Env.isFAT(). It then calls getPhoneInfo or loginAuth and unpacks
 * the JSON result into the matching callback interface. Callers receive results only through their
 * callback, never through a return value.
 */
package com.ctrip.minotro.aphone.quicklogin;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthHelper {
    /**
     * The FAT pair is used when Env.isFAT() is true, the prod pair otherwise.
     */
    private static final String fatAppId = "YOUR_FAT_APP_ID";
    private static final String fatAppKey = "YOUR_FAT_APP_KEY";
    private static final String prodAppId = "YOUR_PROD_APP_ID";
    private static final String prodAppKey = "YOUR_PROD_APP_KEY";

    /**
     * Fetched afresh on every request from the application context, so no instance is held here.
     */
    private static AuthnHelper getAuthnHelper(){
        AppMethodBeat.i(4724);
        AuthnHelper authnHelper = AuthnHelper.getInstance(EbkApplicationImpl.getContext());
        AppMethodBeat.o(4724);
        return authnHelper;
    }
    public static void getPhoneNumber(final QuickLoginPhoneCallback callback){
        AppMethodBeat.i(4733);
        // These empty defaults are always replaced by one of the two branches below.
        String appId = "";
        String appKey = "";
        if(Env.isFAT()){
            appId = fatAppId;
            appKey = fatAppKey;
        }
        else{
            appId = prodAppId;
            appKey = prodAppKey;
        }
        // The caller's callback is invoked only inside this listener, once per SDK result.
        getAuthnHelper().getPhoneInfo(appId,appKey, new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject json) {
                AppMethodBeat.i(4709);
                try {
                    // Arguments are passed in the order securityphone, resultCode, operatorType,
                    // which differs from the order the keys are read.
                    String resultCode = json.getString("resultCode");
                    String operatorType = json.getString("operatorType");
                    String securityPn = json.getString("securityphone");
                    // If any of the three keys is missing, getString throws and the callback is
                    // invoked from the catch block with empty strings for the missing keys.
                    callback.onGetTokenComplete(securityPn,resultCode,operatorType);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onGetTokenComplete(json.optString("securityphone"),json.optString("resultCode"),json.optString("operatorType"));
                }
                AppMethodBeat.o(4709);
            }
        });
        AppMethodBeat.o(4733);
    }

    /**
     * Uses the same credential selection as getPhoneNumber, but requests a login token through
     * loginAuth.
     */
    public static void requestLoginToken(final QuickLoginAuthCallback callback){
        AppMethodBeat.i(4742);
        String appId = "";
        String appKey = "";
        if(Env.isFAT()){
            appId = fatAppId;
            appKey = fatAppKey;
        }
        else{
            appId = prodAppId;
            appKey = prodAppKey;
        }
        getAuthnHelper().loginAuth(appId,appKey, new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject json) {
                AppMethodBeat.i(4720);
                try {
                    String resultCode = json.getString("resultCode");
                    String token = json.getString("token");
                    // A missing token or resultCode key still invokes the callback with empty
                    // strings, in the same way as getPhoneNumber.
                    callback.onGetTokenComplete(token,resultCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onGetTokenComplete(json.optString("token"),json.optString("resultCode"));
                }
                AppMethodBeat.o(4720);
            }
        });
        AppMethodBeat.o(4742);
    }
}
