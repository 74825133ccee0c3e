/*
 * Intercepts two RingtoneManager calls, asks the privacy manager what to do with each, and either
 * lets the real call through, answers from a short-lived cache, or returns null. Both methods
 * follow the same path: checkPrivacy with the target class and method name, then a three-way
 * branch on the returned ActionType. In inject mode the real result is turned into a Base64 string
 * by Base64Util and stored under "android.media.RingtoneManager:<method>". Every inject answer is
 * decoded back into an object from that string, so fresh and cached answers take the same route.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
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
public class RingtoneManagerHook {
    private static final String TAG = "RingtoneManagerHook";

    /**
     * These names feed the Lancet annotations, the checkPrivacy lookup and the cache keys at once,
     * so renaming one changes all three.
     */
    private static final String TARGET_CLASS_NAME = "android.media.RingtoneManager";
    private static final String GET_CURSOR_METHOD = "getCursor";
    private static final String GET_VALID_RINGTONE_URI_METHOD = "getValidRingtoneUri";

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = GET_CURSOR_METHOD)
    public Cursor getCursor() throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, GET_CURSOR_METHOD);

        if (ActionType.listen.equals(actionType)) {
            return (Cursor) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // The key has no instance part, so every RingtoneManager shares one cached cursor
            // until it expires.
            String cacheKey = TARGET_CLASS_NAME + ":" + GET_CURSOR_METHOD;
            String value = CacheProvider.getInstance().get(cacheKey);
            // On a miss the real call runs once to fill the cache; if it throws, the error is
            // logged and null is returned without caching, so the next call tries again.
            if (value == null) {
                try {
                    value = Base64Util.serializeToBase64((Cursor) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(cacheKey, value, 60);
            }
            // Even right after a miss, the caller gets the object decoded from the string, not the
            // one Origin.call produced.
            return (Cursor) Base64Util.deserializeFromBase64(value);
        } else {
            // Any other action, including a null actionType, blocks the call: the real method
            // never runs and callers get null.
            return null;
        }
    }

    @TargetClass(TARGET_CLASS_NAME)
    @Proxy
    @TargetMethod(methodName = GET_VALID_RINGTONE_URI_METHOD)
    public Uri getValidRingtoneUri(Context context) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), TARGET_CLASS_NAME, GET_VALID_RINGTONE_URI_METHOD);

        if (ActionType.listen.equals(actionType)) {
            return (Uri) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            String cacheKey = TARGET_CLASS_NAME + ":" + GET_VALID_RINGTONE_URI_METHOD;
            String value = CacheProvider.getInstance().get(cacheKey);
            if (value == null) {
                try {
                    value = Base64Util.serializeToBase64((Uri) Origin.call());
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(cacheKey, value, 60);
            }
            return (Uri) Base64Util.deserializeFromBase64(value);
        } else {
            return null;
        }
    }
}
