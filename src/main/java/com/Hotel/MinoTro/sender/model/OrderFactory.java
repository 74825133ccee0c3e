/*
 * Turns raw order fields into display values and Android resource ids. Form-type codes, payment
 * type, tag types, status codes and cancel-policy names each select a string, color, style or
 * drawable resource, with a fallback for unknown input. Other helpers format money, split a stay
 * into rows of dates, describe breakfast counts and pack special-request flags into a bit mask.
 * All methods are static and keep no state. Text comes from a passed Context or from AppGlobal's
 * application context, and tag list creation is handed to EbkTagFactory.
 */
package com.Hotel.MinoTro.sender.model;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.EbkTagItem;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.AppGlobal;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderFactory {
    /**
     * A null code becomes "" so callers can concatenate the result without a null check.
     */
    public static String getCurrency(String currencyCode) {
        if (currencyCode == null) {
            return "";
        }
        return currencyCode;
    }

    public static String reformatAmount(String value) {
        // Null or blank input formats as zero; anything else goes through NumberUtils.parseDouble
        // and then the Number overload.
        if (StringUtils.isNullOrWhiteSpace(value)) {
            return reformatAmount(new BigDecimal(0));
        }
        return reformatAmount(NumberUtils.parseDouble(value));
    }

    public static String reformatAmount(Number num) {
        // A null number is replaced by 0 before formatting.
        if (num == null) {
            num = 0;
        }

        return NumberUtils.formatMoney(num);
    }

    @StringRes
    public static int getPaymentStringRes(String paymentType) {
        // Only the exact code "PP" selects the PP text; every other value selects FG.
        return getPaymentStringRes("PP".equals(StringUtils.changeNull(paymentType)));
    }

    @StringRes
    public static int getPaymentStringRes(boolean isPP) {
        return isPP ? R.string.orderPayment_PP : R.string.orderPayment_FG;
    }

    @StringRes
    public static int getFormTypeStringRes(String formType) {
        return getFormTypeStringRes(formType, false);
    }

    @StringRes
    public static int getFormTypeStringRes(String formType, boolean isVertical) {
        // This default survives only in the S, T and unknown branches, and only when isVertical is
        // true; otherwise those branches switch to the horizontal S text.
        int resId = R.string.order_form_type_s_vertical;
        switch (StringUtils.changeNull(formType)) {
            case "N":
                resId = isVertical ? R.string.order_form_type_new_vertical : R.string.order_form_type_new;
                break;
            case "M":
                resId = isVertical ? R.string.order_form_type_modify_vertical : R.string.order_form_type_modify;
                break;
            case "D":
                resId = isVertical ? R.string.order_form_type_delay_vertical : R.string.order_form_type_delay;
                break;
            case "C":
                // The horizontal cancel label reuses the generic cancel string rather than a
                // form-type string.
                resId = isVertical ? R.string.order_form_type_cancel_vertical : R.string.cancel;
                break;
            case "S":
            case "T":
                if (!isVertical) {
                    resId = R.string.order_form_type_s;
                }
                break;
            default:
                if (!isVertical) {
                    resId = R.string.order_form_type_s;
                }
                break;
        }
        return resId;
    }

    @ColorRes
    public static int getFormTypeBackgroundRes(String formType) {
        // Only N, M, D and C get their own color; S, T and unknown codes keep the invalid color.
        int resId = R.color.order_form_type_invalid;
        switch (StringUtils.changeNull(formType)) {
            case "N":
                resId = R.color.order_form_type_new;
                break;
            case "M":
                resId = R.color.order_form_type_modify;
                break;
            case "D":
                resId = R.color.order_form_type_delay;
                break;
            case "C":
                resId = R.color.order_form_type_cancel;
                break;
            case "S":
            case "T":
                break;
            default:
        }
        return resId;
    }

    /**
     * Splits the nights of a stay into rows of at most perRow "yyyy-MM-dd" strings, starting at
     * check-in and excluding the check-out day. For example, check-out exactly three days after
     * check-in with perRow 2 gives [[day0, day1], [day2]]. An empty list is returned when
     * check-out is not after check-in or perRow is not positive.
     */
    public static List<List<String>> createCalendarList(long checkInTime, long checkOutTime, int perRow) {
        final List<List<String>> calendarList = new ArrayList<>();
        if (checkOutTime > checkInTime && perRow > 0) {
            // Integer division keeps only whole 24-hour spans, so a 36-hour stay yields one date
            // and a stay under 24 hours yields no rows at all.
            final long days = (checkOutTime - checkInTime) / 86400000L;
            Stream.range(0L, days).forEach(index -> {
                final long milliSeconds = checkInTime + 86400000L * index;
                // The first row is opened only at index 0; later rows are opened when the last row
                // already holds perRow dates.
                if (index == 0) {
                    calendarList.add(new ArrayList<>());
                }
                List<String> rowList = calendarList.get(calendarList.size() - 1);
                if (rowList.size() == perRow) {
                    calendarList.add(new ArrayList<>());
                    rowList = calendarList.get(calendarList.size() - 1);
                }
                rowList.add(TimeUtils.formatMilliseconds(milliSeconds, "yyyy-MM-dd"));
            });
        }
        return calendarList;
    }

    /**
     * An index below the array length reads the array entry directly. Values 1 to 9 beyond the
     * array use the templated string with a Chinese numeral, and larger values use decimal digits.
     * For example, with three entries, 5 uses the numeral form and 12 becomes "12".
     */
    public static String reformatRoomPriceBreakFastInfo(String[] arr, int priceBreakfast) {
        final String result;
        if (arr == null || arr.length <= 0) {
            // A null or empty array is replaced by the breakfast array resource from the
            // application context.
            arr = AppGlobal.getApplicationContext().getResources().getStringArray(R.array.orderDetail_RoomPriceBreakFastInfoArr);
        }
        if (priceBreakfast < arr.length) {
            result = arr[priceBreakfast];
        } else if (priceBreakfast > 0 && priceBreakfast < 10) {
            final String chineseNum = StringUtils.convertNumeral2ChineseNum(priceBreakfast);
            result = AppGlobal.getApplicationContext().getString(R.string.orderDetail_RoomPriceBreakFastInfo_arg, chineseNum);
        } else {
            result = AppGlobal.getApplicationContext().getString(R.string.orderDetail_RoomPriceBreakFastInfo_arg, String.valueOf(priceBreakfast));
        }
        return result;
    }

    @StyleRes
    public static int getOrderTagStyleRes(int tagType, boolean isTran) {
        // isTran picks a transparent variant only for types 1, 3 and 2; types 0, 4 and 5 ignore
        // it, and unknown types get the base tag style.
        switch (tagType) {
            case 1: // hold room
                return isTran ? R.style.TagIconStyle_Order_HoldRoom_Tran : R.style.TagIconStyle_Order_HoldRoom;
            case 0: // guaranteed
                return R.style.TagIconStyle_Order_Guaranteed;
            case 4: // free sale
                return R.style.TagIconStyle_Order_FreeSale;
            case 3: // urgency
                return isTran ? R.style.TagIconStyle_Order_Urgency_Tran : R.style.TagIconStyle_Order_Urgency;
            case 2: // prepay
                return isTran ? R.style.TagIconStyle_Order_PP_Tran : R.style.TagIconStyle_Order_PP;
            case 5: // credit
                return R.style.TagIconStyle_Order_Credit;
            default:
        }
        return R.style.TagIconStyle_Order;
    }

    @DrawableRes
    public static int getOrderTagBackgroundRes(int tagType, boolean isTran) {
        // Uses the same type codes as getOrderTagStyleRes; type 0 reuses the white urgency
        // background, and unknown types fall back to the plain white background.
        switch (tagType) {
            case 1: // hold room
                return isTran ? R.drawable.tag_icon_bg_holdroom_tran : R.drawable.tag_icon_bg_holdroom_white;
            case 0: // guaranteed
                return R.drawable.tag_icon_bg_urgency_white;
            case 4: // free sale
                return R.drawable.tag_icon_bg_freesale_white;
            case 3: // urgency
                return isTran ? R.drawable.tag_icon_bg_urgency_tran : R.drawable.tag_icon_bg_urgency_white;
            case 2: // prepay
                return isTran ? R.drawable.tag_icon_bg_pp_tran : R.drawable.tag_icon_bg_pp_white;
            case 5: // credit
                return R.drawable.tag_icon_bg_credit;
            default:
        }
        return R.drawable.tag_icon_bg__white;
    }

    public static List<EbkTagItem> createOrderTag(OrderDetailEntity order, boolean isInludeOrderStatus) {
        return EbkTagFactory.createOrderTag(order, isInludeOrderStatus);
    }

    /**
     * Each flag becomes one binary digit, with the first argument as the most significant, so
     * LR=32, HB=16, HF=8, RA=4, SB=2 and HBTwin=1. For example, only isSRLR and isSRSB true gives
     * "100010", which is 34. The result always lies in 0 to 63, and reordering the arguments
     * changes the value.
     */
    public static Integer createSpecialRequest(boolean isSRLR, boolean isSRHB, boolean isSRHF, boolean isSRRA, boolean isSRSB, boolean isSRHBTwin) {
        final StringBuilder builder = new StringBuilder();
        builder.append(isSRLR ? "1" : "0")
                .append(isSRHB ? "1" : "0")
                .append(isSRHF ? "1" : "0")
                .append(isSRRA ? "1" : "0")
                .append(isSRSB ? "1" : "0")
                .append(isSRHBTwin ? "1" : "0");
        Logger.d((Object) builder.toString());
        return Integer.valueOf(builder.toString(), 2);
    }

    public static String getOrderStatusStr(@NonNull Context context, int status) {
        String statusStr = "";
        // Only codes 0, 1, 100 and 101 have text; any other status yields "".
        switch (status) {
            case 0:
                statusStr = context.getString(R.string.orderDetail_StatusUnprocessed);
                break;
            case 1:
                statusStr = context.getString(R.string.orderDetail_StatusReadUnprocessed);
                break;
            case 100:
                statusStr = context.getString(R.string.orderDetail_StatusConfirm);
                break;
            case 101:
                statusStr = context.getString(R.string.orderDetail_StatusRejected);
                break;
            default:
                break;
        }
        return statusStr;
    }

    /**
     * orderDetail must be non-null because it is read before any check. The result is "" when the
     * policy is blank, the context is null or the policy name is not one of the six listed.
     * Otherwise the cancel rule and the guarantee scope are joined with ", ".
     */
    public static String getCancelPolicyDesc(boolean isOverSea, OrderDetailEntity orderDetail) {
        String result = "";
        if (StringUtils.isNullOrWhiteSpace(orderDetail.cancelPolicy)) {
            return result;
        }
        final Context context = AppGlobal.getApplicationContext();
        if (context == null) {
            return result;
        }
        if ("NOCANCEL_FIRST".equals(orderDetail.cancelPolicy)) {
            result = context.getString(R.string.orderDetail_CancelPolicy_NO_CANCEL) + ", "
                    + context.getString(R.string.orderDetail_CancelPolicy_GuaranteeFirst);
        } else if ("NOCANCEL_ALL".equals(orderDetail.cancelPolicy)) {
            result = context.getString(R.string.orderDetail_CancelPolicy_NO_CANCEL) + ", "
                    + context.getString(R.string.orderDetail_CancelPolicy_GuaranteeAll);
        } else if ("NOCANCEL_PEAK".equals(orderDetail.cancelPolicy)) {
            result = context.getString(R.string.orderDetail_CancelPolicy_NO_CANCEL) + ", "
                    + context.getString(R.string.orderDetail_CancelPolicy_GuaranteePeak, StringUtils.changeNull(orderDetail.guaranteeDate));
        } else if ("LIMITCANCEL_FIRST".equals(orderDetail.cancelPolicy)) {
            // For the LIMITCANCEL policies, isOverSea only switches the cancel template, and
            // lastCancelTime is inserted as-is. In the PEAK variants, guaranteeDate is passed
            // through changeNull.
            if (isOverSea) {
                result = context.getString(R.string.orderDetail_CancelPolicy_LIMIT_CANCEL_OverseasHotel, orderDetail.lastCancelTime) + ", "
                        + context.getString(R.string.orderDetail_CancelPolicy_GuaranteeFirst);
            } else {
                result = context.getString(R.string.orderDetail_CancelPolicy_LIMIT_CANCEL, orderDetail.lastCancelTime) + ", "
                        + context.getString(R.string.orderDetail_CancelPolicy_GuaranteeFirst);
            }
        } else if ("LIMITCANCEL_ALL".equals(orderDetail.cancelPolicy)) {
            if (isOverSea) {
                result = context.getString(R.string.orderDetail_CancelPolicy_LIMIT_CANCEL_OverseasHotel, orderDetail.lastCancelTime) + ", "
                        + context.getString(R.string.orderDetail_CancelPolicy_GuaranteeAll);
            } else {
                result = context.getString(R.string.orderDetail_CancelPolicy_LIMIT_CANCEL, orderDetail.lastCancelTime) + ", "
                        + context.getString(R.string.orderDetail_CancelPolicy_GuaranteeAll);
            }
        } else if ("LIMITCANCEL_PEAK".equals(orderDetail.cancelPolicy)) {
            if (isOverSea) {
                result = context.getString(R.string.orderDetail_CancelPolicy_LIMIT_CANCEL_OverseasHotel, orderDetail.lastCancelTime) + ", "
                        + context.getString(R.string.orderDetail_CancelPolicy_GuaranteePeak, StringUtils.changeNull(orderDetail.guaranteeDate));
            } else {
                result = context.getString(R.string.orderDetail_CancelPolicy_LIMIT_CANCEL, orderDetail.lastCancelTime) + ", "
                        + context.getString(R.string.orderDetail_CancelPolicy_GuaranteePeak, StringUtils.changeNull(orderDetail.guaranteeDate));
            }
        }


        return result;
    }
}
