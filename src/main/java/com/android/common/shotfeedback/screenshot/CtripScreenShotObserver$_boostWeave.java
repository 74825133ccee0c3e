/*
 * Wraps ContentResolver.query behind a privacy decision. A listen action runs the real query. An
 * inject action serves the result from a cache of Base64-serialized cursors. Any other action
 * returns null. The screenshot observer also calls the method directly for its media queries.
 */
package com.android.common.shotfeedback.screenshot;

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

public class CtripScreenShotObserver$_boostWeave {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CtripScreenShotObserver$_boostWeave() {
    }

    /**
     * The Lancet annotations mark this as the proxy for ContentResolver.query calls.
     */
    @Proxy
    @TargetMethod(methodName = "query")
    @TargetClass("android.content.ContentResolver")
    static Cursor queryContentResolver(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws Exception {
        // When a loaded patch reports isSupported, its result replaces the whole body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentResolver, uri, projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 3990, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class});
        if (proxy.isSupported) {
            return (Cursor) proxy.result;
        }
        ActionType checkPrivacy = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "query");
        if (ActionType.listen.equals(checkPrivacy)) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        // Callers must expect null here, as they do when the query fails.
        if (!ActionType.inject.equals(checkPrivacy)) {
            return null;
        }
        CacheProvider cacheProvider = CacheProvider.getInstance();
        String cacheKey = ContentResolverHook.queryCacheKey(uri, projection, selection, selectionArgs, sortOrder);
        // Each query has a key of its own Uri, projection, selection and sort order. For 60 seconds
        // after caching, the same query returns the stored result.
        String cachedValue = cacheProvider.get(cacheKey);
        if (cachedValue == null) {
            // The provider cursor is closed by try-with-resources once it has been serialized, so
            // only the string outlives this block.
            try (Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)) {
                cachedValue = Base64Util.serializeToBase64(cursor);
            } catch (Exception e) {
                Log.e("ContentResolverHook", e.toString());
                // A failed query or serialization is not cached, so the next identical call tries
                // the provider again.
                return null;
            }
            CacheProvider.getInstance().putWithExpiry(cacheKey, cachedValue, 60);
        }
        // Fresh and cached results are both rebuilt from the string, so an inject caller always
        // gets a deserialized cursor, never the provider's.
        return (Cursor) Base64Util.deserializeFromBase64(cachedValue);
    }
}
