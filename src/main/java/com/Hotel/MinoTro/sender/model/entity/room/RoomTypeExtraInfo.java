/*
 * Holds a room type's price, cost and pending or refused price requests, and decides which price
 * to show and whether it may be shown. getDisplayPrice picks price in commission mode and cost
 * otherwise, keeping only positive values. getReqList merges both request lists into a new list.
 * isDisplayPrice gives a three-state answer driven by ebkPriceChange, commission mode,
 * hotelBelongTo, hasCommissionRateAndValue and ppPriceAuthority.
 */
package com.Hotel.MinoTro.sender.model.entity.room;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RoomTypeExtraInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -5497358444114333326L;

    public int priceType;// priceType	int	价格类型 0 按房数 1 按人头	true
    public BigDecimal cost;// cost	float	底价	true
    public BigDecimal price;// 房型价格
    public boolean isHasPrice;
    public List<PriceReqDetail> waitingReqList;// waitingReqStatus	list	待申请房间状态信息详情	true
    public List<PriceReqDetail> refesedReqList;// refesedReqList	list	过期或被拒绝的房间状态信息详情	true
    public int breakfast; // breakfastLimit	int	最多可售几份早餐	true		0不含 1 单份 2 双份...
    /**
     * Read by isDisplayPrice: null hides the price, 1 and 2 select the rules, and other values can
     * produce a null answer.
     */
    public Integer ebkPriceChange;

    public String hotelBelongTo; //所属产品
    public String ppPriceAuthority; //是否改价权限
    public boolean hasCommissionRateAndValue; //是否有佣金比例和值

    public BigDecimal getDisplayPrice(Boolean isCommissionMode) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{isCommissionMode}, this, changeQuickRedirect, false, 1525,
                new Class[]{Boolean.class});
        if (patchResult.isSupported) {
            return (BigDecimal) patchResult.result;
        }
        AppMethodBeat.i(2292);
        // A null mode returns null rather than falling back to either value.
        if (isCommissionMode == null) {
            AppMethodBeat.o(2292);
            return null;
        }
        BigDecimal v = isCommissionMode ? price : cost;
        // Zero or negative values become null. Example: with price 0 and cost 80, commission mode
        // returns null and non-commission mode returns 80.
        BigDecimal displayPrice = v != null && v.compareTo(BigDecimal.ZERO) > 0 ? v : null;
        AppMethodBeat.o(2292);
        return displayPrice;
    }

    public List<PriceReqDetail> getReqList() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1523, new Class[0]);
        if (patchResult.isSupported) {
            return (List<PriceReqDetail>) patchResult.result;
        }
        AppMethodBeat.i(2277);
        // A new list is built on every call, with waiting requests first and then refused ones.
        // Null or empty inputs give an empty list, and adding or removing entries does not change
        // either field.
        ArrayList<PriceReqDetail> result = new ArrayList<>();
        if (waitingReqList != null && !waitingReqList.isEmpty()) result.addAll(waitingReqList);
        if (refesedReqList != null && !refesedReqList.isEmpty()) result.addAll(refesedReqList);
        AppMethodBeat.o(2277);
        return result;
    }

    public Boolean isDisplayPrice(boolean isCommissionMode) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Byte(isCommissionMode ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1524, new Class[]{boolean.class});
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        AppMethodBeat.i(2284);
        Boolean display;
        // A missing ebkPriceChange hides the price whatever the mode.
        if (ebkPriceChange == null) {
            display = false;
        } else if (isCommissionMode && !StringUtils.isEquals("PKG", hotelBelongTo)) {
            if (hasCommissionRateAndValue) {
                // When commission rate and value are present, 2 shows the price without checking
                // it, 1 needs ppPriceAuthority "T", and any other value returns null.
                if (ebkPriceChange == 2) {
                    display = true;
                } else if (ebkPriceChange == 1) {
                    display = "T".equals(ppPriceAuthority);
                } else {
                    display = null;
                }
            } else {
                // Without commission rate and value, any non-null price of zero or more is shown,
                // whatever ebkPriceChange holds.
                display = price != null && price.compareTo(BigDecimal.ZERO) >= 0;
            }
        } else {
            // Outside commission mode the price must be non-null and non-negative, and 1 also
            // needs ppPriceAuthority "T". Example: ebkPriceChange 1 with authority "F" and price
            // 100 gives false.
            if (ebkPriceChange == 2) {
                display = price != null && price.compareTo(BigDecimal.ZERO) >= 0;
            } else if (ebkPriceChange == 1) {
                if ("T".equals(ppPriceAuthority)) {
                    display = price != null && price.compareTo(BigDecimal.ZERO) >= 0;
                } else {
                    display = false;
                }
            } else {
                display = null;
            }
        }
        AppMethodBeat.o(2284);
        return display;
    }
}
