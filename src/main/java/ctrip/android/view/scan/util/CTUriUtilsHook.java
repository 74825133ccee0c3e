/*
 * Stands in for ContentResolver.query: the Proxy, TargetMethod and TargetClass annotations mark
 * query as a replacement for that framework method. For each call, the body asks PrivacyManager
 * for an ActionType and acts on it. Under listen the real query runs unchanged. Under inject the
 * cursor is serialized to a Base64 string, stored under a key built from the query arguments with
 * an expiry of 60, and returned as a deserialized copy. Any other action yields null.
 */
package ctrip.android.view.scan.util;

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

public class CTUriUtilsHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CTUriUtilsHook() {
    }

    @Proxy
    @TargetMethod(methodName = "query")
    @TargetClass("android.content.ContentResolver")
    static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws Exception {
        Object[] args = new Object[]{resolver, uri, projection, selection, selectionArgs, sortOrder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, (Object) null, redirect, true, 29260, paramTypes);
        if (proxyResult.isSupported) {
            return (Cursor) proxyResult.result;
        } else {
            // The check receives only the class and method names, not the uri or projection, so
            // the action cannot vary with what is being queried.
            ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "query");
            if (ActionType.listen.equals(actionType)) {
                return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            } else if (!ActionType.inject.equals(actionType)) {
                return null;
            } else {
                // The key is built from all five query arguments, which ties a cached string to
                // the exact query that produced it.
                String cacheKey = ContentResolverHook.queryCacheKey(uri, projection, selection, selectionArgs, sortOrder);

                // Serve the query from the cache, filling it on a miss; each query has a key of its own
                String cacheEntry = CacheProvider.getInstance().get(cacheKey);
                if (cacheEntry == null) {
                    // try-with-resources closes the live cursor once it has been serialized and
                    // accepts a null cursor; any exception from the query or from serialization
                    // returns null and caches nothing.
                    try (Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder)) {
                        cacheEntry = Base64Util.serializeToBase64(cursor);
                    } catch (Exception e) {
                        Log.e("ContentResolverHook", e.toString());
                        return null;
                    }
                    CacheProvider.getInstance().putWithExpiry(cacheKey, cacheEntry, 60);
                }

                // Even on a cache miss the caller gets the deserialized copy, not the live cursor,
                // which is already closed by now.
                Object decoded = Base64Util.deserializeFromBase64(cacheEntry);
                return (Cursor) decoded;
            }
        }
    }
}
