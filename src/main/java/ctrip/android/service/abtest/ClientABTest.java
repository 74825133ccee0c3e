/*
 * Chooses one entry from an array of config variants per client, so the same client id, configs
 * and divisor always give the same variant. abTestNumberByClientId hashes the current client id
 * with BKDRHash, and getAbTestFromConfig scales that number by a divisor and takes it modulo the
 * array length. Each method first asks PatchProxy and, when it reports the call supported, returns
 * its result instead.
 */
package ctrip.android.service.abtest;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.clientinfo.ClientID;

public class ClientABTest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Picks one config by client-id bucket, the hash divided by divisor. Example: 5 configs, hash
     * 1003, divisor 10 gives 1003 / 10 = 100, and 100 % 5 = 0, so configs[0].
     */
    public static <T> T getAbTestFromConfig(T[] configs, int divisor) {
        int index;
        Object[] params = {configs, new Integer(divisor)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(params, null, redirect, true, 27108, new Class[]{Object[].class, Integer.TYPE});
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Null or empty configs give null, and a single config is returned without reading the
        // client id.
        if (configs == null || configs.length == 0) {
            return null;
        }
        if (configs.length == 1) {
            return configs[0];
        }
        int abTestNumberByClientId = abTestNumberByClientId();
        // Zero, which is returned for an empty client id or the fixed id checked in
        // abTestNumberByClientId, counts as no bucket, so no variant is picked.
        if (abTestNumberByClientId == 0) {
            return null;
        }
        // divisor == 0 would divide by zero, so it falls back to the raw hash.
        if (divisor == 0) {
            index = abTestNumberByClientId;
        } else {
            index = abTestNumberByClientId / divisor;
        }
        // The hash is never negative, so a positive divisor keeps the index in range.
        return configs[index % configs.length];
    }

    /**
     * Recomputes the hash from the current client id on each call; nothing is cached.
     */
    public static int abTestNumberByClientId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27109, new Class[0]);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        String clientID = ClientID.getClientID();
        if (TextUtils.isEmpty(clientID) || "00000000000000000000".equals(clientID)) {
            return 0;
        }
        return BKDRHash(clientID);
    }

    public static int BKDRHash(@NonNull String text) {
        Object[] params = {text};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        PatchProxyResult proxy = PatchProxy.proxy(params, null, redirect, true, 27110, paramTypes);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Each step multiplies by 131 and adds the char, wrapping on overflow, and the final mask
        // clears the sign bit. Example: "ab" gives 97, then 97 * 131 + 98 = 12805.
        int hash = 0;
        for (int index = 0; index < text.length(); index++) {
            hash = (hash * 131) + text.charAt(index);
        }
        return hash & Integer.MAX_VALUE;
    }
}
