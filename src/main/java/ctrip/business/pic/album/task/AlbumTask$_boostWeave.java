/*
 * Routes ContentResolver.query calls through a privacy check and can serve their results from a
 * short-lived cache. A patch redirect may answer the call first; otherwise PrivacyManager returns
 * an ActionType that picks the branch. With listen the real query result comes back unchanged, and
 * with inject the cursor is rebuilt from a Base64 string kept in CacheProvider with an expiry of
 * 60. Any other action type gives the caller null instead of a cursor. The class has only a
 * private constructor and one static method, so it is used only through that method.
 */
package ctrip.business.pic.album.task;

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

public class AlbumTask$_boostWeave {
    /**
     * Patch redirect checked on entry; when it reports support for this call, its dispatched
     * result replaces the whole body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private AlbumTask$_boostWeave() {
    }

    @Proxy
    @TargetMethod(methodName = "query")
    @TargetClass("android.content.ContentResolver")
    static Cursor queryWithHook(ContentResolver contentResolver,
                                Uri uri,
                                String[] projection,
                                String selection,
                                String[] selectionArgs,
                                String sortOrder) throws Exception {
        if (PatchProxy.isSupport(new Object[]{contentResolver,
                uri,
                projection,
                selection,
                selectionArgs,
                sortOrder}, null, changeQuickRedirect, true, 40177, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class})) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{contentResolver,
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder}, null, changeQuickRedirect, true, 40177, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class});
        } else {

            PrivacyManager privacyManager = PrivacyManager.getInstance();
            // The application context plus the target class and method names decide the action; a
            // null result falls through to the final branch and yields null.
            ActionType actionType = privacyManager.checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "query");

            // 根据不同的操作类型执行不同的行为
            if (ActionType.listen.equals(actionType)) {
                // The live cursor goes straight to the caller, who must close it.
                return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
            } else if (ActionType.inject.equals(actionType)) {
                // The key holds the query arguments, so within the expiry a query gets only its own
                // cached result.
                String cacheKey = ContentResolverHook.queryCacheKey(uri, projection, selection, selectionArgs, sortOrder); // 使用类名、方法名和查询参数作为缓存的Key
                CacheProvider cacheProvider = CacheProvider.getInstance();
                String cacheData = cacheProvider.get(cacheKey); // 尝试从缓存中获取结果
                // Null here means either a first call with these arguments or an expired entry, so
                // the real query runs again.
                if (cacheData == null) {
                    // 如果缓存中没有结果，则调用原始的方法获取结果，并将其保存到缓存中
                    try (Cursor originalCursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)) {
                        // The try-with-resources closes the original cursor once it is serialized,
                        // so callers never receive that live cursor on this path.
                        cacheData = Base64Util.serializeToBase64(originalCursor);
                    } catch (Exception e) {
                        Log.e("ContentResolverHook", e.toString());
                        // A failed query or serialization returns null and caches nothing, so the
                        // next call tries the query again.
                        return null;
                    }
                    // Only a successfully serialized result is stored.
                    cacheProvider.putWithExpiry(cacheKey, cacheData, 60);
                }
                // 将缓存的结果转换为对应类型的对象
                Cursor cursorResult = (Cursor) Base64Util.deserializeFromBase64(cacheData);
                return cursorResult;
            } else {
                // Any action other than listen or inject, including null, returns null, so callers
                // must handle a null cursor.
                return null;
            }
        }
    }
}
