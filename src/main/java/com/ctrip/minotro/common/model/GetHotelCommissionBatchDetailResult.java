/*
 * Holds one hotel commission batch response whose JSON "Data" object Gson maps into a private Data
 * reached only through getData. getData creates an empty Data when none was deserialized, and the
 * paging helpers read PageIndex and PageCount through it. Data holds amounts, rates and status as
 * strings, plus IDs, paging numbers and a list of SettleDataExpense rows read from the JSON key
 * "SettleData". Most String getters turn a null field into "" and store it, but getBatchName can
 * return null.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetHotelCommissionBatchDetailResult extends ApiResult {
    @Expose
    @SerializedName("Data")
    private Data data;

    public int getCurrPageIndex() {
        return getData().PageIndex;
    }

    /**
     * Lazily creates an empty Data, so the paging methods here never see null.
     */
    public Data getData() {
        if (data == null) {
            data = new Data();
        }
        return data;
    }

    public int getPageCount() {
        return getData().PageCount;
    }

    /**
     * Index 0 or 1 both count as the first page.
     */
    public boolean isFirstPage() {
        return this.getCurrPageIndex() <= 1;
    }

    /**
     * True once PageIndex reaches PageCount, e.g. 5 of 5; a freshly created Data has both at 0 and
     * so reports completed.
     */
    public boolean isLoadCompleted() {
        return getData().PageCount <= getData().PageIndex;
    }

    public void setData(Data data) {
        this.data = data;
    }


    public static class Data {
        private String Department;
        private String PaymentStatus;
        private String IsCheckPay;
        private String CommissionAmount;
        private String AdjustAmount;
        private String CtripConfirmCommissionAmount;
        private String CtripConfirmRoomCount;
        private String Currency;
        private String CommissionReward;
        private String DeductRate;
        private String PaidAmount;
        private String UnPayAmount;
        public long HotelID;
        public long BatchId;
        /**
         * Data has no setters for PageCount and PageIndex, so only Gson or direct field access
         * fills them.
         */
        public int PageCount;
        public int PageIndex;
        /**
         * Public with no accessor, so callers read the field directly.
         */
        public int PaymentStatusEnum;
        private String BatchName;
        private int DataCount;
        /**
         * The JSON key "SettleData" differs from the field name, so this annotation supplies the
         * mapping.
         */
        @Expose
        @SerializedName("SettleData")
        private List<SettleDataExpense> settleDataList;

        /**
         * Null becomes "" and is stored; any other value, empty included, is returned as it is.
         */
        public String getCurrency() {
            if (Currency == null || "".equals(Currency)) {
                Currency = "";
            }
            return Currency;
        }

        /**
         * Stores the new empty list, so additions through the returned list persist in this Data.
         */
        public List<SettleDataExpense> getSettleDataList() {
            if (settleDataList == null) {
                settleDataList = new ArrayList<>();
            }
            return settleDataList;
        }

        public String getAdjustAmount() {
            if (AdjustAmount == null) {
                AdjustAmount = "";
            }
            return AdjustAmount;
        }

        public long getBatchId() {
            return BatchId;
        }

        /**
         * Unlike the other String getters, this applies no default and returns null when the
         * response had no BatchName.
         */
        public String getBatchName() {
            return BatchName;
        }

        /**
         * Null is replaced by "" and written back; the same pattern holds for the other amount and
         * status getters below.
         */
        public String getCommissionAmount() {
            if (CommissionAmount == null) {
                CommissionAmount = "";
            }
            return CommissionAmount;
        }

        public String getCommissionReward() {
            if (CommissionReward == null) {
                CommissionReward = "";
            }
            return CommissionReward;
        }

        public String getCtripConfirmCommissionAmount() {
            if (CtripConfirmCommissionAmount == null) {
                CtripConfirmCommissionAmount = "";
            }
            return CtripConfirmCommissionAmount;
        }

        public String getCtripConfirmRoomCount() {
            if (CtripConfirmRoomCount == null) {
                CtripConfirmRoomCount = "";
            }
            return CtripConfirmRoomCount;
        }

        public int getDataCount() {
            return DataCount;
        }

        public String getDeductRate() {
            if (DeductRate == null) {
                DeductRate = "";
            }
            return DeductRate;
        }

        public String getDepartment() {
            if (Department == null) {
                Department = "";
            }
            return Department;
        }

        public long getHotelID() {
            return HotelID;
        }

        public String getIsCheckPay() {
            if (IsCheckPay == null) {
                IsCheckPay = "";
            }
            return IsCheckPay;
        }

        public String getPaidAmount() {
            if (PaidAmount == null) {
                PaidAmount = "";
            }
            return PaidAmount;
        }

        public String getPaymentStatus() {
            if (PaymentStatus == null) {
                PaymentStatus = "";
            }
            return PaymentStatus;
        }

        public String getUnPayAmount() {
            if (UnPayAmount == null) {
                UnPayAmount = "";
            }
            return UnPayAmount;
        }

        public void setAdjustAmount(String adjustAmount) {
            AdjustAmount = adjustAmount;
        }

        public void setCommissionAmount(String commissionAmount) {
            CommissionAmount = commissionAmount;
        }

        public void setCommissionReward(String commissionReward) {
            CommissionReward = commissionReward;
        }

        public void setCtripConfirmCommissionAmount(String ctripConfirmCommissionAmount) {
            CtripConfirmCommissionAmount = ctripConfirmCommissionAmount;
        }

        public void setCtripConfirmRoomCount(String ctripConfirmRoomCount) {
            CtripConfirmRoomCount = ctripConfirmRoomCount;
        }

        public void setCurrency(String currency) {
            Currency = currency;
        }

        public void setDataCount(int dataCount) {
            DataCount = dataCount;
        }

        public void setDeductRate(String deductRate) {
            DeductRate = deductRate;
        }

        public void setDepartment(String department) {
            Department = department;
        }

        public void setHotelID(long hotelID) {
            HotelID = hotelID;
        }

        public void setIsCheckPay(String isCheckPay) {
            IsCheckPay = isCheckPay;
        }

        public void setBatchName(String batchName) {
            BatchName = batchName;
        }

        public void setBatchId(long batchId) {
            BatchId = batchId;
        }

        public void setPaidAmount(String paidAmount) {
            PaidAmount = paidAmount;
        }

        public void setPaymentStatus(String paymentStatus) {
            PaymentStatus = paymentStatus;
        }

        public void setSettleDataList(List<SettleDataExpense> settleDataList) {
            this.settleDataList = settleDataList;
        }

        public void setUnPayAmount(String unPayAmount) {
            UnPayAmount = unPayAmount;
        }
    }

}
