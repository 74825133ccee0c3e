/*
 * Sends ContentResolver.query calls through a privacy check, as declared by the Proxy, TargetClass
 * and TargetMethod annotations on its single static method. The ActionType returned by the check
 * decides the outcome: listen runs the real query, inject serves a cursor rebuilt from a Base64
 * string held in a cache, and any other type returns null. AlbumQuery calls this method directly
 * on its query path for versions below Android R.
 */
package ctrip.base.ui.mediatools.selector.query;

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

public class AlbumQuery$_boostWeave {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private constructor; the class only carries the static hook and is not instantiated.
     */
    private AlbumQuery$_boostWeave() {
    }

    /**
     * 隐私合规检查：监听模式直接查询，注入模式返回缓存的序列化结果，其他情况返回null
     */
    @Proxy
    @TargetMethod(methodName = "query")
    @TargetClass("android.content.ContentResolver")
    static Cursor com_ctrip_infosec_firewall_v2_sdk_aop_android_content_ContentResolverHook_query(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws Exception {
        // If a patch claims this call, its cursor is returned and neither the privacy check nor
        // the query runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resolver, uri, projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 33932, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class});
        if (proxyResult.isSupported) {
            return (Cursor) proxyResult.result;
        }
        String key = ContentResolverHook.queryCacheKey(uri, projection, selection, selectionArgs, sortOrder);
        ActionType type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "query");
        // In listen mode the call goes straight to the resolver, and nothing is cached.
        if (ActionType.listen.equals(type)) {
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        // Any type other than listen or inject, including a null from checkPrivacy, returns null,
        // so callers must cope with a null cursor.
        if (!ActionType.inject.equals(type)) {
            return null;
        }
        // In inject mode, the query result is cached in serialized form under a key of the query's
        // own uri, projection, selection and sort order, with an expiry of 60, so a different
        // query made within that window does not get the earlier result back.
        String result = CacheProvider.getInstance().get(key);
        // On a cache miss the real query runs once; try-with-resources closes the live cursor as
        // soon as its contents have been serialized.
        if (result == null) {
            try (Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder)) {
                result = Base64Util.serializeToBase64(cursor);
            } catch (Exception e) {
                Log.e("ContentResolverHook", e.toString());
                return null;
            }
            // Only a string that was produced successfully reaches the cache.
            CacheProvider.getInstance().putWithExpiry(key, result, 60);
        }
        // Cache hits and fresh results alike are returned as a cursor rebuilt from the Base64
        // string, not as the resolver's own cursor.
        return (Cursor) Base64Util.deserializeFromBase64(result);
    }
}
