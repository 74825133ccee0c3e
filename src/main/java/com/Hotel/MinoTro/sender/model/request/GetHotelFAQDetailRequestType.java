/*
 * Adds one @Expose-marked askId string to the EbkBaseRequest fields.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.google.gson.annotations.Expose;

public class GetHotelFAQDetailRequestType extends EbkBaseRequest {
    private static final long serialVersionUID = 6341897813302499716L;
    @Expose
    public String askId;
}
