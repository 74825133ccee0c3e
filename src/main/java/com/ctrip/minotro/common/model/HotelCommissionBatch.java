/*
 * Holds one commission bill, keeping amounts, counts and flags as strings. Most string getters
 * replace a null field with "" and store it back, so reading an object also changes it, while
 * DeductRate comes back raw. The display methods fetch the currency and an amount through those
 * getters and pass them to SettlementFactoryKt.formatAmountWithCurrency, so the formatter never
 * gets null from them. The traced methods run the Robust patch check and AppMethodBeat pairing
 * first, like the other models.
 */
package com.ctrip.minotro.common.model;

import android.content.Context;

import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * Java-serializable, and the private confirmation flag is serialized together with the public
 * fields.
 */
public class HotelCommissionBatch implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 账单ID
     */
    public long BatchId;

    /**
     * 应收账款
     */
    public String CommissionAmount;

    /**
     * 应收账款调整金额
     */
    public String AdjustAmount;
    /**
     * 应收账款(携程确认)
     */
    public String CtripConfirmCommissionAmount;
    /**
     * 携程确认房间数
     */
    public String CtripConfirmRoomCount;

    /**
     * Unlike most string fields, its getter returns the value unchanged, so callers may receive
     * null.
     */
    public String DeductRate;

    /**
     * 是否已出账
     */
    public String IsCheckPay;

    /**
     * 已付账款
     */
    public String PaidAmount;
    /**
     * 未付账款
     */
    public String UnPayAmount;
    /**
     * 付款状态Name
     */
    public String PaymentStatus;

    /**
     * 付款状态Enum
     */
    public int PaymentStatusEnum;

    /**
     * 账单名称
     */
    public String BatchName;

    /**
     * 部门号
     */
    public String Department;

    /**
     * Its getter defaults to "", but no setter exists here, so it is filled only by direct field
     * writes or deserialization.
     */
    public String DepartmentTag;

    /**
     * 货币类型
     */
    public String Currency;

    /**
     * 加密token
     */
    public String token;

    /**
     * 奖励金额
     */
    public String CommissionReward;

    /**
     * 申请结算数据
     */
    public String SettleData;

    /**
     * A plain long that is 0 until set.
     */
    public long HotelID;


    /**
     * Private and reachable only through isSupplierHasConfirmCommissionAmount and its setter,
     * whose name drops the leading Is; false by default.
     */
    private boolean IsSupplierHasConfirmCommissionAmount;

    /**
     * Normalizes the stored count and returns it, so the field itself is rewritten by reading it.
     */
    public String getCtripConfirmRoomCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10798, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5067);
        // A null or empty count becomes "0" and is stored; a whitespace value such as " " stays,
        // because only null and length are checked.
        if (this.CtripConfirmRoomCount == null || "".equals(this.CtripConfirmRoomCount) || this.CtripConfirmRoomCount.length() == 0) {
            this.CtripConfirmRoomCount = "0";
        }
        // Values that NumberUtils sees as floating point pass through redundanceZero, and the
        // result replaces the field, so later reads see that text.
        if (NumberUtils.isFloatPointNumber(this.CtripConfirmRoomCount)) {
            this.CtripConfirmRoomCount = NumberUtils.redundanceZero(this.CtripConfirmRoomCount);
        }
        String roomCount = this.CtripConfirmRoomCount;
        AppMethodBeat.o(5067);
        return roomCount;
    }

    /**
     * Formats the confirmed commission with the bill's currency; both come through getters, so a
     * missing field reaches the formatter as "" rather than null.
     */
    public String getDispalyCtripConfirmCommissionAmount(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10797, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5053);
        String formatAmountWithCurrency = SettlementFactoryKt.formatAmountWithCurrency(context, getCurrency(), getCtripConfirmCommissionAmount());
        AppMethodBeat.o(5053);
        return formatAmountWithCurrency;
    }

    /**
     * Same pairing as the confirmed amount, using the unpaid amount instead.
     */
    public String getDisplayUnPayAmount(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10799, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(5113);
        String formatAmountWithCurrency = SettlementFactoryKt.formatAmountWithCurrency(context, getCurrency(), getUnPayAmount());
        AppMethodBeat.o(5113);
        return formatAmountWithCurrency;
    }

    /**
     * Returns exactly what getBatchName gives, so "" when no name was set.
     */
    public String getSingleBatchName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10796, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(4991);
        String batchName = getBatchName();
        AppMethodBeat.o(4991);
        return batchName;
    }

    public boolean isCheckPay() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10800, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(5149);
        // Only an exact "T" counts as checked out; a null field becomes "" and, like "t", gives
        // false.
        boolean equals = "T".equals(getIsCheckPay());
        AppMethodBeat.o(5149);
        return equals;
    }

    /**
     * Getters of this shape write "" back into a null field, so after one read the field is no
     * longer null.
     */
    public String getAdjustAmount() {
        if (this.AdjustAmount == null) {
            this.AdjustAmount = "";
        }
        return this.AdjustAmount;
    }

    public long getBatchId() {
        return this.BatchId;
    }

    public String getBatchName() {
        if (this.BatchName == null) {
            this.BatchName = "";
        }
        return this.BatchName;
    }

    public String getCommissionAmount() {
        if (this.CommissionAmount == null) {
            this.CommissionAmount = "";
        }
        return this.CommissionAmount;
    }

    public String getCommissionReward() {
        if (this.CommissionReward == null) {
            this.CommissionReward = "";
        }
        return this.CommissionReward;
    }

    public String getCtripConfirmCommissionAmount() {
        if (this.CtripConfirmCommissionAmount == null) {
            this.CtripConfirmCommissionAmount = "";
        }
        return this.CtripConfirmCommissionAmount;
    }

    public String getCurrency() {
        if (this.Currency == null) {
            this.Currency = "";
        }
        return this.Currency;
    }

    /**
     * No defaulting here, so null passes straight through.
     */
    public String getDeductRate() {
        return this.DeductRate;
    }

    public String getDepartment() {
        if (this.Department == null) {
            this.Department = "";
        }
        return this.Department;
    }

    public String getDepartmentTag() {
        if (this.DepartmentTag == null) {
            this.DepartmentTag = "";
        }
        return this.DepartmentTag;
    }

    public long getHotelID() {
        return this.HotelID;
    }

    public String getIsCheckPay() {
        if (this.IsCheckPay == null) {
            this.IsCheckPay = "";
        }
        return this.IsCheckPay;
    }

    public String getPaidAmount() {
        if (this.PaidAmount == null) {
            this.PaidAmount = "";
        }
        return this.PaidAmount;
    }

    public String getPaymentStatus() {
        if (this.PaymentStatus == null) {
            this.PaymentStatus = "";
        }
        return this.PaymentStatus;
    }

    public String getUnPayAmount() {
        if (this.UnPayAmount == null) {
            this.UnPayAmount = "";
        }
        return this.UnPayAmount;
    }

    public boolean isSupplierHasConfirmCommissionAmount() {
        return this.IsSupplierHasConfirmCommissionAmount;
    }

    /**
     * Setters store the value as given, null included; the matching getter turns a null back into
     * "" on the next read.
     */
    public void setAdjustAmount(String adjustAmount) {
        this.AdjustAmount = adjustAmount;
    }

    public void setBatchId(long batchId) {
        this.BatchId = batchId;
    }

    public void setBatchName(String batchName) {
        this.BatchName = batchName;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.CommissionAmount = commissionAmount;
    }

    public void setCommissionReward(String commissionReward) {
        this.CommissionReward = commissionReward;
    }

    public void setCtripConfirmCommissionAmount(String ctripConfirmCommissionAmount) {
        this.CtripConfirmCommissionAmount = ctripConfirmCommissionAmount;
    }

    /**
     * Stored unnormalized; "0" defaulting and redundanceZero apply only when
     * getCtripConfirmRoomCount reads it.
     */
    public void setCtripConfirmRoomCount(String ctripConfirmRoomCount) {
        this.CtripConfirmRoomCount = ctripConfirmRoomCount;
    }

    public void setCurrency(String currency) {
        this.Currency = currency;
    }

    public void setDeductRate(String deductRate) {
        this.DeductRate = deductRate;
    }

    public void setDepartment(String department) {
        this.Department = department;
    }

    public void setHotelID(long hotelId) {
        this.HotelID = hotelId;
    }

    public void setIsCheckPay(String isCheckPay) {
        this.IsCheckPay = isCheckPay;
    }

    public void setPaidAmount(String paidAmount) {
        this.PaidAmount = paidAmount;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.PaymentStatus = paymentStatus;
    }

    public void setSupplierHasConfirmCommissionAmount(boolean supplierHasConfirmCommissionAmount) {
        this.IsSupplierHasConfirmCommissionAmount = supplierHasConfirmCommissionAmount;
    }

    public void setUnPayAmount(String unPayAmount) {
        this.UnPayAmount = unPayAmount;
    }

    /**
     * Fixed so that bills serialized earlier stay readable after the class changes.
     */
    private static final long serialVersionUID = -3559489298988072196L;
}
