/*
 * Request to confirm a credit order for a given order id and form id.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ConfirmCreditOrderRequest extends EbkBaseRequest {
    public Long formid;
    public Long hotel;
    public Long orderid;

    public ConfirmCreditOrderRequest(Long hotelId, Long orderid, Long formid) {
        AppMethodBeat.i(1998);
        this.orderid = orderid;
        this.formid = formid;
        // A null hotelId falls back to the stored hotel code. For example, (null, 5L, 9L) sends
        // the current hotel with order 5 and form 9.
        this.hotel = hotelId != null ? hotelId : Long.valueOf(Storage.getHotelCodeInt());
        AppMethodBeat.o(1998);
    }
}
