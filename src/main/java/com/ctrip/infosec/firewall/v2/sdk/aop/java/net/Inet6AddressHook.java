/*
 * Intercepts call sites of Inet6Address.getAddress and getHostAddress, following the same policy
 * flow as the IPv4 hooks. Under listen the original method runs directly. Under inject results are
 * cached per address instance under "class:method:address" keys. Other actions return null or "".
 * Byte arrays are cached as Base64 strings and decoded on every injected read.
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
public class Inet6AddressHook {

    private static final String TAG = "Inet6AddressHook";

    private static final String TARGET_CLASS_NAME = "java.net.Inet6Address";

    private static final String getHostAddressMethod = "getHostAddress";

    private static final String getAddressMethod = "getAddress";

    @Proxy
    @TargetMethod(methodName = getAddressMethod)
    @TargetClass(TARGET_CLASS_NAME)
    public byte [] hookGetAddress() throws Exception {

        // Asked once per call; the answer alone picks the branch below.
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, getAddressMethod);

        if(ActionType.listen.equals(actionType)){
            return (byte[]) Origin.call();
        }

        if(ActionType.inject.equals(actionType)){
            // The key includes the address instance, so different addresses keep separate cached bytes.
            String cacheKey = TARGET_CLASS_NAME + ":" + getAddressMethod + ":" + String.valueOf(This.get());
            String result = CacheProvider.getInstance().get(cacheKey);
            if(result == null){
                try{
                    // Only a cache miss reaches the original method.
                    byte[] origin = (byte[]) Origin.call();
                    result = Base64Util.serializeToBase64(origin);
                }catch(Exception e){
                    Log.e(TAG, e.toString());
                    // Nothing is cached on failure, so a later call retries the original method.
                    return null;
                }

                // The entry is stored with an expiry argument of 60.
                CacheProvider.getInstance().putWithExpiry(cacheKey, result, 60);
            }
            // Decoding runs for both cached and freshly fetched values.
            return (byte [])Base64Util.deserializeFromBase64(result);
        }

        // Every action that is neither listen nor inject ends here with null.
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
            // For example "java.net.Inet6Address:getHostAddress:" followed by the address's string
            // form.
            String cacheKey = TARGET_CLASS_NAME + ":" + getHostAddressMethod + ":" + String.valueOf(This.get());
            String result = CacheProvider.getInstance().get(cacheKey);
            if(result == null){
                try{
                    result = (String) Origin.call();
                }catch(Exception e){
                    Log.e(TAG, e.toString());
                    // The empty string is cached like a real result, so failures are not retried
                    // while the entry remains.
                    result = "";
                }

                CacheProvider.getInstance().putWithExpiry(cacheKey, result, 60);
            }
            return result;
        }

        // Blocked calls see "" rather than null.
        return "";
    }
}
