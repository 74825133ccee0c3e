/*
 * Carries the merchant's quick-pay summary. Its two getters split the comma-separated bill id
 * strings into lists.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import com.android.common.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class QuickPaySummaryEntity {
    /**
     * 商家账户名
     */
    public String accountName;

    public int paymentStatus;
    /**
     * 商家月度实收金额
     */
    public BigDecimal balance;

    public String unPayStr;
    /**
     * 商家T-1实收金额
     */
    public BigDecimal yesterdayPaymentAmount;

    /**
     * 商家T-1服务费
     */
    public BigDecimal yesterdayCommissionAmount;

    /**
     * 可立即支付的帐单集合，“,”分割
     */
    public String immediatePayIds;

    /**
     * 可继续支付的帐单集合，“,”分割
     */
    public String continuePayIds;

    public BigDecimal unPay;

    public String token;

    public boolean isShowTip;

    public String tipContent;

    public boolean isShowImmediatePay;

    public ArrayList<String> getImmediatePayIdList() {
        // Null or blank input gives a new empty list; otherwise StringUtils.toListForString splits
        // on ",". Nothing here writes the list back into immediatePayIds.
        return StringUtils.isNullOrWhiteSpace(immediatePayIds) ? new ArrayList<>() : StringUtils.toListForString(immediatePayIds, ",");
    }

    /**
     * Same rules as getImmediatePayIdList, applied to continuePayIds.
     */
    public ArrayList<String> getContinuePayIdList() {
        return StringUtils.isNullOrWhiteSpace(continuePayIds) ? new ArrayList<>() : StringUtils.toListForString(continuePayIds, ",");
    }
}
