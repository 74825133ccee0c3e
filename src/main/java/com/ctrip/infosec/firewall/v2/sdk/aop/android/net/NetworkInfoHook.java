/*
 * Gates two NetworkInfo queries behind the privacy manager's decision: listen calls through,
 * inject serves a cached string, and any other action returns a fixed fallback without running the
 * real method. Unlike the other hooks, the cache key includes the intercepted object's text from
 * This.get(). getType stores its int as decimal text and parses it back on the way out.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.net;

import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.This;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

/**
 * Proxies NetworkInfo type queries; inject mode caches the result as a string under
 * "android.net.NetworkInfo:<method>:<the info's text>", so each network keeps its own answer.
 */
@Weaver
public class NetworkInfoHook {
    private static final String TAG = "NetworkInfoHook";

    private static final String TARGET_CLASS_NAME = "android.net.NetworkInfo";
    private static final String GET_TYPE_METHOD = "getType";
    private static final String GET_TYPE_NAME_METHOD = "getTypeName";

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = GET_TYPE_METHOD)
    public int getType() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, GET_TYPE_METHOD);

        if (ActionType.listen.equals(actionType)) {
            // Origin.call returns Object; unboxing the Integer yields the int the real getType
            // produced.
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // String.valueOf(This.get()) relies on the intercepted object's toString, so two
            // instances with identical text share one entry.
            String cacheKey = TARGET_CLASS_NAME + ":" + GET_TYPE_METHOD + ":" + String.valueOf(This.get());
            String value = CacheProvider.getInstance().get(cacheKey);
            if (value == null) {
                try {
                    // The int is cached as decimal text; if the real call throws, "-1" is cached
                    // instead, so the failure is remembered until expiry rather than retried.
                    value = String.valueOf(((Integer) Origin.call()).intValue());
                } catch (Exception e) {
                    value = "-1";
                    Log.e(TAG, e.toString());
                }
                CacheProvider.getInstance().putWithExpiry(cacheKey, value, 60);
            }
            // parseInt reverses the encoding: a real result of 1 is stored as "1" and returned as
            // 1.
            return Integer.parseInt(value);
        } else {
            // Blocked calls get -1 without the real method running.
            return -1;
        }
    }

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = GET_TYPE_NAME_METHOD)
    public String getTypeName() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, GET_TYPE_NAME_METHOD);

        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String cacheKey = TARGET_CLASS_NAME + ":" + GET_TYPE_NAME_METHOD + ":" + String.valueOf(This.get());
            String value = CacheProvider.getInstance().get(cacheKey);
            if (value == null) {
                try {
                    value = (String) Origin.call();
                } catch (Exception e) {
                    // As with getType, a failure is cached, here as the empty string, and served
                    // until the entry expires.
                    value = "";
                    Log.e(TAG, e.toString());
                }
                CacheProvider.getInstance().putWithExpiry(cacheKey, value, 60);
            }
            return value;
        } else {
            // Blocked calls get an empty string, not null.
            return "";
        }
    }
}
