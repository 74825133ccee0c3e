/*
 * Plain data holder that pairs the hotel's bank account details with the counterpart account for
 * quick payment; it has no logic of its own.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.settlement.CtripBankAccountInfo;
import com.Hotel.MinoTro.sender.model.entity.settlement.HotelBankAccountInfo;

public class GetQuickPayBankAccountInfoResponse extends EbkBaseResponse {

    /**
     * A fixed serial version keeps serialized instances readable after fields change.
     */
    private static final long serialVersionUID = 2589468703795853766L;

    public HotelBankAccountInfo bankAccountInfo;

    public CtripBankAccountInfo ctripBankAccountInfo;
}
