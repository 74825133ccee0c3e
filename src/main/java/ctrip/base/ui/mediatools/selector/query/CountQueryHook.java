/*
 * Routes CountQuery's pre-Android-R ContentResolver.query through the privacy manager. A listen
 * decision runs the query directly. An inject decision returns a cursor rebuilt from a Base64
 * string cached under a key derived from the uri, projection, selection, args and sort order. Any
 * other decision yields null, which CountQuery turns into isSuccess false.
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

public class CountQueryHook {
    private CountQueryHook() {
    }

    @Proxy
    @TargetMethod(methodName = "query")
    @TargetClass(value = "android.content.ContentResolver")
    static Cursor com_ctrip_infosec_firewall_v2_sdk_aop_android_content_ContentResolverHook_query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "query");
        if (ActionType.listen.equals(actionType)) {
            return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        if (!ActionType.inject.equals(actionType)) {
            // A denied call returns null rather than throwing.
            return null;
        }
        // serve the query's own cached serialized cursor, refreshing it for 60 seconds when missing
        String cacheKey = ContentResolverHook.queryCacheKey(uri, projection, selection, selectionArgs, sortOrder);
        String tempString = CacheProvider.getInstance().get(cacheKey);
        if (tempString == null) {
            // Serializing closes the live cursor here, so only a deserialized copy leaves this
            // branch; a failure returns null without storing anything in the cache.
            try (Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)) {
                tempString = Base64Util.serializeToBase64(cursor);
            } catch (Exception e) {
                Log.e("ContentResolverHook", e.toString());
                return null;
            }
            CacheProvider.getInstance().putWithExpiry(cacheKey, tempString, 60);
        }
        // A cached string is reused until it expires, so repeated counts within that time do not
        // reach the provider.
        return (Cursor) Base64Util.deserializeFromBase64(tempString);
    }
}
