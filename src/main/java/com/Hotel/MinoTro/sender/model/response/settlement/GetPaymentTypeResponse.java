/*
 * Carries the payment type set for each hotel; paymentType is a boxed Integer, so it can be null,
 * unlike hotelId.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.util.List;

public class GetPaymentTypeResponse extends EbkBaseResponse {
    public List<PaymentType> paymentTypeModels;

    public class PaymentType {
        public int hotelId;
        public Integer paymentType;
        public String vccEmail;
    }
}
