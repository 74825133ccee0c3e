/*
 * Holds one settlement batch of a booking-state list and turns its raw fields into display values.
 * The string getters write a replacement back into a null field (empty string, or "0" for
 * Quantity), so after the first read the field is no longer null. The display helpers need an
 * Android Context. The paid-status text picks a string resource from AccountPaidStatusEnum. The
 * amount text passes the currency and the amount's string form to
 * SettlementFactoryKt.formatAmountWithCurrency.
 */
package com.ctrip.minotro.common.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;

import java.math.BigDecimal;

public class BookingStateBatchs {
    /**
     * These public fields can be assigned directly, bypassing the null-replacing getters.
     */
    public String AccountPaidStatus;
    private String BatchEndDate;
    public long BatchId;
    private String BatchName;
    private String BatchStartDate;
    private String CompanyId;
    private String DefaultCurrency;
    private String Department;
    private String DepartmentTag;
    private String ProviderConfirmAdjustRoomCount;
    private String Quantity;
    private BigDecimal SettlementAmount;
    private String SettlementDatas;
    public int AccountPaidStatusEnum;//供应商付款状态
    public int PrepayCashStatus;//预付转结算状态
    public String PrepayCashStatusDesc;

    /**
     * Returns the same value as getBatchName, including its empty-string replacement of null.
     */
    public String getSingleBatchName() {
        return getBatchName();
    }

    public String getAccountPaidStatusDes(@NonNull Context context) {
        // The parameter is marked @NonNull, yet a null still yields an empty string instead of a
        // crash.
        if (context == null) {
            return "";
        }
        // 0 表示已提交
        if (AccountPaidStatusEnum == 0) {
            return context.getString(R.string.account_paid_status_submitted);
        } else {
            // Every nonzero value, negative ones included, maps to the unsubmitted text.
            return context.getString(R.string.account_paid_status_unSubmitted);
        }
    }

    public String getDisplaySettlementAmount(Context context) {
        // An absent amount reaches the formatter as "0.0" and an absent currency as an empty
        // string.
        return SettlementFactoryKt.formatAmountWithCurrency(context, getDefaultCurrency(), getSettlementAmountStr());
    }

    public String getQuantity() {
        if (Quantity == null) {
            Quantity = "0";
        }
        // Only when NumberUtils reports a floating-point value is it passed through
        // redundanceZero, and the result replaces the stored field, so later reads return it
        // directly.
        if (NumberUtils.isFloatPointNumber(Quantity)) {
            Quantity = NumberUtils.redundanceZero(Quantity);
        }
        return Quantity;
    }

    public BigDecimal getSettlementAmount() {
        if (SettlementAmount == null) {
            // A new BigDecimal is built on each call and not stored, so the field stays null; its
            // scale of 1 makes getSettlementAmountStr give "0.0".
            return new BigDecimal("0.0");
        }
        return SettlementAmount;
    }

    public String getSettlementAmountStr() {
        // BigDecimal.toString can use exponent notation for negative scales, for example 1E+3, and
        // that text reaches the formatter as is.
        return getSettlementAmount().toString();
    }

    public String getAccountPaidStatus() {
        if (AccountPaidStatus == null) {
            AccountPaidStatus = "";
        }
        return AccountPaidStatus;
    }

    public String getBatchEndDate() {
        if (BatchEndDate == null) {
            BatchEndDate = "";
        }
        return BatchEndDate;
    }

    public long getBatchId() {
        return BatchId;
    }

    public String getBatchName() {
        if (BatchName == null) {
            BatchName = "";
        }
        return BatchName;
    }

    public String getBatchStartDate() {
        if (BatchStartDate == null) {
            BatchStartDate = "";
        }
        return BatchStartDate;
    }

    public String getCompanyId() {
        if (CompanyId == null) {
            CompanyId = "";
        }
        return CompanyId;
    }

    public String getDefaultCurrency() {
        if (DefaultCurrency == null) {
            DefaultCurrency = "";
        }
        return DefaultCurrency;
    }

    public String getDepartment() {
        if (Department == null) {
            Department = "";
        }
        return Department;
    }

    public String getDepartmentTag() {
        if (DepartmentTag == null) {
            DepartmentTag = "";
        }
        return DepartmentTag;
    }

    public String getProviderConfirmAdjustRoomCount() {
        if (ProviderConfirmAdjustRoomCount == null) {
            ProviderConfirmAdjustRoomCount = "";
        }
        return ProviderConfirmAdjustRoomCount;
    }

    public String getSettlementDatas() {
        if (SettlementDatas == null) {
            SettlementDatas = "";
        }
        return SettlementDatas;
    }

    public void setAccountPaidStatus(String accountPaidStatus) {
        AccountPaidStatus = accountPaidStatus;
    }

    public void setBatchEndDate(String batchEndDate) {
        BatchEndDate = batchEndDate;
    }

    public void setBatchId(long batchId) {
        BatchId = batchId;
    }

    public void setBatchName(String batchName) {
        BatchName = batchName;
    }

    public void setBatchStartDate(String batchStartDate) {
        BatchStartDate = batchStartDate;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        DefaultCurrency = defaultCurrency;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public void setDepartmentTag(String departmentTag) {
        DepartmentTag = departmentTag;
    }

    public void setProviderConfirmAdjustRoomCount(String providerConfirmAdjustRoomCount) {
        ProviderConfirmAdjustRoomCount = providerConfirmAdjustRoomCount;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public void setSettlementAmount(BigDecimal settlementAmount) {
        SettlementAmount = settlementAmount;
    }

    public void setSettlementDatas(String settlementDatas) {
        SettlementDatas = settlementDatas;
    }
}
