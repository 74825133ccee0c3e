/*
 * Holds one room-price entry and builds its display text. The showType overload of
 * getRoomPriceDesc picks the cost view only when showType is 3 and the plain price view otherwise.
 * Both views format the date through reformatRoomPriceDate and the amounts through EbkOrderFactory
 * with two decimals, then append breakfast text. reformatRoomPriceDate adds a weekday label in
 * parentheses after a yyyy-MM-dd date. Every method first lets a Robust hot patch supply the
 * result.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

public class OrderRoomPriceV2 implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RetGMTCalendar eta;
    public String etaStr;
    public RetGMTCalendar etd;
    public String etdStr;
    //是否包含早餐
    public int breakfast;
    int AddBreakfast;
    public BigDecimal price;
    public BigDecimal sellPrice; //售价
    public BigDecimal costPrice; // 成本价
    public BigDecimal addBreakfastPrice;  //可加早的价格
    public BigDecimal sellGapPrice;
    public BigDecimal costGapPrice;
    public BigDecimal singleMinPrice;
    public String currency;

    /**
     * Builds the date, the sell label, sellPrice, the cost label, costPrice, then the breakfast
     * text. The labels come from string resources. The space after the date is added only when the
     * formatted date is non-blank, so an entry without etaStr starts with the sell label.
     */
    public String getRoomCostPriceDesc(Context context, String[] breakfastInfos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, breakfastInfos}, this, changeQuickRedirect, false, 1498,
                new Class[]{Context.class, String[].class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2242);
        String currencyName = EbkOrderFactory.getCurrency(currency);
        // This local shadows the field etaStr from here on and holds the date with its weekday
        // suffix.
        String etaStr = reformatRoomPriceDate(this.etaStr);
        String strBreakfast = EbkOrderFactory.reformatRoomPriceBreakFastInfo(breakfastInfos, breakfast);
        // The AtomicReference only holds the builder; nothing else reads or replaces it.
        AtomicReference<StringBuilder> builder = new AtomicReference<>(new StringBuilder());
        builder.get().append(etaStr)
                .append(StringUtils.isNullOrWhiteSpace(etaStr) == false ? " " : "")
                .append(context.getString(R.string.price_sell))
                .append(" ")
                .append(EbkOrderFactory.formatterAmountForDecimal(context, currencyName, sellPrice, Integer.valueOf(2)))
                .append(" ")
                .append(context.getString(R.string.price_cost))
                .append(" ")
                .append(EbkOrderFactory.formatterAmountForDecimal(context, currencyName, costPrice, Integer.valueOf(2)))
                .append(" ")
                .append(strBreakfast);
        String desc = builder.get().toString();
        AppMethodBeat.o(2242);
        return desc;
    }

    public String getRoomPriceDesc(Context context, Integer showType, String[] breakfastInfos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, showType, breakfastInfos}, this, changeQuickRedirect, false,
                1496, new Class[]{Context.class, Integer.class, String[].class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(2224);
        String result;
        // showType is null-checked first because unboxing a null would throw. Null and any value
        // other than 3, such as 1, fall through to the price view, while 3 gives the cost view.
        if (showType != null && showType == 3) {
            result = getRoomCostPriceDesc(context, breakfastInfos);
        } else {
            result = getRoomPriceDesc(context, breakfastInfos);
        }
        AppMethodBeat.o(2224);
        return result;
    }

    /**
     * Shorter form of getRoomCostPriceDesc: the date, then price (not sellPrice or costPrice) with
     * two decimals, then the breakfast text.
     */
    public String getRoomPriceDesc(Context context, String[] breakfastInfos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, breakfastInfos}, this, changeQuickRedirect, false, 1497,
                new Class[]{Context.class, String[].class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2235);
        String currencyName = EbkOrderFactory.getCurrency(currency);
        String etaStr = reformatRoomPriceDate(this.etaStr);
        String strBreakfast = EbkOrderFactory.reformatRoomPriceBreakFastInfo(breakfastInfos, breakfast);
        AtomicReference<StringBuilder> builder = new AtomicReference<>(new StringBuilder());
        builder.get().append(etaStr)
                .append(StringUtils.isNullOrWhiteSpace(etaStr) == false ? " " : "")
                .append(EbkOrderFactory.formatterAmountForDecimal(context, currencyName, price, Integer.valueOf(2)))
                .append(" ")
                .append(strBreakfast);
        String desc = builder.get().toString();
        AppMethodBeat.o(2235);
        return desc;
    }

    /**
     * Returns "" for null or blank input, otherwise the input followed by a weekday label in
     * parentheses.
     */
    public String reformatRoomPriceDate(String dateStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dateStr}, this, changeQuickRedirect, false, 1495,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2217);
        if (StringUtils.isNullOrWhiteSpace(dateStr)) {
            AppMethodBeat.o(2217);
            return "";
        }

        // 修改日期+星期数的格式输出
        int week = TimeUtils.getDayOfWeek(TimeUtils.toMilliseconds(dateStr, "yyyy-MM-dd"));
        String weekStr = "";
        if (week == Calendar.SUNDAY) {
            // Sunday's label is a string resource, read through the application context because
            // this method has no Context parameter.
            Context context = EbkAppGlobal.getApplicationContext();
            weekStr = context.getString(R.string.sunday_s);
        } else {
            // Monday to Saturday shift from 2..7 to 1..6 before conversion, so a Wednesday (4)
            // passes 3 to convertNumeral2ChineseNum.
            week = week - 1;
            weekStr = StringUtils.convertNumeral2ChineseNum(week);
        }

        // The date text itself is kept as given; only the weekday suffix is added.
        String formatted = dateStr + "(" + weekStr + ")";
        AppMethodBeat.o(2217);
        return formatted;
    }

}
