/*
 * Serializable market figures for one period as BigDecimal values, each with a
 * synchronizationRatioOf counterpart, plus the effect date and its comparison date, each with a
 * display name.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;
import java.math.BigDecimal;

public class MarketDetailEntity implements Serializable {
    private static final long serialVersionUID = 3505214318271931685L;

     public BigDecimal uv;
     public BigDecimal quantity;
     public BigDecimal amount;
     public BigDecimal conversionRate;
     public BigDecimal closeRate;
     public BigDecimal rentalRate;

    //同比
     public BigDecimal synchronizationRatioOfUv;
     public BigDecimal synchronizationRatioOfQuantity;
     public BigDecimal synchronizationRatioOfAmount;
     public BigDecimal synchronizationRatioOfCR;
     public BigDecimal synchronizationRatioOfCloseRate;
     public BigDecimal synchronizationRatioOfRentalRate;

    /**
     * Each date string comes with a separate name string, and nothing derives one from the other.
     */
    public String effectDate;
    public String effectDateName;
    public String synchronizationEffectDate;
    public String synchronizationEffectDateName;

}
