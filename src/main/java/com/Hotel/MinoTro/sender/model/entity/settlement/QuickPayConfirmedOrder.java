/*
 * Models one confirmed quick-pay order from a response and builds display lines from it.
 * getDisplayAmountSumStr and getDisplayCheckDataStr each assemble text from resource labels and
 * the order's amounts or dates. Each stores the text in a public field and records the character
 * range of every label, so the UI can style those ranges. A builder returns its cached text only
 * when both its string and its span list are already set. getDisplayRoomName and isPPQuickPay
 * derive a name and a flag without caching anything.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import android.util.Pair;

import com.Hotel.MinoTro.R;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QuickPayConfirmedOrder implements Serializable {

    /**
     * Passed to PatchProxy.proxy by each instrumented method below; a supported result replaces
     * that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -5447066102299025889L;

    public String orderId;
    public Long ownOrderID;
    public Long settlementId;
    public boolean isCompensation;
    public String roomName;
    public String roomNameEn;
    public BigDecimal cost;
    public BigDecimal otherCost;
    public BigDecimal fGCommissionPPCost;
    public String autoConfirmDate;
    public CheckInStatusEnum checkInStatus;
    public boolean showCheckInAuditStatus;
    public boolean isGuarantee;
    public boolean isPrepay;
    public boolean isExtendStay;
    public boolean isFromSettlement;
    public String checkInDate;
    public String checkOutDate;
    public Long batchId;
    public String clientName;
    public Integer nights;  //多日房入住晚数
    public BigDecimal price;
    public boolean isGuaranteeNoshow;
    public boolean isQuickPay;
    public String currency;
    public List<OptionalItem> optionalItems;

    /**
     * Cache filled by getDisplayCheckDataStr; null means the line has not been built yet.
     */
    @GsonIgnore
    public String displayCheckDataStr = null;
    /**
     * (start, end) ranges of the check-in and check-out labels inside displayCheckDataStr, where
     * end is start plus the label length.
     */
    @GsonIgnore
    public List<Pair<Integer, Integer>> displayCheckDataSpanPosition;


    /**
     * Cache filled by getDisplayAmountSumStr; it is rebuilt whenever it or
     * displayAmountSumSpanPosition is null.
     */
    @GsonIgnore
    public String displayAmountSumStr = null;
    /**
     * (start, end) ranges of the price, cost, server or PP price labels found in
     * displayAmountSumStr.
     */
    @GsonIgnore
    public List<Pair<Integer, Integer>> displayAmountSumSpanPosition;

    public CtripConfirmStatus status;
    public long fGID;

    /**
     * Builds the amounts line: a heading, then price label, currency and price, a slash, then cost
     * label, currency and cost. It ends with either the PP price label or the server label,
     * followed by currency and fGCommissionPPCost. Text and spans are cached, so later changes to
     * price, cost or currency show only after a cache field is set back to null.
     */
    public String getDisplayAmountSumStr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1540, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Every return after the i call, including the cached one, calls o first, so the tracing
        // markers stay paired.
        AppMethodBeat.i(2188);
        // Reuse happens only when both caches exist; if just one was set, the text is rebuilt and
        // the span list replaced.
        if (displayAmountSumStr != null && displayAmountSumSpanPosition != null) {
            AppMethodBeat.o(2188);
            return displayAmountSumStr;
        }
        String currency = StringUtils.changeNull(this.currency);
        String priceStr = SettlementFactoryKt.formatDecimal(price);
        String costStr = SettlementFactoryKt.formatDecimal(cost);
        String fGCommissionPPCostStr = SettlementFactoryKt.formatDecimal(fGCommissionPPCost);
        // Each label is fetched from app string resources, and the same label strings are searched
        // for below to place the spans.
        String blank = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.blank_sbc);
        String priceLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillAmountSum_PriceLabel);
        String costLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillAmountSum_CostLabel);
        String serverLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillAmountSum_ServerLabel);
        String PPPriceLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillAmountSum_PPPriceLabel);

        // Prepay or quick-pay orders label the last amount with the PP price label and all others
        // with the server label. Either flag alone selects this branch, while isPPQuickPay needs
        // both.
        if (isPrepay || isQuickPay) {
            displayAmountSumStr = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillAmountSum, "") + blank +
                    priceLabel + currency + priceStr + "/" + costLabel + currency + costStr + blank + PPPriceLabel + currency + fGCommissionPPCostStr;
        } else {
            displayAmountSumStr = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillAmountSum, "") + blank +
                    priceLabel + currency + priceStr + "/" + costLabel + currency + costStr + blank + serverLabel + currency + fGCommissionPPCostStr;
        }

        // Spans are recomputed each time the text is rebuilt, so they always match the current
        // string.
        displayAmountSumSpanPosition = new ArrayList<>();
        if (!StringUtils.isNullOrWhiteSpace(displayAmountSumStr)) {
            // indexOf returns the first match, or -1 when a label is absent, as the server label
            // normally is in the prepay branch. Example: a label of length 4 found at index 12
            // yields the pair (12, 16).
            int priceLabelPosition = displayAmountSumStr.indexOf(priceLabel);
            int costLabelPosition = displayAmountSumStr.indexOf(costLabel);
            int serverLabelPosition = displayAmountSumStr.indexOf(serverLabel);
            int PPPriceLabelPosition = displayAmountSumStr.indexOf(PPPriceLabel);
            if (priceLabelPosition >= 0) {
                displayAmountSumSpanPosition.add(new Pair<>(priceLabelPosition, priceLabelPosition + priceLabel.length()));
            }
            if (costLabelPosition >= 0) {
                displayAmountSumSpanPosition.add(new Pair<>(costLabelPosition, costLabelPosition + costLabel.length()));
            }
            if (serverLabelPosition >= 0) {
                displayAmountSumSpanPosition.add(new Pair<>(serverLabelPosition, serverLabelPosition + serverLabel.length()));
            }
            if (PPPriceLabelPosition >= 0) {
                displayAmountSumSpanPosition.add(new Pair<>(PPPriceLabelPosition, PPPriceLabelPosition + PPPriceLabel.length()));
            }
        }

        AppMethodBeat.o(2188);
        return displayAmountSumStr;
    }

    public String getDisplayCheckDataStr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1539, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same paired tracing markers as the amounts builder; the early cached return also calls
        // o.
        AppMethodBeat.i(2171);
        if (displayCheckDataStr != null && displayCheckDataSpanPosition != null) {
            AppMethodBeat.o(2171);
            return displayCheckDataStr;
        }
        // A null nights value counts as 0, so the line then ends in 0 and the nights label instead
        // of failing on unboxing.
        int nights = this.nights != null ? this.nights : 0;//多日房入住晚数
        String checkInDate = StringUtils.changeNull(this.checkInDate);
        String checkOutDate = StringUtils.changeNull(this.checkOutDate);

        String blank = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.blank_sbc);
        String checkInLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillCheckInDateLabel);
        String checkOutLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillCheckOutDateLabel);
        // Layout: check-in label and date, blank, check-out label and date, blank, then the nights
        // count and nights label.
        displayCheckDataStr = checkInLabel + checkInDate + blank + checkOutLabel + checkOutDate + blank + nights + ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillCheckNightsLabel);

        displayCheckDataSpanPosition = new ArrayList<>();
        if (!StringUtils.isNullOrWhiteSpace(displayCheckDataStr)) {
            // checkInLabel opens the string, so a non-empty label is found at 0 and gets span (0,
            // its length). checkOutLabel is found after the check-in date and the blank.
            int checkInLabelPosition = displayCheckDataStr.indexOf(checkInLabel);
            int checkOutLabelPosition = displayCheckDataStr.indexOf(checkOutLabel);
            if (checkInLabelPosition >= 0) {
                displayCheckDataSpanPosition.add(new Pair<>(checkInLabelPosition, checkInLabelPosition + checkInLabel.length()));
            }
            if (checkOutLabelPosition >= 0) {
                displayCheckDataSpanPosition.add(new Pair<>(checkOutLabelPosition, checkOutLabelPosition + checkOutLabel.length()));
            }
        }

        AppMethodBeat.o(2171);
        return displayCheckDataStr;
    }

    /**
     * Returns the room name for the requested language, leaving the choice between roomName and
     * roomNameEn to EbkAppGlobal.getDisplayDesc.
     */
    public String getDisplayRoomName(boolean isLangZH) {
        // The boolean goes into the proxy's argument array as a Byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isLangZH ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1538, new Class[]{boolean.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2165);
        String name = EbkAppGlobal.getDisplayDesc(isLangZH, roomName, roomNameEn);
        AppMethodBeat.o(2165);
        return name;
    }

    /**
     * True only when the order is both quick-pay and prepay. This method is not routed through the
     * patch proxy.
     */
    public boolean isPPQuickPay() {
        return isQuickPay && isPrepay;
    }
}
