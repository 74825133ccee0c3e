/*
 * Feedback send callback that dismisses its owning FeedbackDialog, through dialogRef, once the
 * send succeeds. Unless PatchProxy takes over onSuccess, it closes the dialog and returns false.
 */
package com.ctrip.minotro.aphone.ui.home.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FeedbackDialog$2 extends EbkSenderCallback<EbkBaseResponse> {
    final FeedbackDialog dialog;

    FeedbackDialog$2(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onSuccess(Context context, @NonNull EbkBaseResponse model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, model}, this, changeQuickRedirect, false, 8600, new Class[]{Context.class, EbkBaseResponse.class});
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        AppMethodBeat.i(3385);
        // Goes through FeedbackDialog.dismiss, which logs and drops any exception raised while
        // closing.
        dialog.dialogRef.dismiss();
        AppMethodBeat.o(3385);
        return false;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
