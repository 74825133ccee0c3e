/*
 * Looks up one member of an IM group through the IM SDK's group service and passes the answer to
 * the caller's callback. The SDK callback forwards the error code, member and exception unchanged,
 * after its own patch check. A null callback means the result is dropped.
 */
package com.chat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.model.IMGroupMember;

public class EbkChatGroupHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void fetchGroupMember(final String gid, final String uid, final IMResultCallBack<IMGroupMember> cb) {
        if (PatchProxy.proxy(new Object[]{gid, uid, cb}, null, changeQuickRedirect, true, 7664, new Class[]{String.class, String.class, IMResultCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d("userId=%s groupId=%s", gid, uid);
        IMSDK.getService(IMGroupService.class).fetchGroupMember(gid, uid, (error, result, e) -> {
            if (PatchProxy.proxy(new Object[]{cb, error, result, e}, null, changeQuickRedirect, true, 7665, new Class[]{IMResultCallBack.class, IMResultCallBack.ErrorCode.class, IMGroupMember.class, Exception.class}, Void.TYPE).isSupported) {
                return;
            }
            if (cb != null) {
                cb.onResult(error, result, e);
            }
        });
    }
}
