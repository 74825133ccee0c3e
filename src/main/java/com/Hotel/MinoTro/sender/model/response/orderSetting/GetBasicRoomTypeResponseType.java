/*
 * Response listing the basic room types. Its static pre guarantees callers a non-null response and
 * a non-null, possibly empty, basicRoomTypeList.
 */
package com.Hotel.MinoTro.sender.model.response.orderSetting;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class GetBasicRoomTypeResponseType extends EbkBaseResponse {
    /**
     * Handed to PatchProxy.proxy in pre; an isSupported result is returned as is, without applying
     * the defaults below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1018212606654838310L;
    public List<BasicRoomType> basicRoomTypeList;

    /**
     * Mutates and returns the given response, or a new one when it is null.
     */
    public static GetBasicRoomTypeResponseType pre(GetBasicRoomTypeResponseType responseType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{responseType}, null, changeQuickRedirect, true, 1660,
                new Class[]{GetBasicRoomTypeResponseType.class});
        if (proxyResult.isSupported) {
            return (GetBasicRoomTypeResponseType) proxyResult.result;
        }
        AppMethodBeat.i(2137);
        if (responseType == null) {
            responseType = new GetBasicRoomTypeResponseType();
        }
        // Only the list itself is defaulted; null elements inside a received list are passed
        // through unchanged.
        if (responseType.basicRoomTypeList == null) {
            responseType.basicRoomTypeList = new ArrayList<>();
        }
        AppMethodBeat.o(2137);
        return responseType;
    }
}
