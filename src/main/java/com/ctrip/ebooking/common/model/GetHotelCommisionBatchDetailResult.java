/*
 * Holds the result of a commission batch detail request: a single Data object read from the JSON
 * key "Data", plus paging helpers over it. The outer getData and most string getters in Data
 * replace a null field with a default and store it. Callers therefore get an empty Data, an empty
 * list or "" rather than null, and later reads of the field see that stored default. The paging
 * methods all go through getData, so a result with no Data behaves as one finished first page.
 */
package com.ctrip.ebooking.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetHotelCommisionBatchDetailResult extends ApiResult{
	
	/**
	 * Gson maps the JSON key "Data" to this field; it stays null until a response or setData fills
	 * it, or getData is first called.
	 */
	@Expose
    @SerializedName("Data")
	private Data data;


	

	public Data getData() {
		// Creating and storing an empty Data here means every paging helper below reads zeros
		// instead of failing when the response carried no Data.
		if(data==null){
			data = new Data();
		}
		return this.data;
	}


	public void setData( Data data) {
		this.data = data;
	}



    public int getCurrPageIndex() {
        return getData().PageIndex;
    }

    public int getPageCount() {
        return getData().PageCount;
    }

    /**
     * True for page index 0 as well as 1, so a missing Data counts as the first page.
     */
    public boolean isFirstPage() {
        return getCurrPageIndex() <= 1;
    }

    /**
     * Loading is complete once the current index reaches the page count: index 5 of 5 gives true,
     * index 2 of 5 gives false, and a default Data with 0 of 0 also gives true.
     */
    public boolean isLoadCompleted() {
        return getData().PageCount <= getData().PageIndex;
    }


    /**
     * Detail of one batch: paging counters, amounts and flags held as strings, and the settlement
     * entries read from the JSON key SettleData.
     */
    public static class Data {

        /**
         * PageIndex and PageCount are public and are read directly by the outer paging methods
         * rather than through getters.
         */
        public int PageIndex;
        public int PageCount;
        private int DataCount;
        private String UnPayAmount;
        private String CommissionAmount;
        private String IsCheckPay;
        private String CommissionReward;

        /**
         * Read from the JSON key SettleData; null until set, then replaced by an empty ArrayList
         * on the first getSettleDataList call.
         */
        @Expose
        @SerializedName("SettleData")
        private List<SettleDataExpense> settleDataList;

        private String AdjustAmount;
        private String DeductRate;
        private String BatchName;
        public long BatchId;
        private String Department;
        public int PaymentStatusEnum; //支付状态
        private String PaymentStatus;
        private String Currency;
        private String CtripConfirmCommissionAmount;
        private String CtripConfirmRoomCount;
        private String PaidAmount;
        public long HotelID;

        public long getBatchId() {
            return BatchId;
        }

        public void setBatchId(long batchId) {
            BatchId = batchId;
        }

        public long getHotelID () {
            return HotelID;
        }


        public void setHotelID (long hotelID) {
            HotelID = hotelID;
        }

        public String getBatchName() {
            return BatchName;
        }


        public void setBatchName( String batchName) {
            BatchName = batchName;
        }


        /**
         * Like the other String getters in Data, this turns null into "" and writes it back, so
         * the field itself is no longer null after the first read.
         */
        public String getCommissionReward() {
            if(CommissionReward==null) {
                CommissionReward = "";
            }
            return this.CommissionReward;
        }


        public void setCommissionReward( String commissionReward) {
            CommissionReward = commissionReward;
        }


        public String getAdjustAmount() {
            if(AdjustAmount==null){
                AdjustAmount= "";
            }
            return this.AdjustAmount;
        }


        public void setAdjustAmount( String adjustAmount) {
            AdjustAmount = adjustAmount;
        }


        public String getCommissionAmount() {
            if(CommissionAmount==null){
                CommissionAmount = "";
            }
            return this.CommissionAmount;
        }


        public void setCommissionAmount( String commissionAmount) {
            CommissionAmount = commissionAmount;
        }

        public String getPaidAmount() {
            if(PaidAmount==null){
                PaidAmount = "";
            }
            return this.PaidAmount;
        }


        public void setPaidAmount( String paidAmount) {
            PaidAmount = paidAmount;
        }

        public String getDeductRate() {
            if(DeductRate==null){
                DeductRate = "";
            }
            return this.DeductRate;
        }


        public void setDeductRate( String deductRate) {
            DeductRate = deductRate;
        }


        public String getCtripConfirmCommissionAmount() {
            if(CtripConfirmCommissionAmount==null){
                CtripConfirmCommissionAmount = "";
            }
            return this.CtripConfirmCommissionAmount;
        }


        public void setCtripConfirmCommissionAmount( String ctripConfirmCommissionAmount) {
            CtripConfirmCommissionAmount = ctripConfirmCommissionAmount;
        }


        public String getCtripConfirmRoomCount() {
            if(CtripConfirmRoomCount==null){
                CtripConfirmRoomCount = "";
            }
            return this.CtripConfirmRoomCount;
        }


        public void setCtripConfirmRoomCount( String ctripConfirmRoomCount) {
            CtripConfirmRoomCount = ctripConfirmRoomCount;
        }


        public String getCurrency() {
            // Both null and an empty string end up as "", so callers never see null here.
            if(Currency==null||"".equals(Currency)){
                Currency = "";
            }
            return this.Currency;
        }


        public void setCurrency( String currency) {
            this.Currency = currency;
        }


        public String getPaymentStatus() {
            if(PaymentStatus==null){
                PaymentStatus = "";
            }
            return this.PaymentStatus;
        }


        public void setPaymentStatus( String paymentStatus) {
            this.PaymentStatus = paymentStatus;
        }


        public String getUnPayAmount() {
            if(UnPayAmount==null){
                UnPayAmount = "";
            }
            return this.UnPayAmount;
        }


        public void setUnPayAmount( String unPayAmount) {
            UnPayAmount = unPayAmount;
        }


        /**
         * Returns the stored list itself, so items a caller adds stay in this Data and show up in
         * later calls.
         */
        public List<SettleDataExpense> getSettleDataList() {
            if(settleDataList==null){
                settleDataList = new ArrayList<>();
            }
            return this.settleDataList;
        }


        public void setSettleDataList( List<SettleDataExpense> settleDataList) {
            this.settleDataList = settleDataList;
        }

        public String getDepartment() {
            if(Department==null){
                Department = "";
            }
            return Department;
        }


        public void setDepartment( String department) {
            this.Department = department;
        }


        /**
         * DataCount is a primitive int, so it reads as 0 when never set and needs no null
         * handling.
         */
        public int getDataCount() {
            return DataCount;
        }


        public void setDataCount(int dataCount) {
            this.DataCount = dataCount;
        }


        public String getIsCheckPay() {
            if(IsCheckPay==null) {
                IsCheckPay = "";
            }
            return this.IsCheckPay;
        }


        public void setIsCheckPay( String isCheckPay) {
            IsCheckPay = isCheckPay;
        }

    }
}
