/*
 * Holds one order's full detail as received: mostly strings and flags, plus nested lists of
 * changes, history groups, room prices, optional items and promotions. The getters swap a null
 * list or invoice for an empty instance stored back in the field, so callers get a non-null value
 * from them. getAddOptionalTotalPrice builds on getAddOptionals to total the optional items'
 * prices and tolerates blank or unparsable amounts. Each method first lets a Robust hot patch
 * supply the result, and the body is bracketed by Matrix AppMethodBeat entry and exit calls.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import android.util.Pair;

import com.android.common.utils.ArithUtils;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -5184507409930731417L;
    public String amount;           // 现结订单金额
    public String allinanceName;
    public String arrival;          // 入住时间
    public String arrivalEarlyAndLatestTime; //最早最晚到店时间
    public String arrivalWay;
    public String departure;        // 离店时间
    public String bedRemarks;
    public String bookingNO;
    public String cancelPolicy;
    public String cashpledge;
    public String ctripRemarks;
    public String clientName;

    public Integer cityId;

    public String commonRemark;
    public String confirmremarks;
    public String confirmName;
    public String confirmOtherWayType;
    public String ctripOrHotelGuaranteeType;
    public CtripOrderSourceType ctripSourceType;
    public String currency;         // 现结订单金额币种
    public long formID;
    public RetGMTCalendar formDate;
    public String giftInfo;
    public String guaranteeDate;
    public String guaranteeType;
    public String guidedPrice;
    public long hotelID;
    public String hotelName;
    public String hotelEnName;
    public boolean isBookingInvoice;
    public boolean needConfirmCreditOrder;
    /**
     * Boxed Boolean fields like this one can be null, which is distinct from false, and unboxing a
     * null throws NullPointerException.
     */
    public Boolean needConfirmOnlineRoomChooseOrder;
    public Boolean isOnlineRoomChooseOrder;
    public Boolean isHighRiskOrder;
    public boolean isCreditOrder;
    public boolean isDomesticOrder;
    public boolean isFreeSale;
    public boolean isFullyBookedOrder;
    public boolean isGuaranteed;
    public boolean isLastOrderConfirm;
    public boolean isNeedArrivalEarlyPay;
    public boolean isVip;
    public boolean isHoldRoom;
    public boolean isPP;
    public boolean isResend;
    public boolean isShowPCC;
    public Boolean isOpenVcc; //是否开通虚拟卡
    public boolean isShowVCC; //显示虚拟卡
    public boolean isUrgent;
    public Boolean isAutoConfirmed;        // 是否智能确认
    public boolean isCanSendSms;
    public Boolean isRiskyOrder;
    public Integer notifyType;
    public Integer showType;
    public RetGMTCalendar orderDate;
    /**
     * These are text forms kept beside the RetGMTCalendar fields orderDate and formDate, and
     * nothing here keeps the two in sync.
     */
    public String orderDateStr;
    public String formDateStr;
    public String orderID;
    public int orderStatus;
    public String originAmount;       // 原币金额
    public String orderType;
    public String originTotalCost;
    public String originTotalPrice;
    public String paymentTerm;
    public int persons;
    public String promotionInfo;
    public String promotionInfoEn;
    public String quantity;
    public long refByOrderFormID;
    public long refByOrderID;
    public long refOrderFormID;
    public long refOrderID;
    public String receiveType;
    public String remarks;
    public String roomNo;
    public String roomName;
    public String roomEnName;
    public String supplierName;
    public String totalCost;
    public String totalPrice;
    /**
     * Lists may be null as received; only addOptionals, historys and orderRoomPrices have
     * null-safe getters in this class.
     */
    public List<ChangeItem> changes;
    public List<EbkOrderHistoryGroupModel> historys;
    public InvoiceInfo invoice;
    public List<RightsInfo> rightsInfo;
    public List<OptionalItem> addOptionals;
    public List<OrderActionType> actions;
    public ContactInfo contactInfo;
    public List<OrderRoomPriceV2> orderRoomPrices;
    public boolean isFG2PP;
    public String vipInfoDescription;
    public String vipInfoDescriptionEn;
    public List<PromotionFee> promotionList;
    public List<LadderDeductPolicy> ladderDeductPolicy; // 阶梯扣款
    public boolean WholeOrderDiscount;
    public OrderSourceType  sourceType;
    public String lastCancelTime;

    public String newCtripRemark;

    /**
     * Returns the currency paired with the result of ArithUtils.addForBigDecimalList over the
     * optional items whose totalPrice is not blank. An unparsable totalPrice counts as 0 instead
     * of failing the whole call. The currency is the last non-blank one among the kept items, or
     * "" if there is none, and amounts in different currencies are not converted. Example: items
     * "12.50" in CNY, "abc" with no currency, and "" in USD yield currency "CNY" and the list
     * [12.50, 0]. The USD item is filtered out before its currency is read.
     */
    public Pair<String, BigDecimal> getAddOptionalTotalPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1485, new Class[0]);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        AppMethodBeat.i(2236);
        // The one-element array lets the lambda update the currency, which a plain
        // effectively-final local would not allow.
        final String[] currency = {""};
        // Goes through getAddOptionals so that a null field becomes an empty stream, giving "" and
        // an empty list.
        List<BigDecimal> list = Stream.of(getAddOptionals()).filter(t -> !(StringUtils.isNullOrWhiteSpace(t.totalPrice))).map(t -> {
            if (StringUtils.isNullOrWhiteSpace(t.currency) == false) {
                currency[0] = t.currency;
            }
            BigDecimal bigDecimal;
            // Catching Exception turns a NumberFormatException, for text such as "12,5", into a 0
            // entry.
            try {
                bigDecimal = new BigDecimal(t.totalPrice);
            } catch (Exception ex) {
                bigDecimal = new BigDecimal("0");
            }
            return bigDecimal;
        }).toList();

        // currency[0] is read only after toList has run the stream, so it reflects every kept
        // item.
        Pair<String, BigDecimal> pair = Pair.create(currency[0], ArithUtils.addForBigDecimalList(list));
        AppMethodBeat.o(2236);
        return pair;
    }

    public List<OptionalItem> getAddOptionals() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1484, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(2227);
        if (addOptionals == null) {
            addOptionals = new ArrayList<>();
        }
        AppMethodBeat.o(2227);
        return addOptionals;
    }

    public InvoiceInfo getInvoice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1483, new Class[0]);
        if (result.isSupported) {
            return (InvoiceInfo) result.result;
        }
        AppMethodBeat.i(2218);
        // An empty InvoiceInfo is created once and stored, so callers can read and set its fields
        // without a null check.
        if (invoice == null) {
            invoice = new InvoiceInfo();
        }
        AppMethodBeat.o(2218);
        return invoice;
    }

    public List<EbkOrderHistoryGroupModel> getHistorys() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1486, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(2241);
        if (historys == null) {
            // Same lazy pattern: the stored empty list is returned on later calls.
            historys = new ArrayList<>();
        }
        AppMethodBeat.o(2241);
        return historys;
    }


    public List<OrderRoomPriceV2> getOrderRoomPrices() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1487, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(2247);
        if (orderRoomPrices == null) {
            orderRoomPrices = new ArrayList<>();
        }
        AppMethodBeat.o(2247);
        return orderRoomPrices;
    }

}
