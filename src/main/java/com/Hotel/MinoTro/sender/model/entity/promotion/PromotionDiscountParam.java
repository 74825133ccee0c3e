/*
 * Gson-exposed discount parameters. getWeekDayIndexArr turns the seven-character weekDayIndex
 * string into an int array of seven 0s and 1s.
 */
package com.Hotel.MinoTro.sender.model.entity.promotion;

import com.android.common.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 促销优惠方案费用参数
 */

public class PromotionDiscountParam {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 折扣类型
     * <p>
     * 0-百分比折扣，discountValue=0.6时表示6折
     * 2-协议底价
     * 其他-固定折扣,用户输入的数字
     * int
     */
    @Expose
    public Integer discountType;

    /**
     * 折扣值
     * 优惠方案的折扣或者固定折扣值，当折扣类型是百分比折扣时表示的是0.6的那种
     * 其他类型折扣类型用户输入的数字
     * double
     */
    @Expose
    public String discountValue;


    /**
     * Monday-Sunday七个0或者1
     * 0：不选中，1:选中
     */
    @Expose
    public String weekDayIndex;

    /**
     * 当折扣类型是协议底价时使用，价格和成本
     * string
     */
    @Expose
    public String cost;

    /**
     * 当折扣类型是协议底价时使用，价格和成本
     * string
     */
    @Expose
    public String price;

    @Expose
    public String currency;

    /**
     * 获取天数索引的数组。全选或全不选时返回全0。
     *
     * @return
     */
    public int[] getWeekDayIndexArr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2528, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        } else {
            // A new seven-slot array is built on every call, so callers may change it.
            int[] arr = {0, 0, 0, 0, 0, 0, 0};
            if (StringUtils.isNullOrWhiteSpace(weekDayIndex)) {
                return arr;
            } else if ("1111111".equals(weekDayIndex)) {
                // Both all-selected and none-selected strings return all zeros, the same as a
                // missing string, so callers cannot tell these cases apart from the array.
                return arr;
            } else if ("0000000".equals(weekDayIndex)) {
                return arr;
            } else {
                char[] charArray = weekDayIndex.toCharArray();
                if (charArray.length == 0) {
                    return arr;
                }
                // Reads at most seven characters. Only '1' sets a slot, any other character leaves
                // 0, and a short string leaves trailing zeros; for example, "101" gives
                // 1,0,1,0,0,0,0.
                for (int i = 0; i < charArray.length && i < 7; i++) {
                    if ("1".equals(String.valueOf(charArray[i]))) {
                        arr[i] = 1;
                    }
                }
                return arr;
            }
        }
    }


}
