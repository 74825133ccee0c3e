/*
 * Replaces calls to three AccountManager account queries with methods that first ask
 * PrivacyManager.checkPrivacy for an action. listen runs the real call through Origin.call(). For
 * the two type-based queries, inject returns a result decoded from a Base64 string that
 * CacheProvider holds with expiry 60, filling the cache from the real call when it is empty. Other
 * actions yield an empty array or null, depending on the method.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.accounts;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Handler;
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
public class AccountManagerHook {

    private static final String TAG = "AccountManagerHook";

    private static final String ACCOUNT_MANAGER_CLASS = "android.accounts.AccountManager";
    private static final String GET_ACCOUNTS = "getAccounts";
    private static final String GET_ACCOUNTS_BY_TYPE = "getAccountsByType";
    private static final String GET_ACCOUNTS_BY_TYPE_AND_FEATURES = "getAccountsByTypeAndFeatures";

    @TargetClass(ACCOUNT_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_ACCOUNTS)
    public Account[] hookGetAccounts() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), ACCOUNT_MANAGER_CLASS, GET_ACCOUNTS);
        if (ActionType.listen.equals(actionType)) {
            // Origin.call() runs the original AccountManager method with the same receiver and
            // arguments, and its result is returned unchanged.
            return (Account[]) Origin.call();
        }
        // Any action other than listen returns an empty array instead of the accounts.
        return new Account[0];
    }

    @TargetClass(ACCOUNT_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_ACCOUNTS_BY_TYPE)
    public Account[] hookGetAccountsByType(String type) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), ACCOUNT_MANAGER_CLASS, GET_ACCOUNTS_BY_TYPE);
        if (ActionType.listen.equals(actionType)) {
            return (Account[]) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // The cache key holds no arguments, so while an entry is live, every account type gets
            // the result cached for the first one.
            String accounts = CacheProvider.getInstance().get(ACCOUNT_MANAGER_CLASS + ":" + GET_ACCOUNTS_BY_TYPE);
            if (accounts == null) {
                try {
                    // The real call sits inside the try, so a failure there or in serialization is
                    // logged, returns null, leaves nothing cached, and the next inject call tries
                    // again.
                    accounts = Base64Util.serializeToBase64((Account[]) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    return null;
                }
                // Only the Base64 string is stored, and every inject return decodes it again.
                CacheProvider.getInstance().putWithExpiry(ACCOUNT_MANAGER_CLASS + ":" + GET_ACCOUNTS_BY_TYPE, accounts, 60);
            }
            return (Account[]) Base64Util.deserializeFromBase64(accounts);
        }
        return new Account[0];
    }

    @TargetClass(ACCOUNT_MANAGER_CLASS)
    @Proxy
    @TargetMethod(methodName = GET_ACCOUNTS_BY_TYPE_AND_FEATURES)
    public AccountManagerFuture<Account[]> hookGetAccountsByTypeAndFeatures(String type, String[] features, AccountManagerCallback<Account[]> callback, Handler handler) throws Exception {
        // Uses the same inject flow as getAccountsByType; a future that can't be serialized is
        // returned live, so its callback still runs.
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), ACCOUNT_MANAGER_CLASS, GET_ACCOUNTS_BY_TYPE_AND_FEATURES);
        if (ActionType.listen.equals(actionType)) {
            return (AccountManagerFuture) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String accounts = CacheProvider.getInstance().get(ACCOUNT_MANAGER_CLASS + ":" + GET_ACCOUNTS_BY_TYPE_AND_FEATURES);
            if (accounts == null) {
                // Here the real call is outside the try, so its exceptions propagate to the caller
                // instead of being logged.
                AccountManagerFuture future = (AccountManagerFuture) Origin.call();
                try {
                    accounts = Base64Util.serializeToBase64(future);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    return future;
                }
                CacheProvider.getInstance().putWithExpiry(ACCOUNT_MANAGER_CLASS + ":" + GET_ACCOUNTS_BY_TYPE_AND_FEATURES, accounts, 60);
            }
            return (AccountManagerFuture) Base64Util.deserializeFromBase64(accounts);
        }
        // Actions other than listen and inject return null rather than a future.
        return null;
    }

}
