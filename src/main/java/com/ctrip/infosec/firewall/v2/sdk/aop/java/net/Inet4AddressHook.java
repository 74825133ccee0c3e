/*
 * Intercepts call sites of Inet4Address.getAddress and getHostAddress and lets the privacy policy
 * decide what each call returns. Each hook first asks PrivacyManager for an ActionType for this
 * class and method. Under listen the call goes straight to the original method. Under inject a
 * per-address cached value is served, refilled from the original method when it is missing. Any
 * other action gets a blank value: null bytes or an empty string. Cached values are strings, so
 * address bytes pass through Base64Util on the way into and out of the cache.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.java.net;

import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.Base64Util;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.This;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

@Weaver
public class Inet4AddressHook {

    private static final String TAG = "Inet4AddressHook";

    private static final String TARGET_CLASS_NAME = "java.net.Inet4Address";

    private static final String getHostAddressMethod = "getHostAddress";

    private static final String getAddressMethod = "getAddress";

    @Proxy
    @TargetMethod(methodName = getAddressMethod)
    @TargetClass(TARGET_CLASS_NAME)
    public byte [] hookGetAddress() throws Exception {

        // The policy is queried on every call, before any cache lookup, so a change in the
        // returned action applies to the very next call.
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, getAddressMethod);

        if(ActionType.listen.equals(actionType)){
            return (byte[]) Origin.call();
        }

        if(ActionType.inject.equals(actionType)){
            // Cache keys are "class:method:address", for example "java.net.Inet4Address:getAddress:/10.0.0.1".
            // The key includes the address, so each Inet4Address gets its own cached bytes.
            String cacheKey = TARGET_CLASS_NAME + ":" + getAddressMethod + ":" + String.valueOf(This.get());
            String result = CacheProvider.getInstance().get(cacheKey);
            // On a miss the original method runs once and its bytes are stored as Base64 text.
            if(result == null){
                try{
                    byte[] origin = (byte[]) Origin.call();
                    result = Base64Util.serializeToBase64(origin);
                }catch(Exception e){
                    Log.e(TAG, e.toString());
                    // A failure returns null and caches nothing, so the next call tries the
                    // original method again.
                    return null;
                }

                // Stored under the per-address key with an expiry argument of 60.
                CacheProvider.getInstance().putWithExpiry(cacheKey, result, 60);
            }
            // Fresh values and cache hits take the same decode path, so the caller always receives
            // bytes rebuilt from the stored Base64 text.
            return (byte [])Base64Util.deserializeFromBase64(result);
        }

        // Reached for any action other than listen or inject: the caller gets null instead of the
        // address bytes.
        return null;
    }



    @Proxy
    @TargetMethod(methodName = getHostAddressMethod)
    @TargetClass(TARGET_CLASS_NAME)
    public String hookGetHostAddress() {

        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, getHostAddressMethod);

        if(ActionType.listen.equals(actionType)){
            return (String) Origin.call();
        }

        if(ActionType.inject.equals(actionType)){
            String cacheKey = TARGET_CLASS_NAME + ":" + getHostAddressMethod + ":" + String.valueOf(This.get());
            String result = CacheProvider.getInstance().get(cacheKey);
            if(result == null){
                try{
                    result = (String) Origin.call();
                }catch(Exception e){
                    Log.e(TAG, e.toString());
                    // Unlike getAddress, a failure here is cached as an empty string, so later
                    // calls get "" from the cache rather than retrying.
                    result = "";
                }

                CacheProvider.getInstance().putWithExpiry(cacheKey, result, 60);
            }
            return result;
        }

        // A blocked host address is an empty string rather than null.
        return "";
    }

}
