/*
 * Coupon states, unused, used and expired, which CouponDto.getCouponState maps to labels and tag
 * styles.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public enum CouponStateDtoEnum implements Serializable {
    //未使用
    Unused,
    //已使用
    Used,
    //已过期
    Expired;

    public static ChangeQuickRedirect changeQuickRedirect;
}
