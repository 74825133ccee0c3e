/*
 * Intercepts seven android.telephony.SubscriptionManager queries and gates each one on
 * PrivacyManager.checkPrivacy for the target class and method name. Every proxy follows one
 * pattern. Listen forwards to the original method via Origin.call. Inject returns a value cached
 * in CacheProvider under the class name plus ":" plus the method name, with an expiry value of 60.
 * Any other decision returns null, or 0 for the count. Object results are stored as Base64 strings
 * through Base64Util and deserialized on every inject return, while the count is stored as decimal
 * text. No cache key includes the call's arguments.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.telephony;

import android.os.ParcelUuid;
import android.telephony.SubscriptionInfo;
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

import java.util.List;

@Weaver
public class SubscriptionManagerHook {
    private static final String tag = "SubscriptionManagerHook";
    /**
     * Used as the Lancet target, as the class argument to checkPrivacy and as the prefix of every
     * cache key in this class.
     */
    private static final String targetClassName = "android.telephony.SubscriptionManager";


    /**
     * Each name is the Lancet method target, the checkPrivacy argument and the cache-key suffix,
     * so it must match the platform method name exactly.
     */
    private static final String getActiveSubscriptionInfoMethod = "getActiveSubscriptionInfo";
    private static final String getActiveSubscriptionInfoCountMethod = "getActiveSubscriptionInfoCount";
    private static final String getActiveSubscriptionInfoForSimSlotIndexMethod = "getActiveSubscriptionInfoForSimSlotIndex";
    private static final String getActiveSubscriptionInfoListMethod = "getActiveSubscriptionInfoList";
    private static final String getCompleteActiveSubscriptionInfoListMethod = "getCompleteActiveSubscriptionInfoList";
    private static final String getOpportunisticSubscriptionsMethod = "getOpportunisticSubscriptions";
    private static final String getSubscriptionsInGroupMethod = "getSubscriptionsInGroup";

    @Proxy
    @TargetMethod(methodName = getActiveSubscriptionInfoMethod)
    @TargetClass(targetClassName)
    public SubscriptionInfo getActiveSubscriptionInfo(int subId) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), targetClassName, getActiveSubscriptionInfoMethod);
        if (ActionType.listen.equals(actionType)) {
            return (SubscriptionInfo) Origin.call();
        } else if (ActionType.inject.equals(actionType)){
            // The key omits subId, so within the expiry every subId receives the info cached for
            // the first subId requested.
            String result = CacheProvider.getInstance().get(targetClassName+":"+getActiveSubscriptionInfoMethod);
            if (result == null) {
                try {
                    SubscriptionInfo info = (SubscriptionInfo) Origin.call();
                    result = Base64Util.serializeToBase64(info);
                } catch (Exception e){
                    // A failed call or serialization logs the error and returns null without
                    // caching, so the next inject call tries again.
                    Log.e(tag, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(targetClassName+":"+getActiveSubscriptionInfoMethod, result, 60);
            }
            // Deserialization runs on both the hit and the miss path, so inject always returns an
            // object rebuilt from the string.
            Object cached = Base64Util.deserializeFromBase64(result);
            return (SubscriptionInfo) cached;
        }
        return null;
    }

    @Proxy
    @TargetMethod(methodName = getActiveSubscriptionInfoCountMethod)
    @TargetClass(targetClassName)
    public int getActiveSubscriptionInfoCount() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), targetClassName, getActiveSubscriptionInfoCountMethod);
        if (ActionType.listen.equals(actionType)) {
            // Origin.call returns Object; the cast to Integer then unboxes to the int return type.
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(actionType)){
            String result = CacheProvider.getInstance().get(targetClassName+":"+getActiveSubscriptionInfoCountMethod);
            if (result == null) {
                try {
                    int count = (Integer) Origin.call();
                    // The count is cached as decimal text: 2 becomes "2", which Integer.parseInt
                    // below turns back into 2.
                    result = String.valueOf(count);
                } catch (Exception e){
                    Log.e(tag, e.toString());
                    // On failure "0" is cached, so inject calls report zero subscriptions until
                    // the entry expires rather than retrying.
                    result = "0";
                }
                CacheProvider.getInstance().putWithExpiry(targetClassName+":"+getActiveSubscriptionInfoCountMethod, result, 60);
            }
            return Integer.parseInt(result);
        }
        // Decisions other than listen and inject report zero subscriptions.
        return 0;
    }

    @Proxy
    @TargetMethod(methodName = getActiveSubscriptionInfoForSimSlotIndexMethod)
    @TargetClass(targetClassName)
    public SubscriptionInfo getActiveSubscriptionInfoForSimSlotIndex(int simSlotIndex) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), targetClassName, getActiveSubscriptionInfoForSimSlotIndexMethod);
        if (ActionType.listen.equals(actionType)) {
            return (SubscriptionInfo) Origin.call();
        } else if (ActionType.inject.equals(actionType)){
            // The key omits simSlotIndex, so slot 0 and slot 1 share one entry within the expiry.
            String result = CacheProvider.getInstance().get(targetClassName+":"+getActiveSubscriptionInfoForSimSlotIndexMethod);
            if (result == null) {
                try {
                    SubscriptionInfo info = (SubscriptionInfo) Origin.call();
                    result = Base64Util.serializeToBase64(info);
                } catch (Exception e){
                    Log.e(tag, e.toString());
                    // No entry is written on failure, so a later inject call for any slot retries
                    // the original method.
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(targetClassName+":"+getActiveSubscriptionInfoForSimSlotIndexMethod, result, 60);
            }
            Object cached = Base64Util.deserializeFromBase64(result);
            return (SubscriptionInfo) cached;
        }
        return null;
    }

    @Proxy
    @TargetMethod(methodName = getActiveSubscriptionInfoListMethod)
    @TargetClass(targetClassName)
    public List<SubscriptionInfo> getActiveSubscriptionInfoList() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), targetClassName, getActiveSubscriptionInfoListMethod);
        if (ActionType.listen.equals(actionType)) {
            // The cast is unchecked; generic erasure means the element type is not verified here.
            return (List<SubscriptionInfo>) Origin.call();
        } else if (ActionType.inject.equals(actionType)){
            String result = CacheProvider.getInstance().get(targetClassName+":"+getActiveSubscriptionInfoListMethod);
            if (result == null) {
                try {
                    List<SubscriptionInfo> info = (List<SubscriptionInfo>) Origin.call();
                    // The whole list is serialized as one Base64 string and later comes back as
                    // Object, cast without a check to List<SubscriptionInfo>.
                    result = Base64Util.serializeToBase64(info);
                } catch (Exception e){
                    Log.e(tag, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(targetClassName+":"+getActiveSubscriptionInfoListMethod, result, 60);
            }
            Object cached = Base64Util.deserializeFromBase64(result);
            return (List<SubscriptionInfo>) cached;
        }
        return null;
    }

    @Proxy
    @TargetMethod(methodName = getCompleteActiveSubscriptionInfoListMethod)
    @TargetClass(targetClassName)
    public List<SubscriptionInfo> getCompleteActiveSubscriptionInfoList() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), targetClassName, getCompleteActiveSubscriptionInfoListMethod);
        if (ActionType.listen.equals(actionType)) {
            return (List<SubscriptionInfo>) Origin.call();
        } else if (ActionType.inject.equals(actionType)){
            // This key differs from the getActiveSubscriptionInfoList key, so the two lists are
            // cached and expire independently, even when filled at different times.
            String result = CacheProvider.getInstance().get(targetClassName+":"+getCompleteActiveSubscriptionInfoListMethod);
            if (result == null) {
                try {
                    List<SubscriptionInfo> info = (List<SubscriptionInfo>) Origin.call();
                    result = Base64Util.serializeToBase64(info);
                } catch (Exception e){
                    Log.e(tag, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(targetClassName+":"+getCompleteActiveSubscriptionInfoListMethod, result, 60);
            }
            Object cached = Base64Util.deserializeFromBase64(result);
            return (List<SubscriptionInfo>) cached;
        }
        return null;
    }

    @Proxy
    @TargetMethod(methodName = getOpportunisticSubscriptionsMethod)
    @TargetClass(targetClassName)
    public List<SubscriptionInfo> getOpportunisticSubscriptions() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), targetClassName, getOpportunisticSubscriptionsMethod);
        if (ActionType.listen.equals(actionType)) {
            return (List<SubscriptionInfo>) Origin.call();
        } else if (ActionType.inject.equals(actionType)){
            // Same pattern as the other list hooks. The first successful inject call fixes the
            // cached list until it expires.
            String result = CacheProvider.getInstance().get(targetClassName+":"+getOpportunisticSubscriptionsMethod);
            if (result == null) {
                try {
                    List<SubscriptionInfo>  info = (List<SubscriptionInfo>) Origin.call();
                    result = Base64Util.serializeToBase64(info);
                } catch (Exception e){
                    Log.e(tag, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(targetClassName+":"+getOpportunisticSubscriptionsMethod, result, 60);
            }
            Object cached = Base64Util.deserializeFromBase64(result);
            return (List<SubscriptionInfo> ) cached;
        }
        return null;
    }

    @Proxy
    @TargetMethod(methodName = getSubscriptionsInGroupMethod)
    @TargetClass(targetClassName)
    public List<SubscriptionInfo> getSubscriptionsInGroup(ParcelUuid groupUuid) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), targetClassName, getSubscriptionsInGroupMethod);
        if (ActionType.listen.equals(actionType)) {
            return (List<SubscriptionInfo>) Origin.call();
        } else if (ActionType.inject.equals(actionType)){
            // The key omits groupUuid, so within the expiry every group gets the list cached for
            // the first group requested.
            String result = CacheProvider.getInstance().get(targetClassName+":"+getSubscriptionsInGroupMethod);
            if (result == null) {
                try {
                    List<SubscriptionInfo> info = (List<SubscriptionInfo>) Origin.call();
                    result = Base64Util.serializeToBase64(info);
                } catch (Exception e){
                    Log.e(tag, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(targetClassName+":"+getSubscriptionsInGroupMethod, result, 60);
            }
            Object cached = Base64Util.deserializeFromBase64(result);
            return (List<SubscriptionInfo>) cached;
        }
        // Decisions that are neither listen nor inject yield null without calling the platform.
        return null;
    }

}
