/*
 * Intercepts StorageVolume.createAccessIntent and lets PrivacyManager decide whether the caller
 * gets the real intent, a cached copy or null. The cached copy lives in the shared CacheProvider
 * as a string, because the cache stores strings and not Intent objects. It is decoded again on
 * each inject call.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.os.storage;

import android.content.Intent;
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

/**
 * android.os.storage.StorageVolume.createAccessIntent:
 * listen时调用原方法,inject时返回缓存值,其余返回null
 */
@Weaver
public class StorageVolumeHook {
    private static final String tag = "StorageVolumeHook";
    /**
     * Forms the first segment of the cache key and is the class argument to checkPrivacy.
     */
    private static final String storageVolumeClassName = "android.os.storage.StorageVolume";
    private static final String createAccessIntentMethodName = "createAccessIntent";


    /**
     * Intent values are cached as a Base64 string under a key that ignores directoryName, so
     * one intent is shared across all arguments for 60.
     */
    @Proxy
    @TargetMethod(methodName = createAccessIntentMethodName)
    @TargetClass(storageVolumeClassName)
    public Intent createAccessIntent(String directoryName) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                storageVolumeClassName, createAccessIntentMethodName);
        if (ActionType.listen.equals(actionType)) {
            return (Intent) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String intentFromCache = CacheProvider.getInstance().get(storageVolumeClassName + ":" + createAccessIntentMethodName);
            if (intentFromCache == null) {
                Intent intentFromOrigin = null;
                try {
                    intentFromOrigin = (Intent) Origin.call();
                    // Encoding happens inside the try, so a failure there is handled the same way
                    // as a failure of the original method.
                    intentFromCache = Base64Util.serializeToBase64(intentFromOrigin);
                } catch (Exception ex) {
                    Log.e(tag, ex.toString());
                    // Leaving before the put means nothing is cached on failure, and the next
                    // inject call retries.
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(storageVolumeClassName + ":" + createAccessIntentMethodName, intentFromCache, 60);
            }
            // Decoded on both hit and miss, so the inject path always returns the Base64 round
            // trip of the stored value.
            Intent deserializeFromBase64 = (Intent) Base64Util.deserializeFromBase64(intentFromCache);
            return deserializeFromBase64;
        }
        // Any action other than listen or inject returns null.
        return null;
    }

}
