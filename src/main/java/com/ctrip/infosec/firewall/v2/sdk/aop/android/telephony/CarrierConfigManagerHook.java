/*
 * Intercepts the three carrier-config getters of android.telephony.CarrierConfigManager and routes
 * each one through PrivacyManager.checkPrivacy, using the target class and method name. A listen
 * decision passes the call through to the original method. An inject decision serves the bundle
 * from CacheProvider as a Base64 string, and on a miss fills the cache with one real call. Any
 * other decision returns null. All three proxies use the same cache key, the class name plus ":"
 * plus the method name, and pass the same expiry value of 60.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.telephony;

import android.os.PersistableBundle;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.Base64Util;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

@Weaver
public class CarrierConfigManagerHook {
    /**
     * Used only for Log.e when the original call or its serialization fails on the inject path.
     */
    private static final String tag = "CarrierConfigManageHook";
    /**
     * Serves as the Lancet target, the class argument to checkPrivacy and the prefix of every
     * cache key, so changing it changes what is hooked and which cache entries are read.
     */
    private static final String targetClassName = "android.telephony.CarrierConfigManager";


    /**
     * Each name is the Lancet method target, the method argument to checkPrivacy and the cache-key
     * suffix, so it must match the platform method name for the hook to apply.
     */
    private static final String getConfigMethod = "getConfig";
    private static final String getConfigByComponentForSubIdMethod = "getConfigByComponentForSubId";
    private static final String getConfigForSubIdMethod = "getConfigForSubId";

    @Proxy
    @TargetMethod(methodName = getConfigMethod)
    @TargetClass(targetClassName)
    public PersistableBundle getConfig() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), targetClassName, getConfigMethod);
        if (ActionType.listen.equals(actionType)) {
            return (PersistableBundle) Origin.call();
        } else if (ActionType.inject.equals(actionType)){
            // The key is "android.telephony.CarrierConfigManager:getConfig". A hit skips the
            // original call entirely until the entry expires.
            String serializedResult = CacheProvider.getInstance().get(targetClassName+":"+getConfigMethod);
            if (serializedResult == null) {
                try {
                    PersistableBundle result = (PersistableBundle) Origin.call();
                    serializedResult = Base64Util.serializeToBase64(result);
                } catch (Exception e){
                    // On failure nothing is cached and null is returned, so the next inject call
                    // tries the original method again.
                    Log.e(tag, e.toString());
                    return null;
                }
                // Reached only after a successful call and serialization. The value 60 is passed
                // to CacheProvider as the expiry.
                CacheProvider.getInstance().putWithExpiry(targetClassName+":"+getConfigMethod, serializedResult, 60);
            }
            // The bundle is rebuilt from the Base64 string on both the hit and the miss path, so a
            // miss also returns the deserialized value rather than the object from Origin.call.
            Object cached = Base64Util.deserializeFromBase64(serializedResult);
            return (PersistableBundle) cached;
        }
        // Decisions that are neither listen nor inject never reach the platform and yield null.
        return null;
    }

    @Proxy
    @TargetMethod(methodName = getConfigByComponentForSubIdMethod)
    @TargetClass(targetClassName)
    public PersistableBundle getConfigByComponentForSubId(String carrierServicePackageName, int subId) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), targetClassName, getConfigByComponentForSubIdMethod);
        if (ActionType.listen.equals(actionType)) {
            return (PersistableBundle) Origin.call();
        } else if (ActionType.inject.equals(actionType)){
            // Neither carrierServicePackageName nor subId is part of the key, so within the expiry
            // every argument pair gets the bundle cached by the first call.
            String serializedResult = CacheProvider.getInstance().get(targetClassName+":"+getConfigByComponentForSubIdMethod);
            if (serializedResult == null) {
                try {
                    PersistableBundle result = (PersistableBundle) Origin.call();
                    serializedResult = Base64Util.serializeToBase64(result);
                } catch (Exception e){
                    // As in getConfig, a failure caches nothing and returns null, so the next
                    // inject call retries.
                    Log.e(tag, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(targetClassName+":"+getConfigByComponentForSubIdMethod, serializedResult, 60);
            }
            Object cached = Base64Util.deserializeFromBase64(serializedResult);
            return (PersistableBundle) cached;
        }
        return null;
    }

    @Proxy
    @TargetMethod(methodName = getConfigForSubIdMethod)
    @TargetClass(targetClassName)
    public PersistableBundle getConfigForSubId(int subId) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), targetClassName, getConfigForSubIdMethod);
        if (ActionType.listen.equals(actionType)) {
            return (PersistableBundle) Origin.call();
        } else if (ActionType.inject.equals(actionType)){
            // The key omits subId, so within the expiry subId 1 and subId 2 both receive whichever
            // bundle was cached first.
            String serializedResult = CacheProvider.getInstance().get(targetClassName+":"+getConfigForSubIdMethod);
            if (serializedResult == null) {
                try {
                    PersistableBundle result = (PersistableBundle) Origin.call();
                    serializedResult = Base64Util.serializeToBase64(result);
                } catch (Exception e){
                    Log.e(tag, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(targetClassName+":"+getConfigForSubIdMethod, serializedResult, 60);
            }
            Object obj = Base64Util.deserializeFromBase64(serializedResult);
            return (PersistableBundle) obj;
        }
        return null;
    }


}
