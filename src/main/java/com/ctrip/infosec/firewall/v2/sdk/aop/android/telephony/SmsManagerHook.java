/*
 * Guards two android.telephony.SmsManager calls behind PrivacyManager.checkPrivacy. The
 * financial-SMS request reaches the platform only under a listen decision. The SMSC address getter
 * passes through on listen, serves a cached string on inject and returns an empty string
 * otherwise.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.telephony;

import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

import java.util.concurrent.Executor;

@Weaver
public class SmsManagerHook {
    private static final String tag = "SmsManagerHook";
    private static final String targetClassName = "android.telephony.SmsManager";


    private static final String getSmsMessagesForFinancialAppMethod = "getSmsMessagesForFinancialApp";
    private static final String getSmscAddressMethod = "getSmscAddress";

    @Proxy
    @TargetMethod(methodName = getSmsMessagesForFinancialAppMethod)
    @TargetClass(targetClassName)
    public void getSmsMessagesForFinancialApp(Bundle params, Executor executor, SmsManager.FinancialSmsCallback callback) {
        // Any decision other than listen returns without calling the original, so the given
        // callback and executor are never used by this method.
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), targetClassName, getSmsMessagesForFinancialAppMethod);
        if (ActionType.listen.equals(actionType)) {
            Origin.callVoid();
        }
    }

    @Proxy
    @TargetMethod(methodName = getSmscAddressMethod)
    @TargetClass(targetClassName)
    public String getSmscAddress() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), targetClassName, getSmscAddressMethod);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)){
            // The address is cached as a plain string, without Base64, under
            // "android.telephony.SmsManager:getSmscAddress".
            String result = CacheProvider.getInstance().get(targetClassName+":"+getSmscAddressMethod);
            if (result == null) {
                try {
                    result = (String) Origin.call();
                } catch (Exception e){
                    Log.e(tag, e.toString());
                    // Unlike the bundle hooks, a failure is cached too. The empty string is
                    // stored, so inject calls return "" until the entry expires instead of
                    // retrying.
                    result = "";
                }
                CacheProvider.getInstance().putWithExpiry(targetClassName+":"+getSmscAddressMethod, result, 60);
            }
            return result;
        }
        // Returned for decisions that are neither listen nor inject.
        return "";
    }


}
