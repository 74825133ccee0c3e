/*
 * Request for the room price of one quick-pay settlement order. The constructor reads the hotel
 * code from Storage, and callers set the order id, arrival and departure dates, and room id.
 */
package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 批量支付-结算订单展示房间价格信息
 */
public class GetQuickPayOrderRoomPriceRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -5136487847894238640L;

    /**
     * Final and boxed. The order id, dates and room id below default to null until set.
     */
    public final Integer hotel;
    /** 订单Id */
    public Long orderId;
    /** ETA */
    public String eta;
    /** ETD */
    public String etd;
    /** 房间Id */
    public Integer roomId;

    public GetQuickPayOrderRoomPriceRequest() {
        AppMethodBeat.i(2023);
        this.hotel = Storage.getHotelCodeInt();
        AppMethodBeat.o(2023);
    }
}
