/*
 * Turns one quick-pay settlement order's raw amounts and dates into display text, and records
 * where the labels or the sign sit in that text. displayAmount() builds an income line or an
 * unpaid line, depending on payStatus. getDisplayCheckDataStr() builds the check-in, check-out and
 * nights line. The GsonIgnore fields are written only by these two methods and act as caches. Each
 * method rebuilds only while its text field or its span field is still null, so later edits to the
 * source fields are not picked up.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import android.util.Pair;

import com.Hotel.MinoTro.R;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QuickPaySettlementOrder {

    public String orderId;
    public BigDecimal price;
    public BigDecimal cost;
    //货币代码
    public String currency;
    public String checkInDate;
    public String checkOutDate;

    public String roomName;
    public String roomNameEn;
    /**
     * Printed as a plain number, just before the nights label, in the check-in/check-out text.
     */
    public int nights;

    public BigDecimal fGCommissionPPCost;

    //扣除服务费后的收入
    public BigDecimal incomeAmount;

    //其他费用
    public BigDecimal otherCost;

    //待支付的金额
    public BigDecimal unPay;

    /**
     * Compared case-insensitively with "P" and "U" in displayAmount(); any other value, null
     * included, gives the pair (true, "").
     */
    public String payStatus;

    //入住人
    public String clientName;
    public long settlementId;
    public long ownOrderID;

    //订单状态
    public String status;
    public boolean isQuickPay;
    public boolean isPrepay;
    public String payType;

    //过期未入住补偿
    public boolean isCompensation;
    public boolean isExtendStay;
    public boolean isGuarantee;
    public boolean showCheckInAuditStatus;
    public boolean isGuaranteeNoshow;
    //支付方式
    public String paymentWay;

    public List<OptionalItem> optionalItems;

    /**
     * Start/end pairs, end exclusive, of the check-in and check-out labels in displayCheckDataStr,
     * in that order; a label that is not found is left out.
     */
    @GsonIgnore
    public List<Pair<Integer, Integer>> displayCheckDataSpanPosition;
    @GsonIgnore
    public String displayCheckDataStr = null;

    @GsonIgnore
    public Pair<Boolean, String> displayAmount = null;

    /**
     * One-character range of the first "-" in the amount text, or else the first "+"; it stays
     * null when neither occurs.
     */
    @GsonIgnore
    public Pair<Integer, Integer> displayAmountSpanPosition;

    /**
     * Both amounts go through zeroIfNull and are formatted by absolute value, so the sign shown
     * comes only from the added "+" or "-". Example: payStatus "p" with income -12.5 gives label +
     * space + "-" + currency + the formatted 12.5, and the flag is false. With a label of length
     * L, a space of length S and no "-" in either, the span is (L+S, L+S+1). A text with no sign
     * leaves the span null, so it is rebuilt on every call.
     */
    public Pair<Boolean, String> displayAmount() {

        if (this.displayAmount == null || this.displayAmountSpanPosition == null) {

            String currencyText = "";
            String displayAmount = "";

            currencyText = StringUtils.changeNull(this.currency);

            BigDecimal changeUnPay = SettlementFactoryKt.zeroIfNull(this.unPay);
            BigDecimal changeIncomeAmount = SettlementFactoryKt.zeroIfNull(this.incomeAmount);

            String incomeAmountDesc = SettlementFactoryKt.formatDecimal(changeIncomeAmount.abs());
            String unPayDesc = SettlementFactoryKt.formatDecimal(changeUnPay.abs());

            String spaceStr = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.blank_sbc);

            String InComeLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillIncomeAmountLabel);
            String unPayLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillUnPayLabel);

            if ("P".equalsIgnoreCase(this.payStatus)) {
                //已经支付
                if (changeIncomeAmount.doubleValue() > 0) {
                    displayAmount = InComeLabel + spaceStr + "+" + currencyText + incomeAmountDesc;
                } else if (changeIncomeAmount.doubleValue() < 0) {
                    displayAmount = InComeLabel + spaceStr + "-" + currencyText + incomeAmountDesc;
                } else {
                    displayAmount = InComeLabel + spaceStr + currencyText + incomeAmountDesc;
                }
                this.displayAmount = new Pair<Boolean, String>(changeIncomeAmount.doubleValue() > 0 ? true : false, displayAmount);

            } else if ("U".equalsIgnoreCase(this.payStatus)) {
                //未支付
                displayAmount = unPayLabel + spaceStr + currencyText + unPayDesc;

                // The flag follows unPay being above zero, although the text shows it unsigned.
                this.displayAmount = new Pair<Boolean, String>(changeUnPay.doubleValue() > 0 ? true : false, displayAmount);

            } else {
                this.displayAmount = new Pair<Boolean, String>(true, "");
            }
            // The search covers the whole built text, so a "-" inside the label or the currency
            // text would be found before the sign.
            if (!StringUtils.isNullOrWhiteSpace(displayAmount)) {
                int position = displayAmount.indexOf("-");
                if (position < 0) position = displayAmount.indexOf("+");
                if (position >= 0)
                    this.displayAmountSpanPosition = new Pair<>(position, position + 1);
            }
        }

        return this.displayAmount;
    }

    /**
     * 入住/离店日期及间夜数描述，并记录标签位置
     */
    public String getDisplayCheckDataStr() {
        if (this.displayCheckDataStr == null || this.displayCheckDataSpanPosition == null) {
            String checkInDate = StringUtils.changeNull(this.checkInDate);
            String checkOutDate = StringUtils.changeNull(this.checkOutDate);

            String spaceStr = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.blank_sbc);
            String checkInLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillCheckInDateLabel);
            String checkOutLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillCheckOutDateLabel);
            // Layout is check-in label, date, space, check-out label, date, space, nights, nights
            // label. For example, a 3-char check-in label, a 10-char date and a 1-char space put
            // the check-out label at index 14.
            this.displayCheckDataStr = checkInLabel + checkInDate + spaceStr + checkOutLabel
                    + checkOutDate + spaceStr + this.nights + ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillCheckNightsLabel);
            this.displayCheckDataSpanPosition = new ArrayList<>();
            if (!StringUtils.isNullOrWhiteSpace(displayCheckDataStr)) {
                int checkInLabelPosition = this.displayCheckDataStr.indexOf(checkInLabel);
                int checkOutLabelPosition = this.displayCheckDataStr.indexOf(checkOutLabel);
                if (checkInLabelPosition >= 0) displayCheckDataSpanPosition.add(new Pair<>(checkInLabelPosition, checkInLabelPosition + checkInLabel.length()));
                if (checkOutLabelPosition >= 0) displayCheckDataSpanPosition.add(new Pair<>(checkOutLabelPosition, checkOutLabelPosition + checkOutLabel.length()));
            }
        }
        return displayCheckDataStr;
    }

    /**
     * Passes the language flag and both room names to EbkAppGlobal.getDisplayDesc.
     */
    public String getDisplayRoomName(boolean isEnglish) {
        return EbkAppGlobal.getDisplayDesc(isEnglish, roomName,roomNameEn);
    }

    /**
     * True only when isQuickPay and isPrepay are both set.
     */
    public boolean isPPQuickPay(){
        return isQuickPay && isPrepay;
    }
}
