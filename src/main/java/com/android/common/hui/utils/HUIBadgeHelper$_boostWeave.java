/*
 * Runs every ContentResolver.query call at the sites it replaces through a privacy check before
 * any data comes back. The Proxy, TargetMethod and TargetClass annotations mark the one static
 * method as the replacement for ContentResolver.query, and HUIBadgeHelper's Samsung lookup calls
 * it directly. A hot-patch proxy may answer first. Otherwise PrivacyManager decides whether the
 * real query runs, runs through a Base64-serialized cache, or is blocked with a null result.
 */
package com.android.common.hui.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.aop.android.content.ContentResolverHook;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.Base64Util;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HUIBadgeHelper$_boostWeave {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Privacy-checked replacement for ContentResolver.query
    @Proxy
    @TargetMethod(methodName = "query")
    @TargetClass("android.content.ContentResolver")
    static Cursor queryContentResolver(ContentResolver _this, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws Exception {
        Cursor cursor;
        String encoded;
        // When the hot-patch proxy reports isSupported, its result is returned as is and none of
        // the privacy logic runs; the same guard opens each method in HUIBadgeHelper.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{_this, uri, projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 2559, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class});
        if (result.isSupported) {
            return (Cursor) result.result;
        }
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "query");
        // The action picks the path: listen runs the real query unchanged, inject serves a cached
        // serialized copy, and any other action, null included, returns null to the caller.
        if (ActionType.listen.equals(actionType)) {
            cursor = _this.query(uri, projection, selection, selectionArgs, sortOrder);
        } else if (!ActionType.inject.equals(actionType)) {
            return null;
        } else {
            String cacheKey = ContentResolverHook.queryCacheKey(uri, projection, selection, selectionArgs, sortOrder);
            String s = CacheProvider.getInstance().get(cacheKey);
            // On a cache miss, the real cursor is encoded with Base64Util and cached for 60 under
            // a key of the query's own uri, projection, selection and sort order.
            if (s == null) {
                // Try-with-resources closes the live cursor once it is serialized, so on this path
                // the caller only gets what deserializeFromBase64 builds; a failure is logged and
                // yields null without touching the cache.
                try (Cursor live = _this.query(uri, projection, selection, selectionArgs, sortOrder)) {
                    encoded = Base64Util.serializeToBase64(live);
                } catch (Exception e) {
                    Log.e("ContentResolverHook", e.toString());
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(cacheKey, encoded, 60);
            } else {
                encoded = s;
            }
            // A cache hit skips the provider entirely and rebuilds the cursor from the stored
            // string.
            cursor = (Cursor) Base64Util.deserializeFromBase64(encoded);
        }
        return cursor;
    }

    private HUIBadgeHelper$_boostWeave() {
    }
}
