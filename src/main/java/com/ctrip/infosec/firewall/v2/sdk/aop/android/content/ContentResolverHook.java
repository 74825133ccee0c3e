package com.ctrip.infosec.firewall.v2.sdk.aop.android.content;

import android.database.ContentObserver;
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

import java.util.Arrays;

/**
 * Gates ContentResolver.query and registerContentObserver through checkPrivacy.
 */
@Weaver
public class ContentResolverHook {
    private static final String logTag = "ContentResolverHook";
    private static final String className = "android.content.ContentResolver";
    private static final String registerContentObserverMethodName = "registerContentObserver";
    private static final String queryMethodName = "query";

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = queryMethodName)
    public Cursor guardQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws Exception {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, queryMethodName);
        if (ActionType.listen.equals(action)) {
            return (Cursor) Origin.call();
        } else if (ActionType.inject.equals(action)) {
            // Each query's cache entry is kept under a key of its own uri, projection, selection and
            // sort order until it expires.
            String cacheKey = queryCacheKey(uri, projection, selection, selectionArgs, sortOrder);
            String res = CacheProvider.getInstance().get(cacheKey);
            Cursor cursor;
            if (res == null) {
                try (Cursor live = (Cursor) Origin.call()) {
                    // The cursor is stored as a Base64 string so that later calls can rebuild it
                    // without running the query again; the live one is closed afterwards.
                    res = Base64Util.serializeToBase64(live);
                } catch (Exception e) {
                    Log.e(logTag, e.toString());
                    // Unlike the int and boolean hooks, a failure here caches nothing. The next
                    // inject call tries again.
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(cacheKey, res, 60);
            }
            // Even on a miss, the returned cursor is rebuilt from the string rather than being the
            // one Origin produced.
            cursor = (Cursor) Base64Util.deserializeFromBase64(res);
            return cursor;
        }
        return null;
    }

    /**
     * The inject-mode cache key of one query: its uri, projection, selection and sort order, so one
     * query never answers for another. The woven copies of guardQuery use it too.
     */
    public static String queryCacheKey(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return className + ":" + queryMethodName + ":" + uri + ":" + Arrays.toString(projection) + ":" + selection + ":" + Arrays.toString(selectionArgs) + ":" + sortOrder;
    }

    @TargetClass(value = className)
    @Proxy
    @TargetMethod(methodName = registerContentObserverMethodName)
    public void guardRegisterContentObserver(Uri uri, boolean notifyForDescendents, ContentObserver observer) {
        ActionType action = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), className, registerContentObserverMethodName);
        if (ActionType.listen.equals(action)) {
            Origin.callVoid();
        }
        // litemode和inject不做处理
    }
}
