/*
 * Sends ContentResolver.query calls through a privacy check, and the check decides what happens
 * next. The real query may run directly. It may be answered from a short-lived cache that holds
 * the result as a serialized string. Otherwise nothing is queried. A hot-patch hook runs before
 * any of this and can replace the result.
 */
package ctrip.business.pic.album.systemphotopicker;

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

public class PhotoPickerUtil$_boostWeave {
    /**
     * Hot-patch redirect handed to PatchProxy on each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PhotoPickerUtil$_boostWeave() {
    }

    /**
     * Takes ContentResolver.query's arguments plus the resolver. It returns null when the check
     * gives neither listen nor inject, or when the real query fails on a cache miss.
     */
    @TargetClass("android.content.ContentResolver")
    @Proxy
    @TargetMethod(methodName = "query")
    static Cursor com_ctrip_infosec_firewall_v2_sdk_aop_android_content_ContentResolverHook_query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws Exception {
        Object ret = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contentResolver, uri, projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 40129, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class});
        if (proxyResult.isSupported) {
            return (Cursor) proxyResult.result;
        } else {
            ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "query");
            // For listen, the query runs unchanged and the live cursor goes back to the caller,
            // who must close it.
            if (ActionType.listen.equals(action)) {
                ret = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
            } else if (ActionType.inject.equals(action)) {
                // The cache key holds the query's Uri, projection, selection and sort order, so a
                // cached cursor is reused only for the same query.
                String cacheKey = ContentResolverHook.queryCacheKey(uri, projection, selection, selectionArgs, sortOrder);
                String retStr = CacheProvider.getInstance().get(cacheKey);
                // On a hit the provider is not queried at all, and the stored string is decoded
                // back into a cursor.
                if (retStr == null) {
                    // try-with-resources closes the live cursor once it is serialized, so only the
                    // decoded copy leaves this method.
                    try (Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)) {
                        retStr = Base64Util.serializeToBase64(cursor);
                    } catch (Exception e) {
                        Log.e("ContentResolverHook", e.toString());
                        return null;
                    }

                    // Stored with an expiry of 60 in CacheProvider's unit, so identical queries
                    // within that window share one result.
                    CacheProvider.getInstance().putWithExpiry(cacheKey, retStr, 60);
                }
                ret = Base64Util.deserializeFromBase64(retStr);
            }
            return (Cursor)ret;
        }
    }

}
