/*
 * Adds one @Expose-marked askId string to the EbkBaseRequest fields.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.google.gson.annotations.Expose;

public class DelHotelFAQRequestType extends EbkBaseRequest{
    private static final long serialVersionUID = -4898938445242989610L;
    @Expose
    public String askId;
}
