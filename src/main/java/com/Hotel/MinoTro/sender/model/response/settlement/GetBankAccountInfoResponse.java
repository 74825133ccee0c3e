/*
 * Response with the hotel's bank account status, hotel id and bank account info; here the status
 * and id arrive as strings.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.settlement.HotelBankAccountInfo;

public class GetBankAccountInfoResponse extends EbkBaseResponse {
    private static final long serialVersionUID = -6094365939168237756L;

    public String bankAccountStatus;

    public String hotelID;

    public HotelBankAccountInfo hotelBankAccountInfo;
}
