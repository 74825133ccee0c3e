/*
 * Serializable heat value for one effectDate, with a heatLabel string alongside it.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description:  市场热度实体类
 */

public class MarketHeatEntity implements Serializable {
    public String effectDate;
    public BigDecimal heat;
    public String heatLabel;

}
