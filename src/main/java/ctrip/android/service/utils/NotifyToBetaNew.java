/*
 * Sends a DEVICE_INFO_REQ_NOTIFY broadcast describing a finished request, but only while the
 * CommonBetaNewConfig mobile config switches it on. sendBroadCase checks isOpen on every call and
 * swallows any exception, so failures never reach the caller.
 */
package ctrip.android.service.utils;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.FoundationContextHolder;

import org.json.JSONObject;

public class NotifyToBetaNew {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true only when the config model exists, its JSON is non-null and its isOpen field is
     * the string "1". A missing config, any other value, or any exception counts as false.
     */
    private static boolean isOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27459, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            CtripMobileConfigManager.CtripMobileConfigModel cmcm = CtripMobileConfigManager.getMobileConfigModelByCategory("CommonBetaNewConfig");
            if (cmcm != null) {
                JSONObject json = cmcm.configJSON();
                return json != null && "1".equals(json.optString("isOpen", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void sendBroadCase(int from, boolean isError, int errorCode, int costTime) {
        // The boolean travels to PatchProxy as a Byte of 1 or 0.
        if (!PatchProxy.proxy(new Object[]{new Integer(from), new Byte(isError ? (byte) 1 : (byte) 0), new Integer(errorCode), new Integer(costTime)}, null, changeQuickRedirect, true, 27458, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            try {
                if (isOpen()) {
                    Intent intent = new Intent("DEVICE_INFO_REQ_NOTIFY");
                    intent.putExtra("bbd1", from);
                    // Outcome code: 2 for success, 1 for error. For example, isError=false gives 2
                    // and also adds the cost time below.
                    intent.putExtra("bbde", !isError ? 2 : 1);
                    intent.putExtra("bbdt", String.valueOf(System.currentTimeMillis()));
                    intent.putExtra("bbdf", errorCode);
                    // Cost time is attached only on success; error broadcasts omit bbdc entirely.
                    if (!isError) {
                        intent.putExtra("bbdc", costTime);
                    }
                    FoundationContextHolder.getContext().sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
