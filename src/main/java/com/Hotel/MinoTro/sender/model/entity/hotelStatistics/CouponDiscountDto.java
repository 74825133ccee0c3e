/*
 * Serializable coupon discount: the discount type, the amount and the limit amount as BigDecimal,
 * plus a free-form parameter string.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;
import java.math.BigDecimal;

public class CouponDiscountDto implements Serializable {
    private static final long serialVersionUID = 8792539667657620003L;
    public CouponDiscountTypeDtoEnum couponDiscountType;
    public BigDecimal amount;
    public BigDecimal limitedAmount;

    public String paramString;
}
