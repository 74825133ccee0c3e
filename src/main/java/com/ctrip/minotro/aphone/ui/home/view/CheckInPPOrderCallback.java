/*
 * Receives the response to the check-in request sent from AuditCheckPPDialog. On success it closes
 * the dialog and posts an EbkRefreshAuditItemEvent with the dialog's list position, so subscribers
 * can refresh that item. Only onSuccess is overridden here.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.android.common.app.rx.bus.EbkEventBus;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshAuditItemEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CheckInPPOrderCallback extends EbkSenderCallback<EbkBaseResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held so that success can both dismiss the dialog and read its position.
     */
    final AuditCheckPPDialog dialog;

    @Override
    public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8755, new Class[]{Context.class, EbkBaseResponse.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(3268);
        // The dialog is dismissed first, then the event is posted with the position stored at
        // creation.
        dialog.dismiss();
        EbkEventBus.post(new EbkRefreshAuditItemEvent(dialog.position));
        AppMethodBeat.o(3268);
        return false;
    }

    CheckInPPOrderCallback(AuditCheckPPDialog dialog) {
        this.dialog = dialog;
    }
}
