/*
 * Feedback send callback that closes its owning FeedbackDialog on success, reaching the dialog
 * through the dialog's dialogRef field. PatchProxy may take over onSuccess first; otherwise the
 * method dismisses the dialog and returns false.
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

public class FeedbackDialog$1 extends EbkSenderCallback<EbkBaseResponse> {
    final FeedbackDialog dialog;

    FeedbackDialog$1(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onSuccess(Context context, @NonNull EbkBaseResponse model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, model}, this, changeQuickRedirect, false, 8598, new Class[]{Context.class, EbkBaseResponse.class});
        if (proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        AppMethodBeat.i(3381);
        // dismiss on FeedbackDialog catches and logs exceptions, so a dialog that is already
        // closed does not crash here.
        dialog.dialogRef.dismiss();
        AppMethodBeat.o(3381);
        return false;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
