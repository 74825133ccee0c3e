/*
 * Response to confirming a quick-pay order; it adds no data and only overrides getErrorMessage to
 * supply a localized fallback.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ConfirmQuickPayOrderResponse extends EbkBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 8950640427054510316L;

    /**
     * Returns the base message unless StringUtils.isNullOrWhiteSpace reports it blank. A blank
     * message is replaced by R.string.quickPay_BillConfirm_Failed, loaded via the application
     * context. For example, a server message of "  " becomes that resource text, while "timeout"
     * is returned unchanged.
     */
    @Override
    public String getErrorMessage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1662, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(2115);
        String errorMessage = super.getErrorMessage();
        if (StringUtils.isNullOrWhiteSpace(errorMessage))
            errorMessage = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillConfirm_Failed);
        AppMethodBeat.o(2115);
        return errorMessage;
    }
}
