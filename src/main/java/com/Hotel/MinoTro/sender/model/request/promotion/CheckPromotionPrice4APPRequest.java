/*
 * Request body for checking a promotion price: price, cost, commission rate and commission value,
 * all as strings. With no constructor, the caller must set every field.
 */
package com.Hotel.MinoTro.sender.model.request.promotion;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.google.gson.annotations.Expose;

public class CheckPromotionPrice4APPRequest extends EbkBaseRequest {
    private static final long serialVersionUID = -2804341617712950673L;

    @Expose
    public String price;

    @Expose
    public String cost;

    @Expose
    public String commissionRate;

    @Expose
    public String commissionValue;
}
