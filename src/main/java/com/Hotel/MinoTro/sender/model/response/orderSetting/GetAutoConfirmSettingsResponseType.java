/*
 * Response carrying the automatic confirmation settings and a hotel quantity. Its static pre
 * normalizes the whole tree in place. It creates the response if null, runs
 * AutoConfirmSettings.pre on settings, which in turn normalizes hotelSettings, and defaults
 * hotelquantity to 0.
 */
package com.Hotel.MinoTro.sender.model.response.orderSetting;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetAutoConfirmSettingsResponseType extends EbkBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 8405847286899254243L;
    public AutoConfirmSettings settings;
    public Long hotelquantity;// 取200独家 0+普通

    /**
     * settings is reassigned from AutoConfirmSettings.pre, so a null settings comes back with
     * autoconfirm false, an empty roomSettings list and a defaulted hotelSettings.
     */
    public static GetAutoConfirmSettingsResponseType pre(GetAutoConfirmSettingsResponseType responseType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{responseType}, null, changeQuickRedirect, true, 1659,
                new Class[]{GetAutoConfirmSettingsResponseType.class});
        if (proxyResult.isSupported) {
            return (GetAutoConfirmSettingsResponseType) proxyResult.result;
        }
        AppMethodBeat.i(2138);
        if (responseType == null) {
            responseType = new GetAutoConfirmSettingsResponseType();
        }
        responseType.settings = AutoConfirmSettings.pre(responseType.settings);
        if (responseType.hotelquantity == null) {
            responseType.hotelquantity = 0L;
        }
        AppMethodBeat.o(2138);
        return responseType;
    }
}
