/*
 * Serializable coupon record whose two label getters turn the account type and state enums into
 * display strings. getCouponState also sets statusTagStyle to a drawable id as a side effect, so
 * it must run before statusTagStyle is read.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

import java.io.Serializable;

public class CouponDto implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -6272205487903950358L;
    public long accountId;
    public long accountRechargeDetailId;
    public long couponId;
    public int masterHotelId;
    public String couponName;
    public int couponActivityId;
    public SubAccountTypeDtoEnum subAccountType;
    public RetGMTCalendar expiryDate;
    public String couponDesc;
    public CouponStateDtoEnum couponState;
    public CouponDiscountDto couponDiscount;
    public boolean nearExpiryDate;

    /**
     * Returns the label for AD, ZTC or CYDJ. A null field, or any constant without a case, gives
     * an empty string.
     */
    public String getSubAccountType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2409, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (subAccountType != null) {
            switch (subAccountType) {
                case AD:
                    return "金字塔";
                case ZTC:
                    return "直通车";
                case CYDJ:
                    return "自助发券";
            }
        }
        return "";
    }

    /**
     * Holds 0 until getCouponState assigns it. It keeps its last value when that call returns an
     * empty string or when the patch hook answers the call instead.
     */
    public int statusTagStyle;

    public String getCouponState() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2410, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (couponState != null) {
            // A coupon near expiry gets this label and style even when its state is Used or
            // Expired. For example, Used with nearExpiryDate true returns the expiring label with
            // the modify background.
            if (nearExpiryDate) {
                statusTagStyle = R.drawable.tag_order_type_modify_bg;
                return "快到期";
            }
            switch (couponState) {
                case Unused:
                    statusTagStyle = R.drawable.tag_order_type_new_bg;
                    return "未使用";
                case Used:
                    statusTagStyle = R.drawable.tag_order_type_invalid_bg;
                    return "已使用";
                case Expired:
                    statusTagStyle = R.drawable.tag_order_type_invalid_bg;
                    return "已过期";
            }
        }
        return "";
    }
}
