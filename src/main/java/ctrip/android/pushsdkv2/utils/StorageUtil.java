/*
 * Stores two push tokens, a brand token and a Google token, in one private SharedPreferences file
 * and reads them back. getPushToken keeps the brand token in the static s_token after reading it,
 * and hasTokens checks whether either token is present. savePushToken writes one token and then
 * broadcasts it to receivers inside the same app package. Every method except setMemoryPushToken
 * first passes the call to PatchProxy and returns the proxied result when the proxy reports
 * support.
 */
package ctrip.android.pushsdkv2.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class StorageUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PUSHSDK_V2_KEY = "com_pushsdk_v2_key";
    private static final String TOKEN_KEY = "token_key";
    private static final String GOOGLE_TOKEN_KEY = "google_token_key";
    private static final String TURN_OFF_KEY = "turn_off_key";
    /**
     * In-memory copy of the brand token; it changes only through getPushToken's reload while it is
     * empty and through setMemoryPushToken, and savePushToken does not touch it.
     */
    private static String s_token;

    public static String getGooglePushToken(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24299, new Class[]{Context.class});
        if(result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(13481);
            // Reads from preferences on every call with no cache; a missing key yields the empty
            // string.
            String token = context.getSharedPreferences(PUSHSDK_V2_KEY, Context.MODE_PRIVATE).getString(GOOGLE_TOKEN_KEY, "");
            AppMethodBeat.o(13481);
            return token;
        }
    }

    public static String getPushToken(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24298, new Class[]{Context.class});
        if(result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(13479);
            // The token is cached in memory after the first read from preferences
            if(TextUtils.isEmpty(s_token)) {
                // An empty cached value triggers a reread on each call, so a brand token saved to
                // preferences later is still picked up while the cache is empty.
                s_token = context.getSharedPreferences(PUSHSDK_V2_KEY, Context.MODE_PRIVATE).getString(TOKEN_KEY, "");
            }

            String token = s_token;
            AppMethodBeat.o(13479);
            return token;
        }
    }

    public static boolean hasTokens(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24300, new Class[]{Context.class});
        if(result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            AppMethodBeat.i(13483);
            // Starts true and drops to false only when both lookups are empty, so brand "" and
            // Google "abc" gives true; the getPushToken call may also fill s_token.
            boolean has = true;
            if(TextUtils.isEmpty(getPushToken(context))) {
                if(TextUtils.isEmpty(getGooglePushToken(context))) {
                    has = false;
                }
            }
            AppMethodBeat.o(13483);
            return has;
        }
    }
    public static void savePushToken(Context context, String token, String type) {
        if(PatchProxy.proxy(new Object[]{context, token, type}, null, changeQuickRedirect, true, 24301, new Class[]{Context.class, String.class, String.class}).isSupported) {
            return;
        } else {
            AppMethodBeat.i(13487);
            String destination = "";
            // Only a type equal to GL_ ignoring case, such as gl_, goes to the Google key; any
            // other value, null included, is stored as the brand token.
            if("GL_".equalsIgnoreCase(type)) {
                // commit writes synchronously, so the value is persisted before the broadcast
                // below goes out.
                context.getSharedPreferences(PUSHSDK_V2_KEY, Context.MODE_PRIVATE).edit().putString(GOOGLE_TOKEN_KEY, token).commit();
                destination = "Google";
            } else {
                context.getSharedPreferences(PUSHSDK_V2_KEY, Context.MODE_PRIVATE).edit().putString(TOKEN_KEY, token).commit();
                destination = "Brand";
            }
            Intent intent = new Intent();
            // Limiting the intent to this app's package keeps the token broadcast away from other
            // apps' receivers.
            intent.setPackage(context.getPackageName());
            intent.setAction("ctrip.android.push.pushsdkv2.TOKEN");
            intent.putExtra("token",token);
            intent.putExtra("type",destination);
            context.sendBroadcast(intent);
            AppMethodBeat.o(13487);
        }
    }

    public static void setMemoryPushToken(String token){
        s_token = token;
    }
}
