/*
 * Wraps seven TelecomManager methods so that each one first asks PrivacyManager for an action
 * under its own method name. The listen action runs the original method in every case. On inject,
 * six of the methods read the shared CacheProvider and, on a miss, call the original once and
 * store the result with an expiry argument of 60; getLine1Number has no inject path. Failures
 * either return null without caching or cache a neutral value. Any other action returns null, 0 or
 * an empty string, depending on the return type.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.telecom;

import android.telecom.PhoneAccountHandle;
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

/**
 * android.telecom.TelecomManager:
 * 所有方法listen时调用原方法;
 * getLine1Number以外的方法inject时返回缓存值;
 * 其余情况返回空值
 */
@Weaver
public class TelecomManagerHook {
    private static final String tag = "TelecomManagerHook";
    /**
     * Forms the first key segment and is the class argument to every checkPrivacy call in this
     * class.
     */
    private static final String telecomManagerClassName = "android.telecom.TelecomManager";
    /**
     * Each method-name constant has three roles: the weaving target, the method argument to
     * checkPrivacy, and the second key segment.
     */
    private static final String line1NumberMethodName = "getLine1Number";
    private static final String callCapableAccountsMethodName = "getCallCapablePhoneAccounts";
    private static final String defaultOutgoingAccountMethodName = "getDefaultOutgoingPhoneAccount";
    private static final String selfManagedAccountsMethodName = "getSelfManagedPhoneAccounts";
    private static final String userSelectedOutgoingAccountMethodName = "getUserSelectedOutgoingPhoneAccount";
    private static final String voiceMailNumberMethodName = "getVoiceMailNumber";
    private static final String callStateMethodName = "getCallState";

    /**
     * The methods of this class return values of several types; lists and handles are stored as
     * Base64 strings, the call state as a decimal string and numbers as plain strings, each under
     * class name, colon and method name (plus the account for the voicemail number) for 60.
     */
    @Proxy
    @TargetMethod(methodName = callCapableAccountsMethodName)
    @TargetClass(telecomManagerClassName)
    public List<PhoneAccountHandle> getCallCapablePhoneAccounts() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                telecomManagerClassName, callCapableAccountsMethodName);
        if (ActionType.listen.equals(actionType)) {
            return (List<PhoneAccountHandle>) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // The key here is android.telecom.TelecomManager:getCallCapablePhoneAccounts, and a
            // null from the cache means no usable entry.
            String handlesFromCache = CacheProvider.getInstance().get(telecomManagerClassName + ":" + callCapableAccountsMethodName);
            if (handlesFromCache == null) {
                List<PhoneAccountHandle> handles = null;
                try {
                    handles = (List<PhoneAccountHandle>) Origin.call();
                    // Encoding sits inside the try, so a failure in either step returns null below
                    // without storing anything, and the next call retries.
                    handlesFromCache = Base64Util.serializeToBase64(handles);
                } catch (Exception ex) {
                    Log.e(tag, ex.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(telecomManagerClassName + ":" + callCapableAccountsMethodName, handlesFromCache, 60);
            }
            // Decoding runs on hit and miss alike. The unchecked cast relies on the cached string
            // having been produced from a list of handles.
            List<PhoneAccountHandle> phoneAccountHandles = (List<PhoneAccountHandle>) Base64Util.deserializeFromBase64(handlesFromCache);
            return phoneAccountHandles;
        }
        return null;
    }

    /**
     * The int result is cached as its decimal text and parsed back on every inject call. Any
     * failure is recorded as state 0 and is not retried.
     */
    @Proxy
    @TargetMethod(methodName = callStateMethodName)
    @TargetClass(telecomManagerClassName)
    public int getCallState() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                telecomManagerClassName, callStateMethodName);
        if (ActionType.listen.equals(actionType)) {
            // The boxed Integer from the original call is unboxed to the int return type.
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String stateFromCache = CacheProvider.getInstance().get(telecomManagerClassName + ":" + callStateMethodName);
            if (stateFromCache == null) {
                int state = 0;
                try {
                    state = (Integer) Origin.call();
                    stateFromCache = String.valueOf(state);
                } catch (Exception ex) {
                    Log.e(tag, ex.toString());
                    // Storing 0 means a failed read is served as state 0 for the whole expiry
                    // period. For example, a call that throws now makes later inject calls return
                    // 0 without calling through.
                    stateFromCache = "0";
                }
                CacheProvider.getInstance().putWithExpiry(telecomManagerClassName + ":" + callStateMethodName, stateFromCache, 60);
            }
            // Parsing succeeds here because, within this method, the stored text comes only from
            // String.valueOf of an int or from the literal 0.
            return Integer.parseInt(stateFromCache);
        }
        return 0;
    }

    /**
     * The key ignores uriScheme, so one handle is served for every argument until it expires.
     */
    @Proxy
    @TargetMethod(methodName = defaultOutgoingAccountMethodName)
    @TargetClass(telecomManagerClassName)
    public PhoneAccountHandle getDefaultOutgoingPhoneAccount(String uriScheme) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                telecomManagerClassName, defaultOutgoingAccountMethodName);
        if (ActionType.listen.equals(actionType)) {
            return (PhoneAccountHandle) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String handleFromCache = CacheProvider.getInstance().get(telecomManagerClassName + ":" + defaultOutgoingAccountMethodName);
            if (handleFromCache == null) {
                PhoneAccountHandle handle = null;
                try {
                    handle = (PhoneAccountHandle) Origin.call();
                    // A failure here or in the original call returns null without caching, so the
                    // next inject call tries again.
                    handleFromCache = Base64Util.serializeToBase64(handle);
                } catch (Exception ex) {
                    Log.e(tag, ex.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(telecomManagerClassName + ":" + defaultOutgoingAccountMethodName, handleFromCache, 60);
            }
            // Decoding runs for both hit and miss, so even a freshly fetched handle is returned
            // through its Base64 form.
            PhoneAccountHandle phoneAccountHandle = (PhoneAccountHandle) Base64Util.deserializeFromBase64(handleFromCache);
            return phoneAccountHandle;
        }
        return null;
    }


    /**
     * Only listen reaches the real number; inject and every other action return an empty string.
     * The handle argument is not inspected by this proxy.
     */
    @Proxy
    @TargetMethod(methodName = line1NumberMethodName)
    @TargetClass(telecomManagerClassName)
    public String getLine1Number(PhoneAccountHandle handle) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                telecomManagerClassName, line1NumberMethodName);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        }
        return "";
    }

    /**
     * Follows the same flow as getCallCapablePhoneAccounts under its own key, and returns null
     * both on failure and for unhandled actions.
     */
    @Proxy
    @TargetMethod(methodName = selfManagedAccountsMethodName)
    @TargetClass(telecomManagerClassName)
    public List<PhoneAccountHandle> getSelfManagedPhoneAccounts() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                telecomManagerClassName, selfManagedAccountsMethodName);
        if (ActionType.listen.equals(actionType)) {
            return (List<PhoneAccountHandle>) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String handlesFromCache = CacheProvider.getInstance().get(telecomManagerClassName + ":" + selfManagedAccountsMethodName);
            if (handlesFromCache == null) {
                List<PhoneAccountHandle> handles = null;
                try {
                    handles = (List<PhoneAccountHandle>) Origin.call();
                    handlesFromCache = Base64Util.serializeToBase64(handles);
                } catch (Exception ex) {
                    Log.e(tag, ex.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(telecomManagerClassName + ":" + selfManagedAccountsMethodName, handlesFromCache, 60);
            }
            // Decoded into a raw List and returned as the generic type, so element types are not
            // checked at this point.
            List handles = (List) Base64Util.deserializeFromBase64(handlesFromCache);
            return handles;
        }
        return null;
    }

    /**
     * Caches one handle under a key with no arguments, so a single entry covers every call for the
     * expiry period. A failure returns null and leaves the cache empty.
     */
    @Proxy
    @TargetMethod(methodName = userSelectedOutgoingAccountMethodName)
    @TargetClass(telecomManagerClassName)
    public PhoneAccountHandle getUserSelectedOutgoingPhoneAccount() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                telecomManagerClassName, userSelectedOutgoingAccountMethodName);
        if (ActionType.listen.equals(actionType)) {
            return (PhoneAccountHandle) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String handleFromCache = CacheProvider.getInstance().get(telecomManagerClassName + ":" + userSelectedOutgoingAccountMethodName);
            if (handleFromCache == null) {
                PhoneAccountHandle handle = null;
                try {
                    handle = (PhoneAccountHandle) Origin.call();
                    handleFromCache = Base64Util.serializeToBase64(handle);
                } catch (Exception ex) {
                    Log.e(tag, ex.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(telecomManagerClassName + ":" + userSelectedOutgoingAccountMethodName, handleFromCache, 60);
            }
            // Returned after a Base64 round trip on both hit and miss.
            PhoneAccountHandle phoneAccountHandle = (PhoneAccountHandle) Base64Util.deserializeFromBase64(handleFromCache);
            return phoneAccountHandle;
        }
        return null;
    }

    /**
     * The key includes handle, so each account is served its own voicemail number until it expires.
     */
    @Proxy
    @TargetMethod(methodName = voiceMailNumberMethodName)
    @TargetClass(telecomManagerClassName)
    public String getVoiceMailNumber(PhoneAccountHandle handle) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                telecomManagerClassName, voiceMailNumberMethodName);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // Built from the handle's component name, id and user handle, joined by slashes. With
            // a null handle, string concatenation turns the null into the text null, so the key
            // ends in :null.
            String cacheKey = telecomManagerClassName + ":" + voiceMailNumberMethodName + ":"
                    + (handle == null ? null : handle.getComponentName() + "/" + handle.getId() + "/" + handle.getUserHandle());
            String numberFromCache = CacheProvider.getInstance().get(cacheKey);
            if (numberFromCache == null) {
                String number = "";
                try {
                    // On failure, number stays empty and that empty string is cached, so the
                    // account is served an empty voicemail number until the entry expires.
                    number = (String) Origin.call();
                } catch (Exception ex) {
                    Log.e(tag, ex.toString());
                }
                numberFromCache = number;
                CacheProvider.getInstance().putWithExpiry(cacheKey, numberFromCache, 60);
            }
            return numberFromCache;
        }
        // Actions other than listen and inject return an empty string.
        return "";
    }
}
