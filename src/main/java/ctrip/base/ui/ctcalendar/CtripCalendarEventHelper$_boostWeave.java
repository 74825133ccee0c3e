/*
 * Intercepts calls to ContentResolver.query and routes them through queryResolver, which applies a
 * privacy decision before returning a cursor. A call first goes to PatchProxy. If that reports
 * isSupported, its result is returned unchanged. Otherwise PrivacyManager picks an action type. On
 * listen the query passes straight through. On inject a cursor is rebuilt from a Base64 string
 * held in CacheProvider, and that string is filled from a real query when no entry is present. Any
 * other action type, including a null one, yields a null cursor.
 */
package ctrip.base.ui.ctcalendar;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CtripCalendarEventHelper$_boostWeave {
	/**
	 * Passed to PatchProxy.proxy on entry; when the returned result reports isSupported, that
	 * result replaces the whole method body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Only static members are used, so no instance is ever created.
	 */
	private CtripCalendarEventHelper$_boostWeave() {
	}
	/**
	 * The annotations bind this static method to ContentResolver.query, with the resolver as the
	 * first argument and the other five arguments in query's own order.
	 */
	@Proxy
	@TargetMethod(methodName = "query")
	@TargetClass("android.content.ContentResolver")
	static Cursor queryResolver(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws Exception {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contentResolver, uri, projection, selection, selectionArgs, sortOrder}, null, changeQuickRedirect, true, 28993, new Class[]{ContentResolver.class, Uri.class, String[].class, String.class, String[].class, String.class}, Cursor.class);
		if (proxyResult.isSupported)
			return (Cursor) proxyResult.result;
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "query");
        String content;
        if (ActionType.listen.equals(actionType)) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        } else if (ActionType.inject.equals(actionType)) {
            // The inject path looks up the cached entry under a key of the query's own uri,
            // projection, selection and sort order, so a query gets back only its own cursor.
            String cacheKey = ContentResolverHook.queryCacheKey(uri, projection, selection, selectionArgs, sortOrder);
            content = CacheProvider.getInstance().get(cacheKey);
            if (content == null) {
                // On a cache miss, try-with-resources closes the live cursor once it has been
                // serialized, so the caller always gets the cursor rebuilt from the string below.
                try (Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)) {
                    content = Base64Util.serializeToBase64(cursor);
                } catch (Exception e) {
                    Log.e("ContentResolverHook", e.toString());
                    // A failure in the query or in serialization is logged and returns null before
                    // anything is cached, so the next identical call tries again.
                    return null;
                }
                // The entry is stored with an expiry argument of 60, so repeats of the same query
                // within that expiry skip the provider.
                CacheProvider.getInstance().putWithExpiry(cacheKey, content, 60);
            }
            return (Cursor) Base64Util.deserializeFromBase64(content);
        }
        // Callers in this document check for a null cursor and treat it as no rows.
        return null;
	}
}
