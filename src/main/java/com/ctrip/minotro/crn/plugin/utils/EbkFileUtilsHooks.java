/*
 * Routes a ContentResolver query through the privacy firewall, whose verdict for
 * ContentResolver.query picks a direct query, a null result or a cached copy.
 * EbkFileUtils.getFileFromUri calls it directly, so callers must handle a null Cursor.
 */
package com.ctrip.minotro.crn.plugin.utils;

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
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.TargetMethod;

public class EbkFileUtilsHooks {
    private EbkFileUtilsHooks(){}

    /**
     * 经隐私防火墙代理的 ContentResolver.query：按防火墙给出的处理方式直接查询、返回 null，
     * 或返回缓存 60 秒的序列化查询结果
     */
    @Proxy
    @TargetMethod(methodName = "query")
    @TargetClass("android.content.ContentResolver")
    static Cursor queryContentResolver(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws Exception {
        // The verdict is checked against the app context held by FwBaseContext, not against the
        // resolver passed in.
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "query");
        if(ActionType.listen.equals(actionType)){
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        if(!ActionType.inject.equals(actionType)){
            return null;
        }
        // The cache key includes uri, projection, selection and sort order. Within the 60-second
        // expiry, an inject-mode query gets the result stored for the same query.
        String cacheKey = ContentResolverHook.queryCacheKey(uri, projection, selection, selectionArgs, sortOrder);
        String result = CacheProvider.getInstance().get(cacheKey);
        if(result == null){
            // try-with-resources closes the live cursor once it has been serialized; a failing
            // query returns null and caches nothing, so the next call queries again.
            try (Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)) {
                result = Base64Util.serializeToBase64(cursor);
            } catch (Exception e) {
                Log.e("ContentResolverHook",e.toString());
                return null;
            }
            CacheProvider.getInstance().putWithExpiry(cacheKey,result,60);
        }
        // The inject path returns the Cursor rebuilt from the stored Base64 string even right
        // after a fresh query, so callers see the serialized snapshot rather than the live cursor.
        return (Cursor)Base64Util.deserializeFromBase64(result);
    }

}
