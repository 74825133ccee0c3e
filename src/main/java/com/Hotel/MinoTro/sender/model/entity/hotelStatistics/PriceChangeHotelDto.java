/*
 * Groups a hotel's price changes under its master id and name; priceChangeList is null until
 * assigned, so readers must check it before iterating.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;
import java.util.List;

public class PriceChangeHotelDto implements Serializable {
    private static final long serialVersionUID = -2396190870917146633L;
    public int masterHotelId;
    public String hotelName;    // 酒店名称
    public String lastChangeTime;   // 最近一次调价时间
    public List<PriceChangeDto> priceChangeList;    // 价格变动清单
}
