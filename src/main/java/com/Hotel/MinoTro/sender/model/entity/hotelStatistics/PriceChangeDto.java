/*
 * Public-field carrier for one room's price change on an effect date, with before and after prices
 * as BigDecimal that stay null until assigned.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;
import java.math.BigDecimal;

public class PriceChangeDto implements Serializable {
    private static final long serialVersionUID = 6343075016511045929L;
    public String effectDate;   // 生效日期
    public int roomId;
    public BigDecimal priceAfter;   // 调价后
    public BigDecimal priceBefore;   // 调价前
    public String roomName; // 房型
    public String payType;  // 支付类型
}
