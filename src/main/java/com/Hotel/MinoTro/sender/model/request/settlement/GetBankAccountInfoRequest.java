/*
 * Request for the bank account info of one hotel, named by a string id, carrying a requestor
 * created in the constructor.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.entity.settlement.RequestorType;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetBankAccountInfoRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -6426579228360383949L;

    public final String hotelID;
    /**
     * 请求方信息
     */
    public RequestorType requestor;

    public GetBankAccountInfoRequest(String hotelId) {
        AppMethodBeat.i(2005);
        this.hotelID = hotelId;
        // A fresh RequestorType per request keeps requestor non-null until a caller replaces it.
        this.requestor = new RequestorType();
        AppMethodBeat.o(2005);
    }
}
