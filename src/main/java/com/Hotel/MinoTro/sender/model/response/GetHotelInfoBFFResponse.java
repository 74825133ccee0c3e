/*
 * BFF response for one hotel's details, exposing only the hotel name through a getter. The private
 * hotelName field has no setter in this class.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 获取具体酒店信息
 */
public class GetHotelInfoBFFResponse extends EbkBFFBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String hotelName;

    @Override
    public String toString() {
        // The output combines resStatus and responseStatus, inherited from EbkBFFBaseResponse,
        // with the quoted hotel name. A registered Robust patch replaces the whole string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1609, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2146);
        String s = "GetHotelInfoBFFResponse{" +
                "resStatus=" + resStatus +
                ", hotelName='" + hotelName + '\'' +
                ", responseStatus=" + responseStatus +
                '}';
        AppMethodBeat.o(2146);
        return s;
    }

    public String getHotelName() {
               return hotelName;
           }
}
