/*
 * Price entry of a room type for one effectDate, with separate fg and pp price, cost, fee, tax and
 * breakfast values kept as BigDecimal or short. Identity rests only on effectDate: equals compares
 * it as a string, so two items with different prices but the same effectDate count as equal.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.android.common.utils.HashCodeHelper;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 房型价格模型
 */
public class RoomPriceItemEntity implements Serializable
{
	/**
	 * Patch hook passed to PatchProxy.proxy in equals and hashCode.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = 2481849544050234212L;

	@Expose
	public int roomTypeId;// 房型id

	@Expose
	public int recommend; // 是否推荐

	@Expose
	public BigDecimal fgFee;// 服务费

	@Expose
	public BigDecimal fgTax;// 税费

	@Expose
	public BigDecimal ppFee;// 服务费

	@Expose
	public BigDecimal ppTax;// 税费

	@Expose
	public String effectDate;// 有效日期

	@Expose
	public BigDecimal fgPrice;

	@Expose
	public BigDecimal fgCost;

	@Expose
	public BigDecimal ppPrice;

	@Expose
	public BigDecimal ppCost;

	@Expose
	public int noBookReason;

	@Expose
	public String applicability;

	@Expose
	public BigDecimal fgPriceBeforeTax;

	@Expose
	public BigDecimal ppPriceBeforeTax;

	@Expose
	public short fgBreakfast;

	@Expose
	public short priceType;

	@Expose
	public short ppBreakfast;

	/**
	 * Returns false for null or for another runtime class. Two null effectDate values count as
	 * equal, and a null on only one side gives false.
	 */
	@Override
	public boolean equals(Object object)
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]
				{object}, this, changeQuickRedirect, false, 1381, new Class[]
				{Object.class});
		if (result.isSupported)
		{
			return (Boolean) result.result;
		}

		AppMethodBeat.i(2288);
		if (object == null)
		{
			AppMethodBeat.o(2288);
			return false;
		}

		if (getClass() != object.getClass())
		{
			AppMethodBeat.o(2288);
			return false;
		}
		if (this.effectDate == null && ((RoomPriceItemEntity) object).effectDate == null)
		{
			AppMethodBeat.o(2288);
			return true;
		}

		// Case-sensitive exact string comparison, so differently formatted forms of the same date
		// are unequal.
		boolean equal = this.effectDate != null && this.effectDate.equals(((RoomPriceItemEntity) object).effectDate);
		AppMethodBeat.o(2288);
		return equal;
	}

	@Override
	public int hashCode()
	{
		PatchProxyResult result = PatchProxy.proxy(new Object[]
				{}, this, changeQuickRedirect, false, 1382, new Class[]
				{});
		if (result.isSupported)
		{
			return (Integer) result.result;
		}

		AppMethodBeat.i(2297);
		int hashCode = HashCodeHelper.getInstance().appendObj(this.effectDate).hashCode();
		AppMethodBeat.o(2297);
		return hashCode;
	}


}
