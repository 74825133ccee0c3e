/*
 * Returns the cached string for topkey:subkey, or on a miss runs the intercepted original call and
 * caches its result for expireSeconds.
 */
package com.ctrip.infosec.firewall.v2.sdk.util;

import android.util.Log;

import com.knightboost.lancet.api.Origin;

public class CacheUtils {

    public static String getCachedOrFetch(String topkey, String subkey, String tag, int expireSeconds) {
        String body = CacheProvider.getInstance().get(String.format("%s:%s", topkey, subkey));

        if (body == null) {
            try {
                // Origin.call runs the Lancet-hooked original method; a failure is logged under
                // tag and gives an empty string.
                body = (String) Origin.call();
            } catch (Exception e) {
                Log.e(tag, e.toString());
                body = "";
            }

            CacheProvider.getInstance().putWithExpiry(String.format("%s:%s", topkey, subkey),
                    body, expireSeconds);
        }

        return body;
    }
}
