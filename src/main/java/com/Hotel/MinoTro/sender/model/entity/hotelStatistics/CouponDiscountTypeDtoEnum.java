/*
 * The two discount kinds, a direct reduction and a reduction once a spend threshold is met, used
 * by CouponDiscountDto.couponDiscountType.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public enum CouponDiscountTypeDtoEnum implements Serializable {
    Direct,//直减
    FullSubtraction;//满减

    public static ChangeQuickRedirect changeQuickRedirect;
}
