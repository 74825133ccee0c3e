/*
 * Replaces calls to ContentResolver.query, as the Proxy, TargetClass and TargetMethod annotations
 * mark, with a check against PrivacyManager. A listen action runs the real query unchanged. An
 * inject action serves a Base64-serialized cursor from CacheProvider, querying only on a cache
 * miss and storing the result with an expiry of 60. Any other action, null included, returns null
 * without querying.
 */
package com.android.common.photo.utils;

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

public class ImageUtils$_boostWeave {
  public static ChangeQuickRedirect changeQuickRedirect;

  // Privacy firewall hook around ContentResolver.query: pass through, serve a cached result, or block
  @Proxy
  @TargetMethod(methodName = "query")
  @TargetClass("android.content.ContentResolver")
  static Cursor queryContentResolver(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws Exception {
     PatchProxyResult patchProxyResult=PatchProxy.proxy(new Object[]{contentResolver,uri,projection,selection, selectionArgs, sortOrder},null,changeQuickRedirect,true,3755,new Class[]{ContentResolver.class, Uri.class, String[].class,
              String.class,String[].class,String.class});
     if(patchProxyResult.isSupported)
     {
       return (Cursor)patchProxyResult.result;
     }
     ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "query");
     if (ActionType.listen.equals(actionType)) {
      // Exceptions from the real query on this path reach the caller through the throws clause.
      return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
    } else if (ActionType.inject.equals(actionType)) {
      // The cache key holds the uri, projection, selection and sort order, so within the 60 passed
      // to g, a cached result is served only for the same query.
      String cacheKey = ContentResolverHook.queryCacheKey(uri, projection, selection, selectionArgs, sortOrder);
      String base64 = CacheProvider.getInstance().get(cacheKey);
      if (base64 == null) {
      // try-with-resources closes the live cursor once it is serialized, so the inject path hands
      // back only a deserialized copy; a failing query or serialization logs, returns null and
      // caches nothing.
      try (Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)) {
        base64 = Base64Util.serializeToBase64(cursor);
      } catch (Exception e) {
        Log.e("ContentResolverHook", e.toString());
        return null;
      }
      CacheProvider.getInstance().putWithExpiry(cacheKey, base64, 60);
      }

      // On a cache hit no provider query runs at all; the cached string is deserialized again on
      // every call.
      return (Cursor) Base64Util.deserializeFromBase64(base64);
    }
      return null;
  }

  /**
   * The private constructor keeps the class from being instantiated; it only holds the static
   * hook.
   */
  private ImageUtils$_boostWeave() {}
}
