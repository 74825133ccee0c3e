/*
 * Request for the basic room types of one master hotel, whose id is copied from Storage at
 * construction, so later changes in Storage do not reach an existing request.
 */
package com.Hotel.MinoTro.sender.model.request.orderSetting;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetBasicRoomTypeRequestType extends EbkBaseRequest {
    private static final long serialVersionUID = 5001070201607950411L;
    public Integer masterhotelid;

    public GetBasicRoomTypeRequestType() {
        AppMethodBeat.i(2042);
        masterhotelid = Storage.getMasterHotelId();
        AppMethodBeat.o(2042);
    }
}
