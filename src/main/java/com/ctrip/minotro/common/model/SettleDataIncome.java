/*
 * Holds one settlement income row as public fields, almost all strings, covering order, booking
 * confirmation, audit and payment data. getQuantity normalizes Quantity in the same way as the
 * expense row and writes the result back into the field. isBasicPriceSettlementPrice first
 * replaces a null SettlementPriceType with an empty string, then compares it with the code "C". A
 * Robust patch can answer either method in place of its own body, and each body is wrapped in
 * paired AppMethodBeat trace calls.
 */
package com.ctrip.minotro.common.model;

import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 结算收入数据源实体
 *
 */
public class SettleDataIncome {


	/**
	 * Robust patch hook shared by both methods; a patch that handles a call returns its own result
	 * and the body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/** Select【结算ID】*/
	public long SettlementId;
	
	/** Select【公司ID】*/
	public String CompanyId;
	
	/** Select【商家号】*/
	public String MerchantId;
	
	/** 结算条目ID */
	public String SettlementItemId;
	/** 入账时间 */
	public String BalancePeriod;
	/** 订单ID */
	public String OrderId;
	/** 订单日期 */
	public String OrderDate;
	/**
	 * Kept as text, like every field here except SettlementId.
	 */
	public String RowNumber;
	
	/** Select【源ID】*/
	public String SourceId; 
	
	/** 产品码 */
	public String ProductCode;
	
	/** Select【结算表-PriceType】结算价格类型*/
	public String SettlementPriceType; 
	
	public String PkgOrderID; 
	
	/**
	 * Money values such as Amount, Cost and SettlementPrice are strings; no arithmetic is done on
	 * them in this class.
	 */
	public String Amount;
	/** 客户名称 */
	public String ClientName;
	/** 是否海外订单 */
	public String IsOverSea;
	public String Eid;
	public String PayDate;
	public String StatementBatchId;
	public String AccountReceivableID;
	public String BookingConfirmBeginDate;
	public String BookingConfirmEndDate;
	public String StatementAuditType;
	public String StatementAuditDate;
	/** 结算订单的状态 */
	public String StatementStatus;
	public String CollectionType;
	public String DisablePay;
	/** Select【酒店ID】*/
	public String Hotel; 
	
	/** Select【间】*/
	public String Quantity; 
	
	
	public String PaymentApplicationId;
	public String CommissionStatus;
	public String ReceiveStatus;
	public String HtlConfirmNo;
	public String CommissionBatchId;
	public String Remark;
	public String StatementFinishDate;
	public String Currency;
	public String BServiceAuditDate;
	public String CostType;
	/** b服务审核人 */
	public String BServiceAuditOperator;
	public String IsNewHotel;
	public String Room; 
	public String Cost; 
	public String Exchange;
	public String InvoiceGiftCardAmount; 
	/** b服务状态 */
	public String BServiceAuditStatus;
	public String BookingAuditDate;
	public String IsInterfaceHotel; 
	public String RoomName;
	public String IsLadderDeduct;
	public String OrderSubType;
	public String OrderType;
	public String PayType;
	public String RoomNameEn;
	public String PayMentType;
	public String PaymentGuaranteePoly;
	public String SettlementItemDesc;
	public String IsPackageOrder;
	public String SettlementProviderId;
	public String SettlementItemTableFlag;
	
	/** 金额，预订确认 */
	public String BookingConfirmCost; 
	/** 间夜，预订确认 */
	public String BookingConfirmQuantity; 
	public String BookingConfirmHtlConfirmNo; 
	public String BookingConfirmHalfDay; 
	public String BookingConfirmRoomName;
	public String BookingConfirmClientName;
	public String BookingConfirmSettlementPrice;
	public String BookingStateOperateType; 
	public String BookingStateOperateSubType; 
	public String BookingStatementStatus; 
	public String OrderDesc;
	public String BookingAuditStatus;
	public String BookingAuditOperator;
	public String BookingAuditRemark;
	public String BServiceAuditRemark;
	public String BeginDate;
	public String BookingConfirmAmount;
	public String EndDate;
	public String InvoiceType;
	public String IsACCNT;
	public String IsCorpOrder;
	public String RefundCost;
	public String SettlementPrice;
	public String StatementAuditEid;
	public String StatementAuditStatus;
	public String StatementMatchJobId;
	public String StatementMatchOperateDate;
	public String StatementMatchOperateResult;
	public String StatementMatchOperator;
	public String StatementMatchStatus;
	public String Uid;
	public String VendorChannelID;
	
	
	/**
	 *获取数量
	 */
	public String getQuantity()
	{
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10832, new Class[0]);
		if (proxyResult.isSupported)
		{
			return	(String)proxyResult.result;
		}
		
		// Entry trace mark; each path out of the body must reach the matching o call with the same
		// id.
		AppMethodBeat.i(4954);
    	// Null or empty becomes "0" and is stored, so the field is non-null after any unpatched
    	// call.
    	if((Quantity == null) || ("".equals(Quantity)) || (Quantity.length() == 0)) 
    		Quantity = "0";
    	
		// Strings that isFloatPointNumber rejects pass through unchanged.
		if(NumberUtils.isFloatPointNumber(Quantity))
			Quantity = NumberUtils.redundanceZero(Quantity);
		

		// Held in a local so that the exit trace call can run before the return.
		String quantity = Quantity;
		AppMethodBeat.o(4954);
		return quantity;
	}
	
	/**
	 * 判断是否是基本价格的结算价格
	 */
	public boolean isBasicPriceSettlementPrice()
	{
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10833, new Class[0]);
		if (proxyResult.isSupported)
		{
			return	(Boolean)proxyResult.result;
		}
		
		// Entry trace mark, paired with the o call just before the return.
		AppMethodBeat.i(4960);
		// Stores "" back into the field, so SettlementPriceType is no longer null after this call;
		// a null type therefore yields false, as does any value other than "C".
		if(SettlementPriceType == null)SettlementPriceType = "";
		//类型为C时即为基本价格的结算价格
		boolean rstC = StringUtils.isEquals(SettlementPriceType, "C");
		AppMethodBeat.o(4960);
		return rstC;
	}
}
