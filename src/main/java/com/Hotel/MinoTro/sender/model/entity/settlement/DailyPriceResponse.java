/*
 * Response wrapper whose data field carries the list of DailyPrice entries returned for a request.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.util.List;

public class DailyPriceResponse extends EbkBaseResponse {

    private static final long serialVersionUID = 7889604873665272L;
    public List<DailyPrice> data;

}
