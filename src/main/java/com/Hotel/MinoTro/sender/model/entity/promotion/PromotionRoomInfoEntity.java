/*
 * Promotion room record whose discountParam JSON text is parsed lazily into PromotionDiscountParam
 * objects, which getDesc renders as one line per discount. Both derived values are cached in
 * @GsonIgnore fields on first use and never reset here. Later changes to discountParam, the dates
 * or the context therefore do not alter them. getDesc builds on getDiscountParamList. Each method,
 * and each lambda inside them, first lets PatchProxy supply a replacement result.
 */
package com.Hotel.MinoTro.sender.model.entity.promotion;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.annimon.stream.Stream;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 促销房型信息
 */

public class PromotionRoomInfoEntity {
    /**
     * Static hook shared by every PatchProxy.proxy call in this class, including the
     * static-flagged ones made from the lambdas.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * HUid
     * int?
     */
    @Expose
    public Integer huid;

    /**
     * HotelId
     * int
     */
    @Expose
    public Integer hotel;

    /**
     * 源RoomID
     */
    @Expose
    public Integer sourceRoom;


    /**
     * 物业房型编码
     * string
     */
    @Expose
    public String propertyCode;

    /**
     * 房型名称
     * string
     */
    @Expose
    public String roomName;

    /**
     * 房型英文名称
     * string
     */
    @Expose
    public String roomEName;

    /**
     * 促销房型ID
     */
    @Expose
    public Long ebkPromotionRoomID;


    /**
     * RoomID
     */
    @Expose
    public Integer room;


    /**
     * 折扣参数描述，JSON 数组
     * str
     */
    @Expose
    public String discountParam;

    /**
     * 是否复合优惠
     */
    @Expose
    public String multPromotion;

    /**
     * 保存时间--客户端不用赋值
     * datetime
     */
    @Expose
    public String dataChangeCreateTime;

    /**
     * 最后修改时间--客户端不用赋值
     * datetime
     */
    @Expose
    public String dataChangeLastTime;

    /**
     * 开始日期
     * datetime
     */
    @Expose
    public String startDate;

    /**
     * 结束日期
     * datetime
     */
    @Expose
    public String endDate;

    /**
     * 状态
     * str(2)
     */
    @Expose
    public String status;

    /**
     * 促销类型
     * int
     */
    @Expose
    public Integer promotionType;

    /**
     * 高级参数
     * str
     */
    @Expose
    public String advancedParam;

    /**
     * 限制参数
     * str
     */
    @Expose
    public String limitParam;

    /**
     * 备注
     * str
     */
    @Expose
    public String remark;

    @Expose
    public String paymentType;

    /**
     * Cache for getDesc. Null means not yet built, while an empty string is a valid cached result
     * for no discounts.
     */
    @GsonIgnore
    private String descStr = null;

    /**
     * 拿到优惠描述信息列表
     *
     * @param context
     * @return
     */
    public String getDesc(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2531, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // The first context passed decides the cached text; later calls return it without
            // using their own context.
            if (descStr != null) {
                return descStr;
            } else {
                // Nulls are dropped because getDiscountParamList keeps whatever JSONUtils.fromJson
                // returned for each element.
                List<PromotionDiscountParam> list = Stream.of(getDiscountParamList()).filter(param -> param != null).toList();
                if (list.isEmpty()) {
                    descStr = "";
                    return descStr;
                } else {
                    // A one-element array lets the forEach lambda append to a string it cannot
                    // reassign.
                    final String[] desc = {""};
                    // Dates are formatted once, outside the loop. Equal start and end strings
                    // select the one-day wording for every entry.
                    final String endTmp = TimeUtils.formatFromGMTDate(endDate);
                    final String startTmp = TimeUtils.formatFromGMTDate(startDate);
                    // Indexed in parallel with getWeekDayIndexArr, so slot j of the week string
                    // picks name j.
                    final String[] WeekNameArr = context.getResources().getStringArray(R.array.day_of_weekIndex_monday_cn);
                    int len = list.size();
                    Stream.of(list).forEachIndexed((i, discountParam) -> {
                        // The lambda's own PatchProxy check can skip an entry entirely, leaving
                        // desc unchanged for it.
                        if (PatchProxy.proxy(new Object[]{WeekNameArr, context, startTmp, endTmp, desc, len, i, discountParam}, null, changeQuickRedirect, true, 2532, new Class[]{String[].class, Context.class, String.class, String.class, String[].class, Integer.TYPE, Integer.TYPE, PromotionDiscountParam.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            int[] weekDayArr = discountParam.getWeekDayIndexArr();
                            String weekDayN = "";
                            // Collects the names of the selected days, each followed by 、. For
                            // example, "0110000" gives the second and third names; the lines below
                            // trim the last 、, add the dayOfWeekUnit_CN text in front and wrap the
                            // result in parentheses.
                            for (int j = 0; j < weekDayArr.length; j++) {
                                if (weekDayArr[j] == 1) {
                                    weekDayN += WeekNameArr[j] + "、";
                                }
                            }
                            if (!StringUtils.isNullOrWhiteSpace(weekDayN) && weekDayN.endsWith("、")) {
                                weekDayN = weekDayN.substring(0, weekDayN.length() - 1);
                            }
                            // An all-zero array, which also results when all seven days are
                            // selected, leaves out the weekday part entirely.
                            if (!StringUtils.isNullOrWhiteSpace(weekDayN)) {
                                weekDayN = context.getString(R.string.dayOfWeekUnit_CN) + weekDayN;
                                weekDayN = "(" + weekDayN + ")";
                            } else {
                                weekDayN = "";
                            }
                            if (discountParam.discountType != null && discountParam.discountType.intValue() == 0) {
                                //折扣百分比，乘以100后格式化
                                BigDecimal bigData100 = new BigDecimal(100);
                                // discountValue must be a numeric string here, or the BigDecimal
                                // constructor throws. The fraction is scaled by 100, so "0.85"
                                // becomes 85.00 before NumberUtils.formatPercent, and a % sign is
                                // appended afterwards.
                                BigDecimal bigData = new BigDecimal(discountParam.discountValue);
                                bigData = bigData.multiply(bigData100);
                                String value = NumberUtils.formatPercent(bigData);
                                if (StringUtils.isEquals(startTmp, endTmp)) {
                                    desc[0] += context.getString(R.string.sp_ItemDisPercentDesc_OneDay, startTmp, weekDayN, value) + "%";
                                } else {
                                    desc[0] += context.getString(R.string.sp_ItemDisPercentDesc, startTmp, endTmp, weekDayN, value) + "%";
                                }
                            } else if (discountParam.discountType != null && discountParam.discountType.intValue() == 2) {
                                // 底价
                                String cost = StringUtils.changeNullOrWhiteSpace(discountParam.cost);
                                // Type 2 shows the currency with the cost, then the currency with
                                // the price. Each value goes through
                                // StringUtils.changeNullOrWhiteSpace first.
                                String mPrice = StringUtils.changeNullOrWhiteSpace(discountParam.price);
                                String currency = StringUtils.changeNullOrWhiteSpace(discountParam.currency);
                                if (StringUtils.isEquals(startTmp, endTmp)) {
                                    desc[0] += context.getString(R.string.sp_ItemDisCostPriceDesc_OneDay, startTmp, weekDayN, currency, cost, currency, mPrice);
                                } else {
                                    desc[0] += context.getString(R.string.sp_ItemDisCostPriceDesc, startTmp, endTmp, weekDayN, currency, cost, currency, mPrice);
                                }
                            } else {
                                //直接折扣

                                String currency = StringUtils.changeNullOrWhiteSpace(discountParam.currency);
                                // This branch takes every other type, including a null
                                // discountType, and shows the currency with the raw discount
                                // value.
                                String discountValue = StringUtils.changeNullOrWhiteSpace(discountParam.discountValue);
                                if (StringUtils.isEquals(startTmp, endTmp)) {
                                    desc[0] += context.getString(R.string.sp_ItemDisFixedDesc_OneDay, startTmp, weekDayN, currency, discountValue);
                                } else {
                                    desc[0] += context.getString(R.string.sp_ItemDisFixedDesc, startTmp, endTmp, weekDayN, currency, discountValue);
                                }
                            }
                            // Entries are separated by newlines, with none after the last one,
                            // judged against the size of the filtered list.
                            desc[0] += i < len - 1 ? "\n" : "";
                        }
                    });
                    // Cached even when empty, for instance when every entry was skipped.
                    descStr = desc[0];
                    return desc[0];
                }
            }
        }
    }

    /**
     * 是否在 App 上显示 true 显示 false 不显示
     * W-待审核
     * T-审核通过
     * @return
     */
    public boolean isDisplay4App() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2529, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Only status W or T shows the room. Null or any other value hides it, since equals is
            // called on the literals.
            if ("W".equals(status) || "T".equals(status)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Cache for getDiscountParamList. Once set, even to an empty list after a parse failure, the
     * JSON is not read again.
     */
    @GsonIgnore
    private List<PromotionDiscountParam> discountParamList = null;


    /**
     * 取出优惠折扣的列表对象
     *
     * @return
     */
    public List<PromotionDiscountParam> getDiscountParamList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2530, new Class[0], List.class);
        if (result.isSupported) {
            return (List<PromotionDiscountParam>) result.result;
        } else {
            if (this.discountParamList != null) {
                return this.discountParamList;
            } else {
                List<PromotionDiscountParam> data = new ArrayList<>();
                try {
                    // Any exception escaping here, such as one from malformed text, is caught
                    // below and logged. The list then keeps whatever elements were added before
                    // it.
                    final JSONArray pArr = new JSONArray(discountParam);
                    Stream.range(0, pArr.length()).forEach(v -> {
                        if (PatchProxy.proxy(new Object[]{pArr, data, v}, null, changeQuickRedirect, true, 2533, new Class[]{JSONArray.class, List.class, Integer.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            try {
                                // A bad element raises JSONException, which is logged and skipped,
                                // so later elements are still parsed.
                                JSONObject jsonObject = pArr.getJSONObject(v);
                                if (jsonObject != null) {
                                    data.add(JSONUtils.fromJson(jsonObject.toString(), PromotionDiscountParam.class));
                                }
                            } catch (JSONException e) {
                                Logger.d(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.d(e);
                }
                // Stored whether or not parsing succeeded, so later calls and getDesc share this
                // same list object.
                discountParamList = data;
                return data;
            }
        }
    }
}
