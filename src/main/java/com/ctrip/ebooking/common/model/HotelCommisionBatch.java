/*
 * Models one commission batch row, with amounts, status and flags held as strings, and is
 * Serializable so it can be carried as a whole. Most string getters replace null with "" and store
 * it. getDeductRate returns the raw field, and getCtripConfirmRoomCount defaults to "0" and may
 * rewrite the value through NumberUtils. The display getters pair getCurrency with an amount
 * getter and pass both to b.a, and isCheckPay turns the IsCheckPay flag into a boolean.
 */
package com.ctrip.ebooking.common.model;

import android.content.Context;

import com.android.common.utils.NumberUtils;
import com.ctrip.ebooking.aphone.bill.a.b;

import java.io.Serializable;

public class HotelCommisionBatch implements Serializable {

		private long BatchId;
		private long HotelID;
		private String BatchName;
		private String SettleData;
		private String CommissionReward;
		private String CommissionAmount;
		private String AdjustAmount;
		private String PaidAmount;
		private String DeductRate;
		private String CtripConfirmCommissionAmount;
		private String CtripConfirmRoomCount;
		private String Currency;
		private String PaymentStatus;
		public int PaymentStatusEnum; // 支付状态枚举
		private String UnPayAmount;
		private String Department;
		private String DepartmentTag;
		private String IsCheckPay;


			public long getBatchId() {
				return BatchId;
			}

			public void setBatchId(long batchId) {
				BatchId = batchId;
			}

			public long getHotelID() {
				return HotelID;
			}

			public void setHotelID(long hotelID) {
				HotelID = hotelID;
			}

			public String getBatchName() {
				if(BatchName==null){
					BatchName = "";
				}
				return BatchName;
			}

		/**
		 * Returns the same value as getBatchName, including its "" default for null.
		 */
		public String getSingleBatchName(){
			return getBatchName();
		}

			public void setBatchName(String batchName) {
				BatchName = batchName;
			}

			public String getCommissionReward() {
				if(CommissionReward==null){
					CommissionReward = "";
				}
				return CommissionReward;
			}

			public void setCommissionReward(String commissionReward) {
				CommissionReward = commissionReward;
			}

			public String getAdjustAmount() {
				if(AdjustAmount==null){
					AdjustAmount = "";
				}
				return AdjustAmount;
			}

			public void setAdjustAmount(String adjustAmount) {
				AdjustAmount = adjustAmount;
			}

			public String getCommissionAmount() {
				if(CommissionAmount==null){
					CommissionAmount = "";
				}
				return CommissionAmount;
			}

			public void setCommissionAmount(String commissionAmount) {
				CommissionAmount = commissionAmount;
			}

			public String getPaidAmount() {
				if(PaidAmount==null){
					PaidAmount = "";
				}
				return PaidAmount;
			}

			public void setPaidAmount(String paidAmount) {
				PaidAmount = paidAmount;
			}

			/**
			 * Unlike the other string getters here, no default is applied, so this can return null
			 * when the field was never set.
			 */
			public String getDeductRate() {
				return DeductRate;
			}

			public void setDeductRate(String deductRate) {
				DeductRate = deductRate;
			}

			public String getCtripConfirmCommissionAmount() {
				if(CtripConfirmCommissionAmount==null){
					CtripConfirmCommissionAmount = "";
				}
				return CtripConfirmCommissionAmount;
			}

			/**
			 * Both arguments come from defaulting getters, so b.a receives "" rather than null for
			 * a missing currency or amount.
			 */
			public String getDispalyCtripConfirmCommissionAmount(Context context) {
				return b.a(context,getCurrency(),getCtripConfirmCommissionAmount());
			}

			public void setCtripConfirmCommissionAmount(
					String ctripConfirmCommissionAmount) {
				CtripConfirmCommissionAmount = ctripConfirmCommissionAmount;
			}

			public String getCtripConfirmRoomCount() {
				// Null and empty both become "0", so the NumberUtils check below always receives a
				// non-null string.
				if(CtripConfirmRoomCount==null||"".equals(CtripConfirmRoomCount)||CtripConfirmRoomCount.length()==0){
					CtripConfirmRoomCount = "0";
				}
				// Only when isFloatPointNumber reports true, the string returned by redundanceZero
				// replaces the stored field, so reading this value can change it.
				if(NumberUtils.isFloatPointNumber(CtripConfirmRoomCount)){
					CtripConfirmRoomCount = NumberUtils.redundanceZero(CtripConfirmRoomCount);
				}
				return CtripConfirmRoomCount;
			}

			public void setCtripConfirmRoomCount(String ctripConfirmRoomCount) {
				CtripConfirmRoomCount = ctripConfirmRoomCount;
			}

			public String getCurrency() {
				if(Currency==null){
					Currency = "";
				}
				return Currency;
			}

			public void setCurrency(String currency) {
				Currency = currency;
			}

			public String getPaymentStatus() {
				if(PaymentStatus==null){
					PaymentStatus = "";
				}
				return PaymentStatus;
			}

			public void setPaymentStatus(String paymentStatus) {
				PaymentStatus = paymentStatus;
			}

			public String getUnPayAmount() {
				if(UnPayAmount==null){
					UnPayAmount = "";
				}
				return UnPayAmount;
			}

			/**
			 * Same pattern as the confirmed-commission display: the currency and unpaid amount,
			 * never null, are handed to b.a with the context.
			 */
			public String getDisplayUnPayAmount(Context context) {
				return b.a(context,getCurrency(),getUnPayAmount());
			}

			public void setUnPayAmount(String unPayAmount) {
				UnPayAmount = unPayAmount;
			}

			public String getDepartment() {
				if(Department==null){
					Department = "";
				}
				return Department;
			}

			/**
			 * As with Department, a null tag becomes "" and is stored.
			 */
			public String getDepartmentTag() {
				if(DepartmentTag==null){
					DepartmentTag = "";
				}
				return DepartmentTag;
			}

			public void setDepartment(String department) {
				Department = department;
			}

			public String getIsCheckPay() {
				if(IsCheckPay==null){
					IsCheckPay = "";
				}
				return IsCheckPay;
			}

			public void setIsCheckPay(String isCheckPay) {
				IsCheckPay = isCheckPay;
			}



			/**
			 * True only for exactly "T"; a null flag reads as "" and gives false, as does any
			 * other value such as "t".
			 */
			public boolean isCheckPay(){
				return "T".equals(getIsCheckPay());
			}
	}
