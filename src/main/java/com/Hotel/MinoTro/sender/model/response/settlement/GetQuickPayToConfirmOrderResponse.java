/*
 * Response whose data payload, typed through EbkBaseResponseData, is a list of quick-pay orders
 * that await confirmation.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponseData;
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayToConfirmedOrder;

import java.util.List;

public class GetQuickPayToConfirmOrderResponse extends EbkBaseResponseData<List<QuickPayToConfirmedOrder>> {

    private static final long serialVersionUID = -8973882386255950906L;

    /**
     * A primitive int, so it reads 0 until it is set.
     */
    public int totalCount;
}
