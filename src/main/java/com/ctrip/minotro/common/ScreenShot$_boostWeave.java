/*
 * Stands in for the ContentResolver.query and registerContentObserver calls that ScreenShot makes,
 * and asks PrivacyManager for an ActionType before using the resolver. Each proxy first lets a
 * Robust patch claim the call through changeQuickRedirect. For a query, listen passes straight
 * through, inject answers from a 60-second Base64 cache filled by one real query, and any other
 * action returns null. For an observer, only listen registers it.
 */
package com.ctrip.minotro.common;

import android.database.ContentObserver;
import android.database.Cursor;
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

public class ScreenShot$_boostWeave {
    /**
     * Robust patch hook shared by both proxies; when a loaded patch reports isSupported, the
     * patch's result is used and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Proxy
    @TargetMethod(methodName = "query")
    @TargetClass("android.content.ContentResolver")
    static Cursor queryContentResolver( android.content.ContentResolver _this, android.net.Uri uri, java.lang.String[] projection,java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ _this, uri,projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 10582, new Class[]{android.content.ContentResolver.class, android.net.Uri.class, String[].class, String.class, String[].class, String.class});
        if (patchResult.isSupported) {
            return (Cursor) patchResult.result;
        }
        // Any action other than listen or inject falls through to the final null, so callers must
        // handle a null cursor.
        ActionType cursorAction = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "query");
        if (ActionType.listen.equals(cursorAction)) {
            return _this.query(uri,projection, selection, selectionArgs, sortOrder);
        } else if (ActionType.inject.equals(cursorAction)) {
            // "inject" serves a Base64 cursor cached for 60 seconds under a key of the query's own
            // uri, projection, selection and sort order, so one query never answers for another.
            String cacheKey = ContentResolverHook.queryCacheKey(uri, projection, selection, selectionArgs, sortOrder);
            String param = CacheProvider.getInstance().get(cacheKey);
            if (param == null) {
                // Try-with-resources closes the real cursor once it has been serialized; the
                // caller gets a separate cursor rebuilt from the Base64 text.
                try (Cursor cursor = _this.query(uri,projection, selection, selectionArgs, sortOrder)) {
                    param = Base64Util.serializeToBase64(cursor);
                } catch (Exception e) {
                    Log.e("ContentResolverHook", e.toString());
                    // A failing query or serialization returns null and caches nothing, so the
                    // next call with the same key tries the real query again.
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(cacheKey, param,60);
            }
            return (Cursor) Base64Util.deserializeFromBase64(param);
        }
        return null;
    }

    @Proxy
    @TargetMethod(methodName = "registerContentObserver")
    @TargetClass("android.content.ContentResolver")
    static void registerContentObserverProxy( android.content.ContentResolver _this, android.net.Uri uri, boolean notifyForDescendants,android.database.ContentObserver observer) {

        // This method returns nothing, so only isSupported matters: a patch that claims the call
        // replaces the registration entirely.
        if (PatchProxy.proxy(new Object[]{ _this, uri,notifyForDescendants, observer}, null, changeQuickRedirect, true, 10581, new Class[]{android.content.ContentResolver.class, android.net.Uri.class, boolean.class, ContentObserver.class}).isSupported) {
            return;
        } else {
            ActionType cursorAction = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "registerContentObserver");
            // For any action other than listen the observer is never registered, so its onChange
            // never fires and ScreenShot sees no media changes.
            if (ActionType.listen.equals(cursorAction)) {
                _this.registerContentObserver( uri,  notifyForDescendants, observer);
            }
        }

    }

    private ScreenShot$_boostWeave() {}
}
