/*
 * Response holding a hotel's settlement account details and flags for which accounts exist. It
 * only holds values: no method here derives or checks them, and isCompany is text rather than a
 * boolean.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class NeedCheckedAccountInfoResponse extends EbkBaseResponse
{
	/** 是否需要调用信息接口 */
	public boolean	isShowSettlementInfoPage;

	/** 酒店英文名 */
	public String	hotelName;

	/** 酒店集团名称 */
	public String	accountName;

	/** 酒店集团账号 */
	public String	accountNo;

	/** 开户行 */
	public String	bankName;

	public boolean	isHaveCtripAccount;
	
	public boolean isPrepayClose;
	
	public String hotelType;

	public boolean isHaveElongAccount;

	public boolean isHaveQunarAccount;

	public String bookNo;

	public String isCompany;

	private static final long	serialVersionUID	= 3576797215937804737L;

}
