/*
 * Intercepts the three startScan overloads of BluetoothLeScanner and gates each one on a single
 * privacy decision, looked up under the shared class and method name. Under listen every overload
 * forwards to the original call. Under inject only the PendingIntent overload acts, reusing a
 * result code kept in CacheProvider with an expiry of 60. The two callback overloads start no scan
 * under any action but listen.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.bluetooth.le;

import android.app.PendingIntent;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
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

import java.util.List;

@Weaver
public class BluetoothLeScannerHook {
    private static final String logTag = "BluetoothLeScannerHook";
    private static final String className = "android.bluetooth.le.BluetoothLeScanner";
    private static final String methodName = "startScan";

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = methodName)
    public int guardStartScanIntent(List<ScanFilter> filters, ScanSettings settings, PendingIntent callbackIntent) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, methodName);
        if (ActionType.listen.equals(action)) {
            return (Integer) Origin.call();
        } else if (ActionType.inject.equals(action)) {
            // The key has no argument part, so calls with different filters, settings or intents
            // share one cache entry; the scan is started through the original call unless a
            // cached error code exists.
            String res = CacheProvider.getInstance().get(className + ":" + methodName);
            // A stored "0" counts as a missing entry, so the original call runs again; a cached
            // "3", for example, is returned as 3 without starting a scan.
            if (res == null || "0".equals(res)) {
                try {
                    res = String.valueOf((int) Origin.call());
                } catch (Exception e) {
                    Log.e(logTag, e.toString());
                    // A failure is stored as "0" and cached like a success.
                    res = "0";
                }
                CacheProvider.getInstance().putWithExpiry(className + ":" + methodName, res, 60);
            }
            // Values written here come from String.valueOf of an int or the literal "0", so
            // parsing them back gives the code the original returned.
            return Integer.parseInt(res);
        }
        return 0;
    }

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = methodName)
    public void guardStartScanCallback(ScanCallback callback) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, methodName);
        if (ActionType.listen.equals(action)) {
            Origin.callVoid();
        }
        // litemode和inject不作处理
    }

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = methodName)
    public void guardStartScanFilteredCallback(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, methodName);
        if (ActionType.listen.equals(action)) {
            Origin.callVoid();
        }
        // litemode和inject不作处理
    }
}
