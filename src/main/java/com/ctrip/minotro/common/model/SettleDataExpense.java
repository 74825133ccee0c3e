/*
 * Holds one settlement expense row as public fields, nearly all kept as strings, including
 * amounts, dates and statuses, so callers parse them themselves. Only SettlementId is numeric. The
 * one method, getQuantity, normalizes Quantity in place and returns it, so the field itself
 * changes after the first call. A Robust patch can replace that method's result entirely.
 */
package com.ctrip.minotro.common.model;

import com.android.common.utils.NumberUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 结算支出数据实体
 *
 */
public class SettleDataExpense {

	/**
	 * Robust hot-patch hook; when no patch handles a call, getQuantity runs its normal body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/** 公司ID*/
	public String CompanyId;
	
	/** 商家*/
	public String MerchantId;
	/**
	 * The only long field here, so it defaults to 0 rather than null.
	 */
	public long SettlementId;
	public String PMSStatus;
	public String SettlementItemId;
	public String VendorChannelID;
	public String SourceId;
	public String NewFGID;
	public String TransBatchDateTime;
	public String CommissionType;
	public String OrderId;
	public String StatementAuditEid;
	public String StatementAuditDate;
	public String Recheck;
	public String StatementAuditType;
	public String StatementAuditStatus;
	public String PaymentApplicationId;
	public String PaymentStatus;
	public String StatementBatchId;
	public String StatementStatus;
	public String CommissionStatus;
	public String StatementFinishDate;
	public String CommissionBatchId;
	public String IsWalletPay;
	public String BookingCommissionStatus;
	public String BServiceCommissionAuditStatus;
	public String StatementMatchStatus;
	public String StatementMatchOperateResult;
	public String StatementMatchOperator;
	public String HtlConfirmNo;
	public String BookingCommissionAuditStatus;
	public String BServiceCommissionAuditOperator;
	public String StatementMatchJobId;
	public String StatementMatchOperateDate;
	public String RowNumber;
	public String Currency;
	public String ProductCode;
	public String SettlementProviderId;
	public String SettlementItemDesc;
	public String ClientName;
	public String ETA;
	public String ETD;
	public String Quantity;
	public String HotelInfo;
	public String RoomName;
	public String RoomNameEn;
	public String SettlementPrice;
	public String CostAmount;
	public String Remarks;
	public String CheckInType;
	public String Room;
	public String IsLadderDeduct;
	public String RealETD;
	public String AllNeedGuarantee;
	public String Guarantee;
	public String GuaranteeWay;
	public String RoomNo;
	public String PriceAmount;
	public String AccountReceivableID;
	public String OrderDate;
	public String OrderDesc;
	public String CollectionType;
	public String CommissionAmount;
	public String ModifyOperateDateTime;
	public String ModifyOperateType;
	public String ModifyOperateSubType;
	public String ModifyOperateEid;
	public String ModifyQuantity;
	public String IsRoomDelay;
	public String BookingCommissionOperateType;
	public String BookingCommissionOperateSubType;
	public String BookingCommissionAuditDate;
	public String BServiceCommissionAuditRemark;
	public String BookingCommissionAuditOperator;
	public String BServiceCommissionAuditDate;
	public String BookingCommissionAuditRemark;
	public String SettlementItemTableFlag;
	public String GroupOrderClass;
	public String exchangeRate;
	public String BookingConfirmETA;
	public String BookingConfirmETD;
	public String BookingConfirmCostAmount;
	public String BookingConfirmPriceAmount;
	public String BookingConfirmCommissionAmount;
	public String BookingConfirmQuantity;
	public String BookingConfirmRoomNo;
	public String BookingConfirmHtlConfirmNo;
	public String BookingConfirmHalfDay;
	public String BookingConfirmRoomName;
	public String BookingConfirmClientName;
	
	/**
	 * Writes back to Quantity, so reading the field directly after this call gives the normalized
	 * value rather than the raw one.
	 */
	public String getQuantity()
	{
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10831, new Class[0]);
		if (proxyResult.isSupported)
		{
			return (String)proxyResult.result;
		}
		
		// This entry mark and the AppMethodBeat.o call with the same id must stay paired; an early
		// return added without the o call leaves the trace unbalanced.
		AppMethodBeat.i(4930);
    	// A null or empty quantity is stored as the string "0", so the unpatched path never
    	// returns null.
    	if((Quantity == null) || ("".equals(Quantity)) || (Quantity.length() == 0)) 
    		Quantity = "0";
    	
		// Values that NumberUtils.isFloatPointNumber rejects are kept exactly as stored.
		if(NumberUtils.isFloatPointNumber(Quantity))
			Quantity = NumberUtils.redundanceZero(Quantity);
		

		// Copied to a local so that the exit trace call can run before the return.
		String quantity = Quantity;
		AppMethodBeat.o(4930);
		return quantity;
	}
}
