/*
 * Pairs an exposurePromotion label with a BigDecimal rateValue; both fields are @Expose and null
 * until set.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;

public class SimulateExposureItemDto implements Serializable{

    private static final long serialVersionUID = 1945447509765787573L;
    @Expose
    public String exposurePromotion;
    @Expose
    public BigDecimal rateValue;
}
