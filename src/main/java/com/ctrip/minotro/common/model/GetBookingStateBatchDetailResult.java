/*
 * Holds one batch-detail API response: Gson fills the Data payload from the JSON "Data" key, and
 * Data carries paging numbers, batch text fields and a list of SettleDataIncome rows. The outer
 * paging helpers all read PageIndex and PageCount through getData, which creates an empty Data
 * when none was deserialized, so they work on a response with no payload. Most String getters in
 * Data replace a null field with "" and store it, so the first read changes the object. Quantity
 * instead defaults to "0" and may be rewritten on each read.
 */
package com.ctrip.minotro.common.model;

import com.android.common.utils.NumberUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetBookingStateBatchDetailResult extends ApiResult {
    @Expose
    @SerializedName("Data")
    public Data data;

    public int getCurrPageIndex() {
        return getData().PageIndex;
    }

    /**
     * Creates and stores an empty Data on first use, so this never returns null; a later
     * setData(null) brings this path back.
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
     * Index 0 counts as the first page too, so a response with no paging data is treated as first.
     */
    public boolean isFirstPage() {
        return this.getCurrPageIndex() <= 1;
    }

    /**
     * True once the index has reached the count: PageCount 3 with PageIndex 3 gives true,
     * PageIndex 2 gives false; an empty Data with both at 0 also reports completed.
     */
    public boolean isLoadCompleted() {
        return getData().PageCount <= getData().PageIndex;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        public int PageCount;
        public int PageIndex;
        private String AccountPaidStatus;
        private String BatchStartDate;
        private String BatchEndDate;
        private String ProviderConfirmAdjustRoomCount;
        private String Quantity;
        private String SettlementAmount;
        private String Department;
        private String DefaultCurrency;
        private String CompanyId;
        private String BatchName;
        public long BatchId;
        public int DataCount;
        private List<SettleDataIncome> SettlementDatas;

        /**
         * A null Quantity becomes "0" rather than "", and a floating-point value goes through
         * NumberUtils.redundanceZero; each result is written back into the field, so a later call
         * works on the already changed value.
         */
        public String getQuantity() {
            if (Quantity == null) {
                Quantity = "0";
            }

            if (NumberUtils.isFloatPointNumber(Quantity)) {
                Quantity = NumberUtils.redundanceZero(Quantity);
            }

            return Quantity;
        }

        /**
         * The new empty list is stored, so items added to the returned list stay in this Data.
         */
        public List<SettleDataIncome> getSettlementDatas() {
            if (SettlementDatas == null) {
                SettlementDatas = new ArrayList<>();
            }
            return SettlementDatas;
        }

        /**
         * As in the other String getters below, a null field is replaced by "" and kept, so
         * callers can use the result without a null check.
         */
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

        public int getDataCount() {
            return DataCount;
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

        public int getPageCount() {
            return PageCount;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public String getProviderConfirmAdjustRoomCount() {
            if (ProviderConfirmAdjustRoomCount == null) {
                ProviderConfirmAdjustRoomCount = "";
            }
            return ProviderConfirmAdjustRoomCount;
        }

        public String getSettlementAmount() {
            if (SettlementAmount == null) {
                SettlementAmount = "";
            }
            return SettlementAmount;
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

        public void setDataCount(int dataCount) {
            DataCount = dataCount;
        }

        public void setDefaultCurrency(String defaultCurrency) {
            DefaultCurrency = defaultCurrency;
        }

        public void setDepartment(String department) {
            Department = department;
        }

        public void setPageCount(int pageCount) {
            PageCount = pageCount;
        }

        public void setPageIndex(int pageIndex) {
            PageIndex = pageIndex;
        }

        public void setProviderConfirmAdjustRoomCount(String providerConfirmAdjustRoomCount) {
            ProviderConfirmAdjustRoomCount = providerConfirmAdjustRoomCount;
        }

        public void setQuantity(String quantity) {
            Quantity = quantity;
        }

        public void setSettlementAmount(String settlementAmount) {
            SettlementAmount = settlementAmount;
        }

        public void setSettlementDatas(List<SettleDataIncome> settlementDatas) {
            SettlementDatas = settlementDatas;
        }
    }
}
