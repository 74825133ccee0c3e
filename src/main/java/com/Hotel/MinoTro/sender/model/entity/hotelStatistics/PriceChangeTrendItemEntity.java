/*
 * Public-field point of a price change trend, holding an effect date, an integer trend value and a
 * BigDecimal score that is null until set.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;
import java.math.BigDecimal;

public class PriceChangeTrendItemEntity implements Serializable {
    private static final long serialVersionUID = -248967396059001452L;

    public String effectDate;
    /**
     * 调价趋势
     */
    public int trend;
    public BigDecimal score;
}
