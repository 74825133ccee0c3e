/*
 * Overrides isSuccessful and returns exactly what the base class decides, once the patch redirect
 * declines the call. With no redirect active, the behaviour matches EbkBaseResponse, so any change
 * to success rules belongs in the base class or in this body.
 */
package com.Hotel.MinoTro.sender.model.response.order;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ConfirmCreditOrderResponse extends EbkBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isSuccessful() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1650, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(2100);
        boolean isSuccess = super.isSuccessful();
        AppMethodBeat.o(2100);
        return isSuccess;
    }
}
