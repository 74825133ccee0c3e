/*
 * Gates ContentResolver.registerContentObserver behind a privacy decision. The one static method
 * first gives an installed patch the chance to handle the call. It then asks PrivacyManager about
 * the target class and method, and forwards to the real resolver only when the answer is
 * ActionType.listen.
 */
package com.android.common.app;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FEbkBaseApplicationImpl$_boostWeave {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private and empty, since the class only holds the static hook.
     */
    private FEbkBaseApplicationImpl$_boostWeave() {
    }

    @Proxy
    @TargetMethod(methodName = "registerContentObserver")
    @TargetClass("android.content.ContentResolver")
    static void com_ctrip_infosec_firewall_v2_sdk_aop_android_content_ContentResolverHook_registerContentObserver(ContentResolver contentResolver,
                                                                                                                   Uri uri,
                                                                                                                   boolean notifyForDescendants,
                                                                                                                   ContentObserver observer) {
        // The boolean travels boxed as a Byte of 1 or 0; when a patch reports isSupported, nothing
        // is registered here.
        if (PatchProxy.proxy(new Object[]{contentResolver, uri, new Byte(notifyForDescendants ? (byte) 1 : (byte) 0), observer}, null, changeQuickRedirect, true, 1899, new Class[]{ContentResolver.class, Uri.class, boolean.class, ContentObserver.class}).isSupported) {
            return;
        }
        ActionType type = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.content.ContentResolver", "registerContentObserver");
        // Any other ActionType, including null, skips registration without error, so the caller's
        // observer then gets no change callbacks.
        if (ActionType.listen.equals(type)) {
            contentResolver.registerContentObserver(uri, notifyForDescendants, observer);
        }
    }
}
