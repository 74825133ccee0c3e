/*
 * Serializable model of a quick-pay order that is waiting for confirmation, plus helpers that
 * derive display values from its fields. The action enums are mapped to description strings, and
 * the night count comes from the two date strings. Two cached strings are built: a date line and
 * an amount-sum line, each with label spans. As in the settlement order model, the GsonIgnore text
 * and span fields are filled lazily and rebuilt only while either of them is null, so later edits
 * to dates, amounts or flags are not picked up.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import android.util.Pair;

import com.Hotel.MinoTro.R;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.collection.CollectionUtils;
import com.android.common.utils.time.TimeUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QuickPayToConfirmedOrder implements Serializable {

    /**
     * Changing this value stops standard Java deserialization from reading instances serialized
     * with the old value.
     */
    private static final long serialVersionUID = 7311091434275603309L;

    public String orderId;
    public BigDecimal price;
    public BigDecimal cost;
    //货币代码
    public String currency;
    public String checkInDate;
    public String clientName;
    public String checkOutDate;
    public List<DailyPrice> dailyPrice;
    /**
     * May be null; getActions() replaces null with an empty list. The description helpers treat
     * null and empty alike.
     */
    public List<QuickPayActionType> actions;
    public List<OptionalItem> optionalItems;
    public Long batchId;
    public Long fGID;

    public boolean isQuickPay;
    public boolean isPrepay;

    //过期未入住补偿
    public boolean isCompensation;
    public boolean isExtendStay;
    public boolean isGuarantee;
    public boolean showCheckInAuditStatus;
    public boolean isGuaranteeNoshow;
    public CheckInStatusEnum checkInStatus;

    @GsonIgnore
    public int selectedIndex = -1;

    //帐单编号
    public Long settlementId;

    //交易ID
    public Long ownOrderID;

    //酒店ID
    public Integer hotelId;

    //房型
    public String roomName;
    public String roomNameEn;
    public Integer roomId;
    public QuickSettlementConfirmStatus status;

    public String eta;
    public String etd;
    public String autoConfirmDate;
    /**
     * Cache for getDisplayCheckDataStr; its spans go to displayCheckDataSpanPosition.
     */
    @GsonIgnore
    public String displayCheckDataStr = null;
    public BigDecimal surplusOtherCost;
    public BigDecimal otherCost;
    @GsonIgnore
    public List<Pair<Integer,Integer>> displayCheckDataSpanPosition;

    public String isAdjustServiceFee;

    // 是否是今晚确认
    public boolean isConfirmTonight;

    public String isEarlyDeparture;

    public BigDecimal fGCommissionPPCost;


    public boolean isFromSettlement;

    // whether the order is a history order; copied into the confirm request's entity
    public boolean isHistoryOrder;


    /**
     * The inner cleanNull4List drops null actions before mapping each value through
     * QuickPayActionType.findDescByValue. The outer one filters the mapped descriptions, so the
     * result can be shorter than actions.
     */
    public List<String> getActionsDesc() {
        if (actions == null || actions.isEmpty()) {
            return new ArrayList<>();
        }
        return CollectionUtils.cleanNull4List(
                Stream.of(CollectionUtils.cleanNull4List(actions))
                        .map(ele -> QuickPayActionType.findDescByValue(ele.getValue()))
                        .toList()
        );
    }

    /**
     * Returns null, not an empty array, when actions is null or empty. The first call to
     * getActionsDesc does not assign actions, so a null list still ends in null.
     */
    public String[] getActionsDescArr() {
        if (actions == null) {
            getActionsDesc();
        }
        if (actions == null || actions.isEmpty()) {
            return null;
        } else {
            return Stream.of(getActionsDesc()).toArray(String[]::new);
        }
    }

    /**
     * Creates and stores an empty list on first use, so callers can add to it. An empty list still
     * makes getActionsDescArr return null.
     */
    public List<QuickPayActionType> getActions() {
        if (actions == null) {
            actions = new ArrayList<>();
        }
        return actions;
    }

    public String getDisplayRoomName(boolean isEnglish) {
        return EbkAppGlobal.getDisplayDesc(isEnglish, roomName,roomNameEn);
    }

    /**
     * TimeUtils.computeDays gets check-out first and check-in second, with the pattern yyyy-MM-dd
     * for both strings.
     */
    public int getNights() {
        return TimeUtils.computeDays(checkOutDate, checkInDate, "yyyy-MM-dd");
    }

    public boolean isEarlyDeparture() {
        // True only for "Y" in any case; null or any other text gives false.
        return "Y".equalsIgnoreCase(isEarlyDeparture);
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
            // Same layout as in the settlement order model, but the nights value is recomputed
            // from the dates through getNights on each rebuild.
            this.displayCheckDataStr = checkInLabel + checkInDate + spaceStr + checkOutLabel
                    + checkOutDate + spaceStr + this.getNights() + ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillCheckNightsLabel);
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

    @GsonIgnore
    public List<Pair<Integer, Integer>> displayAmountSumSpanPosition;

    @GsonIgnore
    public String displayAmountSumStr = null;
    /**
     * The text starts with the quickPay_BillAmountSum resource formatted with an empty argument.
     * Then come price and cost separated by "/", and a third amount that is always
     * fGCommissionPPCost under one of two labels.
     */
    public String getDisplayAmountSumStr() {
        if (this.displayAmountSumStr == null || this.displayAmountSumSpanPosition == null) {

            String currencyText = StringUtils.changeNull(this.currency);

            String priceDisplay = SettlementFactoryKt.formatDecimal(price);
            String costDisplay = SettlementFactoryKt.formatDecimal(cost);
            String fGCommissionDisplay = SettlementFactoryKt.formatDecimal(fGCommissionPPCost);

            String spaceStr = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.blank_sbc);
            String priceLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillAmountSum_PriceLabel);
            String costLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillAmountSum_CostLabel);
            String serverLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillAmountSum_ServerLabel);
            String ppPriceLabel = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillAmountSum_PPPriceLabel);

            // Either flag picks the prepay label, which differs from isPPQuickPay, which needs
            // both.
            if(isPrepay||isQuickPay){
                //即订即付
                displayAmountSumStr = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillAmountSum,"")
                        +spaceStr + priceLabel + currencyText + priceDisplay + "/" + costLabel + currencyText + costDisplay +spaceStr
                        +ppPriceLabel + currencyText + fGCommissionDisplay;

            }else {
                displayAmountSumStr = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillAmountSum,"")
                        +spaceStr + priceLabel + currencyText + priceDisplay + "/" + costLabel + currencyText + costDisplay +spaceStr
                        +serverLabel + currencyText + fGCommissionDisplay;
            }

            this.displayAmountSumSpanPosition = new ArrayList<>();
            if (!StringUtils.isNullOrWhiteSpace(displayAmountSumStr)) {
                // All four labels are searched in every case. Only the one not used in the text
                // normally yields -1, unless its wording also appears elsewhere in the string.
                int priceLabelPosition = this.displayAmountSumStr.indexOf(priceLabel);
                int costLabelPosition = this.displayAmountSumStr.indexOf(costLabel);
                int serverLabelPosition = this.displayAmountSumStr.indexOf(serverLabel);
                int PPPriceLabelPosition = this.displayAmountSumStr.indexOf(ppPriceLabel);

                if (priceLabelPosition >= 0)  displayAmountSumSpanPosition.add(new Pair<>(priceLabelPosition, priceLabelPosition + priceLabel.length()));
                if (costLabelPosition >= 0)  displayAmountSumSpanPosition.add(new Pair<>(costLabelPosition, costLabelPosition + costLabel.length()));
                if (serverLabelPosition >= 0)  displayAmountSumSpanPosition.add(new Pair<>(serverLabelPosition, serverLabelPosition + serverLabel.length()));
                if (PPPriceLabelPosition >= 0)  displayAmountSumSpanPosition.add(new Pair<>(PPPriceLabelPosition, PPPriceLabelPosition + ppPriceLabel.length()));
            }
        }

        return this.displayAmountSumStr;
    }
    /**
     * True only when isQuickPay and isPrepay are both set.
     */
    public boolean isPPQuickPay(){
        return isQuickPay && isPrepay;
    }
}
