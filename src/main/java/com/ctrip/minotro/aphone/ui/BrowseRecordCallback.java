/*
 * Handles the reply to the browse-page record request that BrowseRecordTask sends. The generic
 * success callback casts the response to EbkBaseResponse and hands it to a typed overload, which
 * ignores it and returns false.
 */
package com.ctrip.minotro.aphone.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.model.IRetResponse;

public class BrowseRecordCallback extends EbkSenderCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BrowseRecordTask task;

    BrowseRecordCallback(BrowseRecordTask task) {
        this.task = task;
    }

    /**
     * Typed success handler: it does not read the response and always returns false, so every
     * successful record request ends with that result.
     */
    public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
        return false;
    }

    @Override
    public boolean onSuccess(Context context, @NonNull IRetResponse response) {
        // If a Robust patch supports this method, the patch's boolean result is returned and the
        // code below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8116, new Class[]{Context.class, IRetResponse.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The cast throws ClassCastException for any response that is not an EbkBaseResponse.
        return onSuccess(context, (EbkBaseResponse) response);
    }
}
